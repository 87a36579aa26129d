package com.bramerel.squarephotolab.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * Helper class providing methods and constants common to other classes in the
 * app.
 */
public final class CommonUtilities {

    /**
     * URL of the server used to register for GCM.
     */
    public static final String SERVER_URL = "http://photolab.example/photoeditormaterials/appServices/gcmServices2/registerGCM.php";

    /**
     * Ends with "?" so query parameters can be appended directly.
     */
    public static String SettingUrl = "http://photolab.example/photoeditormaterials/AllApps/AppServices/getData.php?";

    public static int adsCounter = 0;
    /**
     * Google API project id registered to use GCM.
     */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    public static final String TAG = "Social Picture";

    public static int imageBlurResource;
    /**
     * Static bitmaps are shared across screens and stay in memory until set back to null or the
     * process ends.
     */
    public static Bitmap bitmap = null;
    public static Bitmap BlurBitmap = null;
    public static Bitmap OriginalBitmap = null;

    public static String MORE_APPS = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String DAID = "1";
    /**
     * Intent used to display a message in the screen.
     */
    public static final String DISPLAY_MESSAGE_ACTION = "org.gn.goodnight";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    public static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    public static void displayMessage(Context context, String message) {
        // Receivers must register for DISPLAY_MESSAGE_ACTION and read the text from EXTRA_MESSAGE.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    /**
     * Chars with codes 1 to 126 count as half a unit; every other char, including code 0 and 127,
     * counts as one. The total is rounded half up, so "abc" gives 1.5, which becomes 2. An empty
     * sequence gives 0.
     */
    public static long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    public static boolean isFileFound(String SCName, String FileName) {
        boolean res = false;
        String fpath = Environment.getExternalStorageDirectory().toString();
        // SCName and FileName are joined as plain path segments under the external storage root.
        // Only existence is checked, and a missing file yields false.
        File file = new File(
                fpath
                        + "/sys32/8767/7365/12876/2343/9078/4565/9871/2376/4563/8764/2323/9089/3434/53645/347875/256354/85764/5454/.Sticker/"
                        + SCName + "/" + FileName);
        res = file.exists();
        return res;
    }
}
