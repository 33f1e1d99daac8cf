/*
 * Normalizes image links for the picture servers and adds size and quality query parameters. Both
 * convertImageUrlSpecifiedSize overloads first call convertImageNoWebP. That step completes
 * relative paths with the default server, rewrites numbered imgcdn picture hosts, and calls
 * convertUrl2SpecifiedSize to set w and h. Then imageParams appends t=5 and qa, unless the result
 * is empty, a GIF, or on neither picture host. The list picture size is computed once and cached
 * in object-level state shared by all callers.
 */
package com.ralsavex.module.media.store.base.utils

import android.content.Context
import android.net.Uri
import java.net.URL

object MediaStoreImageUtils {

    /**
     * A width and height of 0 keeps the original size, because convertUrl2SpecifiedSize returns
     * the URL unchanged for any value at or below 0.
     */
    private const val ORIGINAL_WH = 0

    private const val ORIGINAL_QA = 0

    /**
     * 默认图片质量
     */
    private const val DEFAULT_WIFI_QA = 90

    /**
     * 图片服务器 默认HOST
     */
    private const val WUBA_PIC_HOST = "imgcdn.example"

    /**
     * 图片裁剪默认宽高
     */
    private const val LIST_INFO_IMAGE_WH = 250

    /**
     * 图片域名
     */
    private const val ZZ_PIC_HOST = "picstatic.example"

    /**
     * 图片默认服务器地址，用于补全不完整的图片链接
     */
    private const val ZZ_PIC_SERVER_URL = "https://pic1.picstatic.example/images/"

    /**
     * 图片下载服务器
     */
    private const val IMAGE_DOWNLOAD_URL = "img.imgcdn.example"

    /**
     * 设备分辨率与dp的比例，用于计算列表图片尺寸
     */
    private var density: Int = 2

    /**
     * 列表图片的尺寸
     */
    private var listPicSize: Int = 0

    /**
     * 计算列表图片的尺寸，首次调用时按屏幕密度得出
     */
    private fun listPicSize(context: Context): Int {
        // The size is only computed while no positive size is cached; after that the cached value
        // is returned for every context.
        if (listPicSize <= 0) {
            if (density <= 0) {
                density = context.resources.displayMetrics.density.toInt()
            }
            // Density maps to a multiple of 250: above 2 gives 750, above 1 gives 500, otherwise
            // 250.
            listPicSize = when {
                density > 2 -> {
                    3 * LIST_INFO_IMAGE_WH
                }
                density > 1 -> {
                    2 * LIST_INFO_IMAGE_WH
                }
                else -> {
                    LIST_INFO_IMAGE_WH
                }
            }
        }
        return listPicSize
    }

    /**
     * 补全并规范图片链接，图片服务器的链接再转换成指定大小
     */
    private fun convertImageNoWebP(context: Context, imageUrl: String?, wh: Int): String {
        if (imageUrl.isNullOrEmpty()) {
            return ""
        }
        // When MediaStoreUriUtils reports the download host, the link is returned here without
        // host rewriting or size parameters; the caller may still add quality parameters, since
        // that host contains imgcdn.example.
        if (MediaStoreUriUtils.isTheSameHost(imageUrl, IMAGE_DOWNLOAD_URL)) {
            return imageUrl
        }
        var url: String = imageUrl
        if (!MediaStoreUriUtils.isUrl(url)) {
            /** 补充默认HOST  */
            url = ZZ_PIC_SERVER_URL + url
        } else if (!url.contains(ZZ_PIC_HOST)) {
            // Rewrites the first numbered zzpic or pic host on imgcdn, e.g. "pic3.imgcdn.example"
            // becomes "pic1.picstatic.example"; other hosts are left as they are.
            url = "((zzpic)|(pic))[1-9]\\.imgcdn\\.example".toRegex().replaceFirst(url, "pic1.picstatic.example")
        }
        // Only URLs on one of the two picture hosts get w and h parameters.
        return if (url.contains(ZZ_PIC_HOST) || url.contains(WUBA_PIC_HOST)) {
            convertUrl2SpecifiedSize(context, url, wh)
        } else {
            url
        }
    }

    /**
     * 转换，使用默认图片质量
     */
    fun convertImageUrlSpecifiedSize(
        context: Context,
        imageUrl: String?,
        wh: Int = ORIGINAL_WH
    ): String? {
        // With the default wh of 0 no size is applied, but quality 90 is still added for
        // picture-host URLs.
        return convertImageUrlSpecifiedSize(context, imageUrl, wh, DEFAULT_WIFI_QA)
    }

    /**
     * 转换
     */
    fun convertImageUrlSpecifiedSize(
        context: Context,
        imageUrl: String?,
        wh: Int,
        qa: Int
    ): String? {
        val convertedUrl = convertImageNoWebP(context, imageUrl, wh)
        return when {
            convertedUrl.isEmpty() -> {
                convertedUrl
            }
            // GIF links skip the quality parameters but keep any size parameters already added.
            isGifUrl(convertedUrl) -> {
                convertedUrl
            }
            convertedUrl.contains(ZZ_PIC_HOST) || convertedUrl.contains(WUBA_PIC_HOST) -> {
                imageParams(convertedUrl, qa)
            }
            else -> {
                convertedUrl
            }
        }
    }

    /**
     * 转换成指定大小的图片
     */
    @Suppress("NAME_SHADOWING")
    private fun convertUrl2SpecifiedSize(
        context: Context,
        convertedUrl: String,
        wh: Int
    ): String {
        if (wh <= 0) {
            return convertedUrl
        }
        var wh = wh
        val uri: Uri? = Uri.parse(convertedUrl)
        val query = uri?.encodedQuery
        // When the URL carries antiAliasing=1 and the requested size equals the cached list size,
        // the size is forced to 500.
        if (uri != null && "1" == uri.getQueryParameter("antiAliasing") && wh == listPicSize(context)) {
            wh = 500
        }

        return when {
            // Without a query, both parameters are appended, e.g. wh 300 gives w=300&h=300.
            query.isNullOrEmpty() -> {
                MediaStoreUriUtils.appendGetParams(convertedUrl, "w=$wh&h=$wh")
            }
            else -> {
                // A w at the start of the query is matched without a leading ampersand, and a
                // later one with it; if w is absent it is appended. Example: query "a=1&w=100"
                // with wh 300 becomes "a=1&w=300", then "&h=300" is added because h is absent.
                val idx = query.indexOf("w=")
                val newQuery = when {
                    idx == 0 -> {
                        query.replaceFirst("w=[0-9]*".toRegex(), "w=$wh")
                    }
                    idx > 0 -> {
                        query.replaceFirst("&w=[0-9]*".toRegex(), "&w=$wh")
                    }
                    else -> {
                        "$query&w=$wh"
                    }
                }
                val idx1 = newQuery.indexOf("h=")
                val newQuery1 = when {
                    idx1 == 0 -> {
                        newQuery.replaceFirst("h=[0-9]*".toRegex(), "h=$wh")
                    }
                    idx1 > 0 -> {
                        newQuery.replaceFirst("&h=[0-9]*".toRegex(), "&h=$wh")
                    }
                    else -> {
                        "$newQuery&h=$wh"
                    }
                }
                // The rebuilt query replaces the old query text inside the full URL.
                return convertedUrl.replace(query, newQuery1)
            }
        }
    }

    /**
     * 给图片提供质量参数
     */
    private fun imageParams(image: String, qa: Int): String {
        return when {
            qa == 0 -> {
                image
            }
            // An existing t=5&qa= pair stops a second pair from being added.
            image.contains("t=5&qa=") -> {
                image
            }
            else -> {
                // Uses & when the URL already has a query, e.g. "x.jpg?w=500&h=500" with qa 90
                // becomes "x.jpg?w=500&h=500&t=5&qa=90".
                StringBuilder(image)
                    .append(if (image.contains("?")) "&" else "?")
                    .append("t=5")
                    .append("&qa=")
                    .append(qa)
                    .toString()
            }
        }
    }

    /**
     * 返回字符串表示是否为GIF Gif格式
     */
    private fun isGifUrl(urlString: String): Boolean {
        return try {
            val url = URL(urlString)
            val path = url.path
            // Only all-lowercase or all-uppercase extensions match. The query is not part of the
            // path, so "a.gif?w=1" counts as a GIF.
            path.endsWith(".gif") || path.endsWith(".GIF")
        } catch (e: Exception) {
            // A string that java.net.URL cannot parse is reported as not a GIF after the stack
            // trace is printed.
            e.printStackTrace()
            false
        }
    }
}
