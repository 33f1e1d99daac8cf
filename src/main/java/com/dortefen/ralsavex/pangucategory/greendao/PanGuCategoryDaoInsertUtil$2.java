package com.dortefen.ralsavex.pangucategory.greendao;

import com.dortefen.ralsavex.pangucategory.CategoryParamsInfo;

/**
 * Listener typed to CategoryParamsInfo. It declares nothing beyond its constructor.
 */
public class PanGuCategoryDaoInsertUtil$2 extends PanGuCategoryDaoInsertUtil.DataFillListener<CategoryParamsInfo> {
    // DataFillListener is an inner class and needs its enclosing instance
    public PanGuCategoryDaoInsertUtil$2(PanGuCategoryDaoInsertUtil outer) {
        outer.super();
    }
}
