/*
 * Turns each login request into a Retrofit call on LoginService and returns the resulting
 * Observable, which sends nothing until a caller subscribes. Every method follows the same two
 * steps. First it offers its argument map to the Robust PatchProxy together with the shared
 * changeQuickRedirect field, and if a patch claims the call, the patch's result is returned.
 * Otherwise the map is passed unchanged as query parameters to one service endpoint. All five
 * results are composed with the transformer from RxObservableLoader.doUiObserve(). The class keeps
 * no state of its own besides that static redirect field.
 */
package com.ralsavex.zztong.mvp.login.presenter.model

import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.zztong.mvp.bean.BaseResponseBean
import com.ralsavex.zztong.mvp.login.bean.GetCodeBean
import com.ralsavex.zztong.mvp.login.bean.LoginBean
import com.ralsavex.zztong.mvp.login.bean.RSAPublicKeyBean
import com.ralsavex.zztong.mvp.login.presenter.contract.LoginContract
import com.ralsavex.zztong.mvp.login.presenter.service.LoginService

import io.reactivex.Observable

class LoginModelImpl : LoginContract.ILoginModel {

    override fun fetchRsaPublicKey(map: HashMap<String, String>): Observable<BaseResponseBean<RSAPublicKeyBean>> {
        // The argument array and the matching parameter-type array let a patch match this exact
        // signature. Each method passes a different number here, and none of the five repeat.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(map),
            this,
            changeQuickRedirect,
            false,
            16586,
            arrayOf<Class<*>>(HashMap::class.java),
            Observable::class.java
        )
        // A patch's result is cast back to the declared Observable type. Because generics are
        // erased, only the Observable class is checked at this point.
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Observable<BaseResponseBean<RSAPublicKeyBean>>
        }
        // With no patch applied, the factory is asked for a LoginService on each call, and the map
        // becomes getPublicKey's query string.
        return HttpServicesFactory.getInstance().getService(LoginService::class.java).getPublicKey(map)
            .compose(RxObservableLoader.doUiObserve())
    }

    /**
     * Same pattern as fetchRsaPublicKey, with the map forwarded to getValidationCode.
     */
    override fun requestSmsCode(map: HashMap<String, String>): Observable<BaseResponseBean<GetCodeBean>> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(map),
            this,
            changeQuickRedirect,
            false,
            16587,
            arrayOf<Class<*>>(HashMap::class.java),
            Observable::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Observable<BaseResponseBean<GetCodeBean>>
        }
        return HttpServicesFactory.getInstance().getService(LoginService::class.java).getValidationCode(map)
            .compose(RxObservableLoader.doUiObserve())
    }

    /**
     * checkAccountExists is served by the checkIsMerchant endpoint, and its String payload is
     * passed through unchanged.
     */
    override fun checkAccountExists(map: HashMap<String, String>): Observable<BaseResponseBean<String>> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(map),
            this,
            changeQuickRedirect,
            false,
            16590,
            arrayOf<Class<*>>(HashMap::class.java),
            Observable::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Observable<BaseResponseBean<String>>
        }
        return HttpServicesFactory.getInstance().getService(LoginService::class.java).checkIsMerchant(map)
            .compose(RxObservableLoader.doUiObserve())
    }

    /**
     * Password login goes to checkLogin and yields a LoginBean inside the response wrapper.
     */
    override fun loginWithPassword(map: HashMap<String, String>): Observable<BaseResponseBean<LoginBean>> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(map),
            this,
            changeQuickRedirect,
            false,
            16589,
            arrayOf<Class<*>>(HashMap::class.java),
            Observable::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Observable<BaseResponseBean<LoginBean>>
        }
        return HttpServicesFactory.getInstance().getService(LoginService::class.java).checkLogin(map)
            .compose(RxObservableLoader.doUiObserve())
    }

    /**
     * resetPassword forwards its map to getSmsCode, whose payload is a plain String.
     */
    override fun resetPassword(map: HashMap<String, String>): Observable<BaseResponseBean<String>> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(map),
            this,
            changeQuickRedirect,
            false,
            16588,
            arrayOf<Class<*>>(HashMap::class.java),
            Observable::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Observable<BaseResponseBean<String>>
        }
        return HttpServicesFactory.getInstance().getService(LoginService::class.java).getSmsCode(map)
            .compose(RxObservableLoader.doUiObserve())
    }

    /**
     * Static hook read by every PatchProxy.proxy call in this class. It is a public var, and while
     * it is null each method runs its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
