/*
 * Backs the system calendar with CalendarStore, an in-memory provider registered under
 * CalendarContract's authority, and drives a web page through saveCalendarRemind and
 * deleteCalendarRemind. The save waits on a permission scene that the test agrees to, and then the
 * written rows are read straight from the static tables map. The calendarId the page returns is
 * sent back to delete the event. The map is cleared before registration because it is static and
 * outlives each test.
 */
package com.ralsavex.module.webview.common.ability.app.calendar;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;


import com.ralsavex.module.webview.container.WebPageHarness;
import com.ralsavex.zztong.TestSession;
import com.ralsavex.zztong.webview.wrapper.view.BaseWebContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page adds a reminder to the system calendar (CalendarContract) after the calendar permission, then deletes it. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRemindAbilityTest {

    /** The system calendar's rows, per table (calendars, events, reminders); selections are "column=?". */
    public static class CalendarStore extends ContentProvider {
        /**
         * Keyed by the URI's first path segment, such as "events" or "reminders".
         */
        static final Map<String, List<ContentValues>> tables = new HashMap<>();

        private static List<ContentValues> table(Uri uri) {
            // A table not yet written starts out empty.
            return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
        }

        private static List<ContentValues> select(Uri uri, String selection, String[] args) {
            List<ContentValues> rows = new ArrayList<>();
            for (ContentValues row : table(uri)) {
                // A URI with an id segment keeps only the row whose _id matches: "events/3" keeps
                // _id 3.
                boolean byId = uri.getPathSegments().size() > 1 && !uri.getLastPathSegment().equals(String.valueOf(row.getAsLong("_id")));
                // Only one "column=?" condition is understood: "=?" is stripped to get the column
                // name and only args[0] is compared; a null selection keeps every row.
                boolean bySelection = selection != null && !args[0].equals(row.getAsString(selection.replace("=?", "").trim()));
                if (!byId && !bySelection) rows.add(row);
            }
            return rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            // Ids come from the table size at insert time, so the first row is 1 and the second is
            // 2.
            row.put("_id", (long) table(uri).size() + 1);
            table(uri).add(row);
            // Query parameters are dropped before the new id is appended to the returned URI.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), row.getAsLong("_id"));
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns that a row lacks come back null, and a projection is required.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : select(uri, selection, args)) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            List<ContentValues> rows = select(uri, selection, args);
            // Rows are removed by ContentValues equality, and the count of matched rows is
            // returned.
            table(uri).removeAll(rows);
            return rows.size();
        }

        /**
         * Updates change nothing.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pageAddsAReminderToTheSystemCalendarAndDeletesIt() throws Exception {
        CalendarStore.tables.clear();
        // Registers the provider under the calendar authority so that the app's resolver calls
        // reach it.
        Robolectric.setupContentProvider(CalendarStore.class, CalendarContract.AUTHORITY);
        try (WebPageHarness web = new WebPageHarness()) {
            shadowOf(web.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
            BaseWebContainerActivity page = web.open(WebPageHarness.PAGE);
            // The start lies one day ahead of now.
            long start = System.currentTimeMillis() + 24 * 3600_000L;

            String add = web.send(page, "saveCalendarRemind", "{\"title\":\"p5 sale\",\"startTime\":" + start
                    + ",\"remindTime\":10,\"authScene\":\"p5remind\",\"authSceneName\":\"活动提醒\"}");
            // Waits up to 10 s for the permission scene screen, which the harness then agrees to.
            TestSession.settle(() -> shadowOf(page).peekNextStartedActivity() != null, 10_000);
            WebPageHarness.agreeToPermissionScene(page);
            String added = web.await(page, add);

            assertTrue(added, added.contains("\"code\":\"0\"") && added.contains("calendarId"));
            ContentValues event = CalendarStore.tables.get("events").get(0);
            assertEquals("p5 sale", event.getAsString(CalendarContract.Events.TITLE));
            // No end time is sent, yet the stored end is start plus 5 minutes.
            assertEquals(start + 5 * 60_000L, (long) event.getAsLong(CalendarContract.Events.DTEND));
            // remindTime 10 becomes the reminder's MINUTES value.
            assertEquals(10, (int) CalendarStore.tables.get("reminders").get(0).getAsInteger(CalendarContract.Reminders.MINUTES));

            // Pulls the calendarId string value out of the reply.
            String calendarId = added.replaceAll(".*\"calendarId\":\"([^\"]+)\".*", "$1");
            // No permission screen is answered for the delete.
            String deleted = web.call(page, "deleteCalendarRemind", "{\"calendarId\":\"" + calendarId
                    + "\",\"authScene\":\"p5remind\",\"authSceneName\":\"活动提醒\"}");

            assertTrue(deleted, deleted.contains("\"code\":\"0\""));
            assertTrue(CalendarStore.tables.get("events").isEmpty());
        }
    }
}
