/*
 * Draws a group invitation poster 750 pixels wide and saves it as a PNG. The avatar, QR code and
 * banner bitmaps come in through setUserIcon, drawBitmapAtPoint and drawBitmapAtOffset, each
 * replacing and recycling the earlier bitmap. saveToFile then runs three drawing steps in a fixed
 * order on canvas2. They share yOffset as a vertical cursor and textPaint as a paint, so each step
 * depends on where the one before left the cursor. When every step succeeds, the input bitmaps are
 * recycled, the poster is cropped to the drawn height and written out, and the result bitmap is
 * recycled.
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
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.lego.logic.utils.StringUtils;
import com.ralsavex.base.R;
import com.ralsavex.base.share.proxy.ShareInfoProxy;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CoterieShareCreator extends ShareBitmapCreator{

	public static ChangeQuickRedirect changeQuickRedirect;
	public ShareInfoProxy.CoteriePosterShareBean posterBean;
	/**
	 * The bitmap saveToFile crops or writes as the finished poster; it is recycled in saveToFile
	 * after a successful draw.
	 */
	public Bitmap posterBitmap;
	public Bitmap avatarBitmap;
	public Canvas canvas2;
	/**
	 * Running vertical position in pixels; every step draws at it and then moves it down, so
	 * resetting or reordering steps shifts everything below.
	 */
	public int yOffset;
	/**
	 * Shared by the background, border, divider and text steps; each one sets the color it needs
	 * before drawing, because the previous step left its own color on it.
	 */
	public TextPaint textPaint;
	public Bitmap qrCodeBitmap;
	public Bitmap bannerBitmap;

	@Override
	public boolean saveToFile(String filePath) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 1989, new Class[]{String.class},
				Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		// The && chain stops at the first false step: with no QR code, drawBanner never runs. On
		// false, the held bitmaps are not recycled here.
		if (drawUserInfo() && drawCoterie() && drawBanner()) {

			//post bitmap
			recycleBitmap(avatarBitmap);
			recycleBitmap(qrCodeBitmap);
			recycleBitmap(bannerBitmap);

			canvas2.save();
			canvas2.restore();

			final Bitmap resultBitmap;
			// Starting from 0 with every optional part drawn, the cursor reaches 366 after the
			// user block, 810 after the coterie block and 1128 after the banner text. The poster
			// is then cropped to 750x1128; at 1334 or more the whole poster is written.
			if (yOffset < 1334) {
				resultBitmap = Bitmap.createBitmap(posterBitmap, 0, 0, 750, yOffset);
				recycleBitmap(posterBitmap);
			} else {
				resultBitmap = posterBitmap;
			}

			FileOutputStream fos = null;
			boolean b;
			try {
				File f = new File(filePath);
				if (f.exists()) {
					// an existing file is kept as it is
					b = true;
				} else {
					if (f.createNewFile()) {
						fos = new FileOutputStream(f);
						resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.flush();
						fos.close();
						b = true;
					} else {
						b = false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				b = false;
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Runs on every outcome, including an already existing file. When no crop
				// happened, resultBitmap is posterBitmap itself.
				recycleBitmap(resultBitmap);
			}
			return b;
		}

		return false;
	}

	/**
	 * 用户信息
	 */
	private boolean drawUserInfo() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1978, new Class[0],
				Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		boolean hasAvatar = false;
		// A missing or recycled avatar is replaced by the default portrait resource, and hasAvatar
		// becomes true in that case only.
		if (avatarBitmap == null || avatarBitmap.isRecycled()) {
			avatarBitmap = NBSBitmapFactoryInstrumentation.decodeResource(UtilGetter.getAppUtil().getApplicationContext().getResources(),
					R.drawable.icon_my_self_portrait);
			hasAvatar = true;
		}

		int w = avatarBitmap.getWidth(), h = avatarBitmap.getHeight();
		//circle skin
		canvas2.save();
		// 750/2 - 100/2 = 325, which centers a 100-pixel avatar horizontally; its top sits 50
		// pixels below the current origin.
		canvas2.translate(750 / 2 - 100 / 2, 50);
		Matrix shaderMatrix = new Matrix();
		RectF from = new RectF(0, 0, w, h);
		RectF to = new RectF(0, 0, 100, 100);
		// Scales the bitmap to fit inside 100x100, keeping its aspect ratio and centering it. With
		// REPEAT tiling, a non-square image fills the leftover margin with repeated tiles.
		shaderMatrix.setRectToRect(from, to, Matrix.ScaleToFit.CENTER);
		Paint shaderPaint = new Paint();
		BitmapShader shader = new BitmapShader(avatarBitmap, Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT);
		shader.setLocalMatrix(shaderMatrix);
		shaderPaint.setAntiAlias(true);
		shaderPaint.setShader(shader);
		// A supplied avatar is clipped to a circle of radius 50; the default portrait is drawn as
		// the full 100x100 square.
		if (!hasAvatar) {
			canvas2.drawCircle(50, 50, 50, shaderPaint);
		} else {
			canvas2.drawRect(to, shaderPaint);
		}
		canvas2.restore();
		yOffset += 150;
		if (!StringUtils.isEmpty(posterBean.username)) {
			String userName = posterBean.username;
			// Names over 9 characters keep their first 8 plus "..."; a 12-character name becomes
			// 11 characters, and a 9-character name is left as is.
			if (userName.length() > 9) {
				userName = userName.substring(0, 8) + "...";
			}
			// The bold username baseline sits 70 below the avatar block; with no username, this
			// step and its 70 pixels are skipped.
			yOffset += 70;
			drawText(R.color.zzDeepBlue, 36, Paint.Align.CENTER, Typeface.DEFAULT_BOLD, 750 / 2, yOffset, userName, 0);
		}
		yOffset += 96;
		drawText(R.color.zzBlackColorForText, 56, Paint.Align.CENTER, Typeface.DEFAULT_BOLD, 750 / 2, yOffset, "邀请你加入", 0);
		yOffset += 50;
		return true;
	}

	private boolean drawCoterie() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1980, new Class[0],
				Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		boolean isDrawCode = false;


		// Paints a 420-pixel gray band starting at the current cursor, behind the QR code, name
		// and stats drawn next.
		drawBg();

		yOffset += 48;
		// Only a present, unrecycled QR code is drawn, and drawCoterie returns true only in that
		// case, which gates the banner step in saveToFile.
		if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
			drawWhiteRoundBorder();

			yOffset += 202;
			isDrawCode = true;
		}

		if (!StringUtils.isEmpty(posterBean.coterieName)) {
			yOffset += 60;
			drawText(R.color.zzBlackColorForText, 38, Paint.Align.CENTER, Typeface.DEFAULT_BOLD, 750 / 2, yOffset, posterBean.coterieName, 0);
		}

		List<String> contentList = getStringContentList();

		yOffset += 56;
		// A 2x20 bar used as the vertical divider between stat columns.
		Rect rect = new Rect(0, 0, 2, 20);
		// Column centers depend on the count: 1 item at 375; 2 at 187 and 562 with a divider at
		// 375; 3 at 125, 375 and 625 with dividers at 250 and 500. An empty list draws nothing.
		switch (contentList.size()) {
			case 1:
				drawText(R.color.zzBlackColorForText, 28, Paint.Align.CENTER, Typeface.DEFAULT, 750 / 2, yOffset, contentList.get(0), 0);
				break;
			case 2:
				drawText(R.color.zzBlackColorForText, 28, Paint.Align.CENTER, Typeface.DEFAULT, 187, yOffset, contentList.get(0), 0);
				// The divider's top is raised 22 above the text baseline, so its 20-pixel height
				// sits beside the 28-pixel glyphs.
				drawDivider(750 / 2, yOffset - 22, rect, R.color.coterie_poster_division_line);
				drawText(R.color.zzBlackColorForText, 28, Paint.Align.CENTER, Typeface.DEFAULT, 750 / 2 + 187, yOffset, contentList.get(1), 0);
				break;
			case 3:
				drawText(R.color.zzBlackColorForText, 28, Paint.Align.CENTER, Typeface.DEFAULT, 750 / 2 - 250, yOffset, contentList.get(0), 0);
				drawDivider(750 / 2 - 125, yOffset - 22, rect, R.color.coterie_poster_division_line);
				drawText(R.color.zzBlackColorForText, 28, Paint.Align.CENTER, Typeface.DEFAULT, 750 / 2, yOffset, contentList.get(1), 0);
				drawDivider(750 / 2 + 125, yOffset - 22, rect, R.color.coterie_poster_division_line);
				drawText(R.color.zzBlackColorForText, 28, Paint.Align.CENTER, Typeface.DEFAULT, 750 / 2 + 250, yOffset, contentList.get(2), 0);
				break;
			default:
				break;
		}
		yOffset += 78;
		return isDrawCode;
	}

	private boolean drawBanner() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1985, new Class[0],
				Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		boolean isDrawBanner = false;
		if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
			Rect from = new Rect(0, 0, bannerBitmap.getWidth(), bannerBitmap.getHeight());
			// The banner is stretched into a 240x240 square from x 255 to 495, centered on 375,
			// whatever the source's aspect ratio.
			Rect to = new Rect(255, yOffset, 495, yOffset + 240);
			canvas2.drawBitmap(bannerBitmap, from, to, null);
			isDrawBanner = true;
		}
		// The cursor advances by 240 even when no banner was drawn, so the hint text keeps the
		// same position.
		yOffset += 240;
		yOffset += 38;
		// The trailing 40 is added to yOffset after drawing, and that addition ends up in the crop
		// height.
		drawText(R.color.zzLightGrayColorForText, 26, Paint.Align.CENTER, Typeface.DEFAULT, 750 / 2, yOffset, "长按或扫一扫识别", 40);
		return isDrawBanner;
	}


	private void drawBg() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1983, new Class[0],
				Void.TYPE).isSupported) {
			return;
		}
		textPaint.setColor(UtilGetter.getAppUtil().getColorById(R.color.coterie_poster_gray_bg));
		canvas2.save();
		canvas2.translate(0, yOffset);
		canvas2.drawRect(0, 0, 750, 420, textPaint);
		canvas2.restore();
	}

	/**
	 * 白色圆角边框及二维码
	 */
	private void drawWhiteRoundBorder() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1984, new Class[0],
				Void.TYPE).isSupported) {
			return;
		}
		canvas2.save();
		// The 204x204 white rounded square starts at (273, yOffset-2), 2 pixels up and left of the
		// 200x200 QR image drawn at (275, yOffset), which leaves a 2-pixel white border on every
		// side.
		canvas2.translate(273, yOffset - 2);
		textPaint.setColor(UtilGetter.getAppUtil().getColorById(R.color.zzWhiteColorForBackground));
		RectF outerRect = new RectF();
		outerRect.set(0, 0, 204, 204);
		canvas2.drawRoundRect(outerRect, 15, 15, textPaint);
		canvas2.restore();
		drawQRCode();
	}

	private void drawQRCode() {
		canvas2.save();
		canvas2.translate(275, yOffset);
		Matrix shaderMatrix = new Matrix();
		Paint shaderPaint = new Paint();
		RectF from = new RectF(0, 0, qrCodeBitmap.getWidth(), qrCodeBitmap.getHeight());
		RectF to = new RectF(0, 0, 200, 200);
		// Fits the QR bitmap into 200x200 with its aspect ratio kept, then draws it through a
		// rounded-rect shader with the same 15-pixel radius as the border.
		shaderMatrix.setRectToRect(from, to, Matrix.ScaleToFit.CENTER);
		BitmapShader shader = new BitmapShader(qrCodeBitmap, Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT);
		shader.setLocalMatrix(shaderMatrix);
		shaderPaint.setAntiAlias(true);
		shaderPaint.setShader(shader);
		canvas2.drawRoundRect(to, 15, 15, shaderPaint);
		canvas2.restore();
	}


	@SuppressWarnings("unchecked")
	private List<String> getStringContentList(){
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1982, new Class[0],
				List.class);
		if (result.isSupported) {
			return (List<String>) result.result;
		}
		List<String> contentList = new ArrayList<>();
		// Items keep the order popularity, goods count, increase, and empty fields are skipped;
		// the list size (0 to 3) picks the column layout in drawCoterie.
		if (posterBean != null){
			if (!StringUtils.isEmpty(posterBean.coteriePopularity)){
				contentList.add(posterBean.coteriePopularity);
			}
			if (!StringUtils.isEmpty(posterBean.coterieGoodsSum)){
				contentList.add(posterBean.coterieGoodsSum);
			}
			if (!StringUtils.isEmpty(posterBean.coterieIncreased)){
				contentList.add(posterBean.coterieIncreased);
			}
		}
		return contentList;
	}


	/**
	 * 分隔线
	 */
	public final void drawDivider(int hMargin, int topMargin, Rect rect, int colorId) {
		if (PatchProxy.proxy(new Object[]{hMargin, topMargin, rect, colorId}, this, changeQuickRedirect, false, 1981, new Class[]{Integer.TYPE, Integer.TYPE, Rect.class, Integer.TYPE},
				Void.TYPE).isSupported) {
			return;
		}
		canvas2.save();
		textPaint.setColor(UtilGetter.getAppUtil().getColorById(colorId));
		canvas2.translate(hMargin, topMargin);
		canvas2.drawRect(rect, textPaint);
		canvas2.restore();
	}

	/**
	 * Draws content with its baseline at (tranX, tranY) using the given alignment, then moves
	 * yOffset down by div; every other caller passes 0 for div.
	 */
	public final void drawText(int resId, int textSize, Paint.Align align, Typeface typeface, int tranX, int tranY, String content, int div) {
		if (PatchProxy.proxy(new Object[]{resId, textSize, align, typeface, tranX, tranY, content, div}, this, changeQuickRedirect, false, 1979, new Class[]{Integer.TYPE, Integer.TYPE, Paint.Align.class, Typeface.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE},
				Void.TYPE).isSupported) {
			return;
		}
		textPaint.setColor(UtilGetter.getAppUtil().getColorById(resId));
		textPaint.setTextAlign(align);
		textPaint.setTypeface(typeface);
		textPaint.setTextSize(textSize);
		canvas2.save();
		canvas2.translate(tranX, tranY);
		canvas2.drawText(content, 0, 0, textPaint);
		canvas2.restore();
		yOffset += div;
	}

	@Override
	public void drawBitmapAtPoint(Bitmap bitmap, int pt) {
		//qr code
		if (PatchProxy.proxy(new Object[]{bitmap, new Integer(pt)}, this, changeQuickRedirect, false, 1987, new Class[]{Bitmap.class, Integer.TYPE},
				Void.TYPE).isSupported) {
			return;
		}
		// The previous QR bitmap is recycled before the new one is made from the full area of the
		// argument; pt is not read.
		recycleBitmap(qrCodeBitmap);
		qrCodeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	public void drawBitmapAtOffset(Bitmap etsyBitmap) {
		if (PatchProxy.proxy(new Object[]{etsyBitmap}, this, changeQuickRedirect, false, 1988, new Class[]{Bitmap.class},
				Void.TYPE).isSupported) {
			return;
		}

		//banner
		recycleBitmap(bannerBitmap);
		bannerBitmap = Bitmap.createBitmap(etsyBitmap, 0, 0, etsyBitmap.getWidth(), etsyBitmap.getHeight());

	}

	@Override
	public void setUserIcon(Bitmap bitmap) {
		if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 1986, new Class[]{Bitmap.class},
				Void.TYPE).isSupported) {
			return;
		}

		//User
		recycleBitmap(avatarBitmap);
		avatarBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

}
