/*
 * Builds a map of event parameters and passes it to LegoUtils.reportClientLog with an event name
 * and a page id. Click and close events take the page id directly from the caller. Area exposure
 * and popup events take an owner object, resolve it through findPageOwner, and add fields from
 * that page's common params before reporting. The object holds no state.
 */
package com.ralsavex.zpm.buz

import com.ralsavex.zpm.LegoUtils
import com.ralsavex.zpm.ZPMPage
import kotlin.jvm.JvmOverloads

object ZPMTracker {
    /**
     * zpm 点击
     */
    fun trackZpmClick(pageId: String, sectionId: String, sortId: Int, sortName: String?, map: Map<String, String>?) {
        val params = mutableMapOf<String, String?>().also { params ->
            params["sectionId"] = sectionId
            params["sortId"] = sortId.toString()
            params["sortName"] = sortName
            // putAll runs last, so caller entries replace sectionId, sortId or sortName when the
            // keys match.
            map?.let { params.putAll(it) }
        }
        LegoUtils.reportClientLog("zpmclick", pageId, params)
    }

    /**
     * 区域曝光
     */
    fun trackAreaExposure(ownerObj: Any?, params: AreaExposureCommonParams?) {
        val anchorParams = mutableMapOf(
            "sectionId" to params?.getSectionId(),
        ) as MutableMap<String, String?>

        //参数顺序也要由预期
        val pageObj = findPageOwner(ownerObj)
        pageObj.pageCommonParams?.apply {
                if (!pageQuery.isNullOrEmpty()) {
                    anchorParams["pagequery"] = pageQuery
                }
                if (!subpageId.isNullOrEmpty()) {
                    anchorParams["subpageID"] = subpageId
                }
                // Page extra params go in after pagequery and subpageID, so an extra with either
                // key replaces it.
                extraParams?.forEach { (key, value) ->
                    anchorParams[key] = value
                }
        }

        // Empty postid or isdot values are skipped. Custom params are added last and override page
        // params with the same key: a custom "postid" of "7" replaces the postid set on this line.
        params?.getPostid()?.let { if (it.isNotEmpty()) anchorParams["postid"] = it }
        params?.getIsdot()?.let { if (it.isNotEmpty()) anchorParams["isdot"] = it }
        params?.getExtraCustomParams()?.let { if (it.isNotEmpty()) anchorParams.putAll(it) }

        // The page id comes from the owner's ZPMPage annotation, and nothing is reported when the
        // class lacks one.
        pageObj?.javaClass?.getAnnotation(ZPMPage::class.java)?.let { page ->
            LegoUtils.reportClientLog(
                "Areaexposure",
                page.id,
                anchorParams
            )
        }
    }

    /**
     * 关闭
     */
    @JvmOverloads
    fun trackClickClose(
        pageId: String,
        sectionId: String?,
        sortId: Int?
    ) {
        val map = mutableMapOf(
            "sectionId" to sectionId,
            "sortId" to sortId.toString()
        )
        LegoUtils.reportClientLog("clickClose", pageId, map)
    }

    /**
     * 弹窗曝光事件
     */
    fun trackPopupShow(ownerObj: Any?, popupName: String?, popupType: String?) {
        val map = mutableMapOf(
            "popupname" to popupName,
            "popuptype" to popupType
        )
        val pageObj = findPageOwner(ownerObj)
        // Popup events copy only pagequery from the page params, not subpageID or extras.
        pageObj.pageCommonParams?.apply {
            if (!pageQuery.isNullOrEmpty()) {
                map["pagequery"] = pageQuery
            }
        }
        // The popup event is dropped when the page id is null.
        pageObj.getPageId()?.let {
            LegoUtils.reportClientLog("PopupShow", it, map)
        }
    }

    /**
     * 弹窗点击事件
     */
    @JvmOverloads
    fun trackPopupClick(ownerObj: Any?, popupName: String?, popupType: String?, sortId: Int?, sortName: String?) {
        val map = mutableMapOf(
            "popupname" to popupName,
            "popuptype" to popupType,
            "sortId" to sortId.toString(),
            "sortName" to sortName
        )
        val pageObj = findPageOwner(ownerObj)
        pageObj.pageCommonParams?.apply {
            if (!pageQuery.isNullOrEmpty()) {
                map["pagequery"] = pageQuery
            }
        }

        pageObj.getPageId()?.let {
            LegoUtils.reportClientLog("PopupClick", it, map)
        }
    }
}
