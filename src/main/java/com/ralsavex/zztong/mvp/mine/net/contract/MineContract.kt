/*
 * Declares the view, model and presenter roles that this package's code is built on. Each model
 * call takes its request parameters as a map of strings and returns an RxJava Observable of a
 * BaseResponseBean that wraps one bean type. The view adds nothing to IBaseView. The presenter
 * offers two load calls, each chosen by an integer load type and returning an Int.
 */
package com.ralsavex.zztong.mvp.mine.net.contract

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralsavex.zztong.common.bean.AppTopMsgBean
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.main.bean.HeaderInfoBean
import com.ralsavex.zztong.mvp.mine.bean.AboutInfoBean
import com.ralsavex.zztong.mvp.mine.bean.CategorySourceBean
import com.ralsavex.zztong.mvp.mine.bean.RecommendToolBean
import com.ralsavex.zztong.mvp.mine.bean.SettingInfoBean
import io.reactivex.Observable

class MineContract {
    /**
     * Empty, so a view needs only what IBaseView declares.
     */
    interface IMineView : IBaseView {
    }

    interface IMineModel : IBaseModel {
        /**
         * Every model call has this same shape: string parameters in, an Observable of a wrapped
         * bean out.
         */
        fun getHeaderInfo(params: Map<String, String>): Observable<BaseResponseBean<HeaderInfoBean>>

        //关于信息
        fun getAboutInfo(params: Map<String, String>): Observable<BaseResponseBean<AboutInfoBean>>

        //品类来源信息
        fun getCategorySource(params: Map<String, String>): Observable<BaseResponseBean<CategorySourceBean>>

        fun getAppTopMsg(params: Map<String, String>): Observable<BaseResponseBean<AppTopMsgBean>>

        fun getSettingInfo(params: Map<String, String>): Observable<BaseResponseBean<SettingInfoBean>>
        fun getRecommendTool(params: Map<String, String>): Observable<BaseResponseBean<RecommendToolBean>>
    }

    interface IMinePresenter : IBasePresenter<IMineView> {
        /**
         * The interface does not define the loadType values or the meaning of the returned Int.
         */
        fun startLoad(loadType: Int, input: Map<String, String>): Int
        fun startPagedLoad(loadType: Int, input: Map<String, String>): Int
    }
}
