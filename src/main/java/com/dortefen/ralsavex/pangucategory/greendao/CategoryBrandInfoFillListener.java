/*
 * Binds the inner DataFillListener to CategoryBrandInfo and ties it to the given insert util
 * instance; a null instance makes the constructor throw NullPointerException.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import com.dortefen.ralsavex.pangucategory.CategoryBrandInfo;

/**
 * Listener typed to CategoryBrandInfo. It declares nothing beyond its constructor.
 */
public class CategoryBrandInfoFillListener extends PanGuCategoryDaoInsertUtil.DataFillListener<CategoryBrandInfo>{
    // DataFillListener is an inner class and needs its enclosing instance
    public CategoryBrandInfoFillListener(PanGuCategoryDaoInsertUtil insertUtil) {
        insertUtil.super();
    }
}
