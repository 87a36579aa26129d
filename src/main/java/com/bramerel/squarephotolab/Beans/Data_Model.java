package com.bramerel.squarephotolab.Beans;

/**
 * One item of the background lists: the drawable resource id of its image.
 */
public class Data_Model {

    int image;

    public Data_Model(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
