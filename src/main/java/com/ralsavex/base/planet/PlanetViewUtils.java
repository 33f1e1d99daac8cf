/*
 * Shows a draggable button that returns the user to the app that opened this one, built from a
 * server config held in the static planetConfig, and handles taps on it. createDragView reads
 * planetConfig to decide whether a view is built, and places it at the shared currentY kept by the
 * singleton. A tap goes to onBackButtonClick, which opens the configured URL or launches the
 * configured package, then hideView removes the button and clears planetConfig. Each entry point
 * first asks PatchProxy, and if the redirect reports it is supported, returns its result instead
 * of running the body.
 */
package com.ralsavex.base.planet;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.AppUtil;
import com.ralsavex.netcontroller.entity.FormRequestEntity;

public class PlanetViewUtils {
    public static PlanetViewUtils instance;

    /**
     * Config shared by every page: read by createDragView and onBackButtonClick, and set to null
     * by hideView once the button is detached. It must be non-null before createDragView runs,
     * because its fields are read there without a check.
     */
    public static PlanetConfigRequest2.Response planetConfig;

    public static boolean requestFinished;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Vertical placement in pixels: defaultY is the fallback, maxY the lowest allowed position,
     * and currentY the value applied to each new view.
     */
    public int defaultY;
    public int maxY;
    public int currentY;

    public PlanetViewUtils() {
        maxY = UtilExport.DEVICE.getDisplayHeight();
        // defaultY is taken from the full display height before the 50 px margin is removed from
        // maxY; for an 1800 px display, defaultY is 600 and maxY is 1750.
        defaultY = maxY / 3;
        currentY = defaultY;
        maxY = maxY - 50;
    }

    public static synchronized PlanetViewUtils getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1190, new Class[0], PlanetViewUtils.class);
        // When the redirect handles the call, its result is returned and no instance is created
        // here.
        if (proxyResult.isSupported) {
            return (PlanetViewUtils) proxyResult.result;
        }
        synchronized (PlanetViewUtils.class) {
            // Lazily creates the only instance, and every later call returns that same object.
            if (instance == null) {
                instance = new PlanetViewUtils();
            }
            return instance;
        }
    }


    /**
     * 请求返回来源 app 的配置；后台配置了才会有按钮，结果由 PlanetConfigCallback 保存并通知各页面
     */
    public static void requestPlanetConfig() {
        FormRequestEntity.get().addReqParamInfo(PlanetConfigRequest2.class).send(null, new PlanetConfigCallback());
    }

    public final DragView createDragView(Activity activity, ViewGroup viewGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, viewGroup}, this, changeQuickRedirect, false, 1194, new Class[]{Activity.class, ViewGroup.class}, DragView.class);
        if (proxyResult.isSupported) {
            return (DragView) proxyResult.result;
        }
        DragView dragView = null;
        //如果后台没配置这个弹窗就不显示
        if (activity != null && (!TextUtils.isEmpty(planetConfig.backPic) || !TextUtils.isEmpty(planetConfig.buttonName) || !TextUtils.isEmpty(planetConfig.callbackJumpUrl))) {
            dragView = new DragView(activity);
            LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "pageAppBack", "appBackBtnShow");
            // Keeps the button on screen: a currentY below 50 or above maxY resets to defaultY, so
            // 20 becomes 600 in the example above.
            if (currentY < 50 || currentY > maxY) {
                currentY = defaultY;
            }
            dragView.setConfigInfo(activity, planetConfig);
            dragView.setY(currentY);
            dragView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1202, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    DragView clickedView = (DragView) v;
                    // A second redirect check guards the delegation, so a patched handler can
                    // replace the back action while click tracking still runs.
                    if (!PatchProxy.proxy(new Object[]{clickedView}, null, PlanetViewUtils.changeQuickRedirect, true, 1201, new Class[]{DragView.class}, Void.TYPE).isSupported) {
                        PlanetViewUtils.onBackButtonClick(clickedView);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            dragView.setRootView(viewGroup);
        }
        return dragView;
    }

    public static void launchAppByPackage(Activity context, String packageName) {
        if (PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 1197, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A null activity or an empty package is ignored silently, and any exception is
            // printed rather than rethrown.
            if (context == null || TextUtils.isEmpty(packageName)) {
                return;
            }
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // and then nothing starts.
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onBackButtonClick(DragView dragView) {
        if (PatchProxy.proxy(new Object[]{dragView}, null, changeQuickRedirect, true, 1196, new Class[]{DragView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a config the tap does nothing, not even the click log.
        if (planetConfig != null) {
            AppUtil appUtil = UtilExport.APP;
            LegoClientLog.writeLog(appUtil.getApplicationContext(), "pageAppBack", "appBackBtnClick");
            if (!TextUtils.isEmpty(planetConfig.callbackJumpUrl)) {
                try {
                    Uri uri = Uri.parse(planetConfig.callbackJumpUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Clearing the component and the selector leaves the system to choose the
                    // handler from the URI and the browsable category alone.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // NEW_TASK is added so the target opens in its own task rather than on top of
                    // this app's stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appUtil.getTopActivity().startActivity(intent);
                    hideView(dragView);
                } catch (Exception e) {
                    // If parsing or starting the URL throws, for example because no app handles
                    // it, the configured package is launched instead.
                    if (!TextUtils.isEmpty(planetConfig.callbackPackageName)) {
                        launchAppByPackage(UtilExport.APP.getTopActivity(), planetConfig.callbackPackageName);
                    }
                    hideView(dragView);
                }
            } else {
                if (!TextUtils.isEmpty(planetConfig.callbackPackageName)) {
                    launchAppByPackage(appUtil.getTopActivity(), planetConfig.callbackPackageName);
                }
                hideView(dragView);
            }
        }
    }

    /**
     * Synchronized on the class, like hideView, so removal of the button is serialized with
     * hiding.
     */
    public static synchronized void removeFromGroup(ViewGroup parent, DragView dragView) {
        if (PatchProxy.proxy(new Object[]{parent, dragView}, null, changeQuickRedirect, true, 1199, new Class[]{ViewGroup.class, DragView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (parent != null) {
            parent.removeView(dragView);
        }
    }

    public static synchronized void hideView(DragView dragView) {
        if (PatchProxy.proxy(new Object[]{dragView}, null, changeQuickRedirect, true, 1198, new Class[]{DragView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (dragView != null) {
                dragView.setVisibility(View.GONE);
                // planetConfig is cleared only while the view is still attached; a view that is
                // already detached is just set to GONE.
                if (dragView.getParent() != null) {
                    planetConfig = null;
                    removeFromGroup((ViewGroup) dragView.getParent(), dragView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
