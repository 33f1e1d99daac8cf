/*
 * Gates a page on the user's login state. In onCreate, in onNewIntent, and in onStart when a
 * result arrived while stopped, it asks the mainApp loginInfo isLogin API through ApiRouter. If
 * the user is not logged in, it routes to the login page with this instance's login token. The
 * activity registers itself with ApiRouter, so the login page's notificationLoginResult call
 * reaches onLoginResult, which acts only when the returned token matches getLoginToken. Subclasses
 * hook in through init, which runs before super.onCreate, and through clearLoginPending, which is
 * called whenever login is confirmed.
 */
package com.ralsavex.base.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.router.bean.LoginResultParams;
import com.ralsavex.router.api.ApiBus;
import com.ralsavex.router.api.ApiRouter;
import com.ralsavex.router.api.ResultCallback;
import com.ralsavex.router.api.anotation.ApiController;
import com.ralsavex.router.api.anotation.ApiMethod;
import com.ralsavex.router.api.bean.ApiReq;
import com.ralsavex.util.interf.IResult;
import com.ralsavex.zzrouter.core.ZZRouter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registers under module main and controller notification, so ApiRouter can deliver onLoginResult
 * once register(this) has run in onCreate.
 */
@ApiController(module = "main", controller = "notification")
public class CheckLoginBaseActivity extends BaseActivity {

    /**
     * Patch hook read by every PatchProxy.proxy call in this class. When the proxy reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 每一个CheckLoginBaseActivity的loginToken都是唯一的，由类名和hashCode组成
     */
    public String loginToken;

    /**
     * 标识当前是否有带token的登录页面并正在对这个页面进行跳转操作
     */
    public boolean loginJumpPending = false;

    /**
     * True between onStart and onStop. onLoginSuccess uses it to decide whether a result is
     * handled now or must wait for the next onStart.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Read in onCreate, onNewIntent and onStart. A subclass can clear it from init, which runs
     * before onCreate reads it, to open the page with no login check.
     */
    public final AtomicBoolean loginCheckEnabled = new AtomicBoolean(true);

    /**
     * Set when a login success arrives while the activity is stopped, so the next onStart
     * re-queries the login state. Every confirmed-login path sets it back to false.
     */
    public final AtomicBoolean loginResultPending = new AtomicBoolean(false);

    /**
     * When false, onCreate skips setContentView and leaves the content to the subclass.
     */
    public boolean shouldSetContentView = true;

    /**
     * Returns 0 here. onCreate passes whatever this returns to setContentView while
     * shouldSetContentView is true.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Called in onCreate after router registration and before super.onCreate. Subclasses can
     * therefore read the intent and adjust loginCheckEnabled or shouldSetContentView before either
     * is used.
     */
    public void init() {}

    /**
     * 跳转登陆页
     */
    private void jumpToLoginPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The token travels under LOGIN_TOKEN. A later LoginResultParams carrying the same token
        // is the only kind onLoginResult acts on.
        String token = getLoginToken();
        ZLog.logFormat("CheckLoginLog---jumpToLoginPage, loginToken=%s", token);
        // Navigates through ZZRouter to the core login jump page, using this activity as the
        // navigation context.
        ZZRouter.createJumpBus()
                .setTradeLine("core")
                .setPageType("login")
                .setAction("jump")
                .putParams("LOGIN_TOKEN", token)
                .navigation(this);
    }

    /**
     * 判断用户是否登录
     */
    public void checkLogin(IResult<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 762, new Class[]{IResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Queries mainApp/loginInfo/isLogin and hands the Boolean to the callback. A null result
        // is possible, and every caller treats null as logged out.
        ApiBus apiBus = ApiRouter.getInstance().newBus();
        apiBus.module = "mainApp";
        apiBus.controller = "loginInfo";
        apiBus.action = "isLogin";
        apiBus.dispatch(new ResultCallback<Boolean>(Boolean.class) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, Boolean isLogin) {
                // Forwards only when no patch handled the call and the callback is non-null; the
                // code argument is never inspected.
                if (!PatchProxy.proxy(new Object[]{new Integer(code), isLogin}, this, changeQuickRedirect, false, 773, new Class[]{Integer.TYPE, Boolean.class}, Void.TYPE).isSupported && callback != null) {
                    callback.onComplete(isLogin);
                }
            }
        });
    }

    public final String getLoginToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 755, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Built lazily from the runtime class name and identity hash, e.g.
        // com.example.FooActivity@1a2b3c. Each subclass gets its own prefix, and each instance its
        // own suffix.
        if (loginToken == null) {
            loginToken = getClass().getName() + "@" + Integer.toHexString(hashCode());
        }
        return loginToken;
    }

    /**
     * The base only resets loginResultPending. Subclasses override this to run work that must
     * follow a confirmed login.
     */
    public void clearLoginPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loginResultPending.set(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 757, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        //register api router
        ApiRouter.getInstance().register(this);
        // Must run before super.onCreate and before loginCheckEnabled is read below.
        init();
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the token saved in onSaveInstanceState, so a recreated activity still
            // matches results addressed to the instance that opened the login page.
            loginToken = savedInstanceState.getString("loginToken");
        }
        if (shouldSetContentView) {
            setContentView(getLayoutId());
        }
        // 需要校验登录时，先查询登录状态
        if (loginCheckEnabled.get()) {
            checkLogin(new IResult<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete(Boolean isLogin) {
                    if (PatchProxy.proxy(new Object[]{isLogin}, this, changeQuickRedirect, false, 769, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (isLogin == null || !isLogin) {
                        // No saved state means a fresh launch, so a logged-out user is sent to
                        // login. With saved state the activity is being recreated, and a
                        // logged-out user closes it rather than opening login again.
                        if (savedInstanceState == null) {
                            jumpToLoginPage();
                        } else {
                            finish();
                        }
                    } else {
                        // Logged in: clearLoginPending lets subclasses load their content.
                        clearLoginPending();
                        loginResultPending.set(false);
                    }
                }
            });
        } else {
            // With the check disabled, the page is treated as logged in and takes the same
            // clearLoginPending path.
            clearLoginPending();
            loginResultPending.set(false);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //unregister api router
        ApiRouter.getInstance().unregister(this);
        super.onDestroy();
    }

    @ApiMethod(action = "notificationLoginResult", workThread = false)
    @Keep
    public void onLoginResult(ApiReq req) {
        if (PatchProxy.proxy(new Object[]{req}, this, changeQuickRedirect, false, 765, new Class[]{ApiReq.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results without params are logged and dropped.
        if (req == null || req.getParams() == null) {
            ZLog.log("CheckLoginLog --- onLoginResult, req.getParams()=null");
            return;
        }
        // 判断是否是需要处理的登录信息
        LoginResultParams resultParams = (LoginResultParams) req.getParams().getParcelable("loginResultParams");
        ZLog.logFormat("CheckLoginLog --- onLoginResult, loginToken=%s , resultLoginToken=%s ", getLoginToken(), resultParams == null ? null : resultParams.getLoginToken());

        // Drops results with no params object, an empty token, or another page's token, so only
        // the page that started this login reacts.
        if (resultParams == null || TextUtils.isEmpty(resultParams.getLoginToken())
                || !resultParams.getLoginToken().equals(getLoginToken())) {
            return;
        }
        // Any matched result whose isLoginSuccess is false finishes the page.
        if (resultParams.isLoginSuccess()) {
            onLoginSuccess();
        } else {
            onLoginCancel();
        }
    }

    private void onLoginSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // While started, a success is handled at once. If onNewIntent set loginJumpPending, only
        // that flag is cleared and clearLoginPending is skipped. While stopped, loginResultPending
        // is set so onStart re-checks.
        if (started.get()) {
            if (loginJumpPending) {
                loginJumpPending = false;
            } else {
                clearLoginPending();
            }
            loginResultPending.set(false);
        } else {
            loginResultPending.set(true);
        }
        ZLog.log("BUGFIXX -> onLoginSuccess");
    }

    private void onLoginCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes the page, so a cancelled login never leaves it on screen.
        finish();
        ZLog.log("BUGFIXX -> onLoginCancel");
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 753, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // Stores the new intent so getIntent and subclass logic read its extras.
        setIntent(intent);

        if (loginCheckEnabled.get()) {
            checkLogin(new IResult<Boolean>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete(Boolean isLogin) {
                    if (PatchProxy.proxy(new Object[]{isLogin}, this, changeQuickRedirect, false, 767, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (isLogin == null || !isLogin) {
                        // Marks the jump as coming from onNewIntent, so the next onLoginSuccess
                        // only clears this flag. Unlike onCreate, a logged-out result here never
                        // finishes the page.
                        loginJumpPending = true;
                        jumpToLoginPage();
                    } else {
                        clearLoginPending();
                        loginResultPending.set(false);
                    }
                }
            });
        } else {
            // With the check disabled, only the pending flag is reset; clearLoginPending is not
            // called here, unlike in onCreate.
            loginResultPending.set(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 756, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Saves the field itself. If getLoginToken was never called, null is saved, and a fresh
        // token is generated on first use after recreation.
        outState.putString("loginToken", loginToken);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Set before the check, so a success arriving afterward is handled immediately rather than
        // deferred.
        started.set(true);
        // Re-checks only when a success arrived while stopped. A false or null answer leaves the
        // flag set, so the next onStart tries again.
        if (loginCheckEnabled.get() && loginResultPending.get()) {
            checkLogin(new IResult<Boolean>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete(Boolean isLogin) {
                    if (PatchProxy.proxy(new Object[]{isLogin}, this, changeQuickRedirect, false, 771, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (isLogin != null && isLogin) {
                        clearLoginPending();
                        loginResultPending.set(false);
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Later successes are deferred to the next onStart through loginResultPending.
        started.set(false);
    }

}
