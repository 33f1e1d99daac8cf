/*
 * Manages events that the app writes into the Android system calendar through the CalendarContract
 * content provider. Each public entry point first resolves the app's own calendar with
 * getCalendarId. That method looks up a calendar whose account name is the app label, or the
 * package name, and creates one when none exists. Events are linked to the caller's string ID by a
 * content URI stored in each event's custom app URI column, which adding and deleting by ID use to
 * find them. Public methods report their outcome as a CalendarResult holding a numeric code (0 on
 * success, negative on failure) and a message. Cursors returned by queryCalendarEvent are closed
 * by the method that requested them.
 */
package com.ralsavex.module.calendar

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract

import java.math.BigInteger
import java.security.MessageDigest
import java.util.TimeZone

import kotlin.jvm.JvmStatic
import kotlin.text.Charsets

object CalendarUtil {
    private val CALENDER_ACCOUNT_URL = CalendarContract.Calendars.CONTENT_URI
    private val CALENDER_EVENT_URL = CalendarContract.Events.CONTENT_URI
    private val CALENDER_REMINDER_URL = CalendarContract.Reminders.CONTENT_URI
    /**
     * Account type written both into the new calendar row and into the sync-adapter query
     * parameters; the later lookup in pureQueryCalendarId matches on account name only.
     */
    private const val CALENDARS_ACCOUNT_TYPE = "zz"
    private const val TAG = "CalendarUtil"

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun addCalendarEvent(context: Context, calendarEvent: CalendarEvent): CalendarResult<String> {
        val logMessage = "addCalendarEvent event=$calendarEvent"
        val calendarId = getCalendarId(context)
        if (calendarId < 0) {
            return CalendarResult(-1, "日历账户ID获取失败")
        }
        if (calendarEvent.beginTime < System.currentTimeMillis()) {
            return CalendarResult(-2, "开始时间小于当前系统时间")
        }
        // An end time equal to the begin time passes, so zero-length events are accepted.
        if (calendarEvent.endTime < calendarEvent.beginTime) {
            return CalendarResult(-3, "结束时间小于开始时间")
        }
        if (calendarEvent.reminderMinutes < 0) {
            return CalendarResult(-4, "提醒时间不能小于0")
        }
        // 4 weeks in minutes
        if (calendarEvent.reminderMinutes > 40320) {
            return CalendarResult(-5, "提醒时间不能大于4周")
        }

        // Maps the caller's ID to a URI that identifies this event across calls. Re-adding the
        // same eventId is detected below and returns code 0 without inserting a second row.
        val customAppUri = generateCustomAppUri(context, calendarEvent.eventId)
        // Rows the provider has only flagged as deleted are skipped, so an event removed earlier
        // can be added again.
        queryCalendarEvent(context, "customAppUri=? AND ${CalendarContract.Events.DELETED}=0", arrayOf(customAppUri)).also {
            if (it == null || it.count == 0) {
            } else {
                closeCursor(it)
                return CalendarResult(0, "相同的日历事件已经存在，无需重新创建", calendarEvent.eventId)
            }
        }.let { closeCursor(it) }

        // 插入事件
        val eventValues = ContentValues()
        eventValues.put(CalendarContract.Events.TITLE, calendarEvent.title)
        eventValues.put(CalendarContract.Events.DESCRIPTION, calendarEvent.description ?: "")
        eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        eventValues.put(CalendarContract.Events.DTSTART, calendarEvent.beginTime)
        eventValues.put(CalendarContract.Events.DTEND, calendarEvent.endTime)
        eventValues.put(CalendarContract.Events.HAS_ALARM, 1)
        // The provider requires a time zone for events that have DTSTART and DTEND; the device
        // default is used.
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        eventValues.put(CalendarContract.Events.CUSTOM_APP_URI, customAppUri)
        val eventUri = insertContentResolverSafely(context, CALENDER_EVENT_URL, eventValues)
        if (eventUri == null) {
            return CalendarResult(-6, "日历事件写入系统数据库失败")
        }
        // The provider row ID from the returned URI is what the reminder row must reference; it
        // differs from the caller's eventId.
        val eventId = ContentUris.parseId(eventUri)
        // 设置提醒
        val reminderValues = ContentValues()
        reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId)
        reminderValues.put(CalendarContract.Reminders.MINUTES, calendarEvent.reminderMinutes)
        reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        val uri = insertContentResolverSafely(context, CALENDER_REMINDER_URL, reminderValues)
        // At this point the event row has already been inserted and stays in the calendar even
        // though -7 is returned.
        if (uri == null) {
            return CalendarResult(-7, "事件提醒写入系统数据库失败")
        }
        // Returns the caller's own eventId rather than the provider row ID, so the same value can
        // later be passed to deleteCalendarEventById.
        return CalendarResult(0, "日历事件添加成功", calendarEvent.eventId)
    }

    /**
     * Accepts null and already-closed cursors, which lets finally blocks call it unconditionally.
     */
    private fun closeCursor(cursor: Cursor?) {
        if (cursor != null && !cursor.isClosed) {
            cursor.close()
        }
    }

    @SuppressLint("MissingPermission")
    private fun createCalendarAccount(context: Context): Long {
        val tempName = getAppName(context) ?: context.packageName
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, tempName)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, tempName)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, tempName)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, tempName)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        var uri = CALENDER_ACCOUNT_URL
        // Calendars can only be inserted as a sync adapter, so the URI carries the
        // caller-is-sync-adapter flag plus the account name and type.
        uri = uri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, tempName)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
            .build()
        return try {
            context.contentResolver.insert(uri, value)?.let {
                val logMessage = "createCalendarAccount result=$it"
                ContentUris.parseId(it)
            } ?: -1L
        } catch (e: Throwable) {
            -1L
        }
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun deleteAllCalendarEvent(context: Context?): CalendarResult<Boolean> {
        if (context == null) {
            return CalendarResult(-1, "context为空", false)
        }
        val calendarId = getCalendarId(context)
        if (calendarId < 0) {
            return CalendarResult(-2, "日历账户ID获取失败", false)
        }
        queryCalendarEvent(context, "calendar_id=?", arrayOf(calendarId.toString())).also {
            if (it == null) {
            } else {
                if (it.count <= 0) {
                    closeCursor(it)
                    return CalendarResult(0, "日历事件数据为空", true)
                }
                try {
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        val innerId = it.getInt(it.getColumnIndex(CalendarContract.Events._ID))
                        val title = it.getString(it.getColumnIndex(CalendarContract.Events.TITLE))
                        val isDeleteSuccess = deleteCalendarEvent(context, innerId, title)
                        if (!isDeleteSuccess) {
                            return CalendarResult(-4, "日历事件删除失败", false)
                        }
                        it.moveToNext()
                    }
                    return CalendarResult(0, "日历事件删除成功", true)
                } catch (t: Throwable) {
                    return CalendarResult(-5, "日历事件删除失败:" + t.message, false)
                } finally {
                    closeCursor(it)
                }
            }
        }?.close()
        return CalendarResult(-3, "日历事件删除失败", false)
    }

    /**
     * Deletes by provider row ID and reports true only when at least one row was affected; any
     * exception is reported as false. Because the app does not delete as a sync adapter, the
     * provider may only flag the row as deleted.
     */
    private fun deleteCalendarEvent(context: Context, innerId: Int, title: String): Boolean {
        var eventUri = ContentUris.withAppendedId(CALENDER_EVENT_URL, innerId.toLong())
        return try {
            context.contentResolver.delete(eventUri, null, null) > 0
        } catch (e: Throwable) {
            false
        }
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun deleteCalendarEventById(context: Context?, eventId: String?): CalendarResult<Boolean> {
        if (context == null) {
            return CalendarResult(-1, "context为空", false)
        }
        if (eventId.isNullOrEmpty()) {
            return CalendarResult(-2, "日历事件ID为空", false)
        }
        // Unlike addCalendarEvent, this lookup does not filter on the deleted flag.
        queryCalendarEvent(context, "customAppUri=?", arrayOf(generateCustomAppUri(context, eventId))).also {
            if (it == null) {
            } else {
                if (it.count <= 0) {
                    closeCursor(it)
                    return CalendarResult(0, "日历事件数据为空", true)
                }
                try {
                    it.moveToFirst()
                    val innerId = it.getInt(it.getColumnIndex(CalendarContract.Events._ID))
                    val title = it.getString(it.getColumnIndex(CalendarContract.Events.TITLE))
                    return if (deleteCalendarEvent(context, innerId, title)) {
                        CalendarResult(0, "日历事件删除成功", true)
                    } else {
                        CalendarResult(-4, "日历事件删除失败", false)
                    }
                } catch (t: Throwable) {
                    return CalendarResult(-5, "日历事件删除失败:" + t.message, false)
                } finally {
                    closeCursor(it)
                }
            }
        }?.close()
        return CalendarResult(-3, "日历事件删除失败", false)
    }

    private fun generateCustomAppUri(context: Context, eventId: String?): String {
        return "content://${context.packageName}/calendar/$eventId"
    }

    /**
     * Returns the app's display label, or null when the package lookup throws or no application
     * info is available.
     */
    private fun getAppName(context: Context): String? {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            return packageInfo.applicationInfo?.loadLabel(packageManager)?.toString()
        } catch (t: Throwable) {
        }
        return null
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getCalendarEvents(context: Context?): CalendarResult<List<CalendarEvent>> {
        if (context == null) {
            return CalendarResult(-1, "context为空")
        }
        val calendarId = getCalendarId(context)
        if (calendarId < 0) {
            return CalendarResult(-2, "日历账户ID获取失败")
        }
        val resultList = mutableListOf<CalendarEvent>()
        queryCalendarEvent(context, "calendar_id=?", arrayOf(calendarId.toString())).also {
            if (it == null) {
            } else {
                if (it.count <= 0) {
                    closeCursor(it)
                    return CalendarResult(0, "日历事件数据为空")
                }
                try {
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        val innerId = it.getInt(it.getColumnIndex(CalendarContract.Events._ID))
                        val title = it.getString(it.getColumnIndex(CalendarContract.Events.TITLE))
                        val description = it.getString(it.getColumnIndex(CalendarContract.Events.DESCRIPTION))
                        val dtStart = it.getLong(it.getColumnIndex(CalendarContract.Events.DTSTART))
                        val dtEnd = it.getLong(it.getColumnIndex(CalendarContract.Events.DTEND))
                        // Events without a reminder row get 0 minutes here.
                        val minutes = queryReminderMinutes(context, "event_id=?", arrayOf(innerId.toString()))
                        resultList.add(CalendarEvent(title, description, dtStart, dtEnd, minutes))
                        it.moveToNext()
                    }
                    return CalendarResult(0, "日历数据获取成功", resultList)
                } catch (t: Throwable) {
                    return CalendarResult(-4, "日历数据获取失败:" + t.message)
                } finally {
                    closeCursor(it)
                }
            }
        }?.close()
        return CalendarResult(-3, "日历数据获取失败")
    }

    /**
     * Looks up the calendar, creates it when it is missing, and then queries again. The second
     * query supplies the final ID, because createCalendarAccount's return value is checked only
     * for failure. -1 means no calendar could be found or created.
     */
    private fun getCalendarId(context: Context): Int {
        val id = pureQueryCalendarId(context)
        if (id >= 0) {
            return id
        }
        val temp = createCalendarAccount(context)
        if (temp < 0) {
            return -1
        }
        return pureQueryCalendarId(context)
    }

    /**
     * Returns the new row's URI, or null when the provider returns null or the insert throws.
     */
    private fun insertContentResolverSafely(context: Context, url: Uri, values: ContentValues) = try {
        context.contentResolver.insert(url, values)
    } catch (t: Throwable) {
        val logMessage = "insertContentResolverSafely url=$url values=$values"
        null
    }

    @SuppressLint("MissingPermission")
    private fun pureQueryCalendarId(context: Context): Int {
        var cursor: Cursor? = null
        val tempName = getAppName(context) ?: context.packageName
        try {
            cursor = context.contentResolver.query(
                    CALENDER_ACCOUNT_URL, arrayOf(CalendarContract.Calendars._ID),
                    "${CalendarContract.Calendars.ACCOUNT_NAME}=?", arrayOf(tempName), null
            )
            if (cursor == null || cursor.count <= 0) {
                return -1
            }
            cursor.moveToFirst()
            return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
        } catch (t: Throwable) {
            return -1
        } finally {
            closeCursor(cursor)
        }
    }

    /**
     * The projection lists every column the callers read by name. Adding a read elsewhere without
     * adding it here makes getColumnIndex return -1. The caller owns and must close the returned
     * cursor; null means the query failed.
     */
    private fun queryCalendarEvent(context: Context, selection: String, selectionArgs: Array<String>): Cursor? {
        val projection = arrayOf(
                CalendarContract.Events._ID,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.DESCRIPTION,
                CalendarContract.Events.CALENDAR_ID,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND)
        return try {
            context.contentResolver.query(CALENDER_EVENT_URL, projection, selection, selectionArgs, null)
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Returns the MINUTES value of the first reminder matching the selection, and 0 when there is
     * none or the query throws.
     */
    private fun queryReminderMinutes(context: Context, selection: String, selectionArgs: Array<String>): Int {
        var cursor: Cursor? = null
        val projection = arrayOf(
                CalendarContract.Reminders.EVENT_ID,
                CalendarContract.Reminders.MINUTES)
        return try {
            cursor = context.contentResolver.query(CALENDER_REMINDER_URL, projection, selection, selectionArgs, null)
            if (cursor == null || cursor.count <= 0) {
                0
            } else {
                cursor.moveToFirst()
                cursor.getInt(cursor.getColumnIndex(CalendarContract.Reminders.MINUTES))
            }
        } catch (t: Throwable) {
            0
        } finally {
            closeCursor(cursor)
        }
    }

    /**
     * Hashes the UTF-8 bytes and prints the digest as a positive number in lowercase hex. Leading
     * zero digits are not padded, so the result can be shorter than 32 characters; an empty string
     * means hashing failed.
     */
    internal fun getMd5(str: String): String = try {
        val instance: MessageDigest = MessageDigest.getInstance("MD5")
        val digest: ByteArray = instance.digest(str.toByteArray(Charsets.UTF_8))
        val bi = BigInteger(1, digest)
        bi.toString(16)
    } catch (t: Throwable) {
        ""
    }


}
