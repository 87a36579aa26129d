package com.bramerel.squarephotolab;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Host setting (robolectric.properties): Robolectric's own MediaStore.Images.Media.getBitmap hands
 * back a blank 100 x 100 bitmap; this decodes the image the Uri names, as Android does, so picked
 * photos and downloaded stickers reach the app.
 */
@Implements(MediaStore.Images.Media.class)
public class AndroidMediaStoreBitmap {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver contentResolver, Uri uri) throws IOException {
        try (InputStream in = contentResolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
