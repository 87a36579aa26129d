/*
 * Opens a screen that shows one image file, whose path arrives in the starting intent's "FinalURI"
 * extra.
 */
package com.bramerel.squarephotolab.Activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bramerel.squarephotolab.R;

/**
 * Shows the saved picture, decoded from the path in the "FinalURI" extra.
 */
public class FinalImagePreview extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_image_preview);
        ImageView imgFinalPreview = (ImageView) findViewById(R.id.imgFinalPreview);
        // BitmapFactory.decodeFile returns null when the file can't be decoded, which leaves the
        // view empty rather than failing.
        imgFinalPreview.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("FinalURI")));
    }
}
