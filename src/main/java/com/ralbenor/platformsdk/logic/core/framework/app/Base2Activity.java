/*
 * Gives every screen shared setup and helpers that subclasses reach through overridable hooks,
 * most of which default to empty bodies or false. onCreate applies orientation, display density,
 * an optional RxBus subscription, router extras and a connectivity receiver. That receiver is
 * registered in onResume and unregistered in onStop. The rest are helpers subclasses call
 * directly: a loading overlay on the decor view, soft keyboard control, throttled clicks bound to
 * DESTROY, fragment transactions, resolve-checked activity launches, RespInfo toasts and dialogs,
 * and lookups in RequestMgr's shared request map. getResources pins fontScale to 1.0.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obralix.zljutils.ZljUtils;
import com.ralbenor.floatingball.FloatingViewManager;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.PlatformSdkConfig;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.receiver.NetChangeReceiver;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.KeyCodeMonitor;
import com.ralbenor.platformsdk.util.LifeCycleHandler;
import com.ralbenor.platformsdk.util.RxPermissionHelper;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.ZPMManager;
import com.ralsavex.zzrouter.annotation.RouteParam;
import com.ralsavex.zzrouter.core.ZZRouter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as both listeners of mRxPermissionHelper, so the helper's results come back to
 * onPermissionResult and onPermissionNoDialogResult, which are empty until a subclass overrides
 * them.
 */
@RouteParam
public class Base2Activity extends RxAppCompatActivity implements
        RxPermissionHelper.OnPermissionResultListener, RxPermissionHelper.onPermissionResultNoDialogListenter{
    /**
     * startTime and readTime are both set from System.currentTimeMillis at the end of onCreate,
     * after all other setup has run.
     */
    public Long startTime;           //页面创建时间
    public Long readTime;            //页面阅读时间
    public Long endTime;           //页面结束时间
    /**
     * Holds the latest event built by either obtainEvent overload; each call replaces it with a
     * fresh RxBusEvent.
     */
    public RxBusEvent mEvent;
    /**
     * Static, so one value is shared by every instance in the process. Zero means the untouched
     * density has not been captured yet, which lets setCustomDensity capture it and register its
     * font callback only once.
     */
    private static float sNonCompatDensity;
    /**
     * Original scaledDensity; the ComponentCallbacks refreshes it after a configuration change
     * with a positive fontScale, so its ratio to sNonCompatDensity follows the user's font size.
     */
    private static float sNonCompatScaledDensity;
    /**
     * Width in dp the layouts are designed against; setCustomDensity divides the screen width in
     * pixels by it, e.g. 1080 px / 360 = density 3.0.
     */
    private static final float DESIGN_WIDTH = 360;
    /**
     * Inflated lazily by showLoadingProgress and kept for reuse; it counts as showing only while
     * it has a parent.
     */
    private RelativeLayout mLoadingProgress;
    /**
     * Created in initNetworkMonitor during onCreate, registered with mFilter in onResume and
     * unregistered in onStop, so it only receives broadcasts between those two callbacks.
     */
    private NetChangeReceiver mNetChangeReceiver;
    private IntentFilter mFilter;
    /**
     * Dismissed and set back to null in onDestroy when non-null.
     */
    private AlertDialog requestWindowDialog;
    /**
     * Built after super.onCreate and passed to every permission helper call, so the permission
     * methods must not run before that point in onCreate.
     */
    private RxPermissions mPermissions;
    private RxPermissionHelper mRxPermissionHelper;
    /**
     * Request code shared by both settings screens that the vendor-settings opener below can
     * launch.
     */
    public static final int START_ACTIVITY_SETTING_REQUEST_CODE = 6;
    private final int OVERLAY_PERMISSION_REQ_CODE = 1946;

    /**
     * Calls AppOpsManager.checkOp(int, int, String) through reflection with op 26, the calling uid
     * and this package name. Returns true only for MODE_ALLOWED, and false if the method cannot be
     * found or invoked. Outside a binder call, Binder.getCallingUid returns this process's own
     * uid.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean checkPermissionForXiaomi() {
        int op = 26;
        AppOpsManager aom = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int mode = 1;
        try {
            Class<?> cls = aom.getClass();
            Method method = cls.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            mode = (int) method.invoke(aom, op, Binder.getCallingUid(), getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    //用于第一次创建的activity进行显示比例设置
    private Point mPoint = new Point();

    /**
     * Reaches the window manager service through reflection on WindowManagerGlobal and reads the
     * default display's initial size, written into mPoint, and its initial density. Any failure
     * returns -1; mPoint may already be filled if only the density call failed.
     */
    private int getDefaultDisplayDensity() {
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Method getService = wmg.getMethod("getWindowManagerService");
            getService.setAccessible(true);
            Object wms = getService.invoke(wmg);
            Method getDisplayDensity = wms.getClass().getMethod("getInitialDisplayDensity", int.class);
            Method getDisplaySize = wms.getClass().getMethod("getInitialDisplaySize", int.class, Point.class);
            getDisplayDensity.setAccessible(true);
            getDisplaySize.setAccessible(true);
            getDisplaySize.invoke(wms, Display.DEFAULT_DISPLAY, mPoint);
            return (int) getDisplayDensity.invoke(wms, Display.DEFAULT_DISPLAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Source-only marker with no members; the compiler discards it, so it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckResult {

    }

    /**
     * Evaluated per instance, so it holds the simple name of the runtime subclass, not of
     * Base2Activity.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Current millis followed by TAG. It reads TAG, which must be declared above it, because
     * instance initializers run in text order.
     */
    public String mInvoker = String.valueOf(System.currentTimeMillis()) + TAG;

    /**
     * Handler, get handled message: {@link #onReceivedMessage}
     */
    public LifeCycleHandler mHandler = new LifeCycleHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs the base handler first, then forwards every message to onReceivedMessage.
            // Because the looper is the main one, that hook always runs on the UI thread.
            super.handleMessage(msg);
            onReceivedMessage(msg);
        }
    };

    /**
     * Orientation, density and the optional RxBus subscription are applied before super.onCreate,
     * which in an AppCompat activity is where saved fragments are restored. Router injection,
     * initEventBeforeContentView, permissions, the network receiver and timestamps follow
     * afterwards.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(requestOrientation());
        mRxPermissionHelper = new RxPermissionHelper();
        mRxPermissionHelper.setListener(this);
        // noDialogListener is a public field set directly, apart from setListener; both point
        // here, so both kinds of helper result land in this activity.
        mRxPermissionHelper.noDialogListener = this;
        setDefaultDisplay();
        // Runs after setDefaultDisplay, so when custom density is enabled the DisplayMetrics
        // values written here are the last ones set during onCreate.
        setCustomDensity(getApplication(), this);
        // Checked once per creation, so a subclass must return true from enableReceiveEvent from
        // the start; changing the answer later adds no subscription.
        if (enableReceiveEvent()) {
            initRxBus();
        }
        super.onCreate(savedInstanceState);
        // 注入Activity的相关参数
        ZZRouter.injectActivityExtras(this);
        // mPermissions is still null when this hook runs, so requesting permissions from an
        // override of initEventBeforeContentView would hand the helper a null RxPermissions.
        initEventBeforeContentView();
        mPermissions = new RxPermissions(this);//初始化权限请求对象
        initNetworkMonitor();
        startTime = System.currentTimeMillis();
        readTime = System.currentTimeMillis();
    }

    /**
     * 是否需要接受Event
     *
     * @return
     */
    public boolean enableReceiveEvent() {
        // Default false means no RxBus subscription exists unless a subclass opts in.
        return false;
    }

    /**
     * Called for each event delivered to initRxBus's observer; never called unless
     * enableReceiveEvent returned true during onCreate.
     */
    public void onReceivedEvent(RxBusEvent event) {

    }


    /**
     * Only builds the filter and receiver; registration is left to onResume.
     */
    private void initNetworkMonitor() {
        mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetChangeReceiver = new NetChangeReceiver();
    }

    /**
     * Subscribes through RxBus.toObservableUntilDestroy with this activity. onError and onComplete
     * are empty, and under RxJava rules an error ends the stream, so onReceivedEvent then stops
     * being called without any log.
     */
    private void initRxBus() {
        //接收并处理event
        RxBus.toObservableUntilDestroy(RxBusEvent.class, this)
                .subscribe(new Observer<RxBusEvent>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull RxBusEvent event) {
                        onReceivedEvent(event);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Re-runs router injection with the new intent's extras before the superclass call. setIntent
     * is not called here, so getIntent keeps returning the intent that created the activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            ZZRouter.injectAllParams(this, intent.getExtras());
        }
        super.onNewIntent(intent);
    }

    /**
     * 供子类额外的Activity进行实现,可以获取extra参数
     */
    public void initEventBeforeContentView() {

    }

    /**
     * 是否使用自动分解密度值
     */
    public boolean isUseCustomDensity() {
        // Default false makes setCustomDensity do nothing.
        return false;
    }

    /**
     * 自定义适配屏幕
     *
     * @param application Application
     * @param activity    Activity
     */
    private void setCustomDensity(@androidx.annotation.NonNull Application application,
                                  @androidx.annotation.NonNull final Activity activity) {
        // Rewrites density on both the application and the activity DisplayMetrics: width in
        // pixels over DESIGN_WIDTH gives the density, and scaledDensity keeps the original font
        // ratio. Example: 1080 px wide, original density 2.75 and scaledDensity 3.025 give
        // targetDensity 3.0, targetScaledDensity 3.0 × 1.1 = 3.3 and densityDpi 480.
        if (isUseCustomDensity()) {
            final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
            // The first call in the process captures the untouched metrics; later calls must reuse
            // the stored values because by then the application metrics have already been
            // rewritten and no longer hold the originals.
            if (sNonCompatDensity == 0) {
                sNonCompatDensity = appDisplayMetrics.density;
                sNonCompatScaledDensity = appDisplayMetrics.scaledDensity;
                application.registerComponentCallbacks(new ComponentCallbacks() {
                    @Override
                    public void onConfigurationChanged(Configuration newConfig) {
                        // Reads scaledDensity back from the application metrics after a font
                        // change so the next setCustomDensity call uses the new ratio; screens
                        // already created keep their values.
                        if (newConfig != null && newConfig.fontScale > 0) {
                            sNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                        }
                    }

                    @Override
                    public void onLowMemory() {

                    }
                });
            }
            // widthPixels follows the current orientation, so in landscape the density is computed
            // from the longer side.
            final float targetDensity = appDisplayMetrics.widthPixels / DESIGN_WIDTH;
            final float targetScaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
            // 160 dpi is the baseline for density 1.0, so densityDpi stays consistent with
            // density, e.g. 3.0 gives 480.
            final int targetDensityDpi = (int) (targetDensity * 160);

            appDisplayMetrics.density = targetDensity;
            appDisplayMetrics.scaledDensity = targetScaledDensity;
            appDisplayMetrics.densityDpi = targetDensityDpi;

            final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
            activityDisplayMetrics.density = targetDensity;
            activityDisplayMetrics.scaledDensity = targetScaledDensity;
            activityDisplayMetrics.densityDpi = targetDensityDpi;
        }
    }

    /**
     * True only when v is an EditText and the touch lies outside its window bounds; strict
     * comparisons make a point on an edge count as outside. Example: a field at (100, 200) sized
     * 300×80 gives true for a tap at (50, 220) and false for (150, 230). Null or any other view
     * gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a gesture that starts inside the focused field never
        // hides the keyboard. Exceptions are caught and printed so the event still reaches
        // super.dispatchTouchEvent.
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    handleSoftInputHide(v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Override point for dispatchTouchEvent's decision; the default hides the keyboard with
     * hideSoftInput(View).
     */
    public void handleSoftInputHide(View v) {
        hideSoftInput(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is kept on only while resumed; onPause clears the same flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 悬浮球绑定当前页面的容器
        FloatingViewManager manager = FloatingViewManager.getInstance();
        try {
            FrameLayout container = manager.getContentFrame(this);
            try {
                // Points the shared manager's weak container reference at this activity's content
                // frame. The weak reference does not keep the activity alive, and onStop clears it
                // only if it still points at this frame.
                manager.mContainerRef = new WeakReference<>(container);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mHandler != null) {
            // Called on every resume; onDestroy calls clearAll on the same handler.
            mHandler.flushPending();
        }
        if (mNetChangeReceiver != null) {
            // Set before each registration. CONNECTIVITY_ACTION is a sticky broadcast, so
            // registerReceiver delivers the current state straight away, and that is the first
            // event the receiver sees after each resume.
            mNetChangeReceiver.needIgnoreFirst = true;
            try {
                // A failed registration is printed rather than thrown. onStop likewise catches the
                // IllegalArgumentException that unregisterReceiver throws for a receiver that is
                // not registered.
                registerReceiver(mNetChangeReceiver, mFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 解除悬浮球与当前页面容器的绑定
        FloatingViewManager manager = FloatingViewManager.getInstance();
        try {
            FrameLayout container = manager.getContentFrame(this);
            try {
                WeakReference<FrameLayout> containerRef = manager.mContainerRef;
                // Compares references, so the binding is cleared only while it still points at
                // this activity's frame. A screen resumed before this one stops keeps its own
                // binding, and a collected reference yields null, which does not match a live
                // frame.
                if ((containerRef == null ? null : containerRef.get()) == container) {
                    manager.mContainerRef = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mNetChangeReceiver != null) {
            try {
                unregisterReceiver(mNetChangeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public int requestOrientation() {
        // Read once at the very start of onCreate; override with another ActivityInfo constant,
        // such as SCREEN_ORIENTATION_UNSPECIFIED, to let the system choose.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }


    /**
     * Whether the back key should be intercepted, default is false
     */
    public boolean interceptBackKey() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends each key-down to every non-null callback in KeyCodeMonitor's shared list in list
        // order, then returns the superclass result, which the callbacks do not change. The index
        // loop re-reads size on each pass, so a callback added during dispatch is reached in the
        // same pass without a ConcurrentModificationException.
        KeyCodeMonitor monitor = KeyCodeMonitor.instance;
        for (int index = 0; index < monitor.callbacks.size(); index++) {
            if (monitor.callbacks.get(index) != null) {
                monitor.callbacks.get(index).onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Empty by default; receives every message mHandler handles, on the main thread.
     */
    public void onReceivedMessage(Message msg) {
    }

    public Fragment getCurrentFragment() {
        // The base returns null, so callers must handle null unless a subclass overrides this.
        return null;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, which in RxAppCompatActivity emits DESTROY, so subscriptions
        // bound with bindUntilEvent(DESTROY) have ended before the handler is cleared and the
        // dialog dismissed.
        super.onDestroy();
        if (null != mHandler) {
            mHandler.clearAll();
        }

        if (requestWindowDialog != null) {
            requestWindowDialog.dismiss();
            requestWindowDialog = null;
        }
    }

    /**
     * 取消指定的网络请求
     *
     * @return 是否取消了正在进行的请求
     */
    public boolean cancelRequest(int reqTag) {
        // Looks up reqTag in RequestMgr's shared map. Only a live disposable is disposed and
        // removed, returning true; an entry whose disposable is null or already disposed stays in
        // the map and the method returns false.
        RequestMgr requestMgr = RequestMgr.getInstance();
        Disposable disposable = requestMgr.requests.get(reqTag);
        boolean canceled;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            requestMgr.requests.remove(Integer.valueOf(reqTag));
            canceled = true;
        } else {
            canceled = false;
        }
        return canceled;
    }

    public boolean hasRunningRequest(int reqTag) {
        // Checks key presence only, so a tag counts as running until its entry is removed,
        // whatever the state of its disposable.
        return RequestMgr.getInstance().requests.containsKey(reqTag);
    }

    /**
     * 获取设备ID
     *
     * @return
     */
    public String getDevicesId() {
        // Reads the static PlatformSdkConfig.deviceId field directly, with no lookup or caching
        // here.
        return PlatformSdkConfig.deviceId;
    }

    /**
     * 获取编译信息的groupId
     */
    public String getGroupId() {
        // Dereferences the service without a null check, so a BaseConfigModuleServices must be
        // registered before this is called.
        BaseConfigModuleServices baseConfigModuleServices = getConfigServices();
        return baseConfigModuleServices.getConfigName();
    }

    /**
     * 获取服务类
     *
     * @return
     */
    public BaseConfigModuleServices getConfigServices() {
        // Looks up the service by the string key and casts it; a service of another type
        // registered under that key fails here with ClassCastException.
        return (BaseConfigModuleServices) ModuleServicesFactory.instance.getService("BaseConfigModuleServices");
    }

    public boolean isLoginFormAppToken() {
        // TextUtils.isEmpty treats both a missing (null) and an empty key_app_token as logged out.
        return !TextUtils.isEmpty(ZljUtils.getPreferenceUtil().getString("key_app_token"));
    }

    public boolean isNetworkConnected() {
        return ZljUtils.getNetworkUtil().isNetworkConnected();
    }

    public boolean isLoadingProgressShowing() {
        // Showing means attached. hideLoadingProgress detaches the overlay but keeps the instance,
        // so this returns false afterwards even though mLoadingProgress is non-null.
        return (mLoadingProgress != null && mLoadingProgress.getParent() != null);
    }

    public void hideLoadingProgress() {
        // Does nothing when the overlay was never created or is already detached; the instance is
        // kept so showLoadingProgress can add it again.
        if (null != mLoadingProgress) {
            ViewGroup content = (ViewGroup) mLoadingProgress.getParent();
            if (null != content) {
                content.removeView(mLoadingProgress);
            }
        }
    }

    public <T extends View> T getView(int id) {
        // The return type is inferred from the caller's assignment, so assigning to the wrong view
        // type fails with ClassCastException at the call site.
        return findViewById(id);
    }



    public void hideSoftInput() {
        // peekDecorView never forces the decor view to be created. Flag 0 hides the keyboard even
        // if it was shown with SHOW_FORCED.
        View view = getWindow().peekDecorView();
        if (null != view) {
            IBinder binder = view.getWindowToken();
            if (null != binder) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (null != imm) {
                    imm.hideSoftInputFromWindow(binder, 0);
                }
            }
        }
    }

    /**
     * Uses HIDE_NOT_ALWAYS, which leaves a keyboard opened with SHOW_FORCED, as showSoftInput
     * opens it, on screen; the no-argument hideSoftInput closes that case.
     */
    public void hideSoftInput(View v) {
        if (null == v) {
            return;
        }
        IBinder binder = v.getWindowToken();
        if (null == binder) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showSoftInput(View v) {
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (null != imm) {
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, even if the
                // user leaves the field.
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * 根据id获取Fragment
     */
    public <T extends Base2Fragment> T getFragment(int fragmentId) {
        // Returns null when nothing matches. The cast checks only against Base2Fragment here, so a
        // narrower wrong type fails with ClassCastException at the caller's assignment.
        return (T) getSupportFragmentManager().findFragmentById(fragmentId);
    }

    /**
     * 根据tag获取Fragment
     */
    public <T extends Base2Fragment> T getFragment(String tag) {
        // Same lookup by tag; switchFragment uses it to avoid adding a second fragment under a tag
        // that already exists.
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void startActivityForResult(Intent obtainIntent, int requestCode, @Nullable Bundle options) {
        // Activity.startActivity also routes through this overload, with request code -1, so plain
        // launches reach ZPMManager too. The launch is issued first: if super throws
        // ActivityNotFoundException, ZPMManager is not called.
        super.startActivityForResult(obtainIntent, requestCode, options);

        //页面跳转的时候首次准备页面
        Activity currentActivity = ZPMManager.INSTANCE.getTopActivity();
        ZPMManager.INSTANCE.prepareOpenNextPage(currentActivity, obtainIntent);

    }

    /**
     * 请求权限
     */
    public void requestPermissionOnce(int requestCode, String... permission) {
        // requestPermissionOnce and requestPermissionNoDialog differ only in the two boolean flags
        // passed to the helper, true/false here and false/true below. Both need onCreate to have
        // created the helper and mPermissions.
        mRxPermissionHelper.requestPermissions(this, mPermissions, requestCode, true, false, permission);
    }

    public void requestPermissionNoDialog(int requestCode, String... permission) {
        mRxPermissionHelper.requestPermissions(this, mPermissions, requestCode, false, true, permission);
    }


    public boolean isPermissionGranted(String... permission) {
        // A single String argument selects the non-varargs overload below, because Java prefers
        // non-varargs matches; this one checks that the helper's ungranted subset is empty.
        return mRxPermissionHelper.getUngrantedPermissions(this, mPermissions, permission).size() == 0;
    }

    public boolean isPermissionGranted(String permission) {
        return mRxPermissionHelper.isPermissionGranted(this, mPermissions, permission);
    }

    /**
     * 返回权限检测结果
     *
     * @return 应该被请求的被拒绝的权限
     */
    public String[] getPermissionDenyList(String... permission) {
        List<String> permissionDeny = mRxPermissionHelper.getUngrantedPermissions(this, mPermissions,
                permission);
        // toArray with a presized array returns that array filled; an empty list yields a
        // zero-length array.
        return permissionDeny.toArray(new String[permissionDeny.size()]);
    }

    /**
     * Empty hook invoked by the cancel button of the AlertDialog built in
     * showPermissionDialog(List).
     */
    public void cancelPermission() {
    }

    /**
     * 显示设置权限提示 自定义的弹窗Dialog
     */
    public void showPermissionDialog(String... permissions) {
        // The varargs form hands the list to the helper's own dialog, while passing a List selects
        // the overload below, which builds an AlertDialog here.
        mRxPermissionHelper.showPermissionDialog(null, this, Arrays.asList(permissions));
    }

    /**
     * 显示设置权限提示 系统的弹窗Dialog
     */
    public void showPermissionDialog(@Nullable List<String> permissions) {

        StringBuffer notices = new StringBuffer();
        // Names are joined with no separator, e.g. [A, B] produces "AB" in the message.
        for (String permission : permissions) {
            notices.append(permission);
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("提示");
        alert.setMessage(new StringBuilder().append("示例应用缺少")
                .append(notices.toString())
                .append("权限。\n\n请点击\"设置\"-\"权限管理\"-打开所需权限。").toString());

        alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
                cancelPermission();
            }
        });
        alert.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
                startAppSettings();
            }
        });
        // Non-cancelable, so only the two buttons close it, and each reports the click to
        // AutoTrackClick before running its hook.
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Empty hook for the settings button; a subclass must override it for that button to open
     * anything.
     */
    public void startAppSettings() {
    }

    /**
     * Empty default for the helper's listener callback; subclasses override it to receive results.
     */
    @Override
    public void onPermissionResult(int requestCode, List<com.tbruyelle.rxpermissions2.Permission> list, boolean isAllPermissionGranted) {
    }

    @Override
    public void onPermissionNoDialogResult(int requestCode, List<String> list, boolean isAllPermissionGranted) {

    }

    /**
     * 显示进度框
     */
    public void showLoadingProgress() {
        // Adds the overlay to the decor view, so it covers the whole window. It is inflated with
        // the decor as the layout-params parent but not attached, then added only while detached;
        // a call while it is showing returns early.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        ViewGroup vp = (ViewGroup) window.getDecorView();
        if (vp == null) {
            return;
        }
        if (isLoadingProgressShowing()) return; //避免重复创建
        if (mLoadingProgress == null) {
            mLoadingProgress = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.loading_progress_layout, vp, false);
        }
        // A non-clickable root does not itself consume touches.
        mLoadingProgress.setClickable(false);
        if (mLoadingProgress.getParent() == null) {
            vp.addView(mLoadingProgress);
        }
        mLoadingProgress.requestFocus();
    }

    /**
     * 切换正確的fragementView
     *
     * @param containerId
     * @param fragment
     */
    public void repleceFragment(int containerId, Base2Fragment fragment, String name) {
        // A null fragment commits an empty transaction. Nothing is committed once finishing, and
        // commitAllowingStateLoss allows commits after state is saved, at the cost of losing the
        // change if the activity is recreated.
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (null != fragment) {
            ft.replace(containerId, fragment, name);
        }
        if (!isFinishing()) {
            ft.commitAllowingStateLoss();
        }
    }


    public void setOnClick(@IdRes int id, Consumer<Object> consumer) {
        // A missing id gives null, which setOnClick(View, Consumer) ignores.
        setOnClick(findViewById(id), consumer);
    }

    public void setOnClick(Consumer<Object> consumer, @IdRes int... ids) {
        // Each listed view gets its own subscription and 500 ms throttle, all calling the same
        // consumer.
        for (int id : ids) {
            setOnClick(findViewById(id), consumer);
        }
    }

    public int getWindowsWidth() {
        return ZljUtils.getScreenUtil().getScreenWidth();
    }

    public int getWindowsHeight() {
        return ZljUtils.getScreenUtil().getScreenHeight();
    }

    /**
     * INVISIBLE keeps the view's layout space, whereas goView's GONE removes it; all three helpers
     * ignore null.
     */
    public void hideView(View view) {
        if (view != null)
            view.setVisibility(View.INVISIBLE);
    }

    public void goView(View view) {
        if (view != null)
            view.setVisibility(View.GONE);
    }

    public void showView(View view) {
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    public String getEditTextString(EditText editText) {
        // Returns "" for a null field and trims surrounding whitespace, so a field of only spaces
        // also yields "".
        return editText == null ? "" : editText.getText().toString().trim();
    }

    public String getEditTextStringNoTrim(EditText editText) {
        return editText == null ? "" : editText.getText().toString();
    }

    @SuppressWarnings("unused")
    public void hideFragment(List<Base2Fragment> fragments) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (ZljUtils.getBeanUtil().isNotEmpty(fragments)) {
            for (Base2Fragment fragment : fragments) {
                if (fragment != null && fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        if (!isFinishing()) {
            ft.commitAllowingStateLoss();
        }
    }

    public void switchFragment(int containerId, Base2Fragment currentFragment,
                               String currentFragmentTag, Base2Fragment... fragments) {
        // Wraps the array with Arrays.asList and delegates to the List overload.
        switchFragment(containerId, currentFragment, currentFragmentTag, Arrays.asList(fragments));
    }

    @SuppressWarnings("unused")
    public void switchFragment(int containerId, Base2Fragment currentFragment,
                               String currentFragmentTag, List<Base2Fragment> fragments) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (ZljUtils.getBeanUtil().isNotEmpty(fragments)) {
            for (Base2Fragment fragment : fragments) {
                if (fragment != null && fragment.isAdded()) {

                    ft.hide(fragment);

                    String tag = fragment.getClass().getSimpleName();


                }
            }
        }

        // isAdded stays false until the queued add actually runs, so the tag lookup and
        // pendingVisible guard a second call that comes first. Example: two rapid calls with the
        // same fragment add it only once, because the first call set pendingVisible to true.
        if (!currentFragment.isAdded() && getFragment(currentFragmentTag) == null
                && !currentFragment.pendingVisible) {
            currentFragment.pendingVisible = true;
            ft.add(containerId, currentFragment, currentFragmentTag);
        }
        if (!isFinishing()) {
            ft.show(currentFragment);
            // Unlike repleceFragment, an exception from the commit is printed and the transaction
            // dropped instead of crashing.
            try {
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将按钮的连击事件改成防连击
     *
     * @param view
     * @param consumer
     */
    @SuppressLint("CheckResult")
    public void setOnClick(View view, @NonNull Consumer<Object> consumer) {
        // throttleFirst passes the first click and drops the rest of each 500 ms window: taps at
        // 0, 200 and 600 ms fire at 0 and 600. The subscription ends at DESTROY, and a null view
        // is ignored.
        if (view == null) return;
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY)) /*绑定Activit生命周期*/
                .subscribe(consumer);
    }

    public Observable<Object> setOnClick(View view) {
        // Never returns null: a null view is swapped for a detached new View that gets no clicks,
        // so the Observable emits nothing and completes at DESTROY. The caller must still
        // subscribe.
        if (view == null) {
            view = new View(this);
        }
        return RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY));

    }

    /**
     * 将按钮的连击事件改成防连击
     */
    @SuppressLint("CheckResult")
    public void setOnClick(View view, @NonNull long milliseconds, Consumer<Object> consumer) {
        if (view == null) {
            return;
        }
        // Same pipeline as the 500 ms version with a caller-chosen throttle window in
        // milliseconds.
        RxView.clicks(view)
                .throttleFirst(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(consumer);

    }

    public RxBusEvent obtainEvent(Object payload, Object extra, int eventType) {
        // Each call builds a new event and also stores it in mEvent; nothing is sent until post is
        // called.
        mEvent = new RxBusEvent();
        mEvent.payload = payload;
        mEvent.extra = extra;
        mEvent.eventType = eventType;
        return mEvent;
    }

    public RxBusEvent obtainEvent(Object payload, int eventType) {
        // Leaves extra at its default value.
        mEvent = new RxBusEvent();
        mEvent.payload = payload;
        mEvent.eventType = eventType;
        return mEvent;
    }

    public void post(RxBusEvent event) {
        // Hands the event to RxBus; activities that enabled receiving get it through initRxBus's
        // observer.
        RxBus.post(event);
    }

    @Override
    public Resources getResources() {
        // When the font scale is not 1.0, sets it to 1.0 on the configuration read from the
        // superclass and returns resources from a new configuration context, so sp sizes ignore
        // the system font setting. Example: with a system scale of 1.3, 14sp measures as 14dp
        // instead of 18.2dp.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            Context context = createConfigurationContext(configuration);
            resources = context.getResources();
        }
        return resources;
    }

    public void setDefaultDisplay() {
        // Scales the initial density by current width over initial width. Example: 480 dpi with
        // initial width 1080 and current width 720 gives ratio 0.667 and densityDpi 320. It
        // returns unchanged when the reflection lookup failed (density -1 or width 0).
        Resources resources = getResources();

        if (resources != null) {
            int density = getDefaultDisplayDensity();
            if (mPoint.x == 0 || density == -1) return;

            android.content.res.Configuration configuration = resources.getConfiguration();
            DisplayMetrics mDisplayMetrics = resources.getDisplayMetrics();

            double dRatio2 = 1.0 * mDisplayMetrics.widthPixels / (mPoint.x * 1.0);
            // A non-positive ratio falls back to 1, which keeps the initial density.
            dRatio2 = dRatio2 <= 0 ? 1 : dRatio2;
            int rdpi = configuration.densityDpi;
            configuration.densityDpi = (int) (density * dRatio2);
            resources.updateConfiguration(configuration, mDisplayMetrics);
        }
    }

    public void showHttpErrorRawMessageToast(RespInfo respInfo) {
        // Falls back to the http_raw_error_default_tips string when respInfo is null or has no
        // error code.
        showHttpErrorRawMessageToast(respInfo, getString(R.string.http_raw_error_default_tips));
    }

    public void showHttpErrorRawMessageToast(RespInfo respInfo, String tips) {
        if (respInfo != null && !TextUtils.isEmpty(respInfo.getErrorCode())) {
            // Builds the request tag hex, a dash and the error code; error code "103" swaps the
            // HTTP status into the second part. Example: tag 1A with code 103 and HTTP 500 gives
            // "1A-500", with code 7 "1A-7". The resource is formatted with an empty first
            // argument.
            String rawMsgErrorCode = respInfo.getReqTagHex() + "-" + respInfo.getErrorCode();
            if (TextUtils.equals(String.valueOf(103), respInfo.getErrorCode())) {
                rawMsgErrorCode = respInfo.getReqTagHex() + "-" + respInfo.getHttpCode();
            }
            String errorCodeString = getString(R.string.http_raw_error_code, "", rawMsgErrorCode);
            ZljUtils.getToastUtil().showToast(errorCodeString);
        } else {
            ZljUtils.getToastUtil().showToast(tips);
        }
    }

    public void showHttpFailedRawMessageToast(RespInfo respInfo) {
        showHttpFailedRawMessageToast(respInfo,
                getResources().getString(R.string.request_error_retry));
    }

    public void showHttpFailedRawMessageToast(RespInfo respInfo, String defaultMessage) {
        // The server message followed by the formatted code is shown only when the data is a
        // BaseResponse with non-empty msg and code; every other case shows defaultMessage.
        if (respInfo == null || respInfo.getData() == null || !(respInfo.getData() instanceof BaseResponse)) {
            ZljUtils.getToastUtil().showToast(defaultMessage);
            return;
        }
        BaseResponse baseResponse = (BaseResponse) respInfo.getData();
        String rawMsgErrorCode = respInfo.getReqTagHex() + "-" + baseResponse.getCode();
        String errorCodeString = getString(R.string.http_failed_code, rawMsgErrorCode);
        if (TextUtils.isEmpty(baseResponse.getMsg()) || TextUtils.isEmpty(baseResponse.getCode())) {
            ZljUtils.getToastUtil().showToast(defaultMessage);
        } else {
            ZljUtils.getToastUtil().showToast(baseResponse.getMsg() + errorCodeString);
        }
    }

    public void showHttpNoNetworkToast() {
        ZljUtils.getToastUtil().showToast(R.string.network_unreachable);
    }

    /**
     * 显示错误信息
     */
    public AlertDialog showErrorDialog(RespInfo respInfo, String errorInfo, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Base2Activity.this);

        // respInfo must be non-null. It uses the same "103" rule as the toasts, swapping in the
        // HTTP code.
        String errorCode = respInfo.getErrorCode();
        // resp 错误显示响应码，http错误显示httpcode; 103
        if (TextUtils.equals("103", errorCode)) {
            errorCode = respInfo.getHttpCode();
        }

        String message = new StringBuilder().append(errorInfo)
                .append(getString(R.string.error_code, errorCode))
                .toString();
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("确定", listener);
        // Shown immediately and returned so the caller can dismiss it. It is not stored in
        // requestWindowDialog, so onDestroy does not dismiss it, and a null listener lets the
        // button just close the dialog.
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
        return alert;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            // The return value is discarded; the call only runs the getResources override so the
            // font scale is pinned again before the superclass handles the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 设置当前窗口的屏幕亮度
     */
    public void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Applies to this window only: 0 to 1 sets the level, and BRIGHTNESS_OVERRIDE_NONE (-1)
        // hands control back to the system setting.
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
    }

    public void openActivity(Intent intent) {
        // The openActivity variants check resolveActivity first and do nothing when no activity
        // matches, instead of throwing ActivityNotFoundException.
        if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void openActivity(Class<? extends Activity> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<? extends Activity> clazz, Bundle extra) {
        Intent intent = new Intent(this, clazz);
        if (extra != null) {
            intent.putExtras(extra);
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * 跳转页面-带Action
     */
    public void openActivity(String action) {
        openActivity(action, null);
    }

    public void openActivity(String action, Bundle extra) {
        Intent intent = new Intent(action);
        if (extra != null) {
            intent.putExtras(extra);
        }
        // Implicit intents resolve against installed apps; from Android 11, package visibility
        // rules can make resolveActivity return null for apps this package cannot see, which skips
        // the launch.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void openActivity(Class<? extends Activity> clazz, int flag) {
        Intent intent = new Intent(this, clazz);
        // The flag is OR-ed into the intent flags, e.g. FLAG_ACTIVITY_CLEAR_TOP; 0 adds none.
        intent.addFlags(flag);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void openActivity(Class<? extends Activity> clazz, Bundle extra, int flag) {
        Intent intent = new Intent(this, clazz);
        intent.addFlags(flag);
        if (extra != null) {
            intent.putExtras(extra);
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void openActivityForResult(Class<? extends Activity> clazz, Bundle extra, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (extra != null) {
            intent.putExtras(extra);
        }
        // Unlike the other launchers, this one skips the resolveActivity check, so a target
        // missing from the manifest throws ActivityNotFoundException.
        startActivityForResult(intent, requestCode);
    }



    public void openActivityForResult(Intent intent, Bundle extra, int requestCode) {
        // Extras are added only after the intent resolves, and they go into the caller's own
        // Intent object.
        if (intent != null && intent.resolveActivity(getPackageManager()) != null) {
            if (extra != null) {
                intent.putExtras(extra);
            }
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setTitleBarRightTip(final TitleBar titleBar, @NonNull int imageResource, final View.OnClickListener listener) {
        if (titleBar == null) {
            return;
        }
        // Sets and shows the right image, then sets its layout params to 20dp square, and installs
        // a TitleBarClickListener built from this activity, the listener and the title bar.
        titleBar.setRightImageResource(imageResource);
        titleBar.setRightImageVisible(true);

        if (titleBar.mRightImageView != null) {
            ViewGroup.LayoutParams vl = titleBar.mRightImageView.getLayoutParams();
            vl.width = ZljUtils.getDimenUtil().dp2px(20);
            vl.height = ZljUtils.getDimenUtil().dp2px(20);
        }
        titleBar.setOnTitleClickListener(new TitleBarClickListener(this, listener, titleBar));
    }

    /**
     * 打开小米权限设置
     */
    public void openXiaoMiSetting() {
        // Tries a vendor permission-editor activity by explicit class, passing this package as
        // extra_pkgname. If that component is absent, ActivityNotFoundException switches to the
        // standard app-details settings page. Both launches use
        // START_ACTIVITY_SETTING_REQUEST_CODE, so onActivityResult cannot tell them apart.
        Intent intent = null;
        try {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions" +
                    ".AppPermissionsEditorActivity");
            intent.setClassName(componentName.getPackageName(), componentName.getClassName());
            intent.putExtra("extra_pkgname", getPackageName());
            startActivityForResult(intent, START_ACTIVITY_SETTING_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, START_ACTIVITY_SETTING_REQUEST_CODE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean checkPermissions(String permission) {
        // Apps targeting below API 23 go through PermissionChecker, which also consults app-op
        // state; newer targets use checkSelfPermission. Outside a binder call the calling pid and
        // uid are this process's own, and 0 equals PERMISSION_GRANTED.
        if (getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            return PermissionChecker.checkPermission(this, permission, Binder.getCallingPid(), Binder.getCallingUid(), getPackageName()) == 0;
        } else {
            return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
