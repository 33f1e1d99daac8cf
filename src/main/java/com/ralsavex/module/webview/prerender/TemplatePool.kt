/*
 * Keeps a bounded, lock-guarded pool of TemplateAndLayout entries that are matched against page
 * URLs. Callers check hasAvailableSpace before push, and both methods treat entries of type 2 as
 * evictable when the pool is full. matchTargetUrl takes the best match out of the pool, so each
 * entry serves at most one match.
 */
package com.ralsavex.module.webview.prerender

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 模板可用池，记录可以被匹配使用的模板
 */
class TemplatePool(initMaxPoolSize:Int) : SynchronizedPool<TemplateAndLayout>(initMaxPoolSize){

	/**
	 * 检查池子是否有剩余容量
	 * @return TRUE:存在可用空间
	 */
	fun hasAvailableSpace():Boolean{
		// When PatchProxy reports the call as supported, its result is returned and the body below
		// does not run.
		val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 9227, emptyArray<Class<*>?>(), Boolean::class.javaPrimitiveType);
		if (proxy.isSupported) {
			return proxy.result as Boolean
		}
		synchronized(lock) {
			// 池子满了，检查是否有不可共享模板，不可共享的模板都是兜底的，理论上只会有一个不可共享的模板在这里
			return if (size() >= getMaxPoolSize()) {
				// A full pool still reports room if a type 2 entry exists, since push will evict
				// it; with max 3, size 3 and none of type 2, this returns false.
				val tmps = find { it.type == 2 }
				tmps.isNotEmpty()
			} else {
				true
			}
		}
	}

	/**
	 * 检查是否存在此模板
	 * @param instance 待检查的模板
	 * @return TRUE:存在
	 */
	fun isExist(instance:TemplateModel):Boolean{
		val proxy = PatchProxy.proxy(arrayOf<Any>(instance), this, changeQuickRedirect, false, 9228, arrayOf<Class<*>?>(TemplateModel::class.java), Boolean::class.javaPrimitiveType);
		if (proxy.isSupported) {
			return proxy.result as Boolean
		}
		val tmps = find {
			TemplateModel.isEqual(instance,it.template)
		}
		// True when any pooled entry's template is equal to instance under TemplateModel.isEqual.
		return tmps.isNullOrEmpty().not()
	}

	/**
	 * 获取某个url符合的模板信息
	 * @param targetUrl 待匹配的页面
	 * @return 匹配到的结果，如果无可用模板返回Null
	 */
	fun matchTargetUrl(targetUrl:String):TemplateAndLayout?{
		val proxy = PatchProxy.proxy(arrayOf<Any>(targetUrl), this, changeQuickRedirect, false, 9229, arrayOf<Class<*>?>(String::class.java), TemplateAndLayout::class.java);
		if (proxy.isSupported) {
			return proxy.result as TemplateAndLayout?
		}
		var resultTmp:TemplateAndLayout? = null
		find {
			it.template.match(targetUrl)
		}.forEach{
			// 找出query字段最多的那个
			if (resultTmp == null || (resultTmp!!.template.urlQuery?.size?:0) < (it.template.urlQuery?.size?:0)){
				// Strict less-than keeps the first entry on a tie, and a null urlQuery counts as
				// 0; for matches with 1 and 3 query entries, the one with 3 wins.
				resultTmp = it
			}
		}

		// 给删除掉
		resultTmp?.let {
			// Removing the match means a later lookup for the same URL cannot get this entry
			// again.
			this.remove(it)
		}
		// 如果没找到，返回
		return resultTmp
	}

	override fun push(instance: TemplateAndLayout):Boolean{
		val proxy = PatchProxy.proxy(arrayOf<Any>(instance), this, changeQuickRedirect, false, 9226, arrayOf<Class<*>?>(TemplateAndLayout::class.java), Boolean::class.javaPrimitiveType);
		if (proxy.isSupported) {
			return proxy.result as Boolean
		}
		synchronized(lock){
			// 如果池子满了，把一个不可共享的模板踢出去，然后允许本次缓存
			if (size() >= getMaxPoolSize()){
				// Only the first type 2 entry is evicted, which frees exactly one slot for the new
				// instance.
				val tmp = find {
					it.type == 2
				}.firstOrNull()
				if (tmp != null){
					PrerenderLogger.d(TAG,"add_template_need_remove, remove_template=${tmp.template}")
					remove(tmp)
					return super.push(instance)
				}else{
					// 理论上不会出现，因为添加进来之前会先检查可用空间，再决定是否加入
					return false
				}
			}else{
				return super.push(instance)
			}
		}
	}

	companion object{
		const val TAG = "WebPrerender#TemplatePool"

		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
