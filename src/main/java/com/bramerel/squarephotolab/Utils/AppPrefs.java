/*
 * Wraps the app's private "USER PREFS" SharedPreferences store with string getters and setters for
 * several last-used ids and a first-time-loading flag. The constructor opens the store and a
 * single editor that every setter reuses. Each setter commits at once, and each getter returns ""
 * when its key was never written.
 */
package com.bramerel.squarephotolab.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public static final String USER_PREFS = "USER PREFS";
    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;
    public String accentcolor = "-14575885";
    public String primarycolor = "-1499549";

    /**
     * These public fields hold preference key names, not stored values; reassigning one makes its
     * getter miss data saved under the old key.
     */
    public String lastcurveId = "lastCURVEID";

    public String setLastTID = "setLastTID";

    public String setLastCategoryId = "setLastCategoryId";

    public String setLastStickerId = "setLastStickerId";

    public String LastAMID = "AMID";

    public String isFirstTimeLoading = "isFirstTimeLoading";


    public AppPrefs(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS,
                Activity.MODE_PRIVATE);
        // Created once, so all setters share this editor rather than calling edit() per write.
        this.prefEditor = appSharedPref.edit();
    }

    public String getLastAMID() {
        return appSharedPref.getString(LastAMID, "");
    }

    public void setLastAMID(String _LastAMID) {
        // commit() writes synchronously before returning, so a following getter sees the new
        // value.
        prefEditor.putString(LastAMID, _LastAMID).commit();
    }

    public String getSetLastStickerId() {
        return appSharedPref.getString(setLastStickerId, "");
    }

    public void setSetLastStickerId(String _setLastStickerId) {
        prefEditor.putString(setLastStickerId, _setLastStickerId).commit();
    }

    public String getSetLastCategoryId() {
        return appSharedPref.getString(setLastCategoryId, "");
    }

    public void setSetLastCategoryId(String _setLastCategoryId) {
        prefEditor.putString(setLastCategoryId, _setLastCategoryId).commit();
    }

    public String getIsFirstTimeLoading() {
        // The flag is stored as a String, so callers must compare text; "" means it was never set.
        return appSharedPref.getString(isFirstTimeLoading, "");
    }

    public void setIsFirstTimeLoading(String _isFirstTimeLoading) {
        prefEditor.putString(isFirstTimeLoading, _isFirstTimeLoading).commit();
    }

    public String getLastTID() {
        return appSharedPref.getString(setLastTID, "");
    }

    public void setLastTID(String _setLastTID) {
        prefEditor.putString(setLastTID, _setLastTID).commit();
    }

    public String getLastcurveId() {
        return appSharedPref.getString(lastcurveId, "");
    }

    public void setLastcurveId(String _lastcurveId) {
        prefEditor.putString(lastcurveId, _lastcurveId).commit();
    }

}
