package com.ralsavex.uilib.zzplaceholder

/**
 * 占位布局的数据模型：每个状态对应的展示内容
 */
data class ZZPlaceholderModel(
    val stateModels: MutableMap<IPlaceHolderLayout.State, StateModel> = mutableMapOf()
)
