/*
 * Binds the inner DataFillListener to CategoryModelInfo and attaches it to the given insert util
 * instance; passing null throws NullPointerException in the constructor.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import com.dortefen.ralsavex.pangucategory.CategoryModelInfo;

/**
 * Listener typed to CategoryModelInfo. It declares nothing beyond its constructor.
 */
public class CategoryModelInfoFillListener extends PanGuCategoryDaoInsertUtil.DataFillListener<CategoryModelInfo> {
    // DataFillListener is an inner class and needs its enclosing instance
    public CategoryModelInfoFillListener(PanGuCategoryDaoInsertUtil insertUtil) {
        insertUtil.super();
    }
}
