/*
 * Keeps a static table from group key classes to sets of member classes, filled by the register
 * calls in the static initializer, which runs when ClassCenter is first used. The groups here are
 * RN, Web and Kraken ability sets, the Boot startup classes and a set keyed by WelsaTix. register
 * builds the map and each group's set on demand, so no setup call is needed first; get hands back
 * a group's stored set or null, and AutoFound wraps that set in a new list. Because the sets are
 * HashSets, registration order is not kept and a class listed twice in one group is stored once.
 */
package com.ralsavex.lib.autofound;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.base.imagepreviewer.webview.api.browserluxuryimages.BrowserLuxuryImagesAbility;
import com.ralsavex.base.planet.PlanetBackButtonAbility;
import com.ralsavex.lib.smallestwidthbase.SmallestWidthDimensBoot;
import com.ralsavex.module.apm.log.APMLogBoot;
import com.ralsavex.module.core.boot.Boot;
import com.ralsavex.module.filetransfer.init.FileTransferBoot;
import com.ralsavex.module.http.zzreferer.boot.ZZRefererBoot;
import com.ralsavex.module.kraken.container.AbilityGroupForKraken;
import com.ralsavex.module.media.store.imageloader.fresco.ImageLoaderFrescoEngineBoot;
import com.ralsavex.module.media.store.web_ability.NewChooseMediaAbility;
import com.ralsavex.module.rn.bridge.AbilityGroupForRN;
import com.ralsavex.module.web_local_storage.WebLocalStorageAbility;
import com.ralsavex.module.web_local_storage.WebLocalStorageBoot;
import com.ralsavex.module.webview.common.ability.app.calendar.CalendarRemindAbility;
import com.ralsavex.module.webview.common.ability.app.callback.CloseByMarkAbility;
import com.ralsavex.module.webview.common.ability.app.callback.EventBusAbility;
import com.ralsavex.module.webview.common.ability.app.callback.LifecycleEventAbility;
import com.ralsavex.module.webview.common.ability.app.callback.PageCallbackAbility;
import com.ralsavex.module.webview.common.ability.app.callback.PageStackAbility;
import com.ralsavex.module.webview.common.ability.app.callback.SetPageBackAction;
import com.ralsavex.module.webview.common.ability.app.cookie.CookieAbility;
import com.ralsavex.module.webview.common.ability.app.keyboard.KeyboardFrameChangeAbility;
import com.ralsavex.module.webview.common.ability.app.keyboard.ShowKeyboardAbility;
import com.ralsavex.module.webview.common.ability.app.loadingStyle.CloseLoadingStyleAbility;
import com.ralsavex.module.webview.common.ability.app.netproxy.NetProxyAbility;
import com.ralsavex.module.webview.common.ability.app.permission.OldPermissionAbility;
import com.ralsavex.module.webview.common.ability.app.permission.PermissionAbility;
import com.ralsavex.module.webview.common.ability.app.scan.QrScanAbility;
import com.ralsavex.module.webview.common.ability.app.setup.CloseAbility;
import com.ralsavex.module.webview.common.ability.app.setup.SimpleSetupAbility;
import com.ralsavex.module.webview.common.ability.app.setup.ZPMPageIdAbility;
import com.ralsavex.module.webview.common.ability.app.setup.ZPMRefAbility;
import com.ralsavex.module.webview.common.ability.app.skeleton.SkeletonAbility;
import com.ralsavex.module.webview.common.ability.app.statusbar.StatusBarAbility;
import com.ralsavex.module.webview.common.ability.app.storage.SaveImageToAlbumAbility;
import com.ralsavex.module.webview.common.ability.app.storage.SaveTempPicAbility;
import com.ralsavex.module.webview.common.ability.app.titlebar.TitleBarAbility;
import com.ralsavex.module.webview.common.ability.app.titlebar.TitleBarResetRightAllButton;
import com.ralsavex.module.webview.common.ability.app.titlebar.TitleBarSetHeaderVisible;
import com.ralsavex.module.webview.common.ability.app.urlquery.BackgroundAbility;
import com.ralsavex.module.webview.common.ability.app.urlquery.HiddenProgressAbility;
import com.ralsavex.module.webview.common.ability.app.urlquery.LazyImageAbility;
import com.ralsavex.module.webview.common.ability.app.urlquery.LoadingStyleAbility;
import com.ralsavex.module.webview.common.ability.app.urlquery.NativeTitleAbility;
import com.ralsavex.module.webview.common.ability.app.urlquery.NeedHideHeaderAbility;
import com.ralsavex.module.webview.common.ability.app.usable.SupportAbility;
import com.ralsavex.module.webview.common.ability.system.capture.CaptureAbility;
import com.ralsavex.module.webview.common.ability.system.clipboard.ClipBoardAbility;
import com.ralsavex.module.webview.common.ability.system.jump.CallAppAbility;
import com.ralsavex.module.webview.common.ability.system.jump.OpenUrlInSysBrowerAbility;
import com.ralsavex.module.webview.common.ability.system.jump.SimpleJumpAbility;
import com.ralsavex.module.webview.common.ability.system.media.MediaAbility;
import com.ralsavex.module.webview.common.ability.system.media.MultiMediaAbility;
import com.ralsavex.module.webview.common.ability.system.media.RecordAbility;
import com.ralsavex.module.webview.common.ability.system.shake.ShakeAbility;
import com.ralsavex.module.webview.common.ability.system.sysinfo.DeviceInfoAbility;
import com.ralsavex.module.webview.common.ability.system.sysinfo.SystemInfoAbility;
import com.ralsavex.module.webview.common.init.IPv6Boot;
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb;
import com.ralsavex.module.webview.dialog.ability.CloseOnTouchOutsideAbility;
import com.ralsavex.module.webview.dialog.ability.UpdateHalfWebViewAbility;
import com.ralsavex.module.webview.prerender.PrerenderAbility;
import com.ralsavex.zzkit.core.annotation.WelsaTix;
import com.ralsavex.zzkit.core.kit.GroupRoot;
import com.ralsavex.zztong.abilitys.DownloadAbility;
import com.ralsavex.zztong.abilitys.HomeAbility;
import com.ralsavex.zztong.abilitys.LoginAbility;
import com.ralsavex.zztong.abilitys.SlideCaptchaAbility;
import com.ralsavex.zztong.module.boot.AppLifeCycleBoot;
import com.ralsavex.zztong.module.boot.BuglyBoot;
import com.ralsavex.zztong.module.boot.DeviceIdBoot;
import com.ralsavex.zztong.module.boot.FrescoBoot;
import com.ralsavex.zztong.module.boot.Lego4ApmBoot;
import com.ralsavex.zztong.module.boot.MelonBoot;
import com.ralsavex.zztong.module.boot.NetworkBoot;
import com.ralsavex.zztong.module.boot.PrivacyBoot;
import com.ralsavex.zztong.module.boot.StorageBoot;
import com.ralsavex.zztong.module.boot.TingyunBoot;
import com.ralsavex.zztong.module.boot.UtilsBoot;
import com.ralsavex.zztong.module.boot.ZLogBoot;
import com.ralsavex.zztong.module.boot.ZZBasePageBoot;
import com.ralsavex.zztong.module.boot.ZZFileTransferBoot;
import com.ralsavex.zztong.module.boot.ZZHotfixBoot;
import com.ralsavex.zztong.module.debug.DebugPageTool;
import com.ralsavex.zztong.module.lego.LegoBoot;
import com.ralsavex.zztong.module.network.header.NetworkHeaderBoot;
import com.ralsavex.zztong.module.network.header.ShellWriteReadAbility;
import com.ralsavex.zztong.module.push.MultiPushBoot;
import com.ralsavex.zztong.module.router.ZZRouterBoot;
import com.ralsavex.zztong.webview.wrapper.boot.WebViewBoot;
import com.ralsavex.zztong.webview.wrapper.debug.PrintAllAbilityTool;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ClassCenter {
	/**
	 * Null until the first register call; public and mutable, so code outside this class can read
	 * or replace it, and get reads whatever is stored here at the time.
	 */
	public static Map<Class, Set<Class>> classGroups;
    /**
     * Redirect slot checked by every PatchProxy.proxy call in this class; when a redirect claims a
     * call, the body below that check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

	static {
		// The registrations run only when no redirect claims this initializer; if one does, this
		// block never creates classGroups, and get returns null for every group unless something
		// else calls register.
		if (!PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,2564,new Class[0],Void.TYPE).isSupported) {
			// RN group: each call adds one ability class to the set under AbilityGroupForRN, and
			// the first call for a key creates that set.
			register(AbilityGroupForRN.class, DeviceInfoAbility.class);
			// SystemInfoAbility is also registered under the Web and Kraken keys below; each key
			// has its own HashSet, so one class can belong to several groups without conflict.
			register(AbilityGroupForRN.class, SystemInfoAbility.class);
			register(AbilityGroupForRN.class, NetProxyAbility.class);
			register(AbilityGroupForRN.class, LifecycleEventAbility.class);
			register(AbilityGroupForRN.class, PageStackAbility.class);
			register(AbilityGroupForRN.class, SetPageBackAction.class);
			register(AbilityGroupForRN.class, PageCallbackAbility.class);
			register(AbilityGroupForRN.class, CookieAbility.class);
			register(AbilityGroupForRN.class, CloseAbility.class);
			register(AbilityGroupForRN.class, SupportAbility.class);
			register(AbilityGroupForRN.class, ZPMPageIdAbility.class);

			// Web group, the longest list here; AutoFound returns its entries in HashSet order
			// rather than the order written, so moving a line changes nothing for callers.
			register(AbilityGroupForWeb.class, SkeletonAbility.class);
			register(AbilityGroupForWeb.class, DeviceInfoAbility.class);
			register(AbilityGroupForWeb.class, EventBusAbility.class);
			register(AbilityGroupForWeb.class, ShakeAbility.class);
			register(AbilityGroupForWeb.class, CloseOnTouchOutsideAbility.class);
			register(AbilityGroupForWeb.class, QrScanAbility.class);
			register(AbilityGroupForWeb.class, CaptureAbility.class);
			register(AbilityGroupForWeb.class, WebLocalStorageAbility.class);
			register(AbilityGroupForWeb.class, ZPMRefAbility.class);
			register(AbilityGroupForWeb.class, LazyImageAbility.class);
			register(AbilityGroupForWeb.class, HomeAbility.class);
			register(AbilityGroupForWeb.class, NativeTitleAbility.class);
			register(AbilityGroupForWeb.class, HiddenProgressAbility.class);
			register(AbilityGroupForWeb.class, OldPermissionAbility.class);
			register(AbilityGroupForWeb.class, SimpleJumpAbility.class);
			register(AbilityGroupForWeb.class, BackgroundAbility.class);
			register(AbilityGroupForWeb.class, NewChooseMediaAbility.class);
			// ZPMPageIdAbility is in the RN list as well; this adds a separate entry to the Web
			// set.
			register(AbilityGroupForWeb.class, ZPMPageIdAbility.class);
			register(AbilityGroupForWeb.class, PermissionAbility.class);
			register(AbilityGroupForWeb.class, NetProxyAbility.class);
			register(AbilityGroupForWeb.class, PageStackAbility.class);
			register(AbilityGroupForWeb.class, SetPageBackAction.class);
			register(AbilityGroupForWeb.class, TitleBarAbility.class);
			register(AbilityGroupForWeb.class, CallAppAbility.class);
			register(AbilityGroupForWeb.class, SlideCaptchaAbility.class);
			register(AbilityGroupForWeb.class, StatusBarAbility.class);
			register(AbilityGroupForWeb.class, PlanetBackButtonAbility.class);
			register(AbilityGroupForWeb.class, UpdateHalfWebViewAbility.class);
			register(AbilityGroupForWeb.class, LoginAbility.class);
			register(AbilityGroupForWeb.class, LoadingStyleAbility.class);
			register(AbilityGroupForWeb.class, MultiMediaAbility.class);
			register(AbilityGroupForWeb.class, ShellWriteReadAbility.class);
			register(AbilityGroupForWeb.class, ShowKeyboardAbility.class);
			register(AbilityGroupForWeb.class, ClipBoardAbility.class);
	        register(AbilityGroupForWeb.class, BrowserLuxuryImagesAbility.class);
			register(AbilityGroupForWeb.class,LifecycleEventAbility.class);
			register(AbilityGroupForWeb.class,CloseAbility.class);
			register(AbilityGroupForWeb.class,OpenUrlInSysBrowerAbility.class);
			register(AbilityGroupForWeb.class, TitleBarSetHeaderVisible.class);
			register(AbilityGroupForWeb.class, MediaAbility.class);
			register(AbilityGroupForWeb.class, SimpleSetupAbility.class);
			register(AbilityGroupForWeb.class, SystemInfoAbility.class);
			register(AbilityGroupForWeb.class, RecordAbility.class);
			register(AbilityGroupForWeb.class, KeyboardFrameChangeAbility.class);
			register(AbilityGroupForWeb.class, SaveImageToAlbumAbility.class);
			register(AbilityGroupForWeb.class, SaveTempPicAbility.class);
			register(AbilityGroupForWeb.class, TitleBarResetRightAllButton.class);
			register(AbilityGroupForWeb.class, PrerenderAbility.class);
			register(AbilityGroupForWeb.class, CalendarRemindAbility.class);
			register(AbilityGroupForWeb.class, NeedHideHeaderAbility.class);
			// PageCallbackAbility, CloseAbility and SupportAbility are each registered under the
			// RN, Web and Kraken keys.
			register(AbilityGroupForWeb.class, PageCallbackAbility.class);
			register(AbilityGroupForWeb.class, DownloadAbility.class);
			register(AbilityGroupForWeb.class, CookieAbility.class);
			register(AbilityGroupForWeb.class, CloseLoadingStyleAbility.class);
			register(AbilityGroupForWeb.class, SupportAbility.class);
			register(AbilityGroupForWeb.class, CloseByMarkAbility.class);

			// Boot group: the set holds classes only, so nothing here creates or runs them, and
			// listing order does not set any start order through this class.
			register(Boot.class,MelonBoot.class);
			register(Boot.class,PrivacyBoot.class);
			register(Boot.class,Lego4ApmBoot.class);
			register(Boot.class,ZLogBoot.class);
			register(Boot.class,MultiPushBoot.class);
			register(Boot.class,ImageLoaderFrescoEngineBoot.class);
			register(Boot.class,ZZRefererBoot.class);
			register(Boot.class,FileTransferBoot.class);
			register(Boot.class,WebViewBoot.class);
			register(Boot.class,IPv6Boot.class);
			register(Boot.class,ZZRouterBoot.class);
			register(Boot.class,ZZBasePageBoot.class);
			register(Boot.class,FrescoBoot.class);
			register(Boot.class, BuglyBoot.class);
			register(Boot.class, SmallestWidthDimensBoot.class);
			register(Boot.class, DeviceIdBoot.class);
			register(Boot.class, LegoBoot.class);
			register(Boot.class, TingyunBoot.class);
			register(Boot.class, UtilsBoot.class);
			register(Boot.class, WebLocalStorageBoot.class);
			register(Boot.class, ZZFileTransferBoot.class);
			register(Boot.class, ZZHotfixBoot.class);
			register(Boot.class, AppLifeCycleBoot.class);
			register(Boot.class, StorageBoot.class);
			register(Boot.class, NetworkBoot.class);
			register(Boot.class, NetworkHeaderBoot.class);
			// A boot class missing from this list is simply absent from the set returned for Boot;
			// adding one takes one more register line.
			register(Boot.class, APMLogBoot.class);

			// Kraken group: every class registered under this key is also in the Web group above,
			// e.g. CaptureAbility and MediaAbility.
			register(AbilityGroupForKraken.class, CaptureAbility.class);
			register(AbilityGroupForKraken.class, SystemInfoAbility.class);

			register(AbilityGroupForKraken.class, SimpleJumpAbility.class);
			register(AbilityGroupForKraken.class, KeyboardFrameChangeAbility.class);


	        register(AbilityGroupForKraken.class, ShakeAbility.class);
	        register(AbilityGroupForKraken.class, PageCallbackAbility.class);
	        register(AbilityGroupForKraken.class, CloseAbility.class);
	        register(AbilityGroupForKraken.class, OpenUrlInSysBrowerAbility.class);
	        register(AbilityGroupForKraken.class, SupportAbility.class);
	        register(AbilityGroupForKraken.class, StatusBarAbility.class);
	        register(AbilityGroupForKraken.class, MediaAbility.class);

			// Debug tools are registered under the WelsaTix annotation class used as the group
			// key.
			register(WelsaTix.class, GroupRoot.class);
			// GroupRoot, DebugPageTool and PrintAllAbilityTool share this key and come back
			// together from one lookup.
			register(WelsaTix.class, DebugPageTool.class);
			register(WelsaTix.class, PrintAllAbilityTool.class);
		}
	}

	/**
	 * Package-private lookup used by AutoFound; returns the stored set itself rather than a copy,
	 * so changing it would change the registry, which is why AutoFound copies it first.
	 */
	static Set<Class> get(Class groupClass) {
		// If a redirect claims get, its Set is returned as is and classGroups is not read.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{groupClass},null,changeQuickRedirect,true,2566,new Class[]{Class.class},Set.class);
		if (proxyResult.isSupported) {
			return (Set<Class>) proxyResult.result;
		}
		// classGroups is created only by register, so null here means no registration ran; an
		// unknown group key also yields null below, never an empty set.
		if (classGroups == null) {
			return null;
		}
		return classGroups.get(groupClass);
	}

	/**
	 * Adds itemClass to the set for groupClass; call order does not matter and a repeated pair has
	 * no effect. Example: register(A, X) then register(B, X) leaves {A=[X], B=[X]}.
	 */
	public static void register(Class groupClass, Class itemClass) {
		// When a redirect claims register, the pair is not stored, so get will not return it.
		if (PatchProxy.proxy(new Object[]{groupClass, itemClass},null,changeQuickRedirect,true,2565,new Class[]{Class.class, Class.class},Void.TYPE).isSupported) {
			return;
		}
		// classGroups has no initializer, so the first register call, normally the first line of
		// the static block, creates the map.
		if (classGroups == null) {
			classGroups = new HashMap<>();
		}
		// Look up or create the set for this group; the new set goes into the map before the add,
		// so later calls for the same group find it and extend it.
		Set<Class> classSet = classGroups.get(groupClass);
		if (classSet == null) {
			classSet = new HashSet<>();
			classGroups.put(groupClass, classSet);
		}
		// HashSet.add ignores a class already present, so registering the same pair twice keeps
		// one entry.
		classSet.add(itemClass);
	}
}
