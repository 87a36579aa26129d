/*
 * Starting screen of the app. A button launches the system image picker, and the picked image is
 * loaded into the shared CommonUtilities.OriginalBitmap before MainFragment replaces the screen
 * content, so the fragment finds the photo when it builds its views. The screen also fills its
 * list with the rows that DatabaseAdapter.getAppdata returns.
 */
package com.bramerel.squarephotolab.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.bramerel.squarephotolab.Adapter.DatabaseAdapter;
import com.bramerel.squarephotolab.Adapter.SettingAdapter;
import com.bramerel.squarephotolab.Fragments.MainFragment;
import com.bramerel.squarephotolab.R;
import com.bramerel.squarephotolab.Utils.CommonUtilities;

import java.io.IOException;

/**
 * Start screen: a button that picks a photo, which then opens MainFragment, and the "more apps"
 * list of the database.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Request code that ties the picker's result back to this screen in onActivityResult.
     */
    static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnPickPhoto).setOnClickListener(this);
        ListView listMoreApps = (ListView) findViewById(R.id.listMoreApps);
        listMoreApps.setAdapter(new SettingAdapter(this, R.layout.more_apps_row, new DatabaseAdapter(this).getAppdata()));
    }

    @Override
    public void onClick(View v) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
    }

    /**
     * A picked image becomes CommonUtilities.OriginalBitmap and MainFragment opens over the start
     * screen; a cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a Uri goes on; a cancel or an empty result leaves
        // the start screen as it is.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // The bitmap has to be stored before the transaction, because MainFragment reads
                // it in onCreateView.
                CommonUtilities.OriginalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // Added to the back stack, so Back removes MainFragment and shows the start screen
                // again.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.mainContainer, new MainFragment())
                        .addToBackStack(null)
                        .commit();
            } catch (IOException e) {
                // A failed decode is only logged, and the fragment is not opened.
                e.printStackTrace();
            }
        }
    }
}
