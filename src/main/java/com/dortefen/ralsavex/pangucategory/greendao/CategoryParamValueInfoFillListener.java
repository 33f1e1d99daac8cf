/*
 * Binds the inner DataFillListener to CategoryParamValueInfo and attaches it to the given insert
 * util instance; a null instance makes construction throw NullPointerException right away.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import com.dortefen.ralsavex.pangucategory.CategoryParamValueInfo;

/**
 * Listener typed to CategoryParamValueInfo. It declares nothing beyond its constructor.
 */
public class CategoryParamValueInfoFillListener extends PanGuCategoryDaoInsertUtil.DataFillListener<CategoryParamValueInfo> {
    // DataFillListener is an inner class and needs its enclosing instance
    public CategoryParamValueInfoFillListener(PanGuCategoryDaoInsertUtil insertUtil) {
        insertUtil.super();
    }
}
