/*
 * Binds the inner DataFillListener to CategoryTemplateInfo and attaches it to the given insert
 * util instance; passing null throws NullPointerException during construction.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import com.dortefen.ralsavex.pangucategory.CategoryTemplateInfo;

/**
 * Listener typed to CategoryTemplateInfo. It declares nothing beyond its constructor.
 */
public class CategoryTemplateInfoFillListener extends PanGuCategoryDaoInsertUtil.DataFillListener<CategoryTemplateInfo> {
    // DataFillListener is an inner class and needs its enclosing instance
    public CategoryTemplateInfoFillListener(PanGuCategoryDaoInsertUtil insertUtil) {
        insertUtil.super();
    }
}
