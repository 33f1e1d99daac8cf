/*
 * Reads the host app's version name and a digest of its first signing certificate through the
 * configured application's package manager. versionName keeps the PackageInfo after its first
 * successful lookup, while signatureMd5 queries again on every read with GET_SIGNATURES. Failures
 * in the signature path go to the exception delegate and yield null.
 */
package com.ralsavex.lib.zzhotfix.common

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import com.ralsavex.lib.zzhotfix.ZZHotfix

import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object AppUtils {
    /**
     * Filled by the first successful versionName read; it stays null after a failed lookup, so the
     * next read tries again.
     */
    private var packageInfo: PackageInfo? = null

    fun getInstance(): AppUtils = this

    val versionName: String
        get() {
            if (packageInfo == null) {
                try {
                    packageInfo = ZZHotfix.getApplication().packageManager
                            .getPackageInfo(ZZHotfix.getApplication().packageName, 0)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Keeps its starting value when PackageInfo or its versionName is null, so the getter
            // never returns null.
            var versionName: String? = ""
            packageInfo?.apply {
                this.versionName?.apply {
                    versionName = this
                }
            }
            return versionName!!
        }

    /**
     * @return 返回签名的md5
     */
    val signatureMd5: String?
        get() {
            try {
                val packageInfo = ZZHotfix
                        .getApplication()
                        .packageManager
                        .getPackageInfo(
                                ZZHotfix.getApplication().packageName, PackageManager.GET_SIGNATURES)
                // Only the first entry of signatures is read; an empty array throws here and the
                // catch turns it into null.
                return parseSignature(packageInfo.signatures[0].toByteArray())
            } catch (e: Throwable) {
                ZZHotfix.getDelegateSet().exceptionDelegate
                        .onException("#zzhotfix#AppUtils#getSingInfo error", e)
            }
            return null
        }

    private fun parseSignature(signature: ByteArray): String? {
        return try {
            val cert = CertificateFactory.getInstance("X.509")
                    .generateCertificate(ByteArrayInputStream(signature)) as X509Certificate
            Md5Utils.md5(Md5Utils.toHexString(cert.encoded))
        } catch (e: Throwable) {
            ZZHotfix.getDelegateSet().exceptionDelegate.onException("#zzhotfix#AppUtils#parseSignature error", e)
            null
        }
    }
}
