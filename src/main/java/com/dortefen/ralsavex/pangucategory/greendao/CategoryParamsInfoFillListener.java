/*
 * Binds the inner DataFillListener to CategoryParamsInfo and attaches it to the given insert util
 * instance; passing null throws NullPointerException during construction.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import com.dortefen.ralsavex.pangucategory.CategoryParamsInfo;

/**
 * Listener typed to CategoryParamsInfo. It declares nothing beyond its constructor.
 */
public class CategoryParamsInfoFillListener extends PanGuCategoryDaoInsertUtil.DataFillListener<CategoryParamsInfo> {
    // DataFillListener is an inner class and needs its enclosing instance
    public CategoryParamsInfoFillListener(PanGuCategoryDaoInsertUtil insertUtil) {
        insertUtil.super();
    }
}
