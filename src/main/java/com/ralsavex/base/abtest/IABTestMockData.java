package com.ralsavex.base.abtest;

/**
 *
 * @category mock数据项封装模型
 * */
public interface IABTestMockData {
}
