/*
 * Draws the text itself, instead of through TextView, when the layout has two or more lines. The
 * first line gets as many characters as fit the measured width. The rest goes on a second line,
 * cut and ended with "..." when it would not fit. Widths come from StaticLayout.getDesiredWidth on
 * growing prefixes. The second baseline sits one line height below the first, scaled by the
 * layout's spacing multiplier and add. Drawing starts at x 0 with the first baseline at the text
 * size, and single-line layouts go to super.onDraw.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 多行时最多绘制两行，第二行放不下的部分以省略号结尾
 * 重写onDraw()方法*/
public class AlignTextView extends AppCompatTextView
{
    public AlignTextView(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextView(Context context)
    {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // getLayout()访问Android内部的一个类Layout也就是说该类并不是我们定义的
        Layout layout = this.getLayout();
        /**
         * layout 为空，返回
         *
         * **/
        if(layout == null)
        {
            // The layout is null before the first measure, so nothing is drawn yet.
            return;
        }
        /**
         *    如果不是多行显示，
         *    则调用系统默认TextView
         */
        if (layout.getLineCount() < 2)
        {
            super.onDraw(canvas);
            return;
        }

        // 获取画笔文字的字体
        Paint mPaint = this.getPaint();
        // 获取文字的度量，就是它的外部矩形。
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // 向上取整得到行高
        int baseline = (int) Math.ceil(fm.descent - fm.ascent); // baseline
        // Example: ascent -30 and descent 8 give ceil(38) = 38. With multiplier 1.2 and add 0, the
        // interval becomes (int) 45.6 = 45 pixels.
        baseline = (int) (baseline * layout.getSpacingMultiplier() + layout
                .getSpacingAdd());
        // 两个 baseline 之间的距离
        int interval = baseline;

        if (getText() == null)
        {
            return;
        }

        // 控件的宽度
        int viewWidth = getMeasuredWidth();

        // 获得要展示的文字
        CharSequence text = getText();

        // 文字的画笔
        TextPaint paint = getPaint();
        // 设置颜色
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        // 得到要绘制文字的总长度。
        float textLen = StaticLayout.getDesiredWidth(text, paint);

        // 文字的起始位置。
        float init = 0f;

        // 文字的长度
        int textLength = text.length();
        // 字的大小
        float textSize = paint.getTextSize();
        // This can still hold with two layout lines, for example when a newline splits short text.
        // The whole text is then drawn in a single drawText call.
        if (textLen < viewWidth)//只有一行就不需要对齐了。
        {
            // 绘制文字
            canvas.drawText(text, 0, textLength, 0f, init + textSize, paint);
            return;
        }

        // 第一行要绘制的字符串。
        CharSequence subText = null;
        // The loop starts from the empty prefix and stops at the first prefix as wide as the view.
        // If no prefix shorter than the text reaches that width, subText ends as every character
        // but the last, and the last character goes to the second line.
        for (int i = 0; i < textLength; i++)
        {
            // 截取每一行要展示的内容
            subText = text.subSequence(0, i);

            // 求出当前的内容的总长度
            float mSubText = StaticLayout.getDesiredWidth(subText, paint);

            // 判断当前内容的总长度是否大于控件的宽度
            if (mSubText >= viewWidth)
            {
                // 超出控件宽度的部分小于前一个字符的宽度时，去掉该字符
                if (mSubText - viewWidth < StaticLayout.getDesiredWidth(
                        text.subSequence(i - 1, i), paint))
                {
                    // Example: viewWidth 100, an 11-character prefix measuring 104, and a last
                    // character 12 wide. The overflow 4 is under 12, so the first line keeps 10
                    // characters. Otherwise the 11-character prefix is kept.
                    subText = text.subSequence(0, i - 1);
                }
                // 终止循环
                break;
            }
        }

        // subText is null only when the loop never ran, that is, for empty text.
        if (subText == null)
        {
            return;
        }
        int firstLength = subText.length();
        canvas.drawText(subText, 0, firstLength, 0f, init + textSize, paint);
        if (firstLength >= textLength)
        {
            return;
        }

        // 第二行：剩余的文字，放不下时以省略号结尾
        CharSequence rest = text.subSequence(firstLength, textLength);
        int restLength = rest.length();
        float ellipsisWidth = StaticLayout.getDesiredWidth("...", paint);
        // Looks for the first prefix whose width plus the ellipsis exceeds the view. Example:
        // viewWidth 100, ellipsis 9, and an 8-character prefix at 95: 104 > 100, so 7 characters
        // plus "..." are drawn.
        for (int i = 0; i < restLength; i++)
        {
            if (StaticLayout.getDesiredWidth(rest.subSequence(0, i), paint) + ellipsisWidth > viewWidth)
            {
                // i is 0 only when the ellipsis alone is wider than the view. Then --i is -1 and
                // the rest is drawn uncut.
                if (--i >= 0)
                {
                    rest = rest.subSequence(0, i) + "...";
                }
                break;
            }
        }
        // The second line sits one interval below the first baseline.
        canvas.drawText(rest, 0, rest.length(), 0f, init + textSize + interval, paint);
    }

}
