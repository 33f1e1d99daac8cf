/*
 * Holds typed references to the views of the placeholder layout, so callers reach them without
 * repeated lookups. The static bind method is the entry point: it casts the given root to
 * ConstraintLayout, looks up nine children by id and passes all ten views to the constructor,
 * which stores them in final fields. getRoot first offers the call to a Robust patch through
 * changeQuickRedirect and otherwise returns the stored root layout.
 */
package com.ralsavex.uilib.zzplaceholder.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.uilib.zzplaceholder.R;

public final class LayoutZzPlaceHolderBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final TextView secondaryText;

    public LayoutZzPlaceHolderBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout titleContainer, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Guideline guideline, @NonNull LottieAnimationView lottieView, @NonNull LinearLayout buttonContainer, @NonNull ConstraintLayout contentLayout, @NonNull TextView buttonText, @NonNull TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.titleContainer = titleContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.guideline = guideline;
        this.lottieView = lottieView;
        this.buttonContainer = buttonContainer;
        this.contentLayout = contentLayout;
        this.buttonText = buttonText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13444, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Used when no patch handles the call: the root passed to the constructor, which bind
        // takes straight from its argument.
        return rootLayout;
    }

    @NonNull
    public static LayoutZzPlaceHolderBinding bind(@NonNull View rootView) {
        // rootView must be a ConstraintLayout or the cast throws ClassCastException; each id is
        // searched in rootView and its descendants, and an id not found yields null. Order follows
        // the constructor, so button_positive lands in buttonText and button_negative in
        // secondaryText.
        return new LayoutZzPlaceHolderBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.zz_place_holder_title_container),
                rootView.findViewById(R.id.zz_place_holder_title),
                rootView.findViewById(R.id.zz_place_holder_subtitle),
                rootView.findViewById(R.id.zz_place_holder_guideline),
                rootView.findViewById(R.id.zz_place_holder_lottie),
                rootView.findViewById(R.id.zz_place_holder_button_container),
                rootView.findViewById(R.id.zz_place_holder_content),
                rootView.findViewById(R.id.zz_place_holder_button_positive),
                rootView.findViewById(R.id.zz_place_holder_button_negative));
    }
}
