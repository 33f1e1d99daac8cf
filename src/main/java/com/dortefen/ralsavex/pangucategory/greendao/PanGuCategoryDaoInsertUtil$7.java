package com.dortefen.ralsavex.pangucategory.greendao;

import com.dortefen.ralsavex.pangucategory.CategoryBrandInfo;

/**
 * Listener typed to CategoryBrandInfo. It declares nothing beyond its constructor.
 */
public class PanGuCategoryDaoInsertUtil$7 extends PanGuCategoryDaoInsertUtil.DataFillListener<CategoryBrandInfo>{
    // DataFillListener is an inner class and needs its enclosing instance
    public PanGuCategoryDaoInsertUtil$7(PanGuCategoryDaoInsertUtil outer) {
        outer.super();
    }
}
