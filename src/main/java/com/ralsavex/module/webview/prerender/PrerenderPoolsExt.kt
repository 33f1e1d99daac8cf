package com.ralsavex.module.webview.prerender

/**
 * Returns the first matching entry's template, or null when no entry matches targetUrl.
 */
fun SynchronizedPool<TemplateAndCount>.getMatchTemplate(targetUrl: String): TemplateModel? =
    find { it.template.match(targetUrl) }.firstOrNull()?.template

/**
 * Returns the first entry whose template is equal to instance by TemplateModel.isEqual, or null.
 */
fun SynchronizedPool<TemplateAndCount>.getByTemplate(instance: TemplateModel) =
    find { TemplateModel.isEqual(instance, it.template) }.firstOrNull()


fun SynchronizedPool<TemplateAndCount>.isExistTemplate(instance: TemplateModel) =
    find { TemplateModel.isEqual(instance, it.template) }.isNullOrEmpty().not()


/**
 * 移除之前失败的次数
 */
fun SynchronizedPool<TemplateAndCount>.removeFailCount(instance: TemplateModel) {
    // Removes every entry whose template is equal to instance, not only the first.
    find { TemplateModel.isEqual(instance, it.template) }.forEach { remove(it) }
}
