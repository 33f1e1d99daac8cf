package com.dortefen.ralsavex.pangucategory.greendao;

import com.dortefen.ralsavex.pangucategory.CategoryTemplateInfo;

/**
 * Listener typed to CategoryTemplateInfo. It declares nothing beyond its constructor.
 */
public class PanGuCategoryDaoInsertUtil$4 extends PanGuCategoryDaoInsertUtil.DataFillListener<CategoryTemplateInfo> {
    // DataFillListener is an inner class and needs its enclosing instance
    public PanGuCategoryDaoInsertUtil$4(PanGuCategoryDaoInsertUtil outer) {
        outer.super();
    }
}
