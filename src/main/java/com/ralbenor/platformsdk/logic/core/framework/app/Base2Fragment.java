/*
 * Abstract base fragment that builds its view, tracks whether the user can see it, and wires up
 * permission and event callbacks. onCreateView uses createCustomView or inflates getLayoutId,
 * subscribes the RxBus observer only for the home fragment, and reports arguments; onViewCreated
 * then runs initData before initView. setUserVisibleHint, onHiddenChanged, onResume and onPause
 * all funnel into onVisibilityChanged, which updates isUserVisible and calls onInvisible on
 * hiding. Host references live from onAttach to onDetach, and NBS trace calls bracket the
 * lifecycle methods.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.LifeCycleHandler;
import com.ralbenor.platformsdk.util.RxPermissionHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

@NBSInstrumented
public abstract class Base2Fragment extends RxFragment implements RxPermissionHelper.OnPermissionResultListener, RxPermissionHelper.onPermissionResultNoDialogListenter {

    /**
     * 是否已记录过首次显示
     */
    public boolean hasLoggedShown = false;

    /**
     * 宿主Activity
     */
    public Activity activity;

    /**
     * Set in onAttach(Context) and cleared in onDetach, so it is null outside the attached period.
     */
    public Context context;

    /**
     * 子类以 mContext / mActivity 读取宿主
     */
    public Context getMContext() {
        // Returns the field as is, so the value is null before attach and after onDetach.
        return context;
    }

    public Activity getMActivity() {
        return activity;
    }

    /**
     * Fragment对应的视图
     */
    public View rootView;

    /**
     * Fragment当前是否正在显示
     */
    public boolean isUserVisible = false;

    public boolean pendingVisible;

    /**
     * Created only in onAttach(Activity) when the host is not finishing, so it can be null; each
     * new attach replaces it.
     */
    public RxPermissionHelper permissionHelper;

    /**
     * Taken from the runtime subclass when the object is built, so a subclass named XFragment
     * gives "XFragment".
     */
    public final String simpleName = getClass().getSimpleName();

    public Base2Fragment() {
        String.valueOf(System.currentTimeMillis());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the trace covers the
        // platform's own create work.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    /**
     * Lifecycle Handler
     */
    public LifeCycleHandler lifeCycleHandler = new LifeCycleHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Every message, whatever its what value, goes to onHandlerMessage. The handler is
            // bound to the main looper, so this runs on the main thread.
            Base2Fragment.this.onHandlerMessage();
        }
    };

    /**
     * 每次通过{@link #setUserVisibleHint(boolean) setUserVisibleHint(boolean)}
     * 或{@link #onHiddenChanged(boolean) onHiddenChanged(boolean)} 导致
     * 可见性状态发生变化时调用
     *
     * @param isVisibleToUser Fragment是否可见
     */
    @SuppressWarnings("MagicConstant")
    public final void onVisibilityChanged(boolean isVisibleToUser) {
        // isUserVisible is updated first, so onInvisible and any later reads already see the new
        // state.
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {//show
            // The flag turns true on the first show and this class never resets it.
            if (!hasLoggedShown) {
                getClass().getSimpleName();
                hasLoggedShown = true;
            }
            getClass().getSimpleName();
        } else {//hidden
            getClass().getSimpleName();
            // This runs on every hide, not only on changes. For example, onHiddenChanged(true)
            // while resumed and then onPause with the hint still true call onInvisible twice in a
            // row.
            onInvisible();
        }
    }

    /**
     * RxBus 事件回调
     */
    Observer<RxBusEvent> eventObserver = new Observer<RxBusEvent>() {

        @Override
        public void onSubscribe(@NonNull Disposable d) {

        }

        @Override
        public void onNext(@NonNull RxBusEvent rxBusEvent) {
            // Only onNext is forwarded; errors and completion are ignored.
            onBusEvent(rxBusEvent);
        }

        @Override
        public void onError(@NonNull Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // When the host is already finishing, no helper is built and permissionHelper keeps its
        // previous value.
        if (!activity.isFinishing()) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            permissionHelper = new RxPermissionHelper();
            // The fragment registers itself as both listeners, so results arrive at
            // onPermissionResult and onPermissionNoDialogResult.
            permissionHelper.setListener(this);
            permissionHelper.noDialogListener = this;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 获取权限结果的回调(带提示弹窗)
     *
     * @param requestCode        请求Code
     * @param permissions        请求的权限名
     * @param isAllPermissionOKs 是否全部授权通过
     */
    @Override
    public void onPermissionResult(int requestCode, List<Permission> permissions, final boolean isAllPermissionOKs) {
        String message = "onPermissionResult requestCode = " + requestCode + " , permissions = "  + permissions + " , isAllPermissionGranted = " + isAllPermissionOKs;
    }

    @Override
    public void onPermissionNoDialogResult(int requestCode, List<String> permissions, boolean isAllPermissionOKs) {

    }

    public boolean hasPendingRequest(int requestCode) {
        // True only when the shared RequestMgr requests map has this code as a key; the int is
        // boxed to an Integer for the lookup.
        return RequestMgr.getInstance().requests.containsKey(requestCode);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // A hint set before resume, such as during pager setup, is only stored; onResume reports
        // it later.
        if (isResumed()) {
            isResumed();
            onVisibilityChanged(isVisibleToUser);
        }
    }

    /**
     * Fragment隐藏的时候调用
     */
    public void onInvisible() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host references are cleared so that the getters return null once detached.
        activity = null;
        context = null;
    }

    /**
     * Default does nothing; events arrive only when the home-fragment subscription in onCreateView
     * was made.
     */
    public void onBusEvent(RxBusEvent rxBusEvent) {

    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment", container);
        // Only the class whose name matches in isHomeFragment, or a subclass of it, subscribes to
        // bus events.
        if (isHomeFragment()) {
            RxBus.toObservableUntilDestroy(RxBusEvent.class, this).subscribe(eventObserver);
        }

        // A non-null custom view takes precedence, and getLayoutId is then never used.
        rootView = createCustomView();
        if (rootView == null) {
            // attachToRoot is false because the platform adds the returned view to the container
            // itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        Bundle arguments = getArguments();
        // The hook takes no parameters, so subclasses read getArguments themselves; it is skipped
        // when no arguments were set.
        if (null != arguments) {
            onArgumentsReceived();
        }
        View createdView = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment");
        return createdView;
    }

    public View createCustomView() {
        return null;
    }

    /**
     * Must name a valid layout whenever createCustomView returns null.
     */
    public abstract int getLayoutId();

    public void onHandlerMessage() {

    }

    /**
     * 存在传入参数时调用
     */
    public void onArgumentsReceived() {

    }

    @Override
    public void onDestroy() {
        // The handler is cleared before super.onDestroy runs.
        if (null != lifeCycleHandler) {
            lifeCycleHandler.clearAll();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before initView, and flushPosted runs only after both hooks.
        initData();
        initView(rootView);
        if (null != lifeCycleHandler) {
            lifeCycleHandler.flushPosted();
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 初始化视图
     *
     * @param rootView rootView
     */
    public abstract void initView(View rootView);

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment");
        super.onResume();
        if (null != lifeCycleHandler) {
            // flushPending runs after super.onResume and before visibility is reported.
            lifeCycleHandler.flushPending();
        }
        // Only a fragment whose hint is true reports here, with visible meaning not hidden. A
        // hidden one gets onVisibilityChanged(false) and so onInvisible.
        if (getUserVisibleHint()) {
            getUserVisibleHint();
            onVisibilityChanged(!isHidden());
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment");

    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
        // A pause reports hiding only for fragments whose hint is true.
        if (getUserVisibleHint()) {
            onVisibilityChanged(false);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide or show before resume is ignored here; onResume reports the state using isHidden.
        if (isResumed()) {
            isResumed();
            onVisibilityChanged(!hidden);
        }

    }

    public boolean isHomeFragment(){
        // Walks the class and each superclass, so a subclass of the named class matches too. The
        // loop ends when getSuperclass returns null after Object.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            if ("com.ralsavex.zztong.mvp.main.fragment.HomeFragment".equals(c.getName())) return true;
        }
        return false;
    }
}
