/*
 * Gives Lottie a bitmap for an image asset without any network access: a bitmap already on the
 * asset wins, a data URI carrying a base64 payload is decoded on the spot, and any other file name
 * yields null.
 */
package app.lottie.remote.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

/**
 * 远程 lottie 在图片下载前使用的图片来源：已带位图的直接返回，内嵌的 base64 图片就地解码，网络图片交给
 * 加载完成后换上的远程图片代理
 */
public class RemoteImageAssetDelegate implements ImageAssetDelegate {

    public static final RemoteImageAssetDelegate INSTANCE = new RemoteImageAssetDelegate();

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        if (asset.getBitmap() != null) {
            return asset.getBitmap();
        }
        String fileName = asset.getFileName();
        int index = fileName == null ? -1 : fileName.indexOf("base64,");
        // For "data:image/png;base64,AAAA" the marker sits at index 15, so decoding starts at
        // index 22.
        if (fileName == null || !fileName.startsWith("data:") || index <= 0) {
            return null;
        }
        byte[] bytes = Base64.decode(fileName.substring(index + "base64,".length()), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
