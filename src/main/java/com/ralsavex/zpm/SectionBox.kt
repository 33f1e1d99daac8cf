package com.ralsavex.zpm

/**
 * 挂在view上（R.id.view_section_box）的区块，点击只在区块内上报
 */
class SectionBox(val sectionId: String?)
