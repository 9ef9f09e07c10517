/*
 * Read-only holder of six strings, set once by the constructor and exposed through getters.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Model;

/**
 * Payload of a push message received while the app is in the foreground, posted on EventBus.
 */
public class NotificationEvent {
    private String url, description, imageurl, title, key, live;

    /**
     * All six parameters are Strings, so arguments passed in the wrong order still compile; the
     * order is url, description, imageurl, title, key, live.
     */
    public NotificationEvent(String url, String description, String imageurl, String title, String key, String live) {
        this.url = url;
        this.description = description;
        this.imageurl = imageurl;
        this.title = title;
        this.key = key;
        this.live = live;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getLive() {
        return live;
    }
}
