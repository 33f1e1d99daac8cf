/*
 * Base presenter that holds the context, view, fragment and model, which the observers it creates
 * read back. attachView or attachFragment binds the page and fills in mContext if it was null.
 * release drops the page, so results that arrive later are ignored. getLifecycleProvider chooses
 * the fragment lifecycle before the activity lifecycle for binding requests.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Presenter的公共实现：持有Context、视图和Model，并提供请求绑定生命周期用的LifecycleProvider。
 * Model在构造时由initModel（默认转到createModel）创建。
 */
public abstract class PresenterHelper<V extends IBaseView, M extends IBaseModel> implements IBasePresenter<V> {
    public Context mContext;
    public V mView;
    public M mModel;
    public Fragment mFragment;

    public PresenterHelper(Context context) {
        this.mContext = context;
        // This runs before any subclass field initializer or constructor body, so an overridden
        // createModel sees default field values (null, 0 or false).
        initModel();
    }

    /**
     * 创建Model
     */
    public void initModel() {
        createModel();
    }

    public void createModel() {
    }

    public M getModel() {
        return mModel;
    }

    public void setModel(M model) {
        this.mModel = model;
    }

    public Context getContext() {
        return mContext;
    }

    public V getView() {
        return mView;
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
        // A view that is itself a Context, such as an Activity page, supplies mContext only when
        // the constructor got null; an existing context is never replaced.
        if (mContext == null && view instanceof Context) {
            mContext = (Context) view;
        }
    }

    @Override
    public void attachFragment(Fragment fragment) {
        this.mFragment = fragment;
        if (mContext == null && fragment != null) {
            // getActivity can be null for a fragment that is not attached, which leaves mContext
            // null.
            mContext = fragment.getActivity();
        }
    }

    @Override
    public void release() {
        // mModel and mContext are kept; only the page references are cleared.
        mView = null;
        mFragment = null;
    }

    /**
     * 绑定了Fragment时为Fragment的生命周期，否则为Activity的生命周期
     */
    @SuppressWarnings("rawtypes")
    public LifecycleProvider getLifecycleProvider() {
        LifecycleProvider<FragmentEvent> fragmentProvider = getFragmentLifecycleProvider();
        // A fragment page yields the FragmentEvent lifecycle even when its host activity is also a
        // provider.
        return fragmentProvider != null ? fragmentProvider : getActivityLifecycleProvider();
    }

    @SuppressWarnings("unchecked")
    public LifecycleProvider<ActivityEvent> getActivityLifecycleProvider() {
        // A Fragment view is excluded here because its provider uses FragmentEvent. The lookup
        // then tries the bound fragment's host activity, and finally mContext.
        if (mView instanceof LifecycleProvider && !(mView instanceof Fragment)) {
            return (LifecycleProvider<ActivityEvent>) mView;
        }
        if (mFragment != null && mFragment.getActivity() instanceof LifecycleProvider) {
            return (LifecycleProvider<ActivityEvent>) mFragment.getActivity();
        }
        return mContext instanceof LifecycleProvider ? (LifecycleProvider<ActivityEvent>) mContext : null;
    }

    @SuppressWarnings("unchecked")
    public LifecycleProvider<FragmentEvent> getFragmentLifecycleProvider() {
        if (mFragment instanceof LifecycleProvider) {
            return (LifecycleProvider<FragmentEvent>) mFragment;
        }
        return mView instanceof Fragment && mView instanceof LifecycleProvider ? (LifecycleProvider<FragmentEvent>) mView : null;
    }

    /**
     * 创建把结果回调给视图的观察者
     */
    public <T extends BaseResponse> PresenterHelperObserver createObserver(int reqTag) {
        // The observer gets mContext as it stands at this call, so with a null constructor
        // context, create the observer after attachView or attachFragment.
        return new PresenterHelperObserver(this, mContext, reqTag);
    }
}
