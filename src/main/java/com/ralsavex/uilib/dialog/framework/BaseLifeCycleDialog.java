/*
 * Gives every lifecycle hook of ILifeCycleCommonDialog an empty body on top of BaseDialog. A
 * concrete dialog overrides only the callbacks it needs and gets no-ops for the rest.
 */
package com.ralsavex.uilib.dialog.framework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带生命周期回调的弹窗基类，子类按需覆写生命周期方法
 */
public abstract class BaseLifeCycleDialog<T> extends BaseDialog<T> implements ILifeCycleCommonDialog<T> {

    /**
     * Empty by default, so an unoverridden hook does nothing when the host calls it.
     */
    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDetach() {
    }
}
