/*
 * Robolectric tests of the first launch: the application class, the SQLite tables it creates, the
 * seed rows it loads once, and the more-apps list with its store link and row reuse. Each test
 * builds MainActivity, which brings GlobalApplication up first, and count() reads row counts back
 * from SquarePhotoLab.db opened read-only.
 */
package com.bramerel.squarephotolab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerel.squarephotolab.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startCreatesTheDatabaseAndShowsTheStartScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getApplication() instanceof GlobalApplication);
        // Opened read-only through its on-device path, so checking the schema cannot change it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("SquarePhotoLab.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> tables = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        // containsAll lets the database hold further tables; the failure message lists those
        // found.
        assertTrue(tables.toString(), tables.containsAll(List.of("StickerMaster", "StickerCategoryMaster", "CurveMaster",
                "RPointMaster", "GPointMaster", "BPointMaster", "RGBPointMaster")));
        View pick = activity.findViewById(R.id.btnPickPhoto);
        assertEquals(View.VISIBLE, pick.getVisibility());
        assertTrue(pick.isShown());
    }

    @Test
    public void seedDataIsLoadedOnTheFirstStartOnly() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] tables = {"CurveMaster", "RPointMaster", "StickerCategoryMaster", "StickerMaster", "AppMaster", "TodayTrandingMaster"};
        long[] first = count(activity, tables);
        for (long rows : first) {
            assertTrue(rows > 0);
        }

        // Running the application's onCreate again acts as a later start over the same database;
        // equal counts show the seed rows are not inserted a second time.
        activity.getApplication().onCreate();

        assertArrayEquals(first, count(activity, tables));
    }

    @Test
    public void moreAppsListsTheAppsAndOpensTheirStorePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets the list fill before its four children are counted; row 1
        // must be Frame Studio.
        Flows.idle();
        ListView list = activity.findViewById(R.id.listMoreApps);
        assertEquals(4, list.getChildCount());
        assertEquals("Frame Studio", ((TextView) list.getChildAt(1).findViewById(R.id.AppName)).getText().toString());

        list.getChildAt(1).findViewById(R.id.btn_install).performClick();

        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.framestudio", market.getData().toString());
    }

    @Test
    public void aRecycledRowBoundToTheAdRowShowsItsApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Flows.idle();
        ListView list = activity.findViewById(R.id.listMoreApps);
        // A row made for position 0, the ad row, is handed back as convertView for position 2 and
        // must then show that position's app.
        View row = list.getAdapter().getView(0, null, list);

        list.getAdapter().getView(2, row, list);

        assertEquals("Sticker Book", ((TextView) row.findViewById(R.id.AppName)).getText().toString());
    }

    /**
     * Opens the database read-only, counts each table's rows with queryNumEntries and closes it;
     * counts keep the order of tables so two calls compare entry by entry.
     */
    private static long[] count(MainActivity activity, String[] tables) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("SquarePhotoLab.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        long[] counts = new long[tables.length];
        for (int i = 0; i < tables.length; i++) {
            counts[i] = DatabaseUtils.queryNumEntries(db, tables[i]);
        }
        db.close();
        return counts;
    }
}
