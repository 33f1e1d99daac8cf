/*
 * Covers three things. First, dropping every greenDAO table in the mass database, with and without
 * IF EXISTS. Second, building saved picture names from the absolute hash code of their source.
 * Third, a full web-page scenario in which a geolocation grant is stored and later answered from
 * the store without prompting. The first two run on a plain Application, and the third starts the
 * real application.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.SQLException;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.dortefen.ralsavex.greendao.DaoMaster;
import com.dortefen.ralsavex.greendao.MassDatabaseHelper;
import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.storagelibrary.dao.AppInfoDaoUtil;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.ZZApplication;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The class-level config uses a plain Application, so the first two tests run without the app's
 * startup work. The third test overrides this with its own config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringHelperTest {

    /**
     * Counts only real user tables. SQLite's own android_metadata and sqlite_sequence are
     * excluded, so an empty schema counts as 0.
     */
    private static int tableCount(Database db) {
        try (Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence')", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void dropStatementsBuiltByStringHelperDropEveryMassTableAndHonourIfExists() {
        Database db = new MassDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDb();
        // The helper's creation step is expected to create exactly 15 tables.
        assertEquals(15, tableCount(db));

        DaoMaster.dropAllTables(db, true);
        assertEquals(0, tableCount(db));

        // A second drop with IF EXISTS succeeds on the empty schema. The same drop without it must
        // then fail, because the tables are gone.
        DaoMaster.dropAllTables(db, true);
        assertThrows(SQLException.class, () -> DaoMaster.dropAllTables(db, false));
    }

    @Test
    public void savedPictureNamesUseTheAbsoluteHashOfTheirSource() {
        String url = "https://img.example/a.png";
        // The expected name is the absolute hash code followed by the suffix. The second assertion
        // checks that text already in the builder is kept as a prefix.
        assertEquals(Math.abs(url.hashCode()) + ".png", StringHelper.buildName(url, new StringBuilder(), ".png"));
        assertEquals("pre_" + Math.abs("x".hashCode()) + ".jpg", StringHelper.appendNameWithSuffix("x", StringHelper.newBuilderWith("pre_"), ".jpg"));
    }

    /**
     * AppInfo.toString, logged after each store, hands StringHelper the fields a row leaves null.
     * The page starts the app's modules, which run once per process: this test gets a sandbox of its own.
     */
    @Test
    @Config(application = ZZApplication.class, instrumentedPackages = "app.text")
    public void aWebPagesLocationGrantIsSavedAndAnsweredFromTheStoreNextTime() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver are collected instead of being thrown on some thread,
        // so the test can assert that there were none.
        RxJavaPlugins.setErrorHandler(errors::add);
        try (WebPageHarness web = new WebPageHarness()) {
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);
            WebView view = WebPageHarness.webView(page);
            String origin = "https://app.market.example/";
            List<Boolean> answers = new ArrayList<>();

            // The page asks for the position; the container prompts and the user allows.
            shadowOf(view).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> answers.add(allow));
            // The prompt is looked up by its fragment tag. Both the wait and the cast depend on
            // that tag staying the same.
            assertTrue(TestSession.await(() -> page.getSupportFragmentManager().findFragmentByTag("titleContentLeftAndRightTwoBtnType") != null));
            DialogFragment prompt = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("titleContentLeftAndRightTwoBtnType");
            View allow = TestSession.withText(prompt.getDialog().getWindow().getDecorView(), "允许");
            allow.performClick();
            String key = "key_geolocation_permissions_show" + origin;
            // The grant is stored under the prefix plus the origin, with the value "allow". The
            // second prompt relies on this entry.
            assertTrue(TestSession.await(() -> "allow".equals(AppInfoDaoUtil.getInstance().queryValue(key))));
            // A short settle period gives a late background error the chance to reach the list
            // before it is checked.
            TestSession.settle(() -> !errors.isEmpty(), 500);
            assertTrue(errors.toString(), errors.isEmpty());

            // Asked again, the page is answered from the store without a prompt.
            shadowOf(view).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, (o, a, retain) -> answers.add(a));
            assertTrue(TestSession.await(() -> answers.size() == 2));
            // Both callbacks must say allow. The first answer comes from the user's click and the
            // second from the stored value.
            assertEquals(List.of(true, true), answers);
        } finally {
            // The default RxJava error handling is restored even if an assertion fails, so later
            // tests in the same process are not affected.
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
