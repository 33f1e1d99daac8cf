/*
 * Shows a loading layout whose Lottie animation plays while the fragment is resumed and is
 * cancelled when it stops. onCreateView inflates fragment_loading and keeps its loading_image_view
 * in animationView, which onResume and onStop then use. Those two null-check the field because it
 * stays null until onCreateView runs its own body. onAttach, onCreateView, onResume and onStop
 * first ask PatchProxy whether a patch handles them and return early if so. The other overrides
 * only report lifecycle events to the NBS instrumentation.
 */
package com.ralsavex.base.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.ralsavex.base.R;

@NBSInstrumented
public class LoadingFragment extends Fragment {
    /**
     * Patch redirect handed to every PatchProxy.proxy call in this class. When that call reports
     * isSupported, the patched code has already run and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in onCreateView's unpatched path from loading_image_view, and null before that.
     */
    public LottieAnimationView animationView;

    @Override
    public void onAttach(Context context) {
        // When a patch handles onAttach, super.onAttach is not called here.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 800, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each exit from onCreateView, including the patched one, must call
        // fragmentOnCreateViewEnd after this begin call.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralsavex.base.page.LoadingFragment", container);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 801, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            // A patched onCreateView supplies the view itself, and animationView is not assigned
            // on this path.
            View patchedView = (View) proxyResult.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralsavex.base.page.LoadingFragment");
            return patchedView;
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_loading, container, false);
        animationView = view.findViewById(R.id.loading_image_view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralsavex.base.page.LoadingFragment");
        return view;
    }

    @Override
    public void onResume() {
        // The resume begin and end calls enclose both exit paths, including the patched early
        // return.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralsavex.base.page.LoadingFragment");
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 802, new Class[0], Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralsavex.base.page.LoadingFragment");
            return;
        }
        super.onResume();
        // The animation restarts on every resume, and onStop cancels it again.
        if (animationView != null) {
            animationView.playAnimation();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.ralsavex.base.page.LoadingFragment");
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        if (animationView != null) {
            // Cancelling in onStop halts the animation while the fragment is not visible. The next
            // onResume starts it again.
            animationView.cancelAnimation();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        // Tracing starts before super.onCreate, and the create-end mark follows it.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralsavex.base.page.LoadingFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralsavex.base.page.LoadingFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
