/*
 * Base for share-picture builders that paint onto a shared canvas. drawBitmapAtPoint crops a
 * picture to its centre square, scales it to drawSize and paints it at one of the target points,
 * while drawBitmapAtOffset scales a picture to a scaleSize square and paints it at offset.
 * Subclasses must set canvas, points and pointCount before these calls and must supply setUserIcon
 * and saveToFile. Circle cropping, saving and recycling are helpers; the last two hand off to
 * BitmapUtil.
 */
package com.ralsavex.base.share.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.base.share.utils.BitmapUtil;

@NBSInstrumented
public abstract class ShareBitmapCreator {

	// Robust hotfix redirect
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Target corners for drawBitmapAtPoint; only indexes below pointCount are drawn, so pointCount
	 * must not exceed points.length.
	 */
	public PointF[] points;
	public Canvas canvas;
	public int pointCount;
	public Bitmap baseBitmap;
	public Bitmap resultBitmap = null;

	/**
	 * offset[0] is x and offset[1] is y on the canvas for drawBitmapAtOffset.
	 */
	public int[] offset = new int[2];
	public int drawSize = 280;// 画的图像的大小
	/**
	 * Static, so the size is shared by every instance.
	 */
	public static int scaleSize = 260;

	public abstract void setUserIcon(Bitmap bitmap);

	public abstract boolean saveToFile(String destFile);

	public void recycle() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2152, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		recycleBitmap(baseBitmap);
	}
	/**
	 * 转换成圆形的
	 */
	public Bitmap toCircleBitmap(Bitmap bitmap) {

		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2138, new Class[]{Bitmap.class}, Bitmap.class);
		if (proxyResult.isSupported) {
			return (Bitmap) proxyResult.result;
		}

		// ARGB_8888 keeps the alpha channel so pixels outside the circle stay transparent
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		// 可以取图片中任意部分,返回Rect类型
		Rect rect;
		int clipSize;
		int clipX = 0;
		int clipY = 0;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (width > height) {
			// The crop window starts at the excess width, e.g. 300x200 gives clipX 100 and a rect
			// from 100 to 300.
			clipX = width - height;
			clipSize = height;
		} else {
			clipY = height - width;
			clipSize = width;
		}
		// src - 需要取出的原始图片的区域,这个矩阵所显示的部分就是要画到画布上的东西，context就是本身的图片
		rect = new Rect(clipX, clipY, clipX + clipSize, clipY + clipSize);
		// 最终显示在画布上的区域。
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		// Porter-duff规则
		canvas.drawARGB(0, 0, 0, 0);
		// 获取对角线
		int rec = (int) (Math.sqrt(clipSize * clipSize * 2.0) / 2);
		// 画圆角矩形，第一个参数是图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。
		canvas.drawRoundRect(rectF, rec, rec, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 绘制图像
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * recycle Bitmap ;DONT use it to recycle Bitmap which is cached by google
	 * glide
	 */
	public void recycleBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2149, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }

        BitmapUtil.recycleBitmap(bitmap);
    }

	public boolean saveBitmap(String filePath, Bitmap bitmap) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath, bitmap}, this, changeQuickRedirect, false, 2150, new Class[]{String.class, Bitmap.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		return BitmapUtil.saveBitmapToFile(filePath, bitmap);
	}

	/**
	 * 在指定点画图，有裁剪
	 */
	public void drawBitmapAtPoint(Bitmap newBitmap, int index) {

		if (PatchProxy.proxy(new Object[]{newBitmap, new Integer(index)}, this, changeQuickRedirect, false, 2147, new Class[]{Bitmap.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		// An index at or above pointCount, or a null bitmap, draws nothing.
		if (index < pointCount && newBitmap != null) {
			int bitWidth = newBitmap.getWidth();
			int bitHeight = newBitmap.getHeight();
			int newSize = Math.min(bitWidth, bitHeight);

			// A 400 by 300 picture gives newSize 300, x 50 and y 0, so the middle 300 by 300 is
			// kept and scaled by 280/300.
			int x = bitWidth / 2 - newSize / 2;// 居中裁剪

			int y = bitHeight / 2 - newSize / 2;
			// 缩放

			Matrix matrix = new Matrix();
			float scale = (float) drawSize / newSize;
			matrix.setScale(scale, scale);
			Bitmap temp = Bitmap.createBitmap(newBitmap, x, y, newSize,
					newSize, matrix, false);
			canvas.drawBitmap(temp, points[index].x, points[index].y, null);
			// The canvas already holds the pixels, so the scaled copy can be recycled at once.
			recycleBitmap(temp);

		}

	}

	/**
	 * 在Canvas的某处画图
	 */
	public void drawBitmapAtOffset(Bitmap destBitmap) {

		if (PatchProxy.proxy(new Object[]{destBitmap}, this, changeQuickRedirect, false, 2148, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
			return;
		}

		if (destBitmap == null) {
			return;
		}
		// Any shape is stretched to exactly 260 by 260 without filtering.
		Bitmap newBitmap = Bitmap.createScaledBitmap(destBitmap, scaleSize, scaleSize, false);
		canvas.drawBitmap(newBitmap, offset[0], offset[1], null);
		recycleBitmap(newBitmap);
		// The input is recycled too, so callers must not use it after this call.
		recycleBitmap(destBitmap);
	}

}
