/*
 * Public-field holder for a song video's category, media references, name and thumbnail.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Model;

public class Videodetails {

    public String Category,Song_Video,Song_Mask,Song_Frame,Song_Name,Song_Thumb,trans_videoruf,Song_videoruf;

    public Videodetails() {
    }
}
