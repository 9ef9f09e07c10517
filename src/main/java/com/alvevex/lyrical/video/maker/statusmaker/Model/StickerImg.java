package com.alvevex.lyrical.video.maker.statusmaker.Model;

/**
 * One downloadable sticker of a category, filled by Gson from the server's list.
 */
public class StickerImg {
    private String imgCat, imgName, imgUrl;

    public String getImgCat() {
        return imgCat;
    }

    public String getImgName() {
        return imgName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
