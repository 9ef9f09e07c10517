package com.alvevex.lyrical.video.maker.statusmaker.Model;

import java.util.List;

/**
 * Server answer filled by Gson: the templates, or the other and hot apps. MyCreation also uses it
 * to hold one saved video's path.
 */
public class VideoDetail {
    public List<Videodetails> Song_Details;
    public List<AppData> app_respone, Hot_app;
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
