/*
 * Decides where the app goes after the splash screen: a logged-in user is sent to MainActivity and
 * anyone else to ChooseLoginIdentifyActivity, each through an explicit Intent that names both
 * package and class. On the logged-in path, the Athena login cookies saved as JSON in MMKV are
 * restored after the launch. Both branches then finish the Activity held in the splash activity's
 * mContext.
 */
package app.splash

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import com.obralix.zljutils.ZljUtils
import com.meituan.robust.PatchProxy
import com.ralsavex.module.renew.http.JsonUtils
import com.ralsavex.zztong.mvp.login.activity.ChooseLoginIdentifyActivity
import com.ralsavex.zztong.mvp.login.activity.SplashActivity
import com.ralsavex.zztong.mvp.login.bean.LoginAthenaBean
import com.ralsavex.zztong.mvp.login.info.LoginInfo
import com.ralsavex.zztong.mvp.login.presenter.LoginAthena
import com.ralsavex.zztong.mvp.main.activity.MainActivity

class SplashRedirectTask(private val activity: SplashActivity): Runnable {

    override fun run() {
        // Robust hot-fix hook: a loaded patch replaces the body below
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity), null, SplashActivity.changeQuickRedirect, true, 16499,
                arrayOf<Class<*>?>(SplashActivity::class.java), Void.TYPE
            ).isSupported
        ) return

        if (LoginInfo.isLoggedIn()) {
            val intent = Intent().apply {
                component = ComponentName(
                    "com.ralsavex.zztong",
                    MainActivity::class.java.name
                )
                `package` = "com.ralsavex.zztong"
            }
            activity.startActivity(intent)

            val athena = LoginAthena
            // A second patch hook, with the LoginAthena singleton as receiver, lets a patch skip
            // the cookie restore while the navigation and the finish still run.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(), athena, LoginAthena.changeQuickRedirect, false, 16566,
                    arrayOf<Class<*>?>(), Void.TYPE
                ).isSupported
            ) {
                // The JSON string stored under key_login_athena is parsed into a LoginAthenaBean
                // and passed to saveAthenaCookies.
                athena.saveAthenaCookies(
                    JsonUtils.fromJson(
                        ZljUtils.getMmkvUtil().getString("key_login_athena"),
                        LoginAthenaBean::class.java
                    )
                )
            }

            (activity.mContext as Activity).finish()
        } else {
            val intent = Intent().apply {
                component = ComponentName(
                    "com.ralsavex.zztong",
                    ChooseLoginIdentifyActivity::class.java.name
                )
                `package` = "com.ralsavex.zztong"
            }
            activity.startActivity(intent)

            (activity.mContext as Activity).finish()
        }
    }
}
