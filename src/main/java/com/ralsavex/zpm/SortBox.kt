package com.ralsavex.zpm

/**
 * 挂在view上（R.id.view_sort_box）的坑位
 */
class SortBox(val sortId: Int?, val sortName: String?)
