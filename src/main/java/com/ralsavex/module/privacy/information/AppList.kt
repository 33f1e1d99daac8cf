/*
 * When privacy consent is granted, reads every installed package into a JSON array of package,
 * label and install time. It also traces a pipe-joined string of each entry's encryptor outputs
 * under "G22_00". It returns that JSON together with this app's own first install time in a
 * ZZAppListVo, and any failure along the way yields null.
 */
package com.ralsavex.module.privacy.information

import android.content.Context
import android.text.TextUtils
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object AppList {

    /**
     * Created lazily on the first formatTime call and reused by every later call.
     */
    private val formatDelegate by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }

    private fun getFormat(): SimpleDateFormat {
        return formatDelegate
    }

    private fun formatTime(timeInMil: Long): String = getFormat().format(Date(timeInMil))

    fun getInstalledPackages(context: Context): ZZAppListVo? {
        if (!ZZPrivacyPolicy.isGranted()) {
            return null
        }
        return runCatching {
            val mPackageManager = context.packageManager
            val apArray = JSONArray()
            val installedPackages = mPackageManager.getInstalledPackages(0)
            // Packages with an empty name are dropped before labels are loaded, and the ArrayList
            // is sized to the filtered count.
            val simpleApp = installedPackages.filter { !TextUtils.isEmpty(it.packageName) }.run {
                mapTo(ArrayList(size)) {
                    val pkg = it.packageName
                    val name = it.applicationInfo!!.loadLabel(mPackageManager).toString()
                    val timeInMil = it.firstInstallTime
                    SimpleAppInfo(pkg, name, timeInMil)
                }
            }
            simpleApp.forEach {
                val obj = JSONObject()
                obj.put("app_pkg", it.pkg)
                obj.put("app_name", it.name)
                // The JSON keeps install time as raw epoch milliseconds, while the traced string
                // below uses the formatted date.
                obj.put("install_time", it.install.toString())
                apArray.put(obj)
            }
            val alArray = simpleApp.joinToString(separator = "|") {
                SensitiveDataEncryptor.run {
                    "${encryptIP(it.pkg)},${encryptName(it.name)},${encryptBirthday(formatTime(it.install))}"
                }
            }
            // With no packages the joined string is empty, so nothing is traced.
            if (alArray.isNotEmpty()) {
                ZZPrivacyInformation.trace("G22_00", alArray)
            }
            val pkgInfo = mPackageManager.getPackageInfo(context.packageName, 0)
            val vo = ZZAppListVo()
            vo.installTime = pkgInfo.firstInstallTime.toString()
            vo.list = apArray.toString()
            vo
        }.getOrElse { it.printStackTrace();null }
    }
}
