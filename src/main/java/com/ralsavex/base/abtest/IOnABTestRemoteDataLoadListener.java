package com.ralsavex.base.abtest;

/**
 *
 * @category IABTest 接口相关的回调
 * */
public interface IOnABTestRemoteDataLoadListener {
}
