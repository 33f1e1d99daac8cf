package com.dortefen.ralsavex.pangucategory.greendao;

import com.dortefen.ralsavex.pangucategory.CategoryModelInfo;

/**
 * Listener typed to CategoryModelInfo. It declares nothing beyond its constructor.
 */
public class PanGuCategoryDaoInsertUtil$5 extends PanGuCategoryDaoInsertUtil.DataFillListener<CategoryModelInfo> {
    // DataFillListener is an inner class and needs its enclosing instance
    public PanGuCategoryDaoInsertUtil$5(PanGuCategoryDaoInsertUtil outer) {
        outer.super();
    }
}
