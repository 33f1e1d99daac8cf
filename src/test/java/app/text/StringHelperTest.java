package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.database.Cursor;
import android.database.SQLException;

import com.dortefen.ralsavex.greendao.DaoMaster;
import com.dortefen.ralsavex.greendao.MassDatabaseHelper;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringHelperTest {

    private static int tableCount(Database db) {
        try (Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence')", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void dropStatementsBuiltByStringHelperDropEveryMassTableAndHonourIfExists() {
        Database db = new MassDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDb();
        assertEquals(15, tableCount(db));

        DaoMaster.dropAllTables(db, true);
        assertEquals(0, tableCount(db));

        DaoMaster.dropAllTables(db, true);
        assertThrows(SQLException.class, () -> DaoMaster.dropAllTables(db, false));
    }

    @Test
    public void savedPictureNamesUseTheAbsoluteHashOfTheirSource() {
        String url = "https://img.example/a.png";
        assertEquals(Math.abs(url.hashCode()) + ".png", StringHelper.buildName(url, new StringBuilder(), ".png"));
        assertEquals("pre_" + Math.abs("x".hashCode()) + ".jpg", StringHelper.appendNameWithSuffix("x", StringHelper.newBuilderWith("pre_"), ".jpg"));
    }
}
