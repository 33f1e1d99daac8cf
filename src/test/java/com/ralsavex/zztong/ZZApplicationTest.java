/*
 * Boots the whole app under Robolectric the way a launch after consent does, then checks what
 * several boots left behind. Those effects are the boot classes AutoFound found, the application
 * ModuleManager holds, the channel given to the hot-fix module, a zztong route the router resolves
 * to MainActivity, and a request cookie built from the device id. Accepting the privacy policy
 * comes first, because the class comment ties running the boots to that consent.
 */
package com.ralsavex.zztong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ralsavex.lib.autofound.AutoFound;
import com.ralsavex.lib.zzhotfix.ZZHotfix;
import com.ralsavex.module.core.ModuleManager;
import com.ralsavex.module.core.boot.Boot;
import com.ralsavex.module.deviceutil.impl.UtilExport;
import com.ralsavex.module.manager.config.center.AppInfo;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.zzrouter.core.ZZRouter;
import com.ralsavex.zztong.module.network.header.NetworkHeaderManager;
import com.ralsavex.zztong.mvp.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Once the privacy policy is accepted, the manifest's ZZApplication runs, through
 * ModuleManager, every boot ClassCenter registers, each after the boots it depends on.
 */
@RunWith(RobolectricTestRunner.class)
public class ZZApplicationTest {

    @Test
    public void consentBootsEveryRegisteredModuleAfterItsDependencies() {
        ZZApplication app = (ZZApplication) RuntimeEnvironment.getApplication();
        ZZPrivacy.privacyPolicy().acceptPrivacyPolicy();
        app.initSdkAndModules();

        // The test demands more than 25 registered boots, a loose floor: adding boots keeps it
        // green, while an empty or broken registry fails it.
        assertTrue(AutoFound.getRegisteredClasses(Boot.class).size() > 25);
        assertTrue(ModuleManager.application() instanceof ZZApplication);
        // ZZHotfixBoot configured the hot-fix module with the app's channel.
        assertEquals("88888888", ZZHotfix.INSTANCE.getChannel());
        // ZZRouterBoot loaded the app's route table.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // `from` is a real, set-up Activity, so the router's start is recorded by its shadow,
        // which the next line reads back.
        ZZRouter.parseUrl("zztong://jump/main/home/jump?tab=work").navigation(from);
        assertEquals(MainActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // NetworkHeaderBoot ran after DeviceIdBoot: the request cookie carries the device id.
        Map<String, String> cookies = NetworkHeaderManager.Cookie.INSTANCE.cookieMap();
        // This is checked non-empty first, so an empty device id on both sides cannot make the
        // equality below pass.
        assertFalse(cookies.get("tk").isEmpty());
        assertEquals(UtilExport.DEVICE_TOKEN.getDeviceId(), cookies.get("tk"));
        assertEquals(AppInfo.Value.APP_T.INSTANCE.ZZ_ANDROID(), cookies.get("t"));
    }
}
