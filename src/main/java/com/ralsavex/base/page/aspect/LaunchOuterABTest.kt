/*
 * Empty singleton marked with ABTestSet; it declares no members.
 */
package com.ralsavex.base.page.aspect

import com.ralsavex.base.abtest.ABTestSet

@ABTestSet()
object LaunchOuterABTest
