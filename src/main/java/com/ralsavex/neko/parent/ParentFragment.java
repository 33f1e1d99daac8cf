/*
 * Base fragment whose view is one RecyclerView from the fragment_neko layout, laid out in a
 * two-span grid with a ParentAdapter, ParentSpanSizeLookup and ParentChildAttachListener. Each
 * lifecycle override first calls PatchProxy.proxy with the shared changeQuickRedirect and a
 * method-specific id. When the result reports isSupported, the normal body, including the super
 * call, is skipped. onCreate, onCreateView, onStart and onResume also emit NBS tracing begin/end
 * calls on both paths, so each begin is paired with an end. The view has to be created before
 * initRecyclerViews runs, because it reads the recyclerView field.
 */
package com.ralsavex.neko.parent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.ralsavex.base.page.BaseFragment;
import com.ralsavex.module.neko.R;

@NBSInstrumented
public abstract class ParentFragment extends BaseFragment {
    /**
     * Static, so one redirect object is shared by every instance and subclass, and every proxy
     * call in this class passes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;
    public ParentAdapter adapter;

    /**
     * Shared across all instances. It starts at 1 and is incremented on each non-redirected
     * onCreate, so it reads 2 after the first creation. Nothing here decrements it.
     */
    public static long createCount = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the redirect check, so both the early-return path and the normal
        // path must call fragmentOnCreateEnd.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9626, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
            return;
        }
        super.onCreate(savedInstanceState);
        // Only reached when the redirect did not handle the call, so redirected creations are not
        // counted.
        createCount++;
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralsavex.neko.parent.ParentFragment", container);
        View root;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9627, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            // The redirect supplies the whole view; initRecyclerViews is not called, so
            // recyclerView and adapter keep their earlier values.
            root = (View) result.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralsavex.neko.parent.ParentFragment");
            return root;
        }
        root = inflater.inflate(R.layout.fragment_neko, container, false);
        // The cast assumes the layout's root element is itself a RecyclerView; any other root
        // throws ClassCastException here.
        recyclerView = (RecyclerView) root;
        // Must follow the assignment above, because initRecyclerViews dereferences recyclerView.
        initRecyclerViews();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralsavex.neko.parent.ParentFragment");
        return root;
    }

    private void initRecyclerViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9628, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A new adapter is created each time the view is built, replacing the field's previous
        // adapter.
        adapter = new ParentAdapter();

        // Two spans per row; ParentSpanSizeLookup maps each item to one or two of these spans.
        GridLayoutManager layoutManager = new GridLayoutManager(null, 2);
        // The lookup gets this fragment, so it can read fragment state such as adapter when
        // deciding span sizes.
        layoutManager.setSpanSizeLookup(new ParentSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnChildAttachStateChangeListener(new ParentChildAttachListener(this));
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9643, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9644, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLowMemory();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralsavex.neko.parent.ParentFragment", this);
        // The condition is inverted compared with the other callbacks: the not-handled path runs
        // super.onStart, and both branches end the start trace.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9635, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
            NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralsavex.neko.parent.ParentFragment");
            return;
        }
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralsavex.neko.parent.ParentFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralsavex.neko.parent.ParentFragment");
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9636, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralsavex.neko.parent.ParentFragment");
        } else {
            NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralsavex.neko.parent.ParentFragment");
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean is passed boxed as a Byte of 1 or 0, while the declared parameter type is
        // Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9639, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 9642, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // No redirect check here: the visibility hint is always recorded by NBS and passed to
        // super.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
