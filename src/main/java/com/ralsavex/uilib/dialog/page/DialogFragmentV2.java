/*
 * Shows an ICommonDialog's view inside a full-window DialogFragment. The inflated root layout
 * holds several slots (top, middle, bottom, full and right) over a shared background layer.
 * Callers set the flags and animation IDs through fields or setters before the fragment shows.
 * During onCreateView, setUpButtonClick picks a slot from displayMode, asks the dialog to build
 * its view, and wraps that view in a container that runs the enter and exit animations. Closing
 * goes either through hideContainer, which is animated and guarded by the dismissed flag, or
 * through close, which dismisses at once and releases the PopupWindowManager entry. Lifecycle
 * callbacks are forwarded to dialogs that implement ILifeCycleCommonDialog, and onDestroy reports
 * the static sDismissReason to the dialog's end().
 */
package com.ralsavex.uilib.dialog.page;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.buglyutil.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.StatusBarUtil;
import com.ralsavex.uilib.dialog.CoreDialog;
import com.ralsavex.uilib.dialog.IBackPresser;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.ZZDialogFrameLayout;
import com.ralsavex.uilib.dialog.container.CommonDialogContainer;
import com.ralsavex.uilib.dialog.container.CustomerMiddleOnlyBgAlphaContainer;
import com.ralsavex.uilib.dialog.entity.DialogStateEntity;
import com.ralsavex.uilib.dialog.framework.ICommonDialog;
import com.ralsavex.uilib.dialog.framework.ILifeCycleCommonDialog;
import com.ralsavex.uilib.dialog.utils.DialogAnimationUtils;
import com.ralsavex.uilib.manager.PopupMessage;
import com.ralsavex.uilib.manager.PopupWindowManager;
import com.ralsavex.uilib.util.ZZStatusBarUtils;

import java.util.List;

/**
 * Description ：展示弹窗的V2版本，Fragment，实质是出来Dialog View
 * <p>
 */
@NBSInstrumented
public class DialogFragmentV2 extends DialogFragment implements CloseableDialog,IBackPresser, IDialogContainer {
    /**
     * Passed to every PatchProxy.proxy call in this class. When the returned result reports
     * isSupported, the method's own body is skipped, and methods with a return value return the
     * proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 弹窗类
     */
    public ICommonDialog<?> commonDialog;
    /**
     * 窗口类，用于设置弹窗窗口的属性
     */
    public Window window;
    /**
     * 主布局
     */
    public ViewGroup rootLayout;
    /**
     * 顶部弹窗显示的布局
     */
    public ViewGroup topLayout;
    /**
     * 底部弹窗显示的布局
     */
    public ViewGroup bottomLayout;
    /**
     * 底部layer2的布局
     */
    public ViewGroup bottomLayer2Layout;
    /**
     * 中间的布局
     */
    public ViewGroup middleLayout;
    /**
     * 全屏的布局
     */
    public ViewGroup allLayout;
    /**
     * 右边弹使用的布局
     */
    public ViewGroup rightLayout;
    /**
     * 通用弹出容器
     */
    public CommonDialogContainer commonContainer;
    /**
     * 中间容器的形式
     */
    public CustomerMiddleOnlyBgAlphaContainer middleContainer;
    /**
     * 弹窗的背景
     */
    public ZZDialogFrameLayout dialogBgLayout;
    /**
     * 弹窗中没有背景的区域
     */
    public ZZDialogFrameLayout.NoBgRightAndBottomRect noBgRightAndBottomRect;

    /**
     * Values stored in sDismissReason and handed to commonDialog.end() in onDestroy; 102 is set
     * only by handleBack.
     */
    private static final int CLOSE_REASON_BACK_CLICK = 102; //返回键点击
    private static final int CLOSE_REASON_NORMAL = 103; //正常弹窗关闭

    /**
     * 弹窗当前的显示模式
     */
    public int displayMode = 0;

    /**
     * Matched against displayMode in setUpButtonClick. Because displayMode starts at 0, an
     * unconfigured fragment uses the middle slot. Values 2 and 4 are also checked there but only
     * log, and any other value shows nothing.
     */
    private static final int SHOW_MODE_BOTTOM = 1; //底部弹窗显示的模式
    private static final int SHOW_MODE_MIDDLE = 0; //中间弹窗显示的模式
    private static final int SHOW_MODE_TOP = 3; //顶部弹窗显示的模式
    private static final int SHOW_MODE_SHOW_ALL = 7; //全屏弹窗显示的模式
    private static final int SHOW_MODE_SHOW_RIGHT = 8; //右边弹窗显示的模式
    private static final int SHOW_MODE_CUSTOMER_MIDDLE_ONLY_BG_ALPHA = 5; //自定义中间弹出的窗口，带背景透明度的处理
    /**
     * 是否已经被关闭了
     */
    public volatile boolean dismissed = false;
    /**
     * 是否允许点击外部关闭弹窗
     */
    public boolean cancelOnOutside = false;
    /**
     * 是否允许通过返回按键退出弹窗
     */
    public boolean dismissOnBackPress = true;
    /**
     * 为false时弹窗背景设为透明
     */
    public boolean transparentBg = true;
    /**
     * 是否阻止点击
     */
    public boolean blockTouch = true;
    /**
     * 软键盘的显示模式
     */
    public int softInputMode = -1;
    /**
     * 当前关闭弹窗的原因：点击返回键(CLOSE_REASON_BACK_CLICK)，正常展示完毕(CLOSE_REASON_NORMAL)
     */
    public static int sDismissReason = CLOSE_REASON_NORMAL;
    /**
     * 是否开启内容区域的动画
     */
    public boolean animateBottom = true;
    /**
     * 是否开启内容区域的退出动画
     */
    public boolean animateSide = true;
    /**
     * 状态栏是否透明
     */
    public boolean translucentStatusBar = true;
    /**
     * 状态栏是否是暗色
     */
    public boolean darkStatusBar = false;
    /**
     * 是否一键灰化
     */
    public boolean grayscale = false;
    /**
     * 进入的动画ID
     */
    public int inAnimationId;
    /**
     * 弹出的动画ID
     */
    public int outAnimationId;
    /**
     * 背景进入的动画ID
     */
    public int bgAnimationId;

    /**
     * 背景关闭的动画ID
     */
    public int closeAnimationId;
    /**
     * 对应的弹窗信息，关闭时用于移出弹窗队列
     */
    public PopupMessage popupMessage;

    public interface CloseListener {
    }

    /**
     * Immediate, non-animated close. dismissed is set before dismissing so that a later
     * hideContainer call does nothing and onDestroy skips its removal branch. Exceptions from
     * dismissAllowingStateLoss are logged and reported but not rethrown, so the DialogStateEntity
     * reset and the queue poll still run. The popup entry is polled only when a PopupMessage was
     * attached.
     */
    @Override
    public void close() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11342, new Class[0], Void.TYPE).isSupported) {
            dismissed = true;
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                ZLog.f(30, "DialogFragmentV2%s", "弹窗关闭出错：" + e);
                UtilExport.ANDROID.postCatchException("弹窗关闭出错: ", e);
            }
            DialogStateEntity.isShow = false;
            ZLog.f(20, "DialogFragmentV2%s", "弹窗开始关闭");
            if (popupMessage != null) {
                PopupWindowManager.getInstance().pollMessage(popupMessage.getPosition());
            }
        }
    }

    /**
     * With dismissOnBackPress true, this starts the animated hide and records the back-click
     * reason, so onDestroy later passes 102 to end(). The dialog's onBackPress is called whether
     * or not the fragment hides itself.
     */
    @Override
    public void handleBack() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11345, new Class[0], Void.TYPE).isSupported) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11341, new Class[0], Void.TYPE).isSupported) {
                if (dismissOnBackPress) {
                    hideContainer();
                    sDismissReason = CLOSE_REASON_BACK_CLICK;
                }
                ICommonDialog<?> commonDialog2 = this.commonDialog;
                if (commonDialog2 != null) {
                    commonDialog2.onBackPress();
                }
                ZLog.f(20, "DialogFragmentV2%s", "触发物理返回键");
            }
        }
    }

    /**
     * 隐藏弹窗
     */
    @Override
    public void dismiss2() {
        // Animated hide that leaves sDismissReason unchanged, so end() receives whatever it holds,
        // normally 103.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11343, new Class[0], Void.TYPE).isSupported) {
            hideContainer();
        }
    }


    /**
     * An instance made through this constructor has no commonDialog; create() is what links a
     * dialog. Such an instance logs and shows nothing when its view is set up.
     */
    public DialogFragmentV2() {

    }

    /**
     * 移除目前已经存在的dialog
     */
    public final void removeExistingDialogs() {
        // Removes every DialogFragmentV2 held by this fragment's manager, this one included, in a
        // single transaction. Committing with state loss allowed lets it run even after the host's
        // state has been saved. It is used by onCreate on restoration and by onDestroy when no
        // close flow ran.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11312, new Class[0], Void.TYPE).isSupported) {
            List<Fragment> fragmentList = getFragmentManager().getFragments();
            //移除existingDialog
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof DialogFragmentV2) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 顶部、底部、中间显示的方法
     *
     * @param viewGroup
     * @param enterAnimationId
     * @param outAnimationId
     */
    public final void showInContainer(ViewGroup viewGroup, int enterAnimationId, int outAnimationId) {
        // Shared show path for the top, middle, bottom, full and right slots. The dialog builds
        // its view with the slot as parent, and the view is added. A CommonDialogContainer is then
        // built around the slot and the background layer, configured, linked to the dialog, and
        // started. Nothing is shown when commonDialog is null.
        if (PatchProxy.proxy(new Object[]{viewGroup, new Integer(enterAnimationId), new Integer(outAnimationId)}, this, changeQuickRedirect, false, 11337, new Class[]{ViewGroup.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup container = viewGroup;
        if (commonDialog == null) {
            ZLog.f(20, "DialogFragmentV2%s", "mModule为空");
            return;
        }
        View commonView = commonDialog.initView(container);
        // A dialog that returns no view ends the fragment through close() right away, so no empty
        // slot is ever shown.
        if (commonView == null) {
            //View为空则直接关闭，不再显示
            close();
            ZLog.f(20, "DialogFragmentV2%s", "commonView为空");
            return;
        }
        container.setVisibility(View.VISIBLE);
        container.addView(commonView);
        // A clickable view consumes the touches it receives even while it is disabled. The slot
        // therefore absorbs touches without firing clicks of its own.
        if (blockTouch) {
            container.setEnabled(false);
            container.setClickable(true);
        }

        // Built after the view is added so the container wraps the finished slot.
        // setUpMultiAnimateParams must follow this line, because it does nothing while
        // commonContainer is null.
        commonContainer = new CommonDialogContainer(container, dialogBgLayout, this);
        // 开启多个动画的控制
        setUpMultiAnimateParams();
        commonContainer.setEnterAnimation(enterAnimationId);
        commonContainer.setExitAnimation(outAnimationId);
        // The container is handed to the dialog as its window, and the dialog to the container,
        // before start() begins the enter animation.
        commonDialog.setWindow(commonContainer);
        commonContainer.setCommonDialog(commonDialog);
        commonContainer.start();
    }

    /**
     * 配置通用容器的点击与动画参数，背景动画未设置时使用默认值
     */
    private void setUpMultiAnimateParams() {
        // Copies the fragment's flags onto the common container. cancelOnOutside maps to closing
        // on a background click, animateBottom to setHideOnDismiss, and animateSide to
        // setAnimateContentExit. Background animation IDs still at 0 are replaced with
        // DialogAnimationUtils defaults and written back to the fields, so later calls see the
        // default rather than 0.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (commonContainer != null) {
            commonContainer.setCloseOnBackgroundClick(cancelOnOutside);
            commonContainer.setDisableClickWhileAnimating(false);
            commonContainer.setHideOnDismiss(animateBottom);
            commonContainer.setAnimateContentExit(animateSide);
            if (bgAnimationId == 0) {
                bgAnimationId = DialogAnimationUtils.a;
            }
            // Re-checked after the default is applied, so the enter background animation is set
            // only when the resulting ID is nonzero. The exit background animation is set
            // unconditionally.
            if (bgAnimationId != 0) {
                commonContainer.setEnterBackgroundAnimation(bgAnimationId);
            }
            if (closeAnimationId == 0) {
                closeAnimationId = DialogAnimationUtils.b;
            }
            commonContainer.setExitBackgroundAnimaiton(closeAnimationId);
        }
    }

    /**
     * Animated close. The dismissed check makes repeated calls, or a call after close(), do
     * nothing. The hardware layer set during show is dropped before the exit runs. Only one
     * container exists per show: commonContainer for the animated slots, middleContainer for mode
     * 5. If neither exists, only the flag and the layer type change.
     */
    public final void hideContainer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11340, new Class[0], Void.TYPE).isSupported) {
            if (!dismissed) {
                dismissed = true;
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11328, new Class[0], Void.TYPE).isSupported) {
                    if (rootLayout != null) {
                        rootLayout.setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                }
                if (commonContainer != null) {
                    commonContainer.dismiss(null);
                } else if (middleContainer != null) {
                    middleContainer.dismiss(null);
                }
            }
        }
    }

    /**
     * Forwarded only to dialogs that implement ILifeCycleCommonDialog; the same pattern applies to
     * the other lifecycle callbacks below.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11316, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            if (commonDialog instanceof ILifeCycleCommonDialog) {
                ((ILifeCycleCommonDialog) commonDialog).onActivityCreated(savedInstanceState);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Re-links the dialog to this fragment on every attach, because onDetach clears that link.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11310, new Class[]{Context.class}, Void.TYPE).isSupported) {
            super.onAttach(context);
            if (commonDialog != null) {
                commonDialog.setDialogContainer(this);
            }
            if (commonDialog instanceof ILifeCycleCommonDialog) {
                ((ILifeCycleCommonDialog) commonDialog).onAttach(context);
            }
        }
    }

    /**
     * The NBS tracing calls bracket the method on both the skipped and the normal path. When
     * restored from saved state, all DialogFragmentV2 instances in the manager are removed before
     * super.onCreate. The style set here supplies the theme that onCreateDialog reads through
     * getTheme().
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11311, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
            return;
        }
        if (savedInstanceState != null && this.getFragmentManager() != null) {
            removeExistingDialogs();
        }
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style);
        if (commonDialog instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) commonDialog).onCreate(savedInstanceState);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a CoreDialog from the activity, the theme set in onCreate and this fragment, and
        // gives it to the dialog as its original dialog.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11313, new Class[]{Bundle.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        CoreDialog dialog = new CoreDialog(getActivity(), getTheme(), this);
        if (commonDialog != null) {
            commonDialog.setOriginalDialog(dialog);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralsavex.uilib.dialog.page.DialogFragmentV2", container);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11314, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            View inflate = (View) proxyResult.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralsavex.uilib.dialog.page.DialogFragmentV2");
            return inflate;
        }
        if (commonDialog instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) commonDialog).onCreateView(inflater, container, savedInstanceState);
        }
        // Inflated with the activity's inflater rather than the one passed in, and with
        // attachToRoot false, so the fragment framework attaches the root itself.
        rootLayout = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.uilib_fragment_dialog, container, false);
        middleLayout = rootLayout.findViewById(R.id.middle_layout);
        bottomLayout = rootLayout.findViewById(R.id.bottom_layout);
        topLayout = rootLayout.findViewById(R.id.top_layout);
        allLayout = rootLayout.findViewById(R.id.all_layout);
        rightLayout = rootLayout.findViewById(R.id.right_layout);
        dialogBgLayout = rootLayout.findViewById(R.id.dialog_bg);
        if (noBgRightAndBottomRect != null) {
            dialogBgLayout.setNoBgRect(noBgRightAndBottomRect);
        }
        // Pads the bottom of the root so the slots sit above the navigation bar. The insets are
        // returned unconsumed, so child views still receive them.
        rootLayout.setOnApplyWindowInsetsListener(new ViewGroup.OnApplyWindowInsetsListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, windowInsets}, this, changeQuickRedirect, false, 11346, new Class[]{View.class, WindowInsets.class}, WindowInsets.class);
                if (proxyResult.isSupported) {
                    return (WindowInsets) proxyResult.result;
                }
                // On API 30 and up, the navigation-bar bottom inset is used directly. Older
                // versions use the system-window bottom inset only when it is no larger than the
                // navigation bar height, and 0 otherwise. For example, an inset of 126 against a
                // bar height of 126 pads 126, while an inset of 900 pads 0.
                int paddingBottom = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom : (windowInsets.getSystemWindowInsetBottom() <= com.ralsavex.module.coreutils.impl.UtilExport.DEVICE.getNavigationBarHeight() ? windowInsets.getSystemWindowInsetBottom() : 0);
                rootLayout.setPadding(0, 0, 0, paddingBottom);
                return windowInsets;
            }
        });

        bottomLayer2Layout = rootLayout.findViewById(R.id.bottom_layout_layer_2);

        // Content is placed while the view is still being created, so displayMode and every flag
        // read in setUpButtonClick must be set before the fragment is shown.
        setUpButtonClick();
        ViewGroup viewGroup = rootLayout;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralsavex.uilib.dialog.page.DialogFragmentV2");
        return viewGroup;
    }

    /**
     * 隐藏软键盘，并根据显示模式展示弹窗内容
     */
    private void setUpButtonClick() {
        // Hides the soft keyboard, then fills the slot chosen by displayMode. Afterwards it sets
        // the root's hardware layer and, if requested, the grayscale layer.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //getView可能为空，这里手动进行判空
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11329, new Class[0], Void.TYPE).isSupported) {
            // The keyboard is hidden only when the fragment is added and has a view whose window
            // token can be passed to the input method manager.
            if (isAdded() && getView() != null) {
                InputMethodManager manager = ((InputMethodManager) com.ralsavex.module.coreutils.impl.UtilExport.APP.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
        // Sets the fragment link again here, because instances can also be built without create().
        if (commonDialog != null) {
            commonDialog.setFragment(this);
        }
        // 设置内容，根据不同的显示类型设置不同的dialogView
        if (displayMode == SHOW_MODE_TOP) {

            // In each animated mode, enter and exit IDs still at 0 are replaced with that mode's
            // DialogAnimationUtils defaults and stored back in the fields. The bottom and show-all
            // modes share the same defaults.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11335, new Class[0], Void.TYPE).isSupported) {
                if (inAnimationId == 0) {
                    inAnimationId = DialogAnimationUtils.d;
                }
                if (outAnimationId == 0) {
                    outAnimationId = DialogAnimationUtils.h;
                }
                showInContainer(topLayout, inAnimationId, outAnimationId);
            }
        } else if (displayMode == SHOW_MODE_MIDDLE) {

            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11336, new Class[0], Void.TYPE).isSupported) {
                if (inAnimationId == 0) {
                    inAnimationId = DialogAnimationUtils.c;
                }
                if (outAnimationId == 0) {
                    outAnimationId = DialogAnimationUtils.g;
                }
                showInContainer(middleLayout, inAnimationId, outAnimationId);
            }
        } else if (displayMode == SHOW_MODE_CUSTOMER_MIDDLE_ONLY_BG_ALPHA) {

            // Mode 5 takes no animation IDs and skips setUpMultiAnimateParams. It uses
            // CustomerMiddleOnlyBgAlphaContainer, which receives cancelOnOutside directly and is
            // prepared with validateViews rather than start().
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11339, new Class[0], Void.TYPE).isSupported) {
                if (commonDialog == null) {
                    ZLog.f(20, "DialogFragmentV2%s", "mModule为空");
                } else {
                    View commonView = commonDialog.initView(middleLayout);
                    if (commonView == null) {
                        //View为空则直接关闭，不再显示
                        close();
                        ZLog.f(20, "DialogFragmentV2%s", "middleView为空");
                    } else {
                        middleLayout.setVisibility(View.VISIBLE);
                        middleLayout.addView(commonView);
                        middleContainer = new CustomerMiddleOnlyBgAlphaContainer(middleLayout, dialogBgLayout, this, cancelOnOutside);
                        commonDialog.setWindow(middleContainer);
                        middleContainer.validateViews();
                    }
                }
            }
        } else if (displayMode == SHOW_MODE_BOTTOM) {

            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11333, new Class[0], Void.TYPE).isSupported) {
                if (inAnimationId == 0) {
                    inAnimationId = DialogAnimationUtils.e;
                }
                if (outAnimationId == 0) {
                    outAnimationId = DialogAnimationUtils.i;
                }
                showInContainer(bottomLayout, inAnimationId, outAnimationId);
            }
        } else if (displayMode == 2) {

            // Modes 2 and 4 only log and show no content.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11330, new Class[0], Void.TYPE).isSupported) {
                ZLog.f(20, "DialogFragmentV2%s", "mModule或mSecondModule为空");
            }
        } else if (displayMode == 4) {

            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11331, new Class[0], Void.TYPE).isSupported) {
                ZLog.f(20, "DialogFragmentV2%s", "mModule或mSecondModule为空");
            }
        } else if (displayMode == SHOW_MODE_SHOW_ALL) {

            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11332, new Class[0], Void.TYPE).isSupported) {
                if (inAnimationId == 0) {
                    inAnimationId = DialogAnimationUtils.e;
                }
                if (outAnimationId == 0) {
                    outAnimationId = DialogAnimationUtils.i;
                }
                showInContainer(allLayout, inAnimationId, outAnimationId);
            }
        } else if (displayMode == SHOW_MODE_SHOW_RIGHT) {

            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11334, new Class[0], Void.TYPE).isSupported) {
                if (inAnimationId == 0) {
                    inAnimationId = DialogAnimationUtils.f;
                }
                if (outAnimationId == 0) {
                    outAnimationId = DialogAnimationUtils.j;
                }
                showInContainer(rightLayout, inAnimationId, outAnimationId);
            }
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11326, new Class[0], Void.TYPE).isSupported) {
            if (rootLayout != null) {
                // Renders the whole dialog tree through a hardware layer while it shows;
                // hideContainer sets the layer type back to none.
                rootLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11327, new Class[0], Void.TYPE).isSupported) {
            // A color matrix with saturation 0 turns every pixel gray. This second setLayerType
            // call replaces the plain layer above with one that carries the filter, so the order
            // of the two calls matters.
            if (rootLayout != null && grayscale) {
                Paint paint = new Paint();
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                rootLayout.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        }

        ZLog.f(20, "DialogFragmentV2%s", "开始展示弹窗");
    }

    @Override
    public void onDestroy() {
        // The dialog's end() receives the stored reason, and the reason is then reset to 103.
        // Because sDismissReason is static, skipping this reset would carry 102 over to the next
        // dialog shown.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11322, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            if (commonDialog instanceof ILifeCycleCommonDialog) {
                ((ILifeCycleCommonDialog) commonDialog).onDestroy();
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11344, new Class[0], Void.TYPE).isSupported) {
                if (commonDialog != null) {
                    commonDialog.end(sDismissReason);
                }
                sDismissReason = CLOSE_REASON_NORMAL;
            }
            DialogStateEntity.isShow = false;
            DialogStateEntity.isAnimation = false;
            //未经关闭流程时主动移除DialogFragment
            if (!dismissed) {
                removeExistingDialogs();
                ZLog.f(20, "DialogFragmentV2%s", "手动移除DialogFragment");
            }
        }
    }


    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11321, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
            if (commonDialog instanceof ILifeCycleCommonDialog) {
                ((ILifeCycleCommonDialog) commonDialog).onDestroyView();
            }
        }
    }

    @Override
    public void onDetach() {
        // Clears the dialog's link to this fragment after forwarding onDetach, mirroring onAttach.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11323, new Class[0], Void.TYPE).isSupported) {
            super.onDetach();
            if (commonDialog instanceof ILifeCycleCommonDialog) {
                ((ILifeCycleCommonDialog) commonDialog).onDetach();
            }
            if (commonDialog != null) {
                commonDialog.setDialogContainer(null);
            }
        }
    }

    @Override
    public void onPause() {
        // The session pause is reported before the skip check, so it runs on both paths.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11319, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            if (commonDialog instanceof ILifeCycleCommonDialog) {
                ((ILifeCycleCommonDialog) commonDialog).onPause();
            }
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralsavex.uilib.dialog.page.DialogFragmentV2");
        // Resume tracing is closed on both the skipped and the normal path.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11318, new Class[0], Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralsavex.uilib.dialog.page.DialogFragmentV2");
            return;
        }
        super.onResume();
        if (commonDialog instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) commonDialog).onResume();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.ralsavex.uilib.dialog.page.DialogFragmentV2");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralsavex.uilib.dialog.page.DialogFragmentV2", this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11317, new Class[0], Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralsavex.uilib.dialog.page.DialogFragmentV2");
            return;
        }
        super.onStart();
        if (commonDialog instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) commonDialog).onStart();
        }
        // window is captured in onViewCreated. The transparent background and MATCH_PARENT size
        // let the root layout and its background layer cover the whole window.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralsavex.uilib.dialog.page.DialogFragmentV2");
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11320, new Class[0], Void.TYPE).isSupported) {
            super.onStop();
            if (commonDialog instanceof ILifeCycleCommonDialog) {
                ((ILifeCycleCommonDialog) commonDialog).onStop();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11315, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        if (commonDialog instanceof ILifeCycleCommonDialog) {
            ((ILifeCycleCommonDialog) commonDialog).onViewCreated(view, savedInstanceState);
        }
        // The window is captured here for the later setup steps and for onStart.
        if (getDialog() != null) {
            this.window = getDialog().getWindow();
        }
        //软键盘模式的设置
        if (softInputMode != -1 && window != null) {
            try {
                window.setSoftInputMode(softInputMode);
            } catch (Exception e) {

            }
        }
        //设置状态栏暗色模式
        if (darkStatusBar && window != null) {
            ZZStatusBarUtils.setStatusBarDarkMode(window, true);
        }

        //设置是否透明化栏
        if (translucentStatusBar && window != null) {
            // The status bar is made translucent only if it is not already. On notch screens, the
            // short-edges cutout mode lets content extend into the cutout area, and this is
            // applied only when translucentStatusBar is true.
            StatusBarUtil statusBar = com.ralsavex.module.coreutils.impl.UtilExport.STATUS_BAR;
            if (!statusBar.isStatusBarTranslucent(window)) {
                statusBar.setStatusBarTranslucent(window);
            }
            //处理刘海屏的问题
            if (com.ralsavex.module.coreutils.impl.UtilExport.DEVICE.isNotchScreen()) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(params);
            }
        }

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11324, new Class[0], Void.TYPE).isSupported) {
            // When transparentBg is false, the background layer's own background is replaced with
            // a transparent one.
            if (dialogBgLayout != null && !transparentBg) {
                dialogBgLayout.setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /**
     * Reports the visibility hint to NBS before passing it to the superclass.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 创建承载弹窗的页面
     */
    public static DialogFragmentV2 create(ICommonDialog<?> commonDialog) {
        // A null dialog yields a null fragment, so callers must check the result. Otherwise the
        // dialog is linked to the fragment both as its fragment and as its container before
        // anything is shown.
        if (commonDialog == null) {
            return null;
        }
        DialogFragmentV2 fragment = new DialogFragmentV2();
        fragment.commonDialog = commonDialog;
        commonDialog.setFragment(fragment);
        commonDialog.setDialogContainer(fragment);
        return fragment;
    }

    /**
     * 点击外部是否可关闭（同 cancelOnOutside）
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Sets the same field as setCancelOnOutside. The value is read only when content is
        // placed, so changing it after showing has no effect on the current container.
        this.cancelOnOutside = canceledOnTouchOutside;
    }

    public void setDisplayMode(int displayMode) {
        // Read only in setUpButtonClick during view creation. Use the SHOW_MODE values; 2 and 4
        // log only, and any other value shows nothing.
        this.displayMode = displayMode;
    }

    public void setCancelOnOutside(boolean cancelOnOutside) {
        this.cancelOnOutside = cancelOnOutside;
    }

    public void setDismissOnBackPress(boolean dismissOnBackPress) {
        // Read by handleBack at each back press, so it can be changed while the dialog is showing.
        this.dismissOnBackPress = dismissOnBackPress;
    }

    public void setSoftInputMode(int softInputMode) {
        // -1 keeps the window's current soft-input mode; any other value is applied in
        // onViewCreated.
        this.softInputMode = softInputMode;
    }

    public void setAnimateSide(boolean animateSide) {
        this.animateSide = animateSide;
    }

    public void setAnimateBottom(boolean animateBottom) {
        this.animateBottom = animateBottom;
    }

    public void setOutAnimationId(int outAnimationId) {
        // 0 lets setUpButtonClick choose the mode's default exit animation; a nonzero ID is passed
        // through unchanged.
        this.outAnimationId = outAnimationId;
    }

    public void setCloseAnimationId(int closeAnimationId) {
        // 0 makes setUpMultiAnimateParams use the DialogAnimationUtils default background exit
        // animation.
        this.closeAnimationId = closeAnimationId;
    }

    public void setBlockTouch(boolean blockTouch) {
        // When true, the content slot swallows touches; this is applied once, when the content is
        // placed.
        this.blockTouch = blockTouch;
    }

    public void setDarkStatusBar(boolean darkStatusBar) {
        this.darkStatusBar = darkStatusBar;
    }

    public void setNoBgRightAndBottomRect(ZZDialogFrameLayout.NoBgRightAndBottomRect noBgRightAndBottomRect) {
        // Applied to the background layer in onCreateView only if it is set before the view is
        // created.
        this.noBgRightAndBottomRect = noBgRightAndBottomRect;
    }

    public void setGrayscale(boolean grayscale) {
        // Read once when content is placed, to choose the gray layer paint.
        this.grayscale = grayscale;
    }

    public void setTransparentBg(boolean transparentBg) {
        // false replaces the background layer's background with transparent in onViewCreated.
        this.transparentBg = transparentBg;
    }
}
