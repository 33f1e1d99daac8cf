package com.dortefen.ralsavex.pangucategory.greendao;

import com.dortefen.ralsavex.pangucategory.CategoryParamRuleInfo;

/**
 * Listener typed to CategoryParamRuleInfo. It declares nothing beyond its constructor.
 */
public class PanGuCategoryDaoInsertUtil$1 extends PanGuCategoryDaoInsertUtil.DataFillListener<CategoryParamRuleInfo> {
    // DataFillListener is an inner class and needs its enclosing instance
    public PanGuCategoryDaoInsertUtil$1(PanGuCategoryDaoInsertUtil outer) {
        outer.super();
    }
}
