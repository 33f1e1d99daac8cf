/*
 * Groups the MVP interfaces for the main screen. The view adds no members of its own. The model
 * has six fetch methods, each returning an RxJava Observable of BaseResponseBean around a specific
 * bean. The presenter has one request method per fetch.
 */
package com.ralsavex.zztong.mvp.main.net.contract

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralsavex.zztong.common.bean.AppTopMsgBean
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.main.bean.BottomTabListBean
import com.ralsavex.zztong.mvp.main.bean.HeaderInfoBean
import com.ralsavex.zztong.mvp.main.bean.MessageInfoBean
import com.ralsavex.zztong.mvp.main.bean.WorkbenchDataBean
import com.ralsavex.zztong.mvp.main.bean.WorkbenchToolsBean

import io.reactivex.Observable

/**
 * The outer class holds no state and only namespaces the three interfaces, for example
 * MainContract.IMainModel.
 */
class MainContract {
    interface IMainView: IBaseView {

    }
    interface IMainModel : IBaseModel {
        fun fetchHeaderInfo(map: MutableMap<String, String>): Observable<BaseResponseBean<HeaderInfoBean>>
        fun fetchBottomTabList(map: MutableMap<String, String>): Observable<BaseResponseBean<BottomTabListBean>>
        fun fetchWorkbenchTools(map: MutableMap<String, String>): Observable<BaseResponseBean<WorkbenchToolsBean>>
        /**
         * Unlike the other fetches, this one takes Int map values and declares its wrapped bean as
         * nullable.
         */
        fun fetchAppTopMsg(map: MutableMap<String, Int>): Observable<BaseResponseBean<AppTopMsgBean?>>
        fun fetchMessageInfo(map: MutableMap<String, String>): Observable<BaseResponseBean<MessageInfoBean>>
        fun fetchWorkbenchData(map: MutableMap<String, String>): Observable<BaseResponseBean<WorkbenchDataBean>>
    }
    interface IMainPresenter : IBasePresenter<IMainView> {
        /**
         * Every request method takes a flag and returns an Int. isInitialRequest defaults to false
         * only here, while requestAppTopMsg and requestWorkbenchData require callers to pass it.
         */
        fun requestHeaderInfo(flag: Int, map: MutableMap<String, String>, isInitialRequest: Boolean = false): Int
        fun requestBottomTabList(flag: Int, map: MutableMap<String, String>): Int
        fun requestWorkbenchTools(flag: Int, map: MutableMap<String, String>): Int
        fun requestAppTopMsg(flag: Int, map: MutableMap<String, Int>, isInitialRequest: Boolean): Int
        fun requestMessageInfo(flag: Int, map: MutableMap<String, String>): Int
        fun requestWorkbenchData(flag: Int, map: MutableMap<String, String>, isInitialRequest: Boolean): Int
    }
}
