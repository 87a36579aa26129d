package com.bramerel.squarephotolab.Utils;

import com.bramerel.squarephotolab.Beans.CurveBean;

import java.util.ArrayList;

/**
 * Settings and shared lists used by the editing screens.
 */
public class Common {

    /**
     * Base address of the sticker files, which lie at StickerUrl + category + "/" + file name.
     * Not final, so a run or a test points it at its own sticker server (see README).
     */
    public static String StickerUrl = "http://photolab.example/photoeditormaterials/Sticker/";

    /**
     * Ad unit and test device ids, handed to the ad views.
     */
    public static String AM_BANNER_ON_HOME = "banner-home";
    public static String AM_NATIVE_MEDIUM_HOME = "native-medium-home";
    public static String TestDeviceID = "test-device";

    /**
     * The curves listed by CurveFragment: "Original" first, then those of the database.
     */
    public static ArrayList<CurveBean> curveBeans = new ArrayList<>();
}
