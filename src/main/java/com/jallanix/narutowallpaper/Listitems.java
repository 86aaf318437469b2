package com.jallanix.narutowallpaper;

/**
 * One row of the home list: the addresses of its left and right wallpapers.
 */
public class Listitems {
    private String imgurl,imgurl2;

    public Listitems(String imgurl, String imgurl2) {
        this.imgurl = imgurl;
        this.imgurl2 = imgurl2;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getImgurl2() {
        return imgurl2;
    }
}
