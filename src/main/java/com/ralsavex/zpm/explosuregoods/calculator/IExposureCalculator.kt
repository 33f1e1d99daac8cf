package com.ralsavex.zpm.explosuregoods.calculator

/**
 *描述: 曝光的算法基类
 */
abstract class IExposureCalculator {
}
