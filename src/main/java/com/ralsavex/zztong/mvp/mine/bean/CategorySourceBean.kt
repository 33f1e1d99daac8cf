package com.ralsavex.zztong.mvp.mine.bean

data class CategorySourceBean(
        val cateScoreDetails: List<CateScoreDetail>?,
        val isNewSupplier: Boolean,
        val nextStatisticDate: String,
        val comprehensiveDesc: String,
        val scoreDetailUrl: String
){
    /**
     * Runs on every construction, including copy(). A null or empty list leaves nothing to set.
     */
    init {
        // A single category uses view type 1, several use view type 2
        cateScoreDetails?.forEach {
            it.itemTpeView =  if(cateScoreDetails.size>1) 2 else 1
        }
    }
}
