/*
 * Loads Lottie image assets from remote URLs through the Fresco pipeline instead of the bundled
 * files. Lottie calls fetchBitmap, which starts an asynchronous decode and returns null at once;
 * the bitmap arrives later when it is assigned to asset.bitmap. A shared per-asset state map
 * tracks attempts and results. Once every expected asset has settled, loadCallback fires once:
 * loadComplete if all succeeded, otherwise onLoadFailed.
 */
package com.ralsavex.uilib.lottie

import android.graphics.Bitmap
import android.net.Uri

import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.uilib.util.UIImageUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.concurrent.ConcurrentHashMap

/**
 * lottie动画远程图片拉取实现，入参是加载回调和图片数量
 */
class LottieRemoteImageAssetDelegate (private val loadCallback: LoadCallback?, private val assetCount: Int) : ImageAssetDelegate {

	/**
	 * Keyed by asset id, with an entry added on first request, so its size equals assetCount only
	 * after every asset has been attempted at least once.
	 */
	private val assetStates = ConcurrentHashMap<String, AssetLoadState>()

	/**
	 * Read and written only inside main-thread coroutines, which keeps the completion callback to
	 * a single firing.
	 */
	private var finished = false

	/**
	 * Skips an asset while it is loading, after it has succeeded, or after two attempts, so each
	 * id is fetched at most twice.
	 */
	override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
		System.currentTimeMillis()
		var state = assetStates[asset.id]
		if (state != null) {
			//已加载成功、超出加载次数限制或正在加载时，直接返回
			if (state.loadSuccess || state.retryCount >= 2 || state.loading) {
				return null
			}
		} else {
			//如果图片之前没有加载，创建一个状态对象
			val newState = AssetLoadState(
				loadSuccess = false,
				retryCount = 0,
				loading = true
			)
			assetStates[asset.id] = newState
			state = newState
		}

		state.loading = true
		//记录加载次数
		state.retryCount++

		val assetUrl = UIImageUtils.getUrlWithSize(asset.id, 0)
		val request =
			assetUrl?.takeIf(String::isNotEmpty)?.let { Uri.parse(it) }?.let(ImageRequestBuilder::newBuilderWithSource)?.apply {
				setAutoRotateEnabled(false)
			}?.build()
		val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, UtilExport.APP.getApplicationContext())
		dataSource.subscribe(object : BaseBitmapDataSubscriber() {
			override fun onNewResultImpl(bitmap: Bitmap?) {
				if (bitmap != null && !bitmap.isRecycled) {
					//复制一份图片
					val copyBitmap = Bitmap.createBitmap(bitmap)
					GlobalScope.launch(Dispatchers.Main) {
						//图片加载成功时，更新状态
						assetStates[asset.id]?.loadSuccess = true
						assetStates[asset.id]?.loading = false
						asset.bitmap = copyBitmap

						if (isAllLoaded()) {
							//只执行一次
							if (!finished) {
								finished = true
								// For example, with three assets where two succeed and one fails
								// twice, everything has settled but not all succeeded, so
								// onLoadFailed fires.
								if (assetStates.all { it.value.loadSuccess }) {
									loadCallback?.loadComplete()
								} else {
									loadCallback?.onLoadFailed()
								}
							}
						}
					}
				} else {
					GlobalScope.launch(Dispatchers.Main) {
						assetStates[asset.id]?.loadSuccess = false
						assetStates[asset.id]?.loading = false

						if (isAllLoaded()) {
							//只执行一次
							if (!finished) {
								finished = true
								loadCallback?.onLoadFailed()
							}
						}
					}
				}
			}
			override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
				GlobalScope.launch(Dispatchers.Main) {
					assetStates[asset.id]?.loadSuccess = false
					assetStates[asset.id]?.loading = false

					if (isAllLoaded()) {
						//只执行一次
						if (!finished) {
							finished = true
							loadCallback?.onLoadFailed()
						}
					}
				}
			}
		}, CallerThreadExecutor.getInstance())
		return null
	}

	private fun isAllLoaded() = if (assetStates.size != assetCount) {
		//只有所有的图都加载了一遍完成后，才会有回调
		false
	} else {
		assetStates.all {
			// An asset that failed once has retryCount 1 and does not count as settled, so the
			// callback stays pending until Lottie requests that asset again.
			it.value.loading.not() && (it.value.loadSuccess || (it.value.retryCount >= 2))
		}
	}
}
