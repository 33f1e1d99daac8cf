/*
 * Builds a time-based signature string and flattens an object's fields into a name-to-value map by
 * reflection. obj2Map reads the declared fields of the immediate superclass first and then those
 * of the object's own class, passing each set to readField, which drops unset values. Because
 * child fields are written second, a child field overwrites a parent field of the same name. Each
 * method first defers to a Robust patch when one is installed.
 */
package com.ralsavex.module.media.upload.image.utils

import android.text.TextUtils
import android.util.Base64

import androidx.annotation.RestrictTo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.media.upload.base.UploadLogTagGenerator

import java.lang.reflect.Field
import java.util.HashMap

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object InternalUtils {
    val signStr: String
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5700, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) return result.result as String
            // The millisecond timestamp, as decimal text, is Base64-encoded without line breaks
            // and then reversed character by character.
            return Base64.encodeToString((System.currentTimeMillis().toString() + "").toByteArray(), Base64.NO_WRAP).reversed()
        }

    @JvmStatic
    fun obj2Map(javaBean: Any): Map<String, Any> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(javaBean), null, changeQuickRedirect, true, 5698, arrayOf(Any::class.java), Map::class.java)
        if (result.isSupported) return result.result as Map<String, Any>
        val map: MutableMap<String, Any> = HashMap()
        // Only one level of superclass is read, so fields declared on further ancestors are left
        // out.
        try {

            // 得到类对象
            val cl: Class<*> = Class.forName(javaBean.javaClass.name)
            // 得到父类
            val superClass = cl.superclass
            // 得到父类的属性
            if (superClass != null) {
                val subFields = superClass.declaredFields
                readField(javaBean, map, subFields)
            }

            // 得到子类的属性
            val fields = cl.declaredFields
            readField(javaBean, map, fields)
        } catch (e: Exception) {
            // Any reflection failure is logged and the map built so far is returned, so the result
            // can be partial or empty.
            ZLog.e(
                30,
                TAG,
                e
            )
        }
        return map
    }

    private fun readField(
        javaBean: Any,
        map: MutableMap<String, Any>,
        fileds: Array<Field>
    ) {
        if (PatchProxy.proxy(arrayOf(javaBean, map, fileds), this, changeQuickRedirect, false, 5699, arrayOf(Any::class.java, MutableMap::class.java, Array<Field>::class.java), Void.TYPE).isSupported) return
        for (f in fileds) {
            f.isAccessible = true
            val fname = f.name
            val value = f[javaBean]
            // Empty strings, nulls and the value -1 for Int, Long or Double count as unset and are
            // not stored. Any other non-null value is stored as it is.
            if (value is String) {
                if (!TextUtils.isEmpty(value)) map[fname] = value
            } else if (value is Int) {
                if (value != -1) map[fname] = value
            } else if (value is Double) {
                if (value != -1.0) map[fname] = value
            } else if (value is Long) {
                if (value != -1L) map[fname] = value
            } else if (value != null) {
                map[fname] = value
            }
        }
    }

    private val TAG = UploadLogTagGenerator.createLogTag("Image-Utils")
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
