/*
 * Queues prerender jobs keyed by TemplateModel and runs at most renderParallelism of them at once
 * through a main-looper Handler. add puts a job on the idle list unless an equal template is
 * already idle or running, then dispatches, which moves the oldest idle job into runningMap and
 * posts its InnerRunnable. When that job finishes or throws, InnerRunnable removes it and
 * dispatches again, so waiting jobs start in turn.
 */
package com.ralsavex.module.webview.prerender

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.annotation.RestrictTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class IdleJobQueue {

  companion object {
    fun create(): IdleJobQueue {
      return IdleJobQueue()
    }
  }

  private val idleJobs: MutableList<Pair<TemplateModel, InnerRunnable>> by lazy { mutableListOf<Pair<TemplateModel, InnerRunnable>>() }

  private val runningMap: HashMap<TemplateModel, InnerRunnable> by lazy { hashMapOf<TemplateModel, InnerRunnable>() }

  private var jobQueue = Handler(Looper.getMainLooper())

  var renderParallelism: Int = 2
    set(value) {
      if (field != value) {
        field = value
        dispatchRenderingPoolChangeOrParallelismChange()
      }
    }

  private fun isIdle(key: TemplateModel): Boolean {
    return idleJobs.any { TemplateModel.isEqual(key, it.first) }
  }

  private fun isRunning(key: TemplateModel): Boolean {
    // Matching uses TemplateModel.isEqual rather than the map's key equality, so add skips any
    // template equal under that rule.
    val targetMap = runningMap.filterKeys { TemplateModel.isEqual(key, it) }
    return targetMap.isEmpty().not()
  }

  @MainThread
  internal fun add(key: TemplateModel, job: PrerenderJob) {
    if (isIdle(key) || isRunning(key)) {
      // 存在就不需要再变化了
      return
    }
    job.addTemplateTime = System.currentTimeMillis()
    // The runnable is built now but posted only once dispatch moves it into runningMap.
    idleJobs += key to InnerRunnable(this, key, job)
    dispatchRenderingPoolChangeOrParallelismChange()
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  fun clear() {
    // Only the idle list is emptied; jobs already in runningMap keep running and free their slots
    // when they complete.
    idleJobs.forEach { jobQueue.removeCallbacks(it.second) }
    idleJobs.clear()
    dispatchRenderingPoolChangeOrParallelismChange()
  }

  class InnerRunnable(
    private val queue: IdleJobQueue,
    private val key: TemplateModel,
    private val job: PrerenderJob,
  ) : Runnable {

    override fun run() {
      // Shared by the success callback and the catch, so a throwing job still leaves runningMap
      // and lets the next idle job start.
      val onComplete = {
        queue.runningMap.remove(key)
        queue.dispatchRenderingPoolChangeOrParallelismChange()
      }
      GlobalScope.launch(Dispatchers.Main) {
        try {
          job.run {
            onComplete()
          }
        } catch (throwable: Throwable) {
          onComplete()
        }
      }
    }
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  fun getIdleJobsForDebugger(): Array<TemplateModel> {
    return idleJobs.map { it.first }.toTypedArray()
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  fun getRunningJobsForDebugger(): Array<TemplateModel> {
    return runningMap.keys.toTypedArray()
  }

  private fun dispatchRenderingPoolChangeOrParallelismChange() {
    // Starts at most one job per call: raising renderParallelism from 2 to 4 with three idle jobs
    // starts one now, the rest only on later dispatches.
    if (runningMap.size < renderParallelism && idleJobs.isNotEmpty()) {
      val first = idleJobs.removeAt(0)
      runningMap[first.first] = first.second
      // 有空闲并行就开始执行
      jobQueue.post(first.second)
    }
    WebPrerenderCallbacks.dispatchRenderingPoolChange()
  }

  internal fun getMatchTemplate(targetUrl: String): TemplateModel? {
    // Idle templates are checked before running ones, and among running ones the HashMap gives no
    // set order.
    val idle = idleJobs.firstOrNull { it.first.match(targetUrl) }
    if (idle != null) {
      return idle.first
    }
    val running = runningMap.filter {
      it.key.match(targetUrl)
    }
    return running.keys.firstOrNull()
  }

}
