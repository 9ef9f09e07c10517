/*
 * Central constants for server calls and saved output: endpoint script names, response and request
 * keys, sort codes, share-target package names and an ordered attribute array. Two helpers build
 * paths under external storage and create folders on demand. GetWaterMarkPath calls
 * GetDirectoryPath first, so the app folder and its .temp subfolder both exist before a path is
 * returned.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Util;

import android.app.Activity;
import android.os.Environment;

import com.appuniverse.demo_video_status.R;

import java.io.File;

public class API {
    /**
     * These are relative script names only; no base address is joined to them here.
     */
    public static String VIDEO =  "getvideo.php";
    public static String VIDEO_INFO =  "gtsinvd.php";
    public static String VIDEO_UPLOAD =  "adduservideo.php";
    public static String SEARCH =  "getsearchvideo.php";
    public static String FEEDBACK =  "addfeedback.php";
    public static String LIKE_VIEW =  "addviewused.php";
    public static String CATEGORY =  "getcat.php";

    /**
     * Keys read from responses. Some share a literal: GET_VIDEO_URL_SAMPLE and GET_VIDEO_ARRAY are
     * both "video", and GET_VIDEO_DATE equals GET_CAT_DATE.
     */
    public static String GET_VIDEO_ID = "id";
    public static String GET_VIDEO_MASK = "mask";
    public static String GET_VIDEO_FRAME = "frame";
    public static String GET_VIDEO_NAME = "name";
    public static String GET_VIDEO_THUMBNAIL = "thumb";
    public static String GET_VIDEO_DATE = "date";
    public static String GET_VIDEO_URL_SAMPLE = "video";
    public static String GET_VIDEO_URL_PLAIN = "videoruf";
    public static String GET_VIDEO_VIEW_COUNT = "view";
    public static String GET_VIDEO_USED_COUNT = "used";
    public static String GET_WATER_MARK = "cmnurl";
    public static String GET_WATER_MARK1 = "cmnurl1";
    public static String GET_VERSION = "version_code";
    public static String GET_VERSION_DESC = "version_desc";
    public static String GET_VERSION_TITLE = "version_title";
    public static String GET_VIDEO_ARRAY = "video";
    public static String MESSAGE = "message";
    public static String SUCCESS = "success";

    public static  String CAT_ARRAY = "cat";
    public static String GET_CAT_ID = "catid";
    public static String GET_CAT_NAME = "catname";
    public static String GET_CAT_DATE = "date";
    public static String GET_CAT_TOKEN = "utkn";
    public static String GET_CAT_AUTH = "auth";

    /**
     * Keys sent with requests. The literal "utkn" is held under four separate constants, so
     * changing one leaves the others unchanged.
     */
    public static String SEND_VIDEO_CAT_ID = "catid";
    public static String SEND_PAGE_INDEX = "page";
    public static String SEND_SEARCHING_VALUE = "search";
    public static String SEND_DESCRIPTION = "desc";
    public static String SEND_TITLE = "title";
    public static String SEND_VIDEO = "video";
    public static String SEND_VIDEO_ID = "vid";
    public static String SEND_VIDEO_SORT = "sort";
    public static String SEND_VIDEO_TOKEN = "utkn";
    public static String SEND_VIDEO_TITLE = "name";
    public static String SEND_TOKEN = "utkn";

    public static String SEND_LIKE_VIEW_TOKEN = "utkn";
    public static String SEND_LIKE_VIEW_VIDEO_USED = "src";
    public static String SEND_LIKE_VIEW_VIDEO_ID = "vid";

    public static String SEND_CAT_EMAIL = "email";
    public static String SEND_CAT_ANDROID_ID = "andid";
    public static String SEND_CAT_BRAND = "brand";
    public static String SEND_CAT_COUNTRY = "cntry";
    public static String SEND_CAT_IMEI = "imei";
    public static String SEND_CAT_MODEL = "modl";

    public static String HEADER = "Authentication";

    public static char POPULAR = 'p';
    public static char TRENDING = 't';

    /**
     * Attribute ids in a fixed order: index 0 is frame, 1 is image and 2 is mask. Reordering the
     * array changes which attribute each index refers to.
     */
    public static final int[] MaskImageView = {
            R.attr.frame, R.attr.image, R.attr.mask
    };

    public static String USED = "used";
    public static String VIEW = "view";

    public static int INT_THREE = 3;

    /**
     * The storage root is read once at class load, and later changes to it are not picked up.
     */
    public static String getDirectory = Environment.getExternalStorageDirectory().toString();

    public static String WHATSAPP = "com.whatsapp";
    public static String FACEBOOK = "com.facebook.katana";
    public static String TWITTER = "com.twitter.android";
    public static String INSTAGRAM = "com.instagram.android";

    public static String GetDirectoryPath(Activity activity) {
        // For example, with folder_name "X" this yields "<storage root>/X".
        String folderPath = getDirectory + File.separator + activity.getString(R.string.folder_name);
        File rootPath = new File(folderPath);
        // Creates the folder and any missing parents only when it is absent. The path string is
        // returned either way.
        if (!(rootPath.exists())) {
            rootPath.mkdirs();
        }
        return folderPath;
    }
    public static String GetWaterMarkPath(Activity activity,boolean onlyFolderPath) {
        // The dot prefix hides .temp from ordinary directory listings.
        String folderPath = GetDirectoryPath(activity)+File.separator+".temp";
        File rootPath = new File(folderPath);
        if (!(rootPath.exists())) {
            rootPath.mkdirs();
        }
        // Only a File object is built here; water1.png itself is neither created nor checked.
        File file = new File(folderPath, "water1.png");
        // When true, returns the absolute path of the .temp folder; when false, the absolute path
        // of water1.png inside it.
        if(onlyFolderPath){
            folderPath = rootPath.getAbsolutePath();
        } else{
            folderPath = file.getAbsolutePath();
        }
        return folderPath;
    }
}
