/*
 * Sends analytics events to a server through a Retrofit service, storing each event in a local
 * database first so it can be resent later. initNetWorkConfig must run first: it stores the
 * network and config and fills the shared headerMap, which every request sends as its headers. The
 * update methods later overwrite single header entries. reportSingleMsg inserts an event and tries
 * one immediate upload; it deletes the row on a "200" result or otherwise marks it with status "1"
 * or "2". reportBatchMsg drains stored rows batch by batch, deleting each accepted batch. Both
 * upload paths run on GlobalScope with Dispatchers.IO and block there on execute().
 */
package com.ralsavex.module.lego.realtime.report

import android.app.Application
import android.content.Context
import android.net.NetworkInfo
import android.os.Build
import android.text.TextUtils
import com.ralsavex.module.lego.realtime.LegoRealtime
import com.ralsavex.module.lego.realtime.config.LegoRealtimeConfig
import com.ralsavex.module.lego.realtime.database.DatabaseManager
import com.ralsavex.module.lego.realtime.database.EventEntity
import com.ralsavex.module.lego.realtime.model.EventModel
import com.ralsavex.module.lego.realtime.model.EventMsgModel
import com.ralsavex.module.lego.realtime.network.INetwork
import com.ralsavex.module.lego.realtime.service.ILegoRealtimeService
import com.ralsavex.module.lego.realtime.util.LegoRealtimeUtils.getDisplay
import com.ralsavex.module.lego.realtime.util.LegoRealtimeUtils.getMacAddress
import com.ralsavex.module.lego.realtime.util.LegoRealtimeUtils.getNetType
import com.ralsavex.module.lego.realtime.util.LegoRealtimeUtils.isConnect
import com.ralsavex.module.lego.realtime.util.LegoRealtimeUtils.nvlWithEncode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LegoRealtimeReporter {

  private const val TAG = "RealtimeReporter"

  //失败最大重试次数
  private const val MAX_BATCH_RETRY_COUNT = 1

  //网络库
  private var network: INetwork? = null
  private var config: LegoRealtimeConfig? = null

  //框架上下文，在initNetWorkConfig时设置
  private lateinit var context: Application

  //公共参数目前只有头部字段
  private val headerMap: ConcurrentMap<String, String> = ConcurrentHashMap()

  /**
   * Fills headerMap from Build, the current network and config; values are defaulted to an empty
   * string with ?: because ConcurrentHashMap rejects null values. When config is null, the whole
   * config block is skipped and those keys stay absent.
   */
  private fun assembleHeaders(context: Application, config: LegoRealtimeConfig?,
      headerMap: ConcurrentMap<String, String>) {
    val model = nvlWithEncode(Build.MODEL)
    val version = nvlWithEncode(Build.VERSION.RELEASE)
    val brand = Build.BRAND
    val apn = nvlWithEncode(getNetType(context))
    val disPlay = getDisplay(context)
    headerMap["lego-resolution"] = disPlay
    headerMap["lego-ua"] = model ?: ""
    headerMap["lego-os"] = "android"
    headerMap["lego-osv"] = version ?: ""
    headerMap["lego-ak47"] = ""
    headerMap["lego-brand"] = brand ?: ""
    // 收集敏感信息如macAddress需要用户授权
    if (config?.usePrivacyInfo == true) {
      // A null config or a null or false flag leaves lego-mac out of the map entirely, rather than
      // present but empty.
      headerMap["lego-mac"] = getMacAddress(context) ?: ""
    }
    headerMap["lego-apn"] = apn ?: ""

    headerMap["f"] = "58"

    config?.let { legoRealtimeConfig ->
      headerMap["lego-devid"] = legoRealtimeConfig.deviceId ?: ""
      // lego-devqid is written only when non-empty, so it is absent rather than blank, while
      // lego-devid is always written, possibly as an empty string.
      if (!TextUtils.isEmpty(legoRealtimeConfig.deviceQId)) {
        headerMap["lego-devqid"] = legoRealtimeConfig.deviceQId ?: ""
      }

      headerMap["lego-appid"] = legoRealtimeConfig.appid ?: ""
      headerMap["lego-productorid"] = legoRealtimeConfig.produceid ?: ""
      headerMap["lego-channelid"] = legoRealtimeConfig.channel ?: ""
      headerMap["lego-version"] = legoRealtimeConfig.softVersion ?: ""
      // Latitude and longitude are sent in their toString() form; updateLocation rewrites these
      // same two keys later.
      headerMap["lego-lat"] = legoRealtimeConfig.latitude.toString()
      headerMap["lego-lon"] = legoRealtimeConfig.longitude.toString()
    }
  }

  /**
   * 发送单条数据服务器未正常响应情况下更新状态
   *
   * @param context 上下文
   * @param eventEntity 数据库事件实体类
   *
   * int STATUS_LOCAL_SAVE = 1;         //待处理状态(正常服务)
   * int STATUS_LOCAL_SAVE_NEED_BATCH = 2;//异常待批量处理状态（服务器异常）
   */
  private suspend fun requestFailed(context: Context, eventEntity: EventEntity) {
    // Any database failure is swallowed here and only traced, so callers can invoke this from
    // their own catch blocks without a second exception escaping.
    try {
      // Example: if the device is offline when this runs, the row gets "1"; if it is online,
      // meaning the server did not answer properly, the row gets "2".
      eventEntity.status = if (!isConnect(context)) "1" else "2"
      val eventDao = DatabaseManager.database.eventDao()
      eventDao.updateEventStatus(eventEntity)
    } catch (e: Exception) {
      LegoRealtime.monitor()
          ?.trace(TAG, "reportSingleMsgException",
              mutableMapOf(Pair("msg", e.message)))
    }
  }

  internal fun initNetWorkConfig(context: Application, config: LegoRealtimeConfig?, network: INetwork?) {
    // These must be set before any report call. Until then, network is null, so uploads get no
    // response and fall into the failure paths, and headerMap carries no headers.
    this.context = context
    this.network = network
    this.config = config
    if (config?.debug != false) {
    }
    //组装LOG服务头部
    assembleHeaders(context, config, headerMap)
  }

  /**
   *
   * 批量报送数据
   *
   * @param context 上下文
   */
  internal fun reportBatchMsg(context: Context, config: LegoRealtimeConfig?) {
    LegoRealtime.logger().d(TAG, "reportBatchMsg")
    //无网络则暂不处理
    if (!isConnect(context)) {
      return
    }
    // The connectivity check runs on the caller's thread before launching; the database read and
    // the blocking execute() calls happen on the IO dispatcher.
    GlobalScope.launch(Dispatchers.IO) {
      // A failed load yields null, which the loop below treats the same as having nothing to send.
      var events: List<EventEntity>? = try {
        DatabaseManager.database.eventDao().loadBatch()
      } catch (e: Exception) {
        LegoRealtime.logger().w(TAG, "reportBatchMsg exception: ${e.message}")
        LegoRealtime.monitor()
            ?.trace(TAG, "queryBatchEventException",
                mutableMapOf(Pair("msg", e.message)))
        null
      }
      var batchRetryCount = 0
      // The loop ends when no rows are left or when batchRetryCount exceeds MAX_BATCH_RETRY_COUNT.
      // On failure, events is not reloaded, so the same rows are resent. Example: a failure sets
      // the count to 1, the resend fails too, and 2 > 1 stops the loop; a success in between
      // resets the count to 0.
      while (true) {
        if (events.isNullOrEmpty()) {
          break
        } else {
          val eventMsgModels: MutableList<EventMsgModel> = ArrayList(events.size)
          for (eventEntity in events) {
            eventMsgModels.add(eventEntity.run {
              // Each stored row is sent with its saved data and its current status string.
              EventMsgModel(data, status)
            })
          }
          try {
            LegoRealtime.logger().d(TAG, "reportBatchMsg events: $events")
            //批量上报埋点
            val response = network?.retrofit()?.create(ILegoRealtimeService::class.java)
                ?.reportLegoEvent(headerMap, eventMsgModels)?.execute()
            // Only an HTTP success whose body carries resultCode "200" counts as accepted; a null
            // network, a null body or any other code adds one failure.
            if (response?.isSuccessful == true) {
              val resultModel = response.body()
              if (resultModel?.resultCode == "200") {
                with(DatabaseManager.database.eventDao()) {
                  // Accepted rows are deleted first, and then the next batch is loaded into events
                  // for the following pass.
                  deleteBatchReported(events)
                  events = loadBatch()
                }
                //单次发送成功, 重置单词流程的失败标记
                batchRetryCount = 0
              } else {
                LegoRealtime.logger().d(TAG, "reportBatchMsg success: ${response.body()}")
                batchRetryCount++
              }
            } else {
              LegoRealtime.logger()
                  .d(TAG, "reportBatchMsg failed responseCode: ${response?.code()}")
              batchRetryCount++
            }
          } catch (e: Exception) {
            LegoRealtime.logger().w(TAG, "reportBatchMsg exception: ${e.message}")
            LegoRealtime.monitor()
                ?.trace(TAG, "reportBatchMsgException",
                    mutableMapOf(Pair("msg", e.message)))
            // Exceptions from the request or from the delete and reload count as failures in the
            // same way as a rejected response.
            batchRetryCount++
          }
          if (batchRetryCount > MAX_BATCH_RETRY_COUNT) {
            //超过最大重试次数, 跳出循环
            break
          }
        }
      }
    }
  }

  /**
   * 实时上报首先将上报数据持久化入库（避免被强杀导致一条数据没法发送），后续进行第一次同步发送，发送失败或者网络未连接
   * 则走异步批量处理机制进行处理。
   *
   * @param context     application上下文
   * @param pageType    页面类型
   * @param actionType  行为类型
   * @param cate        事件分类
   * @param dataMap     单次上报的数据池
   * @param commonParams 公共参数池
   * @param config 配置
   */
  internal fun reportSingleMsg(context: Context, pageType: String?, actionType: String?, cate: String,
      dataMap: Map<String, String>, commonParams: ConcurrentMap<String, String>,
      config: LegoRealtimeConfig?
  ) {
    // The map is copied before launching, so changes the caller makes to dataMap afterwards cannot
    // alter the event being built.
    val paramDataMap = dataMap.toMap()
    GlobalScope.launch(Dispatchers.IO) {
      //给数据池增加公共的参数
      val dataPool = EventModel.appendCommonDataPool(paramDataMap, commonParams, config)
      //开始构建数据结构
      val eventModel = EventModel.obtainMsg(pageType, actionType, cate, dataPool)
      // "-1" marks a row saved before any send result is known; it is deleted on success or
      // replaced by "1" or "2" otherwise.
      val eventEntity = EventEntity(data = eventModel.half, status = "-1")
      try {
        // When offline, the event is stored with status "1" and no request is made at all.
        if (!isConnect(context)) {
          //无网络则直接存入数据库
          eventEntity.status = "1"
          val eventDao = DatabaseManager.database.eventDao()
          eventDao.insert(eventEntity)
        } else {
          //无论如何第一次都要存入数据库，防止进程被强杀
          try {
            val eventDao = DatabaseManager.database.eventDao()
            // The generated id is kept on the entity so the later delete or status update targets
            // this row; if the insert throws, the send still goes ahead.
            eventEntity.id = eventDao.insert(eventEntity)
          } catch (e: Exception) {
            LegoRealtime.monitor()
                ?.trace(TAG, "reportSingleMsgException", mutableMapOf(Pair("msg", e.message)))
          }

          eventModel.retrytype = "0"
          LegoRealtime.logger().d(TAG, "report{ ${actionType}_$pageType ,dataPool:$dataPool }")

          val call = network?.retrofit()?.create(ILegoRealtimeService::class.java)
              ?.reportLegoEvent(headerMap, mutableListOf(eventModel))
          //准备发送实时上报，需要阻塞
          val response = call?.execute()
          if (response?.isSuccessful == true) {
            val resultModel = response.body()
            if (resultModel?.resultCode == "200") {
              //走到这一步说明服务器已经收到数据，删除数据库记录
              //1、实时发送成功
              //2、数据库异常只会走到删除不到数据选项
              val eventDao = DatabaseManager.database.eventDao()
              eventDao.deleteReported(eventEntity)
            } else {
              //服务有响应但是响应结果code不为200只修改发送方式即可。
              LegoRealtime.logger()
                  .w(TAG, "reportSingleMsg success: $eventModel resultCode=${resultModel?.resultCode}")
              //修改为异常流程
              eventEntity.status = "2"
              val eventDao = DatabaseManager.database.eventDao()
              // A reachable server that rejects the event leads to "2" directly, without the
              // connectivity check that requestFailed performs.
              eventDao.updateEventStatus(eventEntity)
            }
          } else {
            //服务器无响应或没有响应提示 则修改为异常流程
            requestFailed(context, eventEntity)
            LegoRealtime.logger().d(TAG, "reportSingleMsg failed: $eventEntity")
          }
        }
      } catch (e: Exception) {
        // Any exception from the insert, the request or the response handling ends here; because
        // requestFailed traces its own errors, nothing is rethrown from this coroutine.
        requestFailed(context, eventEntity)
        LegoRealtime.logger().w(TAG, "reportSingleMsg exception: ${e.message}")
        LegoRealtime.monitor()
            ?.trace(TAG, "reportSingleMsgException",
                mutableMapOf(Pair("msg", e.message)))
      }
    }
  }

  /**
   * 更新头部DeviceId
   */
  internal fun updateDevID(devId: String?) {
    // Only the header entry changes; config.deviceId is untouched, so a later initNetWorkConfig
    // would reset the header from config.
    headerMap["lego-devid"] = devId ?: ""
  }

  internal fun updateLocation(config: LegoRealtimeConfig?) {
    // A null config leaves the existing lat and lon headers unchanged.
    config?.let { conf ->
      headerMap["lego-lat"] = conf.latitude.toString()
      headerMap["lego-lon"] = conf.longitude.toString()
    }
  }

  /**
   * 更新头部网络信息
   */
  internal fun updateNetType(networkInfo: NetworkInfo) {
    val apn = nvlWithEncode(getNetType(networkInfo))
    // Uses the NetworkInfo overload rather than the context one used in assembleHeaders, and
    // refreshes only lego-apn.
    headerMap["lego-apn"] = apn
  }
}
