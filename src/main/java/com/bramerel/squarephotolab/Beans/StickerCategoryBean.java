/*
 * Pairs a sticker category id with its name, both as plain strings with getters and setters.
 */
package com.bramerel.squarephotolab.Beans;

public class StickerCategoryBean {

    String SCID;
    String SCNAME;

    public StickerCategoryBean(String SCID, String SCNAME) {
        this.SCID = SCID;
        this.SCNAME = SCNAME;
    }

    public String getSCID() {
        return SCID;
    }

    public void setSCID(String SCID) {
        this.SCID = SCID;
    }

    public String getSCNAME() {
        return SCNAME;
    }

    public void setSCNAME(String SCNAME) {
        this.SCNAME = SCNAME;
    }


}
