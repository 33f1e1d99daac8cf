package com.ralsavex.module.assertutil.interf

/**
 * Contract for thread assertions; mainThread and subThread are expected to assert only while
 * isAssertEnable reports true.
 */
interface AssertUtil {
    /**
     * 断言函数，断言是否执行于[主线程][MainThread]<p/>
     * 如果不在主线程，发起断言
     */
    fun mainThread()

    /**
     * 断言函数，断言是否执行于[子线程][WorkerThread]<p/>
     * 如果不在子线程，发起断言
     */
    fun subThread()

    /**
     * 设置是否开启断言
     *
     * @param enable true => 设置开启，false => 设置关闭
     */
    fun assertEnable(enable: Boolean)

    /**
     * 获取是否开启断言
     */
    fun isAssertEnable(): Boolean


}
