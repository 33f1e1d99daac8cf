/*
 * Badge text view drawn in one of three styles chosen by TYPE, from the type attribute or setType.
 * The constructor loads the pixel sizes, applyTypeStyle sets background, text and padding for the
 * type, and onMeasure forces the size for that type, so type and the size fields must be set
 * before the first measure. Text size stays pinned at 9sp.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.AppUtil;

public class ZZRedDotView extends ZZTextView {

	/**
	 * Must not be null: applyTypeStyle and onMeasure switch on it, and a switch on null throws
	 * NullPointerException.
	 */
	public TYPE type;
	/**
	 * SMALL 类型的宽高。
	 */
	public int smallHeight;
	/**
	 * BIG 类型的宽高。
	 */
	public int bigHeight;
	/**
	 * CHARACTER 类型的高度，同时作为最小宽度。
	 */
	public int characterHeight;
	/**
	 * 两侧的padding值。
	 */
	public int padding;

	public ZZRedDotView(Context context) {
		this(context, null);
	}

	public ZZRedDotView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZZRedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Set before the hook check so type is SMALL even when the hooked path returns early.
		type = TYPE.SMALL;
		if(PatchProxy.proxy(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this, changeQuickRedirect, false, 10769, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		if(attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ZZRedDotView);
			// A missing attribute gives 0, which is SMALL; unknown ids also fall back to SMALL in
			// fromId.
			type = TYPE.fromId(array.getInt(R.styleable.ZZRedDotView_type, 0));
			array.recycle();
		}
		// If this hook reports handling, the sizes and padding stay 0 here.
		if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10770, new Class[0], Void.TYPE).isSupported) {
			final AppUtil appUtil = UtilExport.APP;
			smallHeight = (int) appUtil.getDimension(R.dimen.small_red_dot_height);
			bigHeight = (int) appUtil.getDimension(R.dimen.big_red_dot_height);
			characterHeight = (int) appUtil.getDimension(R.dimen.character_red_dot_height);
			padding = UtilExport.MATH.dp2px(4.0F);
		}
		applyTypeStyle();
	}

	/**
	 * 应用类型的样式。
	 * 类型的样式包括背景图，上面文本，最小宽度等
	 */
	public final void applyTypeStyle() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10771, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		switch (type) {
			case SMALL:
				setBackground(UtilExport.APP.getDrawable(R.drawable.bg_red_dot_small));
				// The dot types show no text; CHARACTER keeps whatever text was set.
				setText("");
				break;
			case BIG:
				setBackground(UtilExport.APP.getDrawable(R.drawable.bg_red_dot_big));
				setText("");
				break;
			case CHARACTER:
				setBackground(UtilExport.APP.getDrawable(R.drawable.bg_red_dot_character));
				// Keeps a badge with short text at least as wide as it is tall; the minimum width
				// is not reset on switching back, but the exact width onMeasure gives SMALL and
				// BIG overrides it.
				setMinimumWidth(characterHeight);
				break;
		}
		setTextColor(Color.WHITE);
		setPadding(padding, 0, padding, 0);
		setGravity(Gravity.CENTER);
		setSingleLine();
		// Uses the two-argument setTextSize, which this class does not override.
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		requestLayout();
		setIncludeFontPadding(false);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 10772, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		switch (type) {
			case SMALL:
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(smallHeight, MeasureSpec.EXACTLY);
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(smallHeight, MeasureSpec.EXACTLY);
				break;
			case BIG:
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(bigHeight, MeasureSpec.EXACTLY);
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(bigHeight, MeasureSpec.EXACTLY);
				break;
			case CHARACTER:
				// UNSPECIFIED ignores the size, so the width follows text plus padding, raised to
				// the minimum width: e.g. characterHeight 40px with text plus padding of 30px
				// gives 40, with 56px gives 56.
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(characterHeight, MeasureSpec.UNSPECIFIED);
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(characterHeight, MeasureSpec.EXACTLY);
				break;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setTextSize(float size) {
		if(PatchProxy.proxy(new Object[]{Float.valueOf(size)}, this, changeQuickRedirect, false, 10774, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Ignores the argument: every call sets 9sp.
		super.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
	}

	/**
	 * 设置红点的类型
	 * @param type 红点类型
	 * @see TYPE
	 */
	public void setType(TYPE type) {
		if(PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10773, new Class[]{TYPE.class}, Void.TYPE).isSupported) {
			return;
		}
		this.type = type;
		applyTypeStyle();
	}

	public enum TYPE {
		/**
		 * 小红点，宽高固定
		 */
		SMALL(0),
		/**
		 * 大红点，宽高固定
		 */
		BIG(1),
		/**
		 * 文本红点。高度固定，宽度根据文本大小变化。
		 */
		CHARACTER(2);

		public int id;

		TYPE(int id) {
			this.id = id;
		}

		public static TYPE fromId(int id) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, null, changeQuickRedirect, true, 10777, new Class[]{Integer.TYPE}, TYPE.class);
			if(result.isSupported) {
				return (TYPE) result.result;
			}
			// Linear scan of the three constants; no match returns SMALL, e.g. fromId(5) gives
			// SMALL.
			for (TYPE type : TYPE.values()) {
				if(type.id == id) {
					return type;
				}
			}
			return SMALL;
		}
		public static ChangeQuickRedirect changeQuickRedirect;
	}

	public static ChangeQuickRedirect changeQuickRedirect;
}
