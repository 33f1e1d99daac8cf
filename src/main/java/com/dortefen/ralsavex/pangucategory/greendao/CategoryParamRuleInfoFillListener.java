/*
 * Binds the inner DataFillListener to CategoryParamRuleInfo and attaches it to the given insert
 * util instance; passing null throws NullPointerException during construction.
 */
package com.dortefen.ralsavex.pangucategory.greendao;

import com.dortefen.ralsavex.pangucategory.CategoryParamRuleInfo;

/**
 * Listener typed to CategoryParamRuleInfo. It declares nothing beyond its constructor.
 */
public class CategoryParamRuleInfoFillListener extends PanGuCategoryDaoInsertUtil.DataFillListener<CategoryParamRuleInfo> {
    // DataFillListener is an inner class and needs its enclosing instance
    public CategoryParamRuleInfoFillListener(PanGuCategoryDaoInsertUtil insertUtil) {
        insertUtil.super();
    }
}
