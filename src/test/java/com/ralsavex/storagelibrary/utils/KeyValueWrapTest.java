/*
 * Checks that KeyValueWrap.queryLike returns the rows whose keys start with a prefix, ordered by
 * the last AppInfo column in the direction passed as ASC or DESC. setUp inserts three draft rows
 * out of key order (b, a, c) with values ending in 2, 1 and 3, so only sorting can give first,
 * second, third.
 */
package com.ralsavex.storagelibrary.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralsavex.storagelibrary.StorageConfig;
import com.ralsavex.storagelibrary.dao.AppInfo;
import com.ralsavex.storagelibrary.dao.AppInfoDao;
import com.ralsavex.storagelibrary.dao.DaoSessionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyValueWrapTest {

    @Before
    public void setUp() {
        StorageConfig.context = RuntimeEnvironment.getApplication();
        AppInfoDao dao = DaoSessionUtil.getDaoSessionUtil().getAppInfoDao();
        // insertOrReplace keeps setUp from failing on a key that already exists.
        dao.insertOrReplace(new AppInfo("draft_b", "second", null, null, null, null, "1700000000002"));
        dao.insertOrReplace(new AppInfo("draft_a", "first", null, null, null, null, "1700000000001"));
        dao.insertOrReplace(new AppInfo("draft_c", "third", null, null, null, null, "1700000000003"));
    }

    @Test
    public void ascendingOrderGivesTheOldestFirst() {
        List<AppInfo> rows = KeyValueWrap.getInstance().queryLike("draft_", "ASC");
        assertEquals("first", rows.get(0).getValue());
        assertEquals("second", rows.get(1).getValue());
        assertEquals("third", rows.get(2).getValue());
    }

    @Test
    public void descendingOrderGivesTheNewestFirst() {
        List<AppInfo> rows = KeyValueWrap.getInstance().queryLike("draft_", "DESC");
        assertEquals("third", rows.get(0).getValue());
        assertEquals("second", rows.get(1).getValue());
        assertEquals("first", rows.get(2).getValue());
    }
}
