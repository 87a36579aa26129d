package com.bramerel.squarephotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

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
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("SquarePhotoLab.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> tables = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        assertTrue(tables.toString(), tables.containsAll(List.of("StickerMaster", "StickerCategoryMaster", "CurveMaster",
                "RPointMaster", "GPointMaster", "BPointMaster", "RGBPointMaster")));
        View pick = activity.findViewById(R.id.btnPickPhoto);
        assertEquals(View.VISIBLE, pick.getVisibility());
        assertTrue(pick.isShown());
    }
}
