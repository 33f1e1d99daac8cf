/*
 * Robolectric test of MineFragment hosted in a bare FragmentActivity after TestSession.logIn. It
 * checks the header nickname and the score and tool counts against data.json. It then checks that
 * tapping the score detail starts WebContainerActivity with scoreDetailUrl as its url extra, and
 * that the header's setting area starts MineSettingActivity. Started activities are read from the
 * application's shadow, and each getNextStartedActivity call takes one intent off the queue in
 * start order.
 */
package com.ralsavex.zztong.mvp.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsavex.zztong.R;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.mvp.mine.MineSettingActivity;
import com.ralsavex.zztong.webview.wrapper.view.WebContainerActivity;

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
 * The mine tab, its score detail link opening the score page and its header opening the
 * settings. The tab is added to a plain host activity as MainFragmentHelper adds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineFragmentTest {
    private static final String TEL = "13800000000";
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

    @Test
    public void mineShowsTheMerchantScoresAndTools() throws Exception {
        TestSession.logIn(server, TEL);
        JsonObject data = JsonParser.parseString(Files.readString(DATA)).getAsJsonObject();
        String nickname = data.getAsJsonObject("merchants").getAsJsonObject(TEL).getAsJsonObject("header").get("nickname").getAsString();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's views exist before they are looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        View page = host.findViewById(android.R.id.content);
        TextView name = page.findViewById(R.id.tv_header_name);
        // The header is filled asynchronously, so the test waits for the merchant's nickname
        // before counting the lists.
        assertTrue(TestSession.await(() -> name.isShown() && nickname.contentEquals(name.getText())));

        RecyclerView scores = page.findViewById(R.id.rv_score);
        // Both counts come from the top-level sections of data.json, not from the merchant's
        // entry.
        assertEquals(data.getAsJsonObject("cateScores").getAsJsonArray("cateScoreDetails").size(), scores.getAdapter().getItemCount());
        RecyclerView tools = page.findViewById(R.id.rv_tools);
        assertEquals(data.getAsJsonArray("recommendTools").size(), tools.getAdapter().getItemCount());

        TextView detail = page.findViewById(R.id.tv_score);
        // A width above zero shows the link has been laid out, not merely attached.
        assertTrue(detail.isShown() && detail.getWidth() > 0);
        detail.performClick();
        // This takes the web page launch, so the next call below sees only the settings launch.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebContainerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(data.getAsJsonObject("cateScores").get("scoreDetailUrl").getAsString(), web.getStringExtra("url"));

        // csl_root_setting is looked up inside view_mine_header, so a view of the same id
        // elsewhere on the page is not the one clicked.
        page.findViewById(R.id.view_mine_header).findViewById(R.id.csl_root_setting).performClick();
        assertEquals(MineSettingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
