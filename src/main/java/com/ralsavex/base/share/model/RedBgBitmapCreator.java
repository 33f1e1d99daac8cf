/*
 * Builds a share picture by inflating a fixed layout, filling its text views from the constructor
 * arguments, and taking the goods picture, QR code and avatar through the overridden drawing
 * methods, which put them into image views instead of painting on a canvas. saveToFile then
 * measures and lays out the whole view tree at its natural size, renders it to one bitmap and
 * writes it as PNG. Text is fixed at construction, so images must be supplied before saving.
 * Saving recycles every bitmap the class holds, so the views must not be drawn again with them
 * afterwards.
 */
package com.ralsavex.base.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.base.R;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RedBgBitmapCreator extends ShareBitmapCreator {

	// Robust hotfix redirect
	public static ChangeQuickRedirect changeQuickRedirect;
	public Context context;

	/**
	 * Raw text shown in the layout; offerValue alone decides whether the offer row, with
	 * originalPrice struck through, appears at all.
	 */
	public String productName;
	public String lookersText;
	public String price;
	public String offerValue;
	public String originalPrice;

    public ZZRelativeLayout rootLayout;
    public ZZSimpleDraweeView userIconView;
    public ZZImageView goodsIconView;
    public ZZSimpleDraweeView miniAppCodeView;
    
    public ZZLinearLayout offerValueLayout;
    public ZZTextView manyLookersView;
    public ZZTextView originalPriceView;
    public ZZTextView offerValueView;
    public ZZTextView nowPriceDescView;
    public ZZTextView productNameView;
    
    /**
     * Bitmaps currently shown in the three image views; each is recycled before it is replaced and
     * again at the end of saveToFile.
     */
    public Bitmap goodsBitmap;
    public Bitmap avatarBitmap;
    public Bitmap qrCodeBitmap;
    
    public RedBgBitmapCreator(Context context,String productName,String price, String offerValue, String originalPrice,String lookersText) {
    	this.context = context;
    	this.productName = productName;
    	this.price = price;
    	this.offerValue = offerValue;
    	this.originalPrice = originalPrice;
    	this.lookersText = lookersText;
    	// init reads the fields, so they must all be assigned before this call.
    	init();
    }

	private void init() {
		// When the Robust patch proxy reports the call as supported, the patched code has already
		// run and the body is skipped; every method in these files opens with the same check.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2131, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		rootLayout = (ZZRelativeLayout) View.inflate(context, R.layout.red_bg_share_icon, null);
		userIconView = (ZZSimpleDraweeView) rootLayout.findViewById(R.id.sv_user_icon);
		goodsIconView = (ZZImageView) rootLayout.findViewById(R.id.sv_goods_icon);
		miniAppCodeView = (ZZSimpleDraweeView) rootLayout.findViewById(R.id.sv_miniapp_2code);

		offerValueLayout = (ZZLinearLayout) rootLayout.findViewById(R.id.ll_offer_value);
		manyLookersView = (ZZTextView) rootLayout.findViewById(R.id.tv_many_lookers);
		originalPriceView =  (ZZTextView) rootLayout.findViewById(R.id.tv_original_price);
		offerValueView = (ZZTextView) rootLayout.findViewById(R.id.tv_offer_value);
		nowPriceDescView = (ZZTextView) rootLayout.findViewById(R.id.tv_now_price_desc);
		productNameView = (ZZTextView) rootLayout.findViewById(R.id.tv_product_name);

		manyLookersView.setText(lookersText);

		// 文字部分
		if (TextUtils.isEmpty(offerValue)) {
			offerValueLayout.setVisibility(View.GONE);
		} else {
			offerValueLayout.setVisibility(View.VISIBLE);
			offerValueView.setText(offerValue);
			originalPriceView.setText(originalPrice);
			// setFlags replaces the paint's existing flags instead of adding to them, so
			// strike-through becomes the only flag set.
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
		// Both the full-width and half-width yen signs are stripped, so "¥99" and "￥99" both show
		// as "99"; price must not be null because replace is called on it directly.
		String finalPrice = price.replace("￥", "").replace("¥", "");
		nowPriceDescView.setText(finalPrice);
		productNameView.setText(productName);
	}

	@Override
	public boolean saveToFile(String path) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 2136, new Class[]{String.class}, Boolean.TYPE);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		Bitmap tempBitmap;

		// The view was never attached to a window, so it has no size until measured and laid out
		// here; UNSPECIFIED lets each side take the layout's natural size.
		rootLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		rootLayout.layout(0, 0, rootLayout.getMeasuredWidth(), rootLayout.getMeasuredHeight());
        rootLayout.setDrawingCacheEnabled(true);
        rootLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rootLayout.buildDrawingCache();
        // The drawing cache belongs to the view, so a separate bitmap is made from it before the
        // cache is switched off.
        Bitmap drawingCache = rootLayout.getDrawingCache();
        if (drawingCache != null) {
        	tempBitmap = Bitmap.createBitmap(drawingCache);
        } else {
        	// Without a cache, the view is drawn straight onto a fixed 375 by 667 dp ARGB bitmap.
        	tempBitmap = Bitmap.createBitmap(UtilGetter.getMathUtil().dp2px(375.0F), UtilGetter.getMathUtil().dp2px(667.0F), Bitmap.Config.ARGB_8888);
        	Canvas canvas = new Canvas(tempBitmap);
        	rootLayout.draw(canvas);
        }
        rootLayout.setDrawingCacheEnabled(false);
		boolean result = true;
		FileOutputStream stream = null;
		try {
			File file = new File(path);
			if(!file.exists()){
				// A missing parent directory makes this throw, which the catch turns into a false
				// result.
				file.createNewFile();
			}
			stream = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 does not change the output.
			tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.flush();
			stream.close();
		} catch (Exception e) {
			// Any failure, including a null path, ends in false instead of an exception reaching
			// the caller.
			result = false;
			e.printStackTrace();
		}finally{
			if(stream != null){
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Runs whether or not the write succeeded, which is why saving is the last step.
			recycleBitmap(goodsBitmap);
			recycleBitmap(avatarBitmap);
			recycleBitmap(qrCodeBitmap);
			recycleBitmap(tempBitmap);
            recycleBitmap(drawingCache);
		}

		return result;
	}

	@Override
	public void drawBitmapAtPoint(Bitmap tempBitmap, int pointIndex) {
		if (PatchProxy.proxy(new Object[]{tempBitmap, new Integer(pointIndex)}, this, changeQuickRedirect, false, 2135, new Class[]{Bitmap.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		recycleBitmap(goodsBitmap);
		int width = tempBitmap.getWidth();
		int height = tempBitmap.getHeight();
		// Target area in pixels; at density 1 it is 309 wide and 250 tall, a ratio of about 1.24.
		float zoomHeight = UtilGetter.getMathUtil().dp2px(250.0F);
		float zoomWidth = UtilGetter.getMathUtil().dp2px(309.0F);
		// Only pictures smaller than the area on both sides are scaled up; at density 1 a 200 by
		// 100 picture has ratio 2, above 1.24, so scale is 309/200 = 1.545 and the result is about
		// 309 by 154.
		if(width < zoomWidth && height < zoomHeight) {
			float ratio = width/(float)height;
			float scale;
			// The wider side relative to the area picks the scale, so the scaled picture fits
			// inside the area on both sides.
			if(ratio > zoomWidth/zoomHeight){
				scale = zoomWidth/width;
			}else {
				scale = zoomHeight/height;
			}
			Matrix matrix = new Matrix();
			matrix.postScale(scale,scale);
			goodsBitmap = Bitmap.createBitmap(tempBitmap,0,0,width,height,matrix,true);
		} else {
			// A picture reaching the area's width or height keeps its own size.
			goodsBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight());
		}
		goodsIconView.setImageBitmap(goodsBitmap);
	}

	@Override
	public void drawBitmapAtOffset(Bitmap tempBitmap) {
		if (PatchProxy.proxy(new Object[]{tempBitmap}, this, changeQuickRedirect, false, 2137, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
			return;
		}

		recycleBitmap(qrCodeBitmap);
		qrCodeBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight());
		miniAppCodeView.setImageBitmap(qrCodeBitmap);
	}

	@Override
	public void setUserIcon(Bitmap tempBitmap) {
		if (PatchProxy.proxy(new Object[]{tempBitmap}, this, changeQuickRedirect, false, 2132, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
			return;
		}

		recycleBitmap(avatarBitmap);
		// The avatar is passed through toRoundedBitmap before being shown, so the view gets the
		// circle-masked version.
		avatarBitmap = toRoundedBitmap(tempBitmap);
		userIconView.setImageBitmap(avatarBitmap);
	}
	
	private Bitmap toRoundedBitmap(Bitmap bitmap) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 2133, new Class[]{Bitmap.class}, Bitmap.class);
		if (proxyResult.isSupported) {
			return (Bitmap) proxyResult.result;
		}
		int dst_w = bitmap.getWidth();
		int dst_h = bitmap.getHeight();
		int width = dst_w;
		// width becomes the shorter side, e.g. 200 by 100 gives 100.
		if (dst_w > dst_h) {
			width = dst_h;
		}
		// The output keeps the full input size; everything outside the circle stays transparent.
		Bitmap output = Bitmap.createBitmap(dst_w, dst_h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = StringHelper.createAntiAliasPaint(true);

		final RectF rectF = new RectF(0, 0, width, width);

		// A square with corner radius half its side is a circle in the top-left corner.
		canvas.drawRoundRect(rectF, width/2, width/2, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// With SRC_IN the whole bitmap is squeezed into that square and only the pixels inside the
		// circle are kept, so a 200 by 100 input is drawn at 100 by 100.
		canvas.drawBitmap(bitmap, null, rectF, paint);
		return output;
	}
}
