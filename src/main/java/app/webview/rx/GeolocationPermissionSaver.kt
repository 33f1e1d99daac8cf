/*
 * When an observable built from this class is subscribed, it records that geolocation is allowed
 * for one web origin by writing a row to the app info store.
 */
package app.webview.rx

import com.meituan.robust.PatchProxy
import com.ralsavex.storagelibrary.dao.AppInfo
import com.ralsavex.storagelibrary.dao.AppInfoDaoUtil
import com.ralsavex.zztong.webview.wrapper.delegate.ZZWebChromeClientDelegateGeolocationPrompt
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * <p>
 * 将权限结果缓存到数据库中。
 * </p>
 */
class GeolocationPermissionSaver(@JvmField val origin: String): ObservableOnSubscribe<Any?> {
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        if(PatchProxy.proxy(arrayOf(origin, emitter),  null, ZZWebChromeClientDelegateGeolocationPrompt.changeQuickRedirect, true, 17328, arrayOf( String::class.java, ObservableEmitter::class.java), Void::class.javaPrimitiveType).isSupported) return;
        // The key is the fixed prefix followed by the origin, so each origin gets its own row.
        // Saving the same origin again replaces that row with allow.
        AppInfoDaoUtil.getInstance().insertOrReplace(AppInfo("key_geolocation_permissions_show" + origin, "allow"))
    }
}
