package com.ralsavex.uilib.crouton;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * Creates and shows {@link ZZCustomToastV2} toasts for a given {@link Style}.
 */
@NBSInstrumented
public final class Crouton {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Makes a toast with a predefined {@link Style} and a string resource.
     *
     * @param activity The {@link Activity} the string is read from and the toast is created with.
     * @param stringId The string that should displayed within the toast.
     * @param style    The {@link Style} that should be used.
     * @return The created {@link ZZCustomToastV2}.
     */
    public static ZZCustomToastV2 makeFromResource(Activity activity, int stringId, Style style) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(stringId), style}, null, changeQuickRedirect, true, 10831, new Class[]{Activity.class, Integer.TYPE, Style.class}, ZZCustomToastV2.class);
        if (result.isSupported) {
            return (ZZCustomToastV2) result.result;
        }
        // The activity both resolves the string and serves as the toast context.
        return makeText(activity, activity.getString(stringId), style);
    }

    /**
     * Makes a toast with a predefined {@link Style} and string, shown for 2000 milliseconds.
     *
     * @param context The context the toast is created with.
     * @param text    The text that should be shown inside the toast.
     * @param style   The {@link Style} that should be used.
     * @return The created {@link ZZCustomToastV2}.
     */
    @Deprecated
    public static ZZCustomToastV2 makeText(Context context, CharSequence text, Style style) {
        // This method has no PatchProxy hook. SUCCESS maps to type 1, NOTICE to 2, WARNING to 4.
        if (style == Style.SUCCESS) {
            return ZZCustomToastV2.makeTextWithType(context,text,2000,1);
        }else if(style == Style.NOTICE){
            return ZZCustomToastV2.makeTextWithType(context,text,2000,2);
        }else if(style == Style.WARNING){
            return ZZCustomToastV2.makeTextWithType(context,text,2000,4);
        }else{
            // Every other style, including PRIMARY, NEUTRAL and null, falls back to type 3.
            return ZZCustomToastV2.makeTextWithType(context,text,2000,3);
        }
    }

    /**
     * Makes a toast with a predefined {@link Style} and string, shown for 2000 milliseconds
     * and created with the application context.
     *
     * @param text  The text that should be shown inside the toast.
     * @param style The {@link Style} that should be used.
     * @return The created {@link ZZCustomToastV2}.
     */
    public static ZZCustomToastV2 makeApplicationText(CharSequence text, Style style) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, style}, null, changeQuickRedirect, true, 10827, new Class[]{CharSequence.class, Style.class}, ZZCustomToastV2.class);
        if (result.isSupported) {
            return (ZZCustomToastV2) result.result;
        }
        // Uses the application context, so no activity is needed. Unlike makeText, PRIMARY maps to
        // 5 and NEUTRAL to 6; anything else, null included, maps to 3.
        if (style == Style.SUCCESS) {
            return ZZCustomToastV2.makeTextWithType(UtilExport.APP.getApplicationContext(),text,2000,1);
        }else if(style == Style.NOTICE){
            return ZZCustomToastV2.makeTextWithType(UtilExport.APP.getApplicationContext(),text,2000,2);
        }else if(style == Style.WARNING){
            return ZZCustomToastV2.makeTextWithType(UtilExport.APP.getApplicationContext(),text,2000,4);
        }else if(style == Style.PRIMARY){
            return ZZCustomToastV2.makeTextWithType(UtilExport.APP.getApplicationContext(),text,2000,5);
        }else if(style == Style.NEUTRAL){
            return ZZCustomToastV2.makeTextWithType(UtilExport.APP.getApplicationContext(),text,2000,6);
        }else{
            return ZZCustomToastV2.makeTextWithType(UtilExport.APP.getApplicationContext(),text,2000,3);
        }
    }

    /**
     * Shows a toast with a predefined string and {@link Style}.
     *
     * @param activity The {@link Activity} the toast is created with.
     * @param text     The text that should be shown inside the toast.
     * @param style    The {@link Style} that should be used.
     */
    public static void showText(Activity activity, CharSequence text, Style style) {
        if (PatchProxy.proxy(new Object[]{activity, text, style}, null, changeQuickRedirect, true, 10838, new Class[]{Activity.class, CharSequence.class, Style.class}, Void.TYPE).isSupported) {
            return;
        }
        // This goes through makeText, so PRIMARY and NEUTRAL get type 3 here.
        final ZZCustomToastV2 crouton = makeText(activity, text, style);
        crouton.display();
    }

    /**
     * Returns the {@link Configuration} of this {@link Crouton}.
     * No configuration is ever set, so unless patched this throws a {@link NullPointerException}.
     */
    public Configuration getConfiguration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10860, new Class[0], Configuration.class);
        if (result.isSupported) {
            return (Configuration) result.result;
        }
        // Manager reaches this only for a crouton whose isShowing is true, and
        // ManagerLayoutListener only when an in-animation exists. Neither holds unless patched.
        throw new NullPointerException();
    }

    /**
     * Returns the {@link View} of this {@link Crouton}. Unless patched, building the view fails
     * with a {@link NullPointerException}.
     */
    public View getView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10861, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Unpatched, this call throws, so the null return is reached only when hook 10863 handles
        // it.
        initializeCroutonView();
        return null;
    }

    private void initializeCroutonView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // there is nothing to build the view from
        throw new NullPointerException();
    }

    /**
     * Returns the {@link Animation} that will be used to transition the {@link
     * Crouton} into the scene, or null if none is set.
     */
    public Animation getInAnimation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10853, new Class[0], Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        // With null, ManagerLayoutListener neither animates nor schedules removal.
        return null;
    }

    /**
     * Returns the {@link Animation} that will be used to transition the {@link
     * Crouton} out of the scene, or null if none is set.
     */
    public Animation getOutAnimation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10854, new Class[0], Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        return null;
    }

    /**
     * Checks if the {@link Crouton} is currently being displayed.
     *
     * @return True if the {@link Crouton} is currently being displayed, false otherwise.
     */
    public boolean isShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10857, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Always false unpatched, so DISPLAY never returns early and FINISH always posts DISPLAY
        // rather than waiting.
        return false;
    }

    /**
     * Makes a string representation of this {@link Crouton} for debugging.
     *
     * @return A String describing the {@link Crouton}.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10856, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Every field prints as null because this class holds no state.
        return "Crouton{" +
                "text=" + null +
                ", style=" + null +
                ", configuration=" + null +
                ", customView=" + null +
                ", onClickListener=" + null +
                ", activity=" + null +
                ", viewGroup=" + null +
                ", croutonView=" + null +
                ", inAnimation=" + null +
                ", outAnimation=" + null +
                ", lifecycleCallback=" + null +
                '}';
    }
}
