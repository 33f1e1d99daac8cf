/*
 * Rewraps this view's text by measuring it with the view's own paint and inserting newlines
 * wherever the running width of characters would pass the content width, then sets the result as
 * plain text.
 */
package com.ralsavex.uilib.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.uilib.common.ZZTextView;

/**
 * 会自动给文字折行,使文字恰好显示在textview的宽度内
 */
public class AutoSplitTextView extends ZZTextView {
	public static ChangeQuickRedirect changeQuickRedirect;

	public AutoSplitTextView(Context context) {
		super(context);
	}

	public AutoSplitTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoSplitTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 设置自动折行的文字,过长的文字将会被折行
	 *
	 * 此方法会把文字自身存在的\n过滤
	 * 所以,要使用\n换行,需要直接使用setText()方法
	 *
	 * @param text 文字
	 */
	public void setAdaptiveText(CharSequence text) {
		if ( PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 13060, new Class[]{CharSequence.class}, Void.TYPE).isSupported ) {
			return;
		}
		// Setting the raw text first lets the wrapping step read it back through getText.
		super.setText(text);

		TextView textView = this;
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 13061, new Class[]{TextView.class}, CharSequence.class);
		CharSequence adaptiveText;
		if ( proxyResult.isSupported ) {
			adaptiveText = (CharSequence) proxyResult.result;
		} else {
			String string = textView.getText().toString();
			Paint p = textView.getPaint();
			// The content width excludes padding; before layout getWidth is 0, so every character
			// lands on its own line.
			float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
			// 去掉\r后按\n分行,原有的\n不保留
			string = string.replaceAll("\r", "");
			String[] stringByLine = string.split("\n");
			SpannableStringBuilder spb = new SpannableStringBuilder();
			// Input lines are appended with no separator, so a line that fits continues directly
			// after the previous one, and lineWidth restarts at 0 for each input line.
			for (String textLine : stringByLine) {
				if ( p.measureText(textLine) <= width ) {
					// 不需要折行
					spb.append(textLine);
				} else {
					// 需要折行，逐个字符添加，超出宽度时插入换行
					String tempText;
					float lineWidth = 0;
					for (int cnt = 0; cnt != textLine.length(); ++cnt) {
						tempText = String.valueOf(textLine.charAt(cnt));
						float charWidth = p.measureText(tempText);
						lineWidth += charWidth;
						// Example with width 100 and 30-pixel characters in "abcd": a, b and c
						// reach 90, d would reach 120, so a newline is appended and d is retried
						// on the new line, giving abc, newline, d.
						if ( lineWidth <= width ) {
							spb.append(tempText);
						} else if ( lineWidth == charWidth ) {
							// 单个字符已超出宽度时直接放入,避免无限循环
							spb.append(tempText);
						} else {
							spb.append("\n");
							lineWidth = 0;
							// Stepping back makes the loop measure the same character again on the
							// fresh line.
							--cnt;
						}
					}
				}
			}
			// toString keeps only the characters, so any spans in the original text are not
			// carried over.
			adaptiveText = spb.toString();
		}
		setText(adaptiveText);
	}
}
