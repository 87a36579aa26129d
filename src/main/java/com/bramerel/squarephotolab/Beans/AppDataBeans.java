/*
 * Holds one listed app's ids, package name, display name, icon and full-screen image paths,
 * category and status, all as plain strings with getters and setters. SettingAdapter reads the
 * icon path, app name and package name.
 */
package com.bramerel.squarephotolab.Beans;

public class AppDataBeans {

    String AMID;
    String DAID;
    String PackageName;
    String AppName;
    String IconPath;
    String FullScreenPath;
    String Category;
    String Status;
    /**
     * TTID is not taken by the constructor, so it stays null until setTTID is called.
     */
    String TTID;

    /**
     * The eight arguments map to fields in the order given, and the last one, status_list, is
     * stored as Status.
     */
    public AppDataBeans(String AMID, String DAID, String PackageName, String AppName, String IconPath, String FullScreenPath, String Category, String status_list) {
        this.AMID = AMID;
        this.DAID = DAID;
        this.PackageName = PackageName;
        this.AppName = AppName;
        this.IconPath = IconPath;
        this.FullScreenPath = FullScreenPath;
        this.Category = Category;
        this.Status = status_list;
    }


    public String getAMID() {
        return AMID;
    }

    public void setAMID(String AMID) {
        this.AMID = AMID;
    }

    public String getDAID() {
        return DAID;
    }

    public void setDAID(String DAID) {
        this.DAID = DAID;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        this.AppName = appName;
    }

    public String getIconPath() {
        return IconPath;
    }


    public void setIconPath(String iconPath) {
        this.IconPath = iconPath;
    }

    public String getFullScreenPath() {
        return FullScreenPath;
    }

    public void setFullScreenPath(String fullScreen) {
        this.FullScreenPath = fullScreen;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getTTID() {
        return TTID;
    }

    public void setTTID(String TTID) {
        this.TTID = TTID;
    }
}
