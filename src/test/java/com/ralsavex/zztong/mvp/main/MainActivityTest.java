package com.ralsavex.zztong.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obralix.zljutils.ZljUtils;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.zzrouter.core.ZZRouter;
import com.ralsavex.zztong.R;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.ZZApplication;
import com.ralsavex.zztong.mvp.main.activity.MainActivity;
import com.ralsavex.zztong.mvp.msg.fragment.MsgFragment;
import view.WebContainerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * After a staff login the app opens the main screen with the bottom tabs the server
 * sends, a tab whose route is a web page opening that page in the tab; the messages route shows the server's message categories with their unread counts, and
 * logging in reports the merchant online to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test gets a fresh folder, so a data copy rewritten by one test and the state the server
     * writes never carry into the next test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private Path state;
    /**
     * The copy the server is started on; webPageTabShowsAndOpensItsPageInTheTab rewrites it, and
     * the shared stubs file stays untouched.
     */
    private Path dataFile;
    private ActivityController<MainActivity> main;

    @Before
    public void logInAsStaff() throws Exception {
        // The server's data with the third bottom tab renamed: only the server can show that name.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        // Index 2 is the third tab, which mainScreenShowsTheServersBottomTabs expects to read
        // 我的店铺.
        data.getAsJsonArray("bottomTabs").get(2).getAsJsonObject().addProperty("title", "我的店铺");
        dataFile = tmp.newFile("data.json").toPath();
        Files.writeString(dataFile, data.toString());
        state = tmp.newFolder("state").toPath();
        server = StandInServer.start(dataFile, state);
        // A returning user who has agreed to the privacy policy.
        ZljUtils.getMmkvUtil().putString("key_privacy_version_code", "ZLJSZ20240329");
        ZZPrivacy.privacyPolicy().acceptPrivacyPolicy();
        ((ZZApplication) app).initSdkAndModules();

        // The first number becomes the report's tel and the second its childTel, as
        // messagesRouteShowsCategoriesAndPresenceIsReported checks.
        Intent next = TestSession.logInOnStaffScreen(app, server, "13800000000", "13800000001");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login's own intent is reused, so MainActivity gets whatever extras the login put on
        // it; setup() drives it through create, start, resume and visible.
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The user acts once the screen shows the server's tabs.
        ViewGroup tabs = main.get().findViewById(R.id.ll_tab_container);
        // The tabs arrive asynchronously; the assertion fails when await reports false instead of
        // the condition becoming true.
        assertTrue(TestSession.await(() -> tabs.getChildCount() == 3));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads each child's text in child order. With titleId 0 the child itself must be the
     * TextView, as with the message categories; otherwise the TextView with that id inside the
     * child is read, as with the bottom tabs. A child that is not a TextView throws
     * ClassCastException.
     */
    private List<String> titles(ViewGroup tabs, int titleId) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            titles.add(((TextView) (titleId == 0 ? tab : tab.findViewById(titleId))).getText().toString());
        }
        return titles;
    }

    /**
     * Returns the first visible fragment in getFragments() order, or null while none is shown yet,
     * so callers wait for it to be non-null before using it.
     */
    private Fragment shown() {
        for (Fragment f : ((FragmentActivity) main.get()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void mainScreenShowsTheServersBottomTabs() throws Exception {
        ViewGroup tabs = main.get().findViewById(R.id.ll_tab_container);
        // The tab views can exist before any tab fragment is shown, so the wait covers both.
        assertTrue(TestSession.await(() -> tabs.getChildCount() == 3 && shown() != null));
        assertEquals(List.of("工作台", "消息", "我的店铺"), titles(tabs, R.id.tv_title));
        // Comparing by simple class name means the tab fragment classes need no import.
        assertEquals("HomeFragment", shown().getClass().getSimpleName());
        tabs.getChildAt(2).performClick();
        assertTrue(TestSession.await(() -> "MineFragment".equals(shown().getClass().getSimpleName())));
    }

    @Test
    public void webPageTabShowsAndOpensItsPageInTheTab() throws Exception {
        // The server now sends a web page in the second tab's place.
        String page = "https://m.shop.example/zzt/goods";
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        JsonObject tab = data.getAsJsonArray("bottomTabs").get(1).getAsJsonObject();
        tab.addProperty("title", "商品");
        // Uri.encode escapes ':' and '/', so the page travels whole as the url parameter, e.g.
        // https%3A%2F%2Fm.shop.example%2Fzzt%2Fgoods.
        tab.addProperty("route", "zztong://jump/core/web/jump?url=" + Uri.encode(page));
        Files.writeString(dataFile, data.toString());
        // Moves the modification time 5 s ahead, so the rewrite shows as a change even if it lands
        // in the same timestamp tick as the copy made in setup; the assertion fails if the file
        // system refuses.
        assertTrue(dataFile.toFile().setLastModified(System.currentTimeMillis() + 5_000));
        // Coming back to the main screen asks the server for the tabs again.
        main.pause().resume();
        ViewGroup tabs = main.get().findViewById(R.id.ll_tab_container);
        assertTrue(TestSession.await(() -> List.of("工作台", "商品", "我的店铺").equals(titles(tabs, R.id.tv_title))));

        tabs.getChildAt(1).performClick();
        assertTrue(TestSession.await(() -> shown() instanceof WebContainerFragment
                && shadowOf(((WebContainerFragment) shown()).getWebContainerLayout().getWebView()).getLastLoadedUrl() != null));
        String loaded = shadowOf(((WebContainerFragment) shown()).getWebContainerLayout().getWebView()).getLastLoadedUrl();
        // startsWith allows query parameters the container appends; the URL is the failure
        // message.
        assertTrue(loaded, loaded.startsWith(page));
    }

    @Test
    public void messagesRouteShowsCategoriesAndPresenceIsReported() throws Exception {
        // A plain activity to navigate from; its shadow records the intent the route starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ZZRouter.parseUrl("zztong://jump/main/home/jump?tab=msg").navigation(from);
        // The routed intent goes to the MainActivity already running rather than to a new one, so
        // the same screen must switch to the messages tab.
        main.newIntent(shadowOf(from).getNextStartedActivity());
        assertTrue(TestSession.await(() -> shown() instanceof MsgFragment
                && ((ViewGroup) shown().requireView().findViewById(R.id.ll_tab_container)).getChildCount() == 3));
        ViewGroup categories = shown().requireView().findViewById(R.id.ll_tab_container);
        // A category with no count shows its bare name, as 订单消息 does here.
        assertEquals(List.of("买家消息(1)", "订单消息", "平台公告(2)"), titles(categories, 0));

        // Logging in reported the staff member's shop online (action 1) to the server.
        assertTrue(TestSession.await(() -> !actions().isEmpty()));
        JsonObject report = actions().get(0);
        assertEquals(1, report.get("action").getAsInt());
        assertEquals("13800000000", report.get("tel").getAsString());
        assertEquals("13800000001", report.get("childTel").getAsString());
    }

    /**
     * Parses the actions array of state.json. Any exception, such as a missing or half-written
     * file, returns what was gathered so far, which is empty when parsing fails.
     */
    private List<JsonObject> actions() {
        List<JsonObject> actions = new ArrayList<>();
        try {
            for (JsonElement a : JsonParser.parseString(Files.readString(state.resolve("state.json"))).getAsJsonObject().getAsJsonArray("actions")) {
                actions.add(a.getAsJsonObject());
            }
        } catch (Exception notYetWritten) {
            // state.json appears with the server's first change
        }
        return actions;
    }
}
