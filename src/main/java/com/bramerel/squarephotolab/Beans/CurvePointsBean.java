package com.bramerel.squarephotolab.Beans;

/**
 * One knot of a tone curve, as stored in the point tables: the curve it belongs to, the input
 * level (XValue) and the output level (YValue), all as text.
 */
public class CurvePointsBean {

    String CurveID;
    String XValue;
    String YValue;

    public CurvePointsBean(String CurveID, String XValue, String YValue) {
        this.CurveID = CurveID;
        this.XValue = XValue;
        this.YValue = YValue;
    }

    public String getXValue() {
        return XValue;
    }

    public String getYValue() {
        return YValue;
    }
}
