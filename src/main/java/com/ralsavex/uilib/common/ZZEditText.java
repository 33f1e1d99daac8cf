/*
 * Edit text that, on devices passing isHuaweiOrHonor with high-contrast text turned on, swaps a
 * light hint color for a fixed gray, and reports back-key presses to an optional listener. The
 * device check runs only once, in the first instance's constructor, and is cached in a static
 * field that onDraw reads. Each method first offers the call to PatchProxy; when that reports
 * isSupported, the method returns the supplied result and skips its own body.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.privacy.ZZPrivacy;

import java.lang.reflect.Method;

/**
 * 华为/荣耀机型开启高对比度文字时，调整过浅的提示文字颜色；并支持监听返回键收起键盘。
 */
public class ZZEditText extends EditText {

	/**
	 * Null until first checked; after that it is fixed for the process and shared by all
	 * instances.
	 */
	public static Boolean highTextContrast;

	public ZZEditText(Context context) {
		super(context);
		checkHighTextContrast();
	}

	public ZZEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		checkHighTextContrast();
	}

	public ZZEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		checkHighTextContrast();
	}

	public final void checkHighTextContrast() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10744, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (highTextContrast == null) {
			// The brand is tested first, so the reflective settings lookup runs only on matching
			// brands.
			highTextContrast = isHuaweiOrHonor() && isHighTextContrast(getContext());
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10746, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
			return;
		}
		// Alpha is masked off and the RGB value compared as one integer, e.g. hint #FFCCCCCC gives
		// 0xCCCCCC >= 0xC6C6C6 and is replaced; the replacement #C6C6C5 gives 0xC6C6C5, just below
		// the threshold, so later draws stop posting.
		if (highTextContrast != null && highTextContrast && getHintTextColors() != null && (getHintTextColors().getDefaultColor() & 0xFFFFFF) >= 0xc6c6c6) {
			// Posted so that setHintTextColor, which redraws the view, runs after this draw pass;
			// the current frame keeps the old color.
			post(new Runnable() {
				public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

				@Override
				public void run() {
					if (runnableInspect != null) {
						runnableInspect.preRunMethod();
					}
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10749, new Class[0], Void.TYPE).isSupported) {
						if (runnableInspect != null) {
							runnableInspect.sufRunMethod();
						}
						return;
					}
					setHintTextColor(Color.parseColor("#C6C6C5"));
					if (runnableInspect != null) {
						runnableInspect.sufRunMethod();
					}
				}
			});
		}
		super.onDraw(canvas);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 10745, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// 返回键时通知键盘收起监听
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The key action is not checked, so both the down and the up event of one back press
			// reach the listener. Returning false leaves the event unconsumed so the IME still
			// receives it, and super is skipped.
			if (keyboardDismissListener != null) {
				keyboardDismissListener.onKeyboardDismiss();
				return false;
			}
		}
		return super.onKeyPreIme(keyCode, event);
	}

	/**
	 * Reads the accessibility setting by reflection on isHighTextContrastEnabled; a missing
	 * method, a failed call or any other Throwable is logged and gives false, as does a result
	 * that is not a Boolean.
	 */
	private static boolean isHighTextContrast(Context context) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10747, new Class[]{Context.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		Boolean highTextContrast = null;
		try {
			AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
			Method method = accessibilityManager.getClass().getMethod("isHighTextContrastEnabled");
			Object obj = method.invoke(accessibilityManager);
			if (obj instanceof Boolean) {
				highTextContrast = (Boolean) obj;
			}
		} catch (Throwable ignored) {
			ZLog.e(30, "isHighTextContrast", ignored);
		}
		return highTextContrast != null && highTextContrast;
	}

	private boolean isHuaweiOrHonor() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10748, new Class[0], Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Compared case-insensitively, so a brand in any letter case matches either literal.
		String brand = ZZPrivacy.information().buildInfo().brand();
		return "huawei".equalsIgnoreCase(brand) || "honor".equalsIgnoreCase(brand);
	}

	public void setOnKeyboardDismissListener(
			OnKeyboardDismissListener keyboardDismissListener) {
		this.keyboardDismissListener = keyboardDismissListener;
	}

	public interface OnKeyboardDismissListener {

		void onKeyboardDismiss();
	}

	public OnKeyboardDismissListener keyboardDismissListener;

	public static ChangeQuickRedirect changeQuickRedirect;

}
