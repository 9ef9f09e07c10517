/*
 * Plain data holder for one app entry, with all fields public and mutable.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Model;

public class AppData {
    public String app_id,app_name,app_icon,app_banner;
    public boolean app_shown;

}
