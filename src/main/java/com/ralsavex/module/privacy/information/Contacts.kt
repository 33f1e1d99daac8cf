/*
 * Gated contacts read: consent is checked before the permission and before any provider access,
 * and every failure ends in an empty or partial list.
 */
package com.ralsavex.module.privacy.information

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import com.ralsavex.module.privacy.policy.ZZPrivacyPolicy

/**
 * 联系人。
 *
 */
object Contacts {

    /**
     * 读取通讯录中的联系人（姓名、号码）。
     *
     * 需要权限 android.Manifest.permission.READ_CONTACTS，未同意隐私协议或未授权时返回空列表。
     *
     * @param context [Context]。
     */
    fun getContacts(context: Context?): List<ContactsInfo> {
        if (!ZZPrivacyPolicy.isGranted() || context == null) {
            return emptyList()
        }
        if (context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return emptyList()
        }
        val result = ArrayList<ContactsInfo>()
        // Query errors are swallowed, so a failure midway returns the rows read up to that point.
        runCatching {
            // Queries phone rows, not contacts, so a person with two numbers gives two entries.
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                ), null, null, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    result.add(ContactsInfo().apply {
                        // Indexes 0 and 1 follow the projection order above; either value may be
                        // null.
                        name = cursor.getString(0)
                        phone = cursor.getString(1)
                    })
                }
            }
        }
        return result
    }
}
