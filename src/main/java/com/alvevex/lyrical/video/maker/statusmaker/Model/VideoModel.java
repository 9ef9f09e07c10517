/*
 * Holds six string attributes of a video template. The constructor sets all six together, and
 * paired getters and setters read or replace them one at a time. Nothing is validated, so any
 * field may be null.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Model;

public class VideoModel {

    private String videoUri;
    private String videoMask;
    private String videoframe;
    private String videoname;
    private String videoimage;
    private String videodemo;

    /**
     * The argument order differs from the field order. The demo string comes first, then the URI,
     * mask, name and image, with the frame last, so callers must pass values in exactly this
     * sequence.
     */
    public VideoModel(String videodemo,String videoUri, String videoMask,String videoname,String videoimage,String videoframe) {
        this.videodemo = videodemo;
        this.videoUri = videoUri;
        this.videoMask = videoMask;
        this.videoname = videoname;
        this.videoimage = videoimage;
        this.videoframe = videoframe;
    }

    public String getVideodemo() {
        return videodemo;
    }

    public void setVideodemo(String videodemo) {
        this.videodemo = videodemo;
    }

    public String getVideoframe() {
        return videoframe;
    }

    public void setVideoframe(String videoframe) {
        this.videoframe = videoframe;
    }

    public String getVideoimage() {
        return videoimage;
    }

    public void setVideoimage(String videoimage) {
        this.videoimage = videoimage;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public String getVideoMask() {
        return videoMask;
    }

    public void setVideoMask(String videoMask) {
        this.videoMask = videoMask;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

}
