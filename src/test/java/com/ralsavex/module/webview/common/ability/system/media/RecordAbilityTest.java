/*
 * Runs the page's record abilities against a MediaRecorder shadow whose prepare() fails. A start
 * after the permission is granted must be answered with code -1, and so must a stop with no
 * recording.
 */
package com.ralsavex.module.webview.common.ability.system.media;

import android.Manifest;
import android.media.MediaRecorder;


import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page records from the microphone after the record permission. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordAbilityTest.UnpreparedRecorder.class)
public class RecordAbilityTest {

    /** A device whose recorder cannot be prepared, so prepare() throws an IOException. */
    @Implements(MediaRecorder.class)
    public static class UnpreparedRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void prepare() {
            // T is inferred as RuntimeException, so no throws clause is needed; the cast is erased
            // at runtime and the IOException itself propagates.
            RecordAbilityTest.<RuntimeException>raise(new IOException("prepare failed"));
        }
    }

    /** Throws the checked exception the framework's prepare() declares but the shadow's does not. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable t) throws T {
        throw (T) t;
    }

    @Test
    public void aRecordingThatCannotBePreparedIsReportedAsFailed() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            shadowOf(web.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);

            // maxDuration is sent as a string.
            String start = web.send(page, "startRecord", "{\"maxDuration\":\"60000\"}");
            TestSession.settle(() -> shadowOf(page).peekNextStartedActivity() != null, 10_000);
            WebPageHarness.agreeToPermissionScene(page);
            String started = web.await(page, start);

            assertTrue(started, started.contains("\"code\":\"-1\""));
        }
    }

    @Test
    public void aStopWithNoRecordingIsAnsweredAsFailed() throws Exception {
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);

            // No permission is granted and no start is sent; call returns the reply directly, and
            // String.valueOf keeps a null reply printable in the message.
            String stopped = web.call(page, "stopRecord", "{}");

            assertTrue(String.valueOf(stopped), stopped != null && stopped.contains("\"code\":\"-1\""));
        }
    }
}
