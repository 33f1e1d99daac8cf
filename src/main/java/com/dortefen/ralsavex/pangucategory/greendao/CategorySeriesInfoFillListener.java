/*
 * Binds the inner DataFillListener to CategorySeriesInfo and attaches it to the given insert util
 * instance; passing null throws NullPointerException during construction.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import com.dortefen.ralsavex.pangucategory.CategorySeriesInfo;

/**
 * Listener typed to CategorySeriesInfo. It declares nothing beyond its constructor.
 */
public class CategorySeriesInfoFillListener extends PanGuCategoryDaoInsertUtil.DataFillListener<CategorySeriesInfo> {
    // DataFillListener is an inner class and needs its enclosing instance
    public CategorySeriesInfoFillListener(PanGuCategoryDaoInsertUtil insertUtil) {
        insertUtil.super();
    }
}
