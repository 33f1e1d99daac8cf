/*
 * Describes a list that can host a load-more footer. It supplies the context, serves as the
 * footer's layout parent, accepts the finished footer view, and exposes the adapter it shows so
 * the caller can read or replace it.
 */
package com.ralsavex.uilib.interfacedef;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以添加底部 View 的列表，加载更多的底部由它创建和挂载
 */
public interface IFooterCreator {

    Context getContext();

    /**
     * @return 列表本身，作为底部 View 布局的父容器
     */
    ViewGroup getView();

    void addFooterView(@NonNull View footer);

    RecyclerView.Adapter getAdapter();

    void setAdapter(RecyclerView.Adapter adapter);
}
