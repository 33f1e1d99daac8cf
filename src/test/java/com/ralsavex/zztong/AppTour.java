/*
 * tour() clears target/screens, starts a StandInServer from stubs/server/data.json on a new
 * temporary state directory, and hands control to walk(). Any Throwable walk() raises is written
 * into the log rather than failing the test. The log is always saved to tour.txt and printed.
 * walk() chains next() and start(): next() takes the next intent the app queued on the application
 * shadow, and start() builds that activity to resumed and then settles the main looper. click,
 * type and find look up views by resource name and fail when the name is missing. snap shares the
 * shot counter, so the PNG numbers follow the order in which screens were reached.
 */
package com.ralsavex.zztong;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: {@code mvn test -Dtest=AppTour}. It starts the app as Android would, from the
 * manifest (Robolectric creates the Application it names and this tour launches its launcher
 * activity and runs the main looper), against the stand-in server, and follows what the code
 * does: the privacy dialog, consent, the identity choice, the staff login with the code the
 * server sent, the main screen and its tabs. Each screen reached is drawn from its view hierarchy
 * into target/screens/NN-name.png; target/screens/tour.txt records the path and where it stopped.
 * The class name has no Test suffix, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {

    /**
     * The owner number goes in the first phone field and the staff number in the second; the
     * server's login code is looked up by the staff number.
     */
    private static final String OWNER = "13800000000";
    private static final String STAFF = "13800000001";

    /**
     * A relative path, resolved against the working directory of the test JVM.
     */
    private final File screens = new File("target/screens");
    private final List<String> log = new ArrayList<>();
    private Application app;
    /**
     * Shared by every snap, so the file names run 01, 02 and so on in the order screens were
     * drawn.
     */
    private int shot;

    @Test
    public void tour() throws Exception {
        screens.mkdirs();
        // Earlier screenshots are deleted so that the PNGs and tour.txt describe only this run.
        for (File f : screens.listFiles()) {
            f.delete();
        }
        // Each run gives the server a new, empty temporary directory for its state.
        Path state = Files.createTempDirectory("standin-tour");
        StandInServer server = StandInServer.start(Path.of("stubs/server/data.json"), state);
        try {
            app = RuntimeEnvironment.getApplication();
            note("application " + app.getClass().getName());
            walk(server);
        } catch (Throwable t) {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            note("stopped: " + t + "\n" + trace);
        } finally {
            server.stop();
            Files.write(new File(screens, "tour.txt").toPath(), String.join("\n", log).getBytes(StandardCharsets.UTF_8));
            System.out.println(String.join("\n", log));
        }
    }

    private void walk(StandInServer server) throws Exception {
        // Resolves the launcher activity declared in the manifest; the result is null if there is
        // none, which start() rejects.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        snap(splash, "splash");
        // The privacy dialog is optional: it is confirmed only when one is showing.
        Dialog privacy = latestDialog();
        if (privacy != null) {
            click(privacy.getWindow().getDecorView(), "tv_confirm");
            // A condition that is never true makes settle simply run the looper for the full time,
            // here 500 ms.
            TestSession.settle(() -> false, 500);
        }
        Activity choose = next();
        snap(choose, "choose-identity");
        click(choose.getWindow().getDecorView(), "view_login_stuff");
        TestSession.settle(() -> false, 300);
        Activity login = next();
        View root = login.getWindow().getDecorView();
        type(root, "et_phone_number", OWNER);
        type(root, "et_phone_number_sun", STAFF);
        click(root, "iv_privacy");
        snap(login, "staff-login");
        click(root, "tv_get_code");
        // Waits up to 10 s for the server to record a code for the staff number, then reads that
        // code.
        TestSession.settle(() -> server.lastCode(STAFF) != null, 10_000);
        String code = server.lastCode(STAFF);
        note("code sent to " + STAFF + ": " + code);
        if (code == null) {
            throw new IllegalStateException("no login code was requested from the server");
        }
        type(root, "et_code", code);
        click(root, "tv_login");
        TestSession.settle(() -> false, 3_000);
        Activity main = next();
        TestSession.settle(() -> false, 3_000);
        snap(main, "main-workbench");
        ViewGroup tabs = (ViewGroup) find(main.getWindow().getDecorView(), "ll_tab_container");
        String[] names = {"main-workbench", "main-messages", "main-mine"};
        // Tab 0 is the workbench already captured, so the loop starts at 1 and stops at the
        // shorter of the tab count and the names; any extra tabs are not visited.
        for (int i = 1; i < tabs.getChildCount() && i < names.length; i++) {
            tabs.getChildAt(i).performClick();
            TestSession.settle(() -> false, 3_000);
            snap(main, names[i]);
        }
        note("reached the main screen and its tabs");
    }

    /** Launches the activity an intent names, as Android would, and runs it to resumed. */
    private Activity start(Intent intent) throws Exception {
        if (intent == null || intent.getComponent() == null) {
            throw new IllegalStateException("no activity to start: " + intent);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        note("start " + cls.getName());
        // setup() takes the activity through create, start, post-create and resume, and makes it
        // visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        TestSession.settle(() -> false, 300);
        return activity;
    }

    /** The next activity the app asked to start (skipping intents for other apps). */
    private Activity next() throws Exception {
        Intent intent;
        // Drains the application's queue of started intents. An intent without a component is
        // resolved within the app's own package, and one that no activity here handles is logged
        // and skipped.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                intent.setPackage(app.getPackageName());
                android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null) {
                    note("not handled here: " + intent);
                    continue;
                }
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            return start(intent);
        }
        throw new IllegalStateException("the app started no further activity");
    }


    private View find(View root, String idName) {
        // getIdentifier returns 0 for an unknown name; the view then stays null and the lookup
        // fails with that name.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on screen");
        }
        return view;
    }

    private void click(View root, String idName) {
        note("click " + idName);
        find(root, idName).performClick();
    }

    /**
     * Sets the text directly, with no key events, so only the field's text changes.
     */
    private void type(View root, String idName, String text) {
        ((TextView) find(root, idName)).setText(text);
    }

    private Dialog latestDialog() {
        // The latest dialog may already have been dismissed, so only one that is still showing
        // counts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Draws the activity, and a dialog shown over it, into the next PNG. */
    private void snap(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Before the first layout the decor view can have zero size; the display size is used
        // instead, which under the @Config qualifiers is 360 by 760 dp at xxhdpi, that is 1080 by
        // 2280 px.
        int w = decor.getWidth() > 0 ? decor.getWidth() : app.getResources().getDisplayMetrics().widthPixels;
        int h = decor.getHeight() > 0 ? decor.getHeight() : app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = latestDialog();
        if (dialog != null) {
            View dv = dialog.getWindow().getDecorView();
            // A translucent dim is drawn over the activity and the dialog's decor is centred on
            // it: with w 1080 and a 900 px wide dialog, the x offset is 90.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
        }
        // The counter is incremented first, so the first file is 01-splash.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        note("screen " + activity.getClass().getSimpleName() + " -> " + file);
    }

    private void note(String line) {
        // Each line carries the [tour] prefix both in tour.txt and on the console.
        log.add("[tour] " + line);
    }
}
