/*
 * Runs three query helpers against a real SQLite database under Robolectric: the category DAO's
 * child, publish-only and upward tree queries, the brand lookup by name and category, and the
 * PanGu params lookup through a template. Each test writes rows through a DAO or session, reads
 * them back through a helper, and compares ids in order, so the assertions also fix the sort
 * order.
 */
package com.ralsavex.storagelibrary.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dortefen.ralsavex.dao.BrandInfo;
import com.dortefen.ralsavex.dao.CateInfo;
import com.dortefen.ralsavex.pangucategory.CategoryParamValueInfo;
import com.dortefen.ralsavex.pangucategory.CategoryParamsInfo;
import com.dortefen.ralsavex.pangucategory.CategoryTemplateInfo;
import com.dortefen.ralsavex.pangucategory.greendao.DaoSession;
import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.storagelibrary.StorageConfig;
import com.ralsavex.storagelibrary.tmp.utils.SparseArrayMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The category tree, brand lookup and PanGu params queries of the DAO utils, on SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CategoryDaoUtilsTest {

    @Before
    public void setUp() {
        // Both static holders get the Robolectric application before each test, because every test
        // below goes straight to the DAO singletons or sessions.
        StorageConfig.context = RuntimeEnvironment.getApplication();
        Utils.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    /**
     * The id is also passed as the second constructor argument. Parent and order take their
     * positions, and every other column is null. The type is set through its setter after
     * construction.
     */
    private static CateInfo cate(String id, String parentId, int order, int type) {
        CateInfo cate = new CateInfo(id, id, null, parentId, null, null, null, null, order, null, null, null);
        cate.setCateType(type);
        return cate;
    }

    /**
     * Keeps list order, so each assertion checks both which categories came back and how they were
     * sorted.
     */
    private static List<String> ids(List<CateInfo> list) {
        List<String> ids = new ArrayList<>();
        for (CateInfo c : list) ids.add(c.getCateId());
        return ids;
    }

    @Test
    public void childrenAreFilteredByCateTypeAndTheReverseTreeKeepsTheTopLevels() {
        CateDaoUtil util = CateDaoUtil.getInstance();
        // Clears earlier rows so that only the four inserted below can appear in the children
        // lists.
        util.deleteAll();
        // Tree: t1 sits under root "0". t2 (type 0, order 2) and t3 (type 3, order 1) sit under
        // t1, and t4 sits under t2.
        util.insert(cate("t1", "0", 1, 0));
        util.insert(cate("t2", "t1", 2, 0));
        util.insert(cate("t3", "t1", 1, 3));
        util.insert(cate("t4", "t2", 1, 0));

        // The common query sees type 0 only; the publish query sees types 0 or 3, by cateOrder.
        assertEquals(List.of("t2"), ids(util.query("t1")));
        // t3 comes first because of its lower order 1, even though it was inserted after t2.
        assertEquals(List.of("t3", "t2"), ids(util.发布专用("t1")));

        // Walking up from t2 gives t2's children, then t2's and t1's sibling lists; keeping two
        // levels drops the deepest one.
        SparseArrayMap<Integer, List<CateInfo>> tree = util.queryAdvanced("t2", 2);
        // Three levels would be [t4], [t2], [t1], and the limit 2 keeps the last two. t3 does not
        // appear in level 0 because of its type.
        assertEquals(2, tree.size());
        assertEquals(List.of("t2"), ids(tree.getValue(0)));
        assertEquals(List.of("t1"), ids(tree.getValue(1)));
    }

    @Test
    public void aBrandIsFoundByItsNameWithinItsCategory() {
        DaoSessionUtil.getMassDaoSession().brandInfoDao.insertInTx(
                new BrandInfo(null, "c1", "b1", "苹果", "Apple", null, 0),
                new BrandInfo(null, "c2", "b2", "苹果", "Apple", null, 1));

        // Both rows share the same name, so only the category id c2 tells b2 apart from b1.
        assertEquals("b2", BrandInfoDaoUtil.queryBrand("苹果", "c2").getBrandId());
    }

    @Test
    public void paramsComeThroughTheTemplateAndValuesSortByOrderThenNumericId() {
        DaoSession session = DaoSessionUtil.getPanguCategoryDaoSession();
        session.templateDao.insert(new CategoryTemplateInfo(null, "ct1", "0", "0", "0", "pt1", null, 0, 0));
        for (String[] p : new String[][]{{"p1", "2"}, {"p2", "1"}}) {
            CategoryParamsInfo params = new CategoryParamsInfo();
            params.setParamId(p[0]);
            params.setParamTemplateId("pt1");
            // p1 gets order 2 and p2 gets order 1, the reverse of insertion order.
            params.setOrder(Integer.parseInt(p[1]));
            session.paramsDao.insert(params);
        }
        session.paramValueDao.insertInTx(new CategoryParamValueInfo(null, "10", "十", 0, 1, "p2", "pt1", null, null),
                new CategoryParamValueInfo(null, "9", "九", 0, 1, "p2", "pt1", null, null),
                new CategoryParamValueInfo(null, "5", "五", 0, 0, "p2", "pt1", null, null));

        // Missing model, brand and series ids match the template stored with "0".
        PanGuCategoryParamsDaoUtil util = PanGuCategoryParamsDaoUtil.getInstance();
        List<CategoryParamsInfo> params = util.queryParams("ct1", null, null, null);
        // p2 comes first, so params are returned in ascending order rather than insertion order.
        assertEquals("p2", params.get(0).getParamId());
        assertEquals("p1", params.get(1).getParamId());

        List<String> valueIds = new ArrayList<>();
        for (CategoryParamValueInfo v : util.getParamValuesList("pt1", "p2")) valueIds.add(v.getValueId());
        // 5 leads because of its smaller order value. 9 and 10 tie on order, and 9 comes before 10
        // only under numeric comparison, since as text "10" sorts before "9".
        assertEquals(List.of("5", "9", "10"), valueIds);
    }
}
