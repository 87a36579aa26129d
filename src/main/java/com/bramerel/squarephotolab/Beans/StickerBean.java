/*
 * Describes one sticker by its two ids, sticker name, image file name and category name.
 * StickerAdapter uses the category name and image file name to find the sticker on local storage
 * or on the server.
 */
package com.bramerel.squarephotolab.Beans;

public class StickerBean {


    String SMID;
    String SCID;
    String SNAME;
    String IMAGENAME;
    String SCNAME;

    /**
     * This constructor leaves SCNAME null. StickerAdapter trims getSCNAME, so beans shown there
     * need the five-argument constructor or a call to setSCNAME.
     */
    public StickerBean(String SMID, String SCID, String SNAME, String IMAGENAME) {
        this.SMID = SMID;
        this.SCID = SCID;
        this.SNAME = SNAME;
        this.IMAGENAME = IMAGENAME;
    }

    /**
     * CatName is stored as SCNAME.
     */
    public StickerBean(String SMID, String SCID, String SNAME, String IMAGENAME, String CatName) {
        this.SMID = SMID;
        this.SCID = SCID;
        this.SCNAME = CatName;
        this.SNAME = SNAME;
        this.IMAGENAME = IMAGENAME;
    }

    public String getSCNAME() {
        return SCNAME;
    }

    public void setSCNAME(String SCNAME) {
        this.SCNAME = SCNAME;
    }

    public String getSMID() {
        return SMID;
    }

    public void setSMID(String SMID) {
        this.SMID = SMID;
    }

    public String getSCID() {
        return SCID;
    }

    public void setSCID(String SCID) {
        this.SCID = SCID;
    }

    public String getSNAME() {
        return SNAME;
    }

    public void setSNAME(String SNAME) {
        this.SNAME = SNAME;
    }

    public String getIMAGENAME() {
        return IMAGENAME;
    }

    public void setIMAGENAME(String IMAGENAME) {
        this.IMAGENAME = IMAGENAME;
    }


}
