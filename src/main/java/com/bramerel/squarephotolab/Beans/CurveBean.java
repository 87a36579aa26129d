/*
 * Carries one named curve. It has a string for each of the red, green, blue and combined RGB
 * channels, a matching list of CurvePointsBean points for each channel, and an id. All fields are
 * public and also have getters and setters. The constructor and setters keep the caller's lists by
 * reference, so the caller and the bean share them.
 */
package com.bramerel.squarephotolab.Beans;

import java.util.ArrayList;

public class CurveBean {


    /**
     * The string forms sit beside the point lists, and nothing here converts one into the other.
     * Keeping them in step is up to whoever sets them.
     */
    public String RPoint;
    public String GPoint;
    public String BPoint;
    public String RGBPoint;
    public String CurveName;

    /**
     * Because these lists are held by reference, any change the caller makes to a list it passed
     * in shows up here.
     */
    public ArrayList<CurvePointsBean> RPoints;
    public ArrayList<CurvePointsBean> GPoints;
    public ArrayList<CurvePointsBean> BPoints;
    public ArrayList<CurvePointsBean> RGBPoints;

    public String CurveId;

    /**
     * The id comes first in the argument list even though it is assigned last. The order is the
     * id, the four channel strings, the name, then the four point lists.
     */
    public CurveBean(String _CurveId, String _RPoint, String _GPoint, String _BPoint, String _RGBPoint,
                     String _curveName, ArrayList<CurvePointsBean> _RPoints, ArrayList<CurvePointsBean> _GPoints, ArrayList<CurvePointsBean> _BPoints, ArrayList<CurvePointsBean> _RGBPoints) {
        this.RPoint = _RPoint;
        this.GPoint = _GPoint;
        this.BPoint = _BPoint;
        this.RGBPoint = _RGBPoint;
        this.CurveName = _curveName;
        this.RPoints = _RPoints;
        this.GPoints = _GPoints;
        this.BPoints = _BPoints;
        this.RGBPoints = _RGBPoints;
        this.CurveId = _CurveId;
    }

    public String getCurveId() {
        return CurveId;
    }

    public void setCurveId(String CurveId) {
        this.CurveId = CurveId;
    }

    public ArrayList<CurvePointsBean> getRPoints() {
        return RPoints;
    }

    public void setRPoints(ArrayList<CurvePointsBean> RPoints) {
        this.RPoints = RPoints;
    }

    public ArrayList<CurvePointsBean> getGPoints() {
        return GPoints;
    }

    public void setGPoints(ArrayList<CurvePointsBean> GPoints) {
        this.GPoints = GPoints;
    }

    public ArrayList<CurvePointsBean> getBPoints() {
        return BPoints;
    }

    public void setBPoints(ArrayList<CurvePointsBean> BPoints) {
        this.BPoints = BPoints;
    }

    public ArrayList<CurvePointsBean> getRGBPoints() {
        return RGBPoints;
    }

    public void setRGBPoints(ArrayList<CurvePointsBean> RGBPoints) {
        this.RGBPoints = RGBPoints;
    }

    public String getRPoint() {
        return RPoint;
    }

    public void setRPoint(String RPoint) {
        this.RPoint = RPoint;
    }

    public String getGPoint() {
        return GPoint;
    }

    public void setGPoint(String GPoint) {
        this.GPoint = GPoint;
    }

    public String getBPoint() {
        return BPoint;
    }

    public void setBPoint(String BPoint) {
        this.BPoint = BPoint;
    }

    public String getRGBPoint() {
        return RGBPoint;
    }

    public void setRGBPoint(String RGBPoint) {
        this.RGBPoint = RGBPoint;
    }

    public String getCurveName() {
        return CurveName;
    }

    public void setCurveName(String CurveName) {
        this.CurveName = CurveName;
    }



}
