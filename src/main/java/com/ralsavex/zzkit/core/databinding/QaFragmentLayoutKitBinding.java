/*
 * Binds the kit list fragment layout. inflate builds the view tree, looks up each child by id and
 * passes the views to the constructor. The constructor stores each view under two names. The
 * header and the input layout are looked up but not kept. getRoot returns the ConstraintLayout
 * root unless a Robust patch supplies the result.
 */
package com.ralsavex.zzkit.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zzkit.core.R;

public final class QaFragmentLayoutKitBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText inputEdit;

    @NonNull
    public final RecyclerView kitRecycler;

    @NonNull
    public final RecyclerView groupRecycler;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * The same views under the names the kit list fragment uses.
     */
    @NonNull
    public final TextInputEditText etSearch;

    @NonNull
    public final RecyclerView rvWelsaTix;

    @NonNull
    public final RecyclerView rvSearchResult;

    @NonNull
    public final MaterialButton tvCancel;

    /**
     * header and inputLayout are accepted so that inflate can pass every view it looks up, but
     * neither is stored.
     */
    public QaFragmentLayoutKitBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextInputEditText inputEdit,
                                      @NonNull ConstraintLayout header,
                                      @NonNull RecyclerView kitRecycler,
                                      @NonNull RecyclerView groupRecycler,
                                      @NonNull TextInputLayout inputLayout,
                                      @NonNull MaterialButton actionButton) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.kitRecycler = kitRecycler;
        this.groupRecycler = groupRecycler;
        this.actionButton = actionButton;
        // Each alias refers to the same object as the field assigned above, so both names always
        // reach one view; changing only one of the two assignments would split them.
        this.etSearch = inputEdit;
        this.rvWelsaTix = kitRecycler;
        this.rvSearchResult = groupRecycler;
        this.tvCancel = actionButton;
    }

    @NonNull
    public static QaFragmentLayoutKitBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and then added by hand, so the root itself is returned
        // rather than the parent; when attachToParent is true, parent must be non-null or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.qa_fragment_layout_kit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's top element to be a ConstraintLayout, and findViewById
        // results are passed on unchecked, so an id missing from the layout leaves its field null.
        return new QaFragmentLayoutKitBinding((ConstraintLayout) root,
                root.findViewById(R.id.qa_kit_input_edit),
                root.findViewById(R.id.qa_kit_header),
                root.findViewById(R.id.qa_kit_recycler),
                root.findViewById(R.id.qa_kit_group_recycler),
                root.findViewById(R.id.qa_kit_input_layout),
                root.findViewById(R.id.qa_kit_action_button));
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14351, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return rootView;
    }
}
