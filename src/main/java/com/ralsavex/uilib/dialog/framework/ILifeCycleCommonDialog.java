/*
 * Extends ICommonDialog with one method for each Fragment lifecycle step, declared in the order a
 * Fragment moves through them, from attach and create to destroy and detach.
 */
package com.ralsavex.uilib.dialog.framework;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 需要感知承载Fragment生命周期的弹窗，由DialogFragmentV2在对应的生命周期中回调
 */
public interface ILifeCycleCommonDialog<T> extends ICommonDialog<T> {

    void onAttach(Context context);

    void onCreate(Bundle savedInstanceState);

    /**
     * Returns void, so implementations observe the view inflation step but cannot supply the view.
     */
    void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onViewCreated(View view, Bundle savedInstanceState);

    void onActivityCreated(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onDetach();
}
