/*
 * Exercises ZZPrivacyPermission with Robolectric's shadows. A camera check passes only when the
 * system permission, the scene's own grant and the accepted privacy policy all hold. The manager
 * pages and the per-scene request dialog are driven by taking the start intents the shadows record
 * and building those activities from them. Each test calls init and registerPermissions itself, so
 * it does not depend on another test having done so. Intents are taken from the shadow queue in
 * order, so each getNextStartedActivity expects nothing else to have been started in between.
 */
package com.ralsavex.module.privacy.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;

import com.ralsavex.module.privacy.permission.conf.ZZPermissions;
import com.ralsavex.module.privacy.permission.resulthandler.ResultHandlerActivity;
import com.ralsavex.module.privacy.permission.page.PermissionManagerActivity;
import com.ralsavex.module.privacy.permission.page.PermissionSceneManagerActivity;
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Permissions granted per usage scene, dropped with the privacy consent, and the permission manager pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZZPrivacyPermissionTest {
    private static final String CAMERA = Manifest.permission.CAMERA;

    @Test
    public void sceneGrantNeedsSystemAndSceneAndIsDroppedWhenConsentIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        ZZPrivacyPermission.INSTANCE.init(app);
        ZZPrivacyPermission.INSTANCE.registerPermissions(ZZPermissions.permissions);
        // The policy is accepted before any scene is stored; refusing it at the end is what turns
        // the scan check false again.
        ZZPrivacyPolicy.INSTANCE.acceptPrivacyPolicy();
        UsageScene scan = new UsageScene("scan", "扫一扫");

        // The final true records CAMERA as granted for the scan scene only; the system permission
        // is still denied at this point.
        ZZPrivacyUsageScene.INSTANCE.insertOrUpdateScene(scan, new PermissionBasic(CAMERA, "扫描二维码"), true);
        assertFalse("system permission still missing", ZZPrivacyPermission.INSTANCE.checkPermission(app, "scan", CAMERA));
        // From here Robolectric reports the system permission as granted, so both conditions hold
        // for scan.
        shadowOf(app).grantPermissions(CAMERA);
        assertTrue(ZZPrivacyPermission.INSTANCE.checkPermission(app, "scan", CAMERA));
        // The grant is keyed by scene id: the same permission under album has no scene grant and
        // stays false.
        assertFalse("other scene not granted", ZZPrivacyPermission.INSTANCE.checkPermission(app, "album", CAMERA));

        // After consent is refused the check fails, even though the system permission is still
        // granted.
        ZZPrivacyPolicy.INSTANCE.refusePrivacyPolicy();
        assertFalse(ZZPrivacyPermission.INSTANCE.checkPermission(app, "scan", CAMERA));
    }

    @Test
    public void permissionManagerListsRegisteredPermissionsAndOpensTheirScenes() {
        Application app = RuntimeEnvironment.getApplication();
        ZZPrivacyPermission.INSTANCE.init(app);
        ZZPrivacyPermission.INSTANCE.registerPermissions(ZZPermissions.permissions);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // launchPermissionManager only records a start intent on the host; the page is built from
        // that intent so it gets the same extras.
        ZZPrivacyPermission.INSTANCE.launchPermissionManager(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionManagerActivity.class.getName(), started.getComponent().getClassName());
        PermissionManagerActivity page = Robolectric.buildActivity(PermissionManagerActivity.class, started).setup().get();
        assertEquals("系统权限", ((TextView) page.findViewById(R.id.title_bar_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.permission_list);
        // A non-empty list depends on registerPermissions having run above.
        assertTrue(list.getAdapter().getItemCount() > 0);

        // Draining the main looper lets the RecyclerView lay out its rows; without it
        // getChildAt(0) could return null.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the first registered permission opens its scene manager page.
        list.getChildAt(0).performClick();
        Intent scenes = shadowOf(page).getNextStartedActivity();
        assertEquals(PermissionSceneManagerActivity.class.getName(), scenes.getComponent().getClassName());
        FragmentActivity scenePage = Robolectric.buildActivity(PermissionSceneManagerActivity.class, scenes).setup().get();
        assertEquals("场景权限", ((TextView) scenePage.findViewById(R.id.title_bar_title)).getText().toString());
    }

    /** Requests one scene's permission through the invisible host and answers its explanation dialog with the given button. */
    private List<Boolean> requestAndAnswer(FragmentActivity host, String sceneId, int button) {
        // Collects every result the callback delivers, so a request answered once yields a
        // one-element list.
        List<Boolean> results = new ArrayList<>();
        ZZPrivacyPermission.INSTANCE.requestPermission(host, RequestParams.create()
                .setUsageScene(new UsageScene(sceneId, sceneId)).addPermission(new PermissionBasic(CAMERA, "扫描二维码")), results::add);
        // The request does not show a dialog on the host; it starts ResultHandlerActivity, which
        // the test has to build itself.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ResultHandlerActivity.class.getName(), started.getComponent().getClassName());
        FragmentActivity handler = Robolectric.buildActivity(ResultHandlerActivity.class, started).setup().get();
        // Idling lets the handler show its DialogFragment, expected as the only fragment, at index
        // 0.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View dialog = ((DialogFragment) handler.getSupportFragmentManager().getFragments().get(0)).getView();
        assertEquals("权限管理", ((TextView) dialog.findViewById(R.id.privacy_dialog_title_text)).getText().toString());
        // button is one of the dialog's two operate buttons; the test below uses button two to
        // agree and button one to decline.
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Either answer finishes the handler, so the same helper serves both answers.
        assertTrue(handler.isFinishing());
        return results;
    }

    @Test
    public void sceneRequestAsksInItsDialogAndKeepsTheAnswerPerScene() {
        Application app = RuntimeEnvironment.getApplication();
        ZZPrivacyPermission.INSTANCE.init(app);
        ZZPrivacyPermission.INSTANCE.registerPermissions(ZZPermissions.permissions);
        ZZPrivacyPolicy.INSTANCE.acceptPrivacyPolicy();
        // The system grant is given up front, so the dialog answer alone decides each scene's
        // result.
        shadowOf(app).grantPermissions(CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Agreeing for scan yields true and is stored, so the check for scan that follows passes.
        assertEquals(List.of(true), requestAndAnswer(host, "scan", R.id.privacy_dialog_operate_two_btn));
        assertTrue(ZZPrivacyPermission.INSTANCE.checkPermission(app, "scan", CAMERA));
        // Declining for album yields false and leaves album without a grant, while scan keeps its
        // own.
        assertEquals(List.of(false), requestAndAnswer(host, "album", R.id.privacy_dialog_operate_one_btn));
        assertFalse(ZZPrivacyPermission.INSTANCE.checkPermission(app, "album", CAMERA));
    }
}
