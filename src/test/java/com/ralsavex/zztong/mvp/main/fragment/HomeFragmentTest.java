package com.ralsavex.zztong.mvp.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obralix.zljutils.ZljUtils;
import com.ralsavex.zztong.R;
import com.ralsavex.zztong.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandInServer;

/**
 * The workbench tab. The tab is
 * added to a plain host activity as MainFragmentHelper adds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeFragmentTest {
    private static final String TEL = "13800000000";
    /**
     * Relative path, resolved against the working directory, so the tests must run from the folder
     * that holds stubs.
     */
    private static final Path DATA = Path.of("stubs/server/data.json");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;

    @Before
    public void setUp() {
        TestSession.boot(RuntimeEnvironment.getApplication());
        server = StandInServer.start(DATA, tmp.getRoot().toPath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * commitNow adds the fragment synchronously, so its views exist on return; the content
     * container is returned so that lookups search only the fragment's views.
     */
    private static View show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        return host.findViewById(android.R.id.content);
    }

    @Test
    public void workbenchShowsTheMerchantAndItsTools() throws Exception {
        TestSession.logIn(server, TEL);
        JsonObject data = JsonParser.parseString(Files.readString(DATA)).getAsJsonObject();
        String nickname = data.getAsJsonObject("merchants").getAsJsonObject(TEL).getAsJsonObject("header").get("nickname").getAsString();
        View page = show();
        TextView name = page.findViewById(R.id.layout_main_header).findViewById(R.id.tv_header_name);
        // getText returns a CharSequence, hence contentEquals rather than equals.
        assertTrue(TestSession.await(() -> name.isShown() && nickname.contentEquals(name.getText())));

        RecyclerView grid = page.findViewById(R.id.rv_tools);
        // Only the count is compared, not the order or content of the tools.
        assertEquals(data.getAsJsonArray("tools").size(), grid.getAdapter().getItemCount());
    }

    @Test
    public void withoutSessionTheRetryViewShowsAndRetriesOnceLoggedIn() throws Exception {
        // An empty key_ppu leaves no session for the fragment's first load.
        ZljUtils.getMmkvUtil().putString("key_ppu", "");
        View page = show();
        assertTrue(TestSession.await(() -> page.findViewById(R.id.view_retry).isShown()));
        assertFalse(page.findViewById(R.id.layout_main_header).isShown());

        // The login must come before the retry click, so that the retried request carries a
        // session.
        TestSession.logIn(server, TEL);
        page.findViewById(R.id.iv_retry_img).performClick();
        assertTrue(TestSession.await(() -> page.findViewById(R.id.layout_main_header).isShown()));
        assertFalse(page.findViewById(R.id.view_retry).isShown());
    }
}
