/*
 * Plain holder for a title and a URL string; the two-argument constructor takes the title first
 * and the URL second, unlike the field order.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Adapter;

public class HorizontalListinModel {
    public String mUrl;
    public String mtitle;

    public HorizontalListinModel() {
    }

    public HorizontalListinModel(String mtitle, String aUrl) {
        this.mtitle = mtitle;
        this.mUrl = aUrl;
    }

    public String getMtitle() {
        return this.mtitle;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }

    public String getmUrl() {
        return this.mUrl;
    }

    public void setmUrl(String aUrl) {
        this.mUrl = aUrl;
    }
}
