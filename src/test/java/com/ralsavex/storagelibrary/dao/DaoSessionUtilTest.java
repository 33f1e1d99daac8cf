/*
 * Exercises the app's greenDAO storage: the mass session (categories with their params and
 * services), the storage library's own session, three DevOpenHelper variants that create their
 * named database files, and an upgrade from the previous schema version. setUp points
 * StorageConfig.context at the Robolectric application before any session is requested. Most tests
 * insert rows, then detach or clear the session's cached entities, so later loads read back from
 * SQLite rather than return the object that was inserted.
 */
package com.ralsavex.storagelibrary.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.dortefen.ralsavex.dao.CateInfo;
import com.dortefen.ralsavex.dao.CateService;
import com.dortefen.ralsavex.dao.ParamsInfo;
import com.dortefen.ralsavex.greendao.DaoSession;
import com.ralsavex.storagelibrary.StorageConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoSessionUtilTest {

    @Before
    public void setUp() {
        StorageConfig.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void massSessionStoresCategoriesAndResolvesTheirParamsAndServices() {
        DaoSession session = DaoSessionUtil.getMassDaoSession();
        CateInfo cate = new CateInfo();
        cate.setCateId("101");
        cate.setCateName("手机");
        session.cateInfoDao.insertOrReplace(cate);
        // The first two strings are the row key and the category id. The row for category 102
        // checks that getParams filters by category, so 101 gets exactly one param.
        session.paramsInfoDao.insert(new ParamsInfo("101|7", "101", "7", "颜色", true, null, "g1", 1, 0, 3, 0));
        session.paramsInfoDao.insert(new ParamsInfo("102|8", "102", "8", "尺寸", false, null, "g1", 0, 0, 1, 0));
        session.cateServiceDao.insert(new CateService("101", "s1", "验机"));
        // detachAll drops the cached CateInfo, so the load below builds a new object from the
        // database and resolves its params and services by query.
        session.cateInfoDao.detachAll();

        CateInfo loaded = (CateInfo) session.cateInfoDao.load("101");
        assertEquals("手机", loaded.getCateName());
        List<ParamsInfo> params = loaded.getParams();
        assertEquals(1, params.size());
        assertEquals("颜色", params.get(0).getParamName());
        assertTrue(params.get(0).getNecessary());
        assertEquals("验机", loaded.getServices().get(0).getServiceName());
        // An unknown key loads as null rather than throwing.
        assertNull(session.cateInfoDao.load("999"));
    }

    @Test
    public void aLoadedCategoryKeepsItsTypeParamsAndServicesThroughAParcel() {
        DaoSession session = DaoSessionUtil.getMassDaoSession();
        CateInfo cate = new CateInfo();
        cate.setCateId("201");
        cate.setCateType(3);
        session.cateInfoDao.insertOrReplace(cate);
        session.paramsInfoDao.insert(new ParamsInfo("201|7", "201", "7", "颜色", true, null, "g1", 1, 0, 3, 0));
        session.cateServiceDao.insert(new CateService("201", "s1", "验机"));
        session.cateInfoDao.detachAll();
        CateInfo loaded = (CateInfo) session.cateInfoDao.load("201");
        // Both lists are resolved before writing, so the parcel written next can carry them.
        loaded.getParams();
        loaded.getServices();

        Parcel parcel = Parcel.obtain();
        loaded.writeToParcel(parcel, 0);
        // The position is rewound to 0 so that createFromParcel reads from the start of what was
        // written, not from the end of it.
        parcel.setDataPosition(0);
        CateInfo copy = CateInfo.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy exists. The assertions then check that the
        // copy keeps its type, params and services without the parcel.
        parcel.recycle();
        assertEquals(Integer.valueOf(3), copy.getCateType());
        assertEquals("颜色", copy.getParams().get(0).getParamName());
        assertEquals("验机", copy.getServices().get(0).getServiceName());
    }

    @Test
    public void storageSessionKeepsRowsOfEntitiesWrittenFromTheirDaos() {
        com.ralsavex.storagelibrary.dao.DaoSession session = DaoSessionUtil.getDaoSessionUtil();
        assertNotNull(session);
        // The null id leaves the key to the database, and the reload checks that one was assigned.
        session.getLittleNoteHistoryDao().insert(new LittleNoteHistory(null, "u1", "info9", 1700000000000L, "2023-11-14", null));
        session.getLabInfoDao().insertOrReplace(new LabInfo("lab1", 2, "包邮", "http://img/lab1.png", 40, 20, null, null, null, true));
        // clear() empties the session's cached entities, so both loads below read from SQLite.
        session.clear();

        LittleNoteHistory note = session.getLittleNoteHistoryDao().loadAll().get(0);
        assertEquals("info9", note.getInfoId());
        assertNotNull(note.getId());
        LabInfo lab = (LabInfo) session.getLabInfoDao().load("lab1");
        assertEquals(Integer.valueOf(40), lab.getWidth());
        assertTrue(lab.getReserve3());
    }

    @Test
    public void theMassDevOpenHelperKeepsItsTablesInTheNamedFile() {
        // getWritableDb opens or creates the named file under the app's database path, and close
        // releases it. Only the file's existence is checked.
        new com.dortefen.ralsavex.greendao.DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "dev-mass.db").getWritableDb().close();
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("dev-mass.db").exists());
    }

    @Test
    public void theCategoryDevOpenHelperKeepsItsTablesInTheNamedFile() {
        new com.dortefen.ralsavex.pangucategory.greendao.DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "dev-pangu.db").getWritableDb().close();
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("dev-pangu.db").exists());
    }

    @Test
    public void theSearchCategoryDevOpenHelperKeepsItsTablesInTheNamedFile() {
        new com.dortefen.ralsavex.searchpgcatedao.greendao.DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "dev-searchpgcate.db").getWritableDb().close();
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("dev-searchpgcate.db").exists());
    }

    @Test
    public void schemaUpgradeKeepsTheStoredFootprints() {
        // Builds a database on disk as the previous schema version would leave it: all current
        // tables, one footprint row and a user_version one lower.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("upgrade-db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        DaoMaster.createAllTables(old, true);
        old.execSQL("INSERT INTO MY_FOOT_PRINTS_INFO (INFO_ID, TIMESTAMP) VALUES ('info9', '1700000000000')");
        // A stored version below SCHEMA_VERSION makes the helper run its upgrade when it opens the
        // file.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        // Opening through DevOpenHelper triggers the upgrade. The footprint keyed info9 must
        // survive it with its TIMESTAMP string unchanged.
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "upgrade-db", null).getWritableDatabase();
        MyFootPrintsInfo kept = new DaoMaster(db).newSession().getMyFootPrintsInfoDao().load("info9");
        assertEquals("1700000000000", kept.getTimestamp());
    }
}
