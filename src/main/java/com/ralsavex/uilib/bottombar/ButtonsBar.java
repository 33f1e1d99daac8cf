/*
 * A bottom bar: a vertical layout with a thin separator line above a padded horizontal row, where
 * setButtons lays out equal-width buttons built by IButton objects. The constructor adds the line
 * and then the row, in that order. setButtons finds the row by its index 1, so adding or
 * reordering children first breaks it. setLayoutParams pins the bar to full width and 50dp height.
 */
package com.ralsavex.uilib.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.R;

public class ButtonsBar extends LinearLayout {
	/**
	 * When PatchProxy reports a call as supported, the methods below return the redirected result
	 * at once and skip their own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	public static class IButton {
		public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * Builds a default-styled button: weak-style background, 14sp text with no font padding,
		 * zero padding, centred. The method is protected, so a subclass of IButton can give its
		 * own look.
		 */
		protected Button getButton(Context context) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect,
					false, 10449, new Class[]{Context.class}, Button.class);
			if (result.isSupported) {
				return (Button) result.result;
			}
			Button button = new Button(context);
			button.setBackgroundResource(R.drawable.btn_weak_style);
			button.setTextColor(UtilExport.APP.getColorById(R.color.colorTextFirst));
			button.setEnabled(true);
			button.setTextSize(14f);
			button.setIncludeFontPadding(false);
			button.setPadding(0, 0, 0, 0);
			button.setGravity(Gravity.CENTER);
			return button;
		}

	}

	public ButtonsBar(Context context) {
		this(context, null);
	}

	public ButtonsBar(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ButtonsBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// If the redirect handles construction, neither child is added, and setButtons then finds
		// fewer than two children and does nothing.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10446,
				new Class[0], void.class).isSupported) {
			return;
		}
		setOrientation(VERTICAL);
		View line = new View(getContext());
		line.setBackgroundColor(UtilExport.APP.getColorById(R.color.colorViewLineSeparator));
		// The line is half a dp high.
		addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, UtilExport.MATH.dp2px(0.5f)));
		LinearLayout buttonsLayout = new LinearLayout(getContext());
		int padding = (int) UtilExport.APP.getDimension(R.dimen.buttons_bar_padding_left_right);
		int paddingVertical = (int) UtilExport.APP.getDimension(R.dimen.buttons_bar_padding_top_bottom);
		buttonsLayout.setPadding(padding, paddingVertical, padding, paddingVertical);
		buttonsLayout.setBackgroundColor(UtilExport.APP.getColorById(R.color.colorViewBgWhite));
		buttonsLayout.setOrientation(HORIZONTAL);
		addView(buttonsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setButtons(IButton... buttons) {
		if (PatchProxy.proxy(new Object[]{buttons}, this, changeQuickRedirect, false, 10448,
				new Class[]{IButton[].class}, void.class).isSupported) {
			return;
		}
		LinearLayout buttonsLayout = null;
		// Child 0 is the separator line and child 1 the button row made in the constructor. The
		// row is cleared so that repeated calls replace the buttons rather than add to them.
		if (getChildCount() >= 2) {
			View view = getChildAt(1);
			if (view instanceof LinearLayout) {
				buttonsLayout = (LinearLayout) view;
				buttonsLayout.removeAllViews();
			}
		}
		if (buttonsLayout == null) {
			return;
		}
		if (buttons == null) {
			return;
		}
		int index = 0;
		// Null entries are skipped without counting, so the first non-null button gets no left
		// margin: for (null, A, B), A sits flush and only B gets buttons_bar_button_margin.
		for (IButton button : buttons) {
			if (button == null) {
				continue;
			}
			Button viewButton = button.getButton(getContext());
			// Width 0 with weight 1 splits the row's width evenly among the added buttons, margins
			// aside.
			LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
			params.weight = 1;
			if (index != 0) {
				params.leftMargin = (int) UtilExport.APP.getDimension(R.dimen.buttons_bar_button_margin);
			}
			index++;
			buttonsLayout.addView(viewButton, params);
		}
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10447,
				new Class[]{ViewGroup.LayoutParams.class}, void.class).isSupported) {
			return;
		}
		super.setLayoutParams(params);
		// The params object just stored is changed in place, so whatever size the caller asked
		// for, the bar ends up MATCH_PARENT wide and 50dp tall. A null argument is left as is.
		if (getLayoutParams() != null) {
			getLayoutParams().width = LayoutParams.MATCH_PARENT;
			getLayoutParams().height = UtilExport.MATH.dp2px(50f);
		}
	}
}
