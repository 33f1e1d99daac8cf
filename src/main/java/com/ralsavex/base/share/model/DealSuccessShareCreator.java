/*
 * Builds a deal-success share poster by painting onto posterBitmap through canvas3 and writing it
 * out as a JPEG. The avatar and QR callbacks only keep bitmaps. saveToFile then runs drawPoster,
 * which paints, in order, a grey ring with the round avatar, the centred user name, the share
 * content wrapped over several lines with each literal match of shareContentBig enlarged, the
 * centred QR code, and the code tip under it. For the body text, buildSegments groups neighbouring
 * characters of one size into runs and drawSegments paints those runs left to right. Each method
 * of the creator first asks PatchProxy, and a supported result replaces that method or skips that
 * drawing section.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 交易成功分享海报Creator。
 *
 */
@NBSInstrumented
public class DealSuccessShareCreator extends ShareBitmapCreator {
    /**
     * Passed to each PatchProxy.proxy call in this class; whenever the proxy reports isSupported,
     * its result is used instead of the code that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * canvas3, posterBitmap, textPaint and shareBean must be non-null before saveToFile, because
     * drawPoster dereferences each of them. textPaint keeps its state from one drawing section to
     * the next.
     */
    public Canvas canvas3;
    public Bitmap posterBitmap;
    public TextPaint textPaint;
    public Bitmap avatarBitmap;
    public Bitmap qrBitmap;
    public ShareInfoProxy.DealSuccessPosterShareBean shareBean;

    /**
     * 将海报保存到文件中
     *
     * @param externalFileName 文件名
     *
     * @return 是否保存成功
     */
    @Override
    public boolean saveToFile(String externalFileName) {
        // A supported patch result replaces the whole save, drawing included.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{externalFileName}, this, changeQuickRedirect, false, 2000, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Any exception while drawing returns false before a file is touched, and posterBitmap is
        // not recycled on that path. On success, avatar and QR are released because the poster now
        // holds their pixels.
        try {
            drawPoster();
            recycleBitmap(avatarBitmap);
            recycleBitmap(qrBitmap);
        } catch (Exception e) {
            return false;
        }

        canvas3.save();
        canvas3.restore();

        FileOutputStream out = null;
        boolean result = true;
        try {
            // The poster is written only when the path does not exist yet and createNewFile
            // succeeds. If the file already exists, nothing is written and result stays true.
            File file = new File(externalFileName);
            if (!file.exists()) {
                boolean fileFlag = file.createNewFile();
                if (fileFlag) {
                    out = new FileOutputStream(file);
                    // JPEG at quality 90, so the saved poster carries no alpha channel.
                    posterBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                } else{
                    result = false;
                }

            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // posterBitmap is recycled on every path that got past drawing, whether writing
            // succeeded or not.
            recycleBitmap(posterBitmap);
        }
        return result;
    }

    /**
     * 二维码的回调，保存二维码Bitmap的副本，保存海报时再绘制
     *
     * @param bitmap
     *            二维码
     */
    @Override
    public void drawBitmapAtOffset(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 1999, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // The previous QR bitmap is released before it is replaced, so repeated callbacks keep
        // only the latest one until drawPoster paints it.
        recycleBitmap(qrBitmap);
        qrBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * 用户头像的回调，保存头像Bitmap的副本，保存海报时再绘制
     *
     * @param bitmap
     *            用户头像
     */
    @Override
    public void setUserIcon(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 1998, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same rule as the QR callback: the older avatar is released, and the latest one is
        // painted later by drawPoster.
        recycleBitmap(avatarBitmap);
        avatarBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Paints each run at startX with its own text size, then advances startX by that run's
     * measured width, so runs of different sizes sit end to end. All runs share the baseline
     * passed in. drawPoster measures it at size 32, so 50-size runs rise above that same baseline.
     */
    public final void drawSegments(Deque<SizeString> segments, float startX, float startY, float baseline) {
        if (PatchProxy.proxy(new Object[]{segments, new Float(startX), new Float(startY), new Float(baseline)}, this, changeQuickRedirect, false, 1995, new Class[]{Deque.class, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (SizeString w : segments) {
            textPaint.setTextSize(w.textSize);
            String chars = w.text.toString();
            // Every run ends up with Typeface.DEFAULT, which clears the bold that the user-name
            // section left on textPaint.
            if (w.textSize == 50) {
                textPaint.setTypeface(Typeface.DEFAULT);
            } else {
                textPaint.setTypeface(Typeface.DEFAULT);
            }
            canvas3.save();
            canvas3.translate(startX, startY);
            canvas3.drawText(chars, 0, baseline, textPaint);
            canvas3.restore();
            startX += textPaint.measureText(chars);
        }
    }

    /**
     * Paints five sections in a fixed order, each behind its own PatchProxy check that can skip
     * just that section. textPaint carries size, alignment, typeface and color forward, which is
     * why later sections reset alignment and size before drawing.
     */
    public final void drawPoster() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1991, new Class[0], Void.TYPE).isSupported) {
            } else if (avatarBitmap == null || avatarBitmap.isRecycled()) {
            } else {
                {
                    // Grey disc of radius 62 centred at (width/2, 360). The 120 px avatar drawn
                    // next has the same centre, which leaves a 2 px ring; e.g. width 750 gives a
                    // disc spanning x 313..437 and y 298..422.
                    canvas3.save();
                    textPaint.setColor(UtilGetter.app().getColorById(com.ralsavex.base.R.color.leave_message_bg_grey));
                    canvas3.translate(posterBitmap.getWidth() / 2 - 62, 298);
                    canvas3.drawCircle(62, 62, 62, textPaint);
                    canvas3.restore();
                }
                int oldWidth = avatarBitmap.getWidth();
                int oldHeight = avatarBitmap.getHeight();
                int newWidth = 120;
                int newHeight = 120;

                canvas3.save();
                canvas3.translate(posterBitmap.getWidth() / 2 - 60, 300);
                Matrix matrix = new Matrix();
                RectF src = new RectF(0, 0, oldWidth, oldHeight);
                RectF dst = new RectF(0, 0, newWidth, newHeight);
                // CENTER keeps the aspect ratio: a 240x180 avatar scales by 0.5 to 120x90 and is
                // shifted down 15 px. The REPEAT shader fills the empty bands with tiles, and only
                // the radius-60 circle drawn with it shows, which produces the round crop.
                matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                Paint paint = new Paint();
                BitmapShader mBitmapShader = new BitmapShader(avatarBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                mBitmapShader.setLocalMatrix(matrix);
                paint.setAntiAlias(true);
                paint.setShader(mBitmapShader);
                canvas3.drawCircle(60, 60, 60, paint);
                canvas3.restore();
            }
        }
        {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1992, new Class[0], Void.TYPE).isSupported) {
            } else {
                String userTitle = shareBean.userName;
                if (!UtilGetter.string().isNullOrEmpty(userTitle, false)) {
                    // Names longer than 9 characters keep their first 8 plus "...", so a
                    // 12-character name becomes 11 characters; a 9-character name is drawn whole.
                    if (userTitle.length() > 9) {
                        userTitle = userTitle.substring(0, 8) + "...";
                    }
                    textPaint.setColor(UtilGetter.app().getColorById(com.ralsavex.base.R.color.dealPosterTextColor));
                    textPaint.setTextSize(28);
                    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas3.save();
                    // CENTER alignment at x = width/2 centres the name, and baseline = -fm.top
                    // puts the top of the tallest glyph at y 440.
                    canvas3.translate(posterBitmap.getWidth() / 2, 440);
                    Paint.FontMetrics fm = textPaint.getFontMetrics();
                    float baseline = -fm.top; // text baseline counting from top
                    canvas3.drawText(userTitle, 0, baseline, textPaint);
                    canvas3.restore();
                }
            }
        }
        {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1993, new Class[0], Void.TYPE).isSupported) {
            } else {
                int senten_text_space_long_padding = 155;    //首行左边距
                int senten_text_space_padding = 150;        //换行后的左边距
                int senten_text_space_h_padding = 20;        //上下间距
                int text_size_little = 32;                     //一般字体
                int text_size_big = 50;              //匹配部分的大号字体
                int big_text_with_nei = 440;             //换行临界宽度
                // The first line starts at x 155 and wrapped lines at x 150; the first line's top
                // is at y 535.
                float start_x = senten_text_space_long_padding, start_y = 535;
                // Size 32 and LEFT alignment are set before the font metrics are read, so the
                // baseline and line height come from the small size. LEFT also undoes the CENTER
                // left by the user name.
                textPaint.setTextSize(text_size_little);
                textPaint.setTextAlign(Paint.Align.LEFT);

                String text = shareBean.shareContent;
                String quotation = shareBean.shareContentBig;
                if (!UtilGetter.string().isNullOrEmpty(text, false)) {
                    ArrayList<Index> list = new ArrayList<>();
                    if (!UtilGetter.string().isNullOrEmpty(quotation, false)) {
                        // shareContentBig is matched literally, so characters such as "." or "("
                        // in it match themselves.
                        Pattern pattern = Pattern.compile(Pattern.quote(quotation));
                        Matcher matcher = pattern.matcher(text);

                        matcher.reset();
                        // find() resumes after each match, so matches never overlap: text "ab.ab"
                        // with shareContentBig "ab" yields [0,2) and [3,5).
                        while (matcher.find()) {//找出所有需要放大的片段
                            Index index = new Index();
                            index.start = matcher.start();
                            index.end = matcher.end();
                            list.add(index);
                        }
                    }


                    /**
                     * 列出每一个字符及其字号
                     */
                    SizeChar[] sizeChars = new SizeChar[text.length()];
                    for (int i = 0; i < sizeChars.length; i++) {
                        SizeChar sizeChar = new SizeChar();
                        sizeChar.ch = text.charAt(i);
                        sizeChar.size = text_size_little;
                        sizeChars[i] = sizeChar;
                    }
                    for (Index index : list) {//匹配部分使用大号字体
                        for (int i = index.start; i < index.end; i++) {
                            sizeChars[i].size = text_size_big;
                        }
                    }
                    float testLength = 0.0f;
                    Paint.FontMetrics fm = textPaint.getFontMetrics();
                    float baseline = -fm.top; // text baseline counting from top

                    for (int i = 0, line = 0; i < text.length(); i++) { //把每个字符包含的长度加起来【所占长度】
                        // Widths are measured at each char's own size, so wrap points follow the
                        // enlarged text.
                        textPaint.setTextSize(sizeChars[i].size);
                        testLength += textPaint.measureText(sizeChars[i].ch + "");
                        if (testLength > big_text_with_nei) {          //当当前的字数占的长度测试长度大于一行的范围时则画一行
                            // Draws chars line..i-1, since buildSegments excludes its end. Char i,
                            // which pushed the width past 440, opens the next line at x 150.
                            Deque<SizeString> segments = buildSegments(line, i, sizeChars);
                            drawSegments(segments, start_x, start_y, baseline);

                            start_x = senten_text_space_padding;
                            // The line step uses metrics read at size 32, so every line moves down
                            // by the same amount, even when it held 50-size runs.
                            start_y += -fm.top + senten_text_space_h_padding;
                            line = i;                   //之后的长度从当前的字数开始
                            testLength = 0.0f;
                        }
                        // After the last char, the remaining chars line..end are drawn; if that
                        // last char itself overflowed, it ends up alone on a new line.
                        if (i == text.length() - 1) {//最后一行
                            Deque<SizeString> segments = buildSegments(line, text.length(), sizeChars);
                            drawSegments(segments, start_x, start_y, baseline);
                        }
                    }
                }
            }
        }
        {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1996, new Class[0], Void.TYPE).isSupported) {
            } else if (qrBitmap == null || qrBitmap.isRecycled()) {
            } else {
                {
                    int oldWidth = qrBitmap.getWidth(); //源图宽高
                    int oldHeight = qrBitmap.getHeight();

                    Rect src = new Rect(0, 0, oldWidth, oldHeight);
                    int qrcodeSizePX = 235;
                    int qrcodeTop = 765;
                    // The QR is scaled into a 235 px square, centred horizontally and spanning y
                    // 765..1000; e.g. width 750 gives left 257.
                    int qrcodeLeft = (posterBitmap.getWidth() - qrcodeSizePX) / 2;
                    Rect des = new Rect(qrcodeLeft, qrcodeTop, qrcodeLeft + qrcodeSizePX, qrcodeTop + qrcodeSizePX);
                    canvas3.drawBitmap(qrBitmap, src, des, null);
                }
            }
        }

        {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1997, new Class[0], Void.TYPE).isSupported) {
            } else {

                String text = shareBean.codeTip;

                textPaint.setTextSize(29);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTypeface(Typeface.DEFAULT);
                // The tip is drawn centred at size 29 with its top at y 1030, 30 px below the QR
                // square.
                textPaint.setColor(UtilGetter.app().getColorById(com.ralsavex.base.R.color.zzBlackColorForText));
                if (!UtilGetter.string().isNullOrEmpty(text, false)) {
                    canvas3.save();
                    canvas3.translate(posterBitmap.getWidth() / 2, 1030);
                    Paint.FontMetrics fm = textPaint.getFontMetrics();
                    float baseline = -fm.top; // text baseline counting from top
                    canvas3.drawText(text, 0, baseline, textPaint);
                    canvas3.restore();
                }
            }
        }
    }

    public final Deque<SizeString> buildSegments(int beginIndex, int endIndex, SizeChar[] sizeChars) {
        Object[] objects = {beginIndex, endIndex, sizeChars};
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 1994, new Class[]{Integer.TYPE, Integer.TYPE, SizeChar[].class}, Deque.class);
        if (proxy.isSupported) {
            return (Deque) proxy.result;
        }
        LinkedList<SizeString> result = new LinkedList<>();
        for (int i = beginIndex; i < endIndex; i++) {
            if (result.isEmpty()) {
                SizeString sizeString = new SizeString();
                sizeString.textSize = sizeChars[i].size;
                sizeString.text = new StringBuilder();
                sizeString.text.append(sizeChars[i].ch);
                result.addLast(sizeString);
            } else {
                SizeString last = result.getLast();
                if (last.textSize == sizeChars[i].size) {
                    last.text.append(sizeChars[i].ch);
                } else {
                    SizeString sizeString = new SizeString();
                    sizeString.textSize = sizeChars[i].size;
                    sizeString.text = new StringBuilder();
                    sizeString.text.append(sizeChars[i].ch);
                    result.addLast(sizeString);
                }
            }
        }
        return result;
    }

    /**
     * One run of consecutive body-text chars that share a text size.
     */
    public static class SizeString {
        public int textSize;
        public StringBuilder text;

        public SizeString() {
        }
    }


    /**
     * One body-text char together with the size it will be drawn at.
     */
    public static class SizeChar {
        public char ch;
        public int size;


        public SizeChar() {
        }
    }

    /**
     * Character range of one shareContentBig match inside shareContent.
     */
    public static class Index {

        public int start; //含
        public int end; //不含

        public Index() {

        }
    }
}
