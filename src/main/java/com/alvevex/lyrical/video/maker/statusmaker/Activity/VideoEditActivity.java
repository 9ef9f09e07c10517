/*
 * Previews a template video looping in a VideoView and lets the user place a gallery picture
 * inside the template's mask and a sticker on top, each moved, pinch-zoomed and turned by touch.
 * The download button chains DownloadVideo, DownloadMask and DownloadFrame, skipping any step
 * whose URL is empty. The chain ends in setFramemask, which plays the downloaded file and applies
 * the mask and frame. Rendering goes through saveVideo, which snapshots frMain into
 * dirtemp/mask.png at the video's size, and then saveToGallery, which overlays that PNG on
 * testvideo.mp4 with EpEditor and opens OfflineVideo. The static videoEditActivity reference, the
 * fixed file names under CommonObject.dirtemp and the static ProgressDetail views tie these steps
 * together, so onCreate must have run before any static method is called.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Activity;

import Jni.VideoUitls;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import app.andorid.shoter.appshoter.DataProccessor;
import app.andorid.shoter.appshoter.ShoterUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appuniverse.demo_video_status.R;
import com.bumptech.glide.Glide;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.downloader.Status;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.alvevex.lyrical.video.maker.statusmaker.BroadCastReceiver.ConnectivityReceiver;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;
import com.alvevex.lyrical.video.maker.statusmaker.Util.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Besides the screen itself, the activity serves as a touch listener that starts a drag, as the
 * drop target that moves the dragged view, and as the connectivity listener registered in
 * onResume.
 */
public class VideoEditActivity extends AppCompatActivity implements View.OnTouchListener, View.OnDragListener,
        ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Reset to false when each rewarded ad is requested and set true only when that ad plays to
     * the end; onRewardedVideoAdClosed reads it to decide whether the watermark is kept.
     */
    private static boolean adLeaveCheck;
    /**
     * Set in initView; the static saveVideo and saveToGallery and their render callbacks reach
     * every view through it, so it must point at a created instance before they run. Each new
     * instance replaces it.
     */
    public static VideoEditActivity videoEditActivity;
    /**
     * True when the user chose to watch an ad, false when they chose to render directly;
     * saveToGallery opens ProgressDetail directly when true and passes it to showInterAds when
     * false.
     */
    boolean forrenderorwatch;
    Button image_selecter;
    public static String seedValue = "I AM UNBREAKABLE";
    public static String MESSAGE = "No one can read this message without decrypting me.";
    /**
     * Set true when a rewarded ad fails to load; nothing in this class clears it.
     */
    public static boolean adfailedload;
    /**
     * Replaced by a fresh instance on every Rewardvideo call, and its listener shows it as soon as
     * it has loaded.
     */
    public static RewardedVideoAd rewardvideo;
    float scalediff;
    @BindView(R.id.ly_bottom_button)
    LinearLayout lyBottomButton;
    @BindView(R.id.fr_main)
    FrameLayout frMain;
    @BindView(R.id.btn_mergeimg)
    Button btnMergeimg;
    @BindView(R.id.btn_gallery_sticker)
    Button btnGallerySticker;
    @BindView(R.id.txt_header_title)
    TextView txtHeaderTitle;
    @BindView(R.id.btnsearch)
    ImageButton btnsearch;
    @BindView(R.id.layoutProgress)
    public LinearLayout layoutProgress;
    /**
     * Receives the 1280x720 result of CombineMask.
     */
    Bitmap bmp;
    int windowwidth, windowheight;
    Bitmap bitmap = null;
    String srcPath = "";
    float[] floatValues = null;
    /**
     * Set true by both the success and the failure callback of the render.
     */
    boolean isDone = false;
    /**
     * Defaults of 1280x720 that stay until the player is prepared and reports the video's real
     * size. saveVideo scales the overlay to these values so that overlay=0:0 covers the video
     * pixel for pixel.
     */
    int outputWidth = 1280;
    int outputHeight = 720;
    @BindView(R.id.im_frame_for_mask)
    ImageView imframeformask;
    @BindView(R.id.status_videoView)
    VideoView statusVideoView;
    @BindView(R.id.mf_maskview)
    MaskableFrameLayout mfMaskview;
    /**
     * Created in initView and set up in onCreate, which calls initView first; the merge button
     * shows it with the render and watch choices.
     */
    Dialog dialog = null;
    /**
     * Set only by onActivityResult; the merge button refuses to open the render dialog while it is
     * false.
     */
    public boolean isImageSelected = false;
    private int PICK_IMAGE_REQUEST = 1;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;
    private int mWidth;
    private int mHeight;
    private float oldDist = 1f;
    private float rotationOffset = 0f;
    private float newRot = 0f;
    private boolean isEditing = true;
    /**
     * Source URI that InitMaskImageView loads through MediaStore.
     */
    private Uri imageUri = null;
    /**
     * Picture loaded by InitMaskImageView and scaled to the screen by imageResize.
     */
    private Bitmap bitmapPicked;
    private FrameLayout.LayoutParams layoutParams;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.cv_main_frame)
    CardView cvMainFrame;
    @BindView(R.id.btn_gallery)
    Button btnGallery;
    @BindView(R.id.im_move_zoom_rotate)
    ImageView imMoveZoomRotate;
    private Handler handler = new Handler();
    private static final String TAG = "VideoEditActivity";
    @BindView(R.id.iv_watermark)
    ImageView ivWatermark;
    @BindView(R.id.admonbanner)
    LinearLayout admonbanner;
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.esafirm.imagepicker.R.id.main)
    LinearLayout main;
    @BindView(R.id.pb_loadermain)
    ProgressBar pb_loadermain;
    @BindView(R.id.tv_songName)
    TextView tvsongName;
    @BindView(R.id.iv_sticker)
    ImageView ivSticker;
    /**
     * Id returned by PRDownloader for the video download; DownloadVideo checks its status to do
     * nothing while it runs or to resume it when paused. It starts at 0.
     */
    private int downloadIdVideo;
    @BindView(R.id.progressDownload)
    ProgressBar progressDownload;
    @BindView(R.id.txtProgress)
    TextView txtProgress;
    @BindView(R.id.tv_download_video)
    TextView tvDownloadVideo;
    /**
     * The default_video_url setting, set in onCreate; replaced by the "url" extra in playVideo
     * whenever the intent carries extras.
     */
    String dVideoUrl;
    /**
     * An empty mask or frame URL means the template has none; the download chain and setFramemask
     * skip that file.
     */
    String dMaskUrl = "";
    String dFrameUrl = "";

    /* Decrypt MEthod */
    private static byte[] decrypt(Cipher c, byte[] key) throws Exception {
        // Runs the cipher's final step over the given bytes and returns the output. The cipher
        // must already be initialised, and the parameter named key is the input data, not a key.
        return c.doFinal(key);
    }

    @Override
    protected void onResume() {
        // Registering here on every resume keeps this instance as the connectivity listener after
        // another screen has replaced it, and playback restarts after the picker, sticker screen
        // or ad.
        super.onResume();
        MyApplication.getInstance().setConnectivityListener(this);
        statusVideoView.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView, which writes to bound views, and dVideoUrl
        // must be set before playVideo so that a "url" extra can replace it.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        dVideoUrl = getString(R.string.default_video_url);
        playVideo();
        setListener();
        ivWatermark.setVisibility(View.VISIBLE);
        ShoterUtils.showBannerAds(VideoEditActivity.this, admonbanner, DataProccessor.getStr("fbPlacementIDBanner"), DataProccessor.getStr("admob_banner_id"), AdSize.BANNER_HEIGHT_50, com.google.android.gms.ads.AdSize.LARGE_BANNER, CommonObject.isfortest);
        // The dialog created in initView gets its title-free, cancellable watermark layout here;
        // the merge button later finds the render and watch buttons in it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_watermark);
        dialog.setTitle("Remove Watermark");

        // Shows the loading spinner while the stream buffers and hides it when buffering ends or
        // the first frame is drawn.
        statusVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START :
                        pb_loadermain.setVisibility(View.VISIBLE);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        pb_loadermain.setVisibility(View.GONE);
                        break;
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        pb_loadermain.setVisibility(View.GONE);
                        break;
                }
                // Returning false reports the info event as not handled.
                return false;
            }
        });
    }

    /**
     * Publishes the static reference first, then builds the dialog and fills the header; the song
     * name comes from the "name" extra.
     */
    private void initView() {
        videoEditActivity = VideoEditActivity.this;
        dialog = new Dialog(VideoEditActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        txtHeaderTitle.setText("Edit Video");
        btnsearch.setVisibility(View.GONE);
        tvsongName.setText(getIntent().getStringExtra("name"));
    }

    private boolean checkConnection() {
        // Reads the connectivity state through ConnectivityReceiver once per call.
        return ConnectivityReceiver.isConnected();
    }

    /* Setup the Video Layout Touch Event Method */
    private void setListener() {
        // Gives the picture inside the mask a gesture handler: one finger drags it, two fingers
        // scale it around their midpoint and turn it. State lives in the anonymous listener, so it
        // lasts for the activity's life.
        imMoveZoomRotate.setOnTouchListener(new View.OnTouchListener() {
            float dx = 0, dy = 0, x = 0, y = 0;
            float angle = 0;
            RelativeLayout.LayoutParams parms;
            int startwidth;
            int startheight;
            // matrix is the picture's current transform and savedMatrix its value when the gesture
            // began; each move rebuilds the transform from the snapshot, so changes do not pile up
            // event by event.
            private Matrix matrix = new Matrix();
            private Matrix savedMatrix = new Matrix();
            private static final int NONE = 0;
            private static final int DRAG = 1;
            private static final int ZOOM = 2;
            private int mode = NONE;
            private PointF start = new PointF();
            private PointF mid = new PointF();
            private float oldDist = 1f;
            private float d = 0f;
            private float newRot = 0f;
            private float[] lastEvent = null;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ImageView v = (ImageView) view;
                // Masking off the pointer index bits lets ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP match whichever finger caused them.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Snapshots the transform and the touch point that all later drag offsets
                        // are measured from.
                        savedMatrix.set(matrix);
                        start.set(event.getX(), event.getY());
                        mode = DRAG;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDist = spacing(event);
                        // Zoom starts only when the fingers are more than 10 px apart, which keeps
                        // the later division by oldDist away from tiny or zero distances.
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, event);
                            mode = ZOOM;
                        }
                        // The starting finger positions and angle d are recorded even when zoom
                        // was not entered, so the turn is measured from the moment the second
                        // finger landed.
                        lastEvent = new float[4];
                        lastEvent[0] = event.getX(0);
                        lastEvent[1] = event.getX(1);
                        lastEvent[2] = event.getY(0);
                        lastEvent[3] = event.getY(1);
                        d = rotation(event);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting any finger ends the gesture; the finger still down moves nothing
                        // until a new ACTION_DOWN starts a drag.
                        mode = NONE;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            matrix.set(savedMatrix);
                            // Offsets are measured from the press point, so a press at (100, 200)
                            // now at (130, 180) translates the snapshot by (30, -20).
                            float dx = event.getX() - start.x; //create horizontal distance
                            float dy = event.getY() - start.y; //create vertical distance
                            matrix.postTranslate(dx, dy); //move the object
                        } else if (mode == ZOOM) {
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                // The scale is the ratio of current to starting finger spacing;
                                // 100 px growing to 150 px gives 1.5, applied around the starting
                                // midpoint.
                                float scale = (newDist / oldDist);
                                matrix.postScale(scale, scale, mid.x, mid.y);
                            }
                            if (event.getPointerCount() == 2) {
                                // The turn is the current finger angle minus the starting one; 10°
                                // growing to 40° turns the picture by 30°. A jump across ±180°,
                                // such as 170° minus -170° giving 340°, turns it the same as -20°.
                                newRot = rotation(event);
                                float r = newRot - d;
                                float[] values = new float[9];
                                matrix.getValues(values);
                                float tx = values[Matrix.MTRANS_X];
                                float ty = values[Matrix.MTRANS_Y];
                                float sx = values[Matrix.MSCALE_X];
                                // Picture centre in view coordinates is the translation plus the
                                // half size mapped through the matrix's scale and turn, which an
                                // earlier gesture may have left. Unturned, for example, tx 40,
                                // width 200 and sx 1.5 give 40 + 150 = 190. The integer halving
                                // drops half a pixel for odd sizes.
                                float xc = (v.getWidth() / 2) * sx + (v.getHeight() / 2) * values[Matrix.MSKEW_X];
                                float yc = (v.getWidth() / 2) * values[Matrix.MSKEW_Y] + (v.getHeight() / 2) * values[Matrix.MSCALE_Y];
                                matrix.postRotate(r, tx + xc, ty + yc);
                            }
                        }
                        break;
                }
                Log.d(TAG, "****LAST POSTION X " + Matrix.MSCALE_X + " Y " + Matrix.MSCALE_Y);
                // The transform is applied on every event, and returning true keeps the move and
                // up events coming after the press.
                v.setImageMatrix(matrix);
                return true;
            }
        });

    }

    /* Method For The Video Download */
    private void DownloadVideo() {
        // With a running download nothing happens, a paused one is resumed, and otherwise a new
        // download of dVideoUrl is saved as dirtemp/testvideo.mp4, the name setFramemask and
        // saveToGallery read.
        layoutProgress.setVisibility(View.GONE);
        if (Status.RUNNING == PRDownloader.getStatus(downloadIdVideo)) {

        }
        else if (Status.PAUSED == PRDownloader.getStatus(downloadIdVideo)) {
            PRDownloader.resume(downloadIdVideo);
        } else {
            downloadIdVideo = PRDownloader.download(dVideoUrl, CommonObject.dirtemp + "", "/testvideo.mp4")
                    .build()
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            Log.d(TAG, "===onCancel");
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                            Log.d(TAG, "===onPause");
                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            // Percent is computed in long arithmetic before the cast; 2,500,000 of
                            // 10,000,000 bytes gives 25.
                            long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                            Log.d(TAG, "===onProgress" + progressPercent);
                            progressDownload.setProgress((int) progressPercent);
                            txtProgress.setText("%" + (int) progressPercent);
                            // Updates both this screen's bar and the ProgressDetail screen that
                            // onClick opened before the download started.
                            ProgressDetail.pb_progress.setProgress((int) progressPercent);
                            ProgressDetail.txt_progress.setText("Downloading Video... " + progressPercent + "%");
                        }
                    })
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            Log.d(TAG, "===onStartOrResume");
                        }
                    }).start(new OnDownloadListener() {

                        @Override
                        public void onDownloadComplete() {
                            Log.d(TAG, "===onDownloadComplete");
                            // Mask is saved as testmask.png, the name setFramemask decodes. A
                            // template without a mask goes straight to setFramemask.
                            if (dMaskUrl.isEmpty()) {
                                setFramemask();
                            } else {
                                DownloadMask(dMaskUrl, CommonObject.dirtemp + "", "/testmask.png");
                            }
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // A failed video download closes the progress screen and stops the
                            // chain; the mask and frame are not fetched.
                            ProgressDetail.progressDetailActivity.finish();
                            Log.d(TAG, "===error video " + error.isConnectionError() + "  err" + error.isServerError());
                        }

                    });
        }


    }

    /* Method For The Download Mask */
    private void DownloadMask(String maskURl, String dirpath, String filename) {
        // Second link of the chain: it fetches the mask to dirpath and filename, then either
        // finishes with setFramemask or fetches the frame.
        PRDownloader.download(maskURl, dirpath, filename)
                .build()
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        Log.d(TAG, "===onCancel");
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        Log.d(TAG, "===onPause");
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Same percent rule as the video download, with a mask label on the
                        // progress screen.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        Log.d(TAG, "===onProgress" + progressPercent);
                        progressDownload.setProgress((int) progressPercent);
                        txtProgress.setText("%" + (int) progressPercent);
                        ProgressDetail.pb_progress.setProgress((int) progressPercent);
                        ProgressDetail.txt_progress.setText("Get maskimage for video... " + progressPercent + "%");
                    }
                })
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        Log.d(TAG, "===onStartOrResume");
                    }
                }).start(new OnDownloadListener() {

                    @Override
                    public void onDownloadComplete() {
                        Log.d(TAG, "===onDownloadComplete");
                        // The next steps change views, so they run on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutProgress.setVisibility(View.GONE);
                                Log.e(TAG, "run: " + dFrameUrl.length());
                                if (dFrameUrl.isEmpty()) {
                                    Log.e(TAG, "run IF: ");
                                    setFramemask();
                                } else {
                                    Log.e(TAG, "run ELSE: ");
                                    // The frame is saved as testFrame.png, the name setFramemask
                                    // decodes.
                                    DownloadFrame(dFrameUrl, CommonObject.dirtemp + "", "/testFrame.png");
                                }
                            }

                        });
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // A failed mask download closes the progress screen and skips the frame
                        // and setFramemask.
                        ProgressDetail.progressDetailActivity.finish();
                        Log.d(TAG, "===error");
                    }

                });

    }

    /* Method For The Download the  frame Method */
    private void DownloadFrame(String frameURl, String dirpath, String filename) {
        // Last link of the chain: it fetches the frame image and, on success, always ends in
        // setFramemask on the UI thread.
        PRDownloader.download(frameURl, dirpath, filename)
                .build()
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        Log.d(TAG, "===onCancel");
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        Log.d(TAG, "===onPause");
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Same percent rule as the other downloads, with a frame label.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        Log.d(TAG, "===onProgress" + progressPercent);
                        progressDownload.setProgress((int) progressPercent);
                        txtProgress.setText("%" + (int) progressPercent);
                        ProgressDetail.pb_progress.setProgress((int) progressPercent);
                        ProgressDetail.txt_progress.setText("Downloading Frame... " + progressPercent + "%");
                    }
                })
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        Log.d(TAG, "===onStartOrResume");
                    }
                }).start(new OnDownloadListener() {

                    @Override
                    public void onDownloadComplete() {
                        Log.d(TAG, "===onDownloadComplete");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutProgress.setVisibility(View.GONE);
                                setFramemask();
                            }

                        });

                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // On failure the progress screen closes and setFramemask is not reached.
                        ProgressDetail.progressDetailActivity.finish();
                        Log.d(TAG, "===error");
                    }

                });
    }

    /* Setup Framemask */
    private void setFramemask() {
        // Switches the preview from the streamed URL to the downloaded file, the same file
        // saveToGallery renders; the prepared listener then records that file's size again.
        statusVideoView.setVideoPath(CommonObject.dirtemp + "/testvideo.mp4");
        File file = new File(CommonObject.dirtemp + "/testmask.png");
        // The mask file is decoded even when the template has no mask, in which case
        // BitmapFactory.decodeFile returns null, but it is applied only when dMaskUrl is set.
        Bitmap maskbit = BitmapFactory.decodeFile(file.getAbsolutePath());
        BitmapDrawable mask = new BitmapDrawable(getResources(), maskbit);

        // The gallery, sticker and merge buttons appear only now, once the files they rely on
        // exist.
        lyBottomButton.setVisibility(View.VISIBLE);
        mfMaskview.setVisibility(View.VISIBLE);
        if (!dMaskUrl.isEmpty()) {
            mfMaskview.setMask(mask);
        }
        cvMainFrame.setVisibility(View.VISIBLE);

        if (!dFrameUrl.isEmpty()) {
            imframeformask.setVisibility(View.VISIBLE);
            // The frame image is read from the file DownloadFrame saved and drawn above the masked
            // picture.
            Bitmap maskbitFrame = BitmapFactory.decodeFile(CommonObject.dirtemp + "/testFrame.png");
            imframeformask.setImageBitmap(maskbitFrame);
        }
        // Ends the progress screen that onClick opened for the download chain.
        ProgressDetail.progressDetailActivity.finish();
    }

    /* Play Video in the Video View */
    private void playVideo() {

        // Reads the template URLs from the intent and starts the preview, which loops through the
        // prepared listener.
        Bundle extras = getIntent().getExtras();
        // Without extras, the default URL and the empty mask and frame URLs stay in place. A
        // missing mask or frame extra is empty too.
        if (extras != null) {
            srcPath = extras.getString("url");
            dVideoUrl = srcPath;
            dMaskUrl = extras.getString("mask", "");
            dFrameUrl = extras.getString("frame", "");
        }
        // The preview plays srcPath, the "url" extra; dVideoUrl from resources feeds only
        // DownloadVideo, and without extras srcPath keeps its initial empty string.
        statusVideoView.setVideoPath(srcPath);
        statusVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log.i(null, "Duration = " + statusVideoView.getDuration());
                //Loop video
                mediaPlayer.setLooping(true);
                Log.d(null, "****Video sie:: h" + mediaPlayer.getVideoHeight() + "  =  w" + mediaPlayer.getVideoWidth());
                // The reported size replaces the 1280x720 defaults that saveVideo scales the
                // overlay to.
                outputWidth = mediaPlayer.getVideoWidth();
                outputHeight = mediaPlayer.getVideoHeight();
            }
        });
        statusVideoView.start();
    }

    /* Render the overlay onto the video and save it */
    public static void saveToGallery() {
        // Needs saveVideo to have written dirtemp/mask.png and the video to be in dirtemp. It
        // opens the progress screen, freezes the editor, runs the overlay command and on success
        // hands the new file to OfflineVideo.
        Intent intent = new Intent(videoEditActivity, ProgressDetail.class);
        if (videoEditActivity.forrenderorwatch) {
            videoEditActivity.startActivity(intent);
            Log.e("TAG", "saveToGallery: ");
        } else {
            Log.e("TAG", "savegallery else");
            ShoterUtils.showInterAds(videoEditActivity, intent, DataProccessor.getStr("fbPlacementIDInterstitial"),
                    DataProccessor.getStr("interstialId"), R.drawable.processanimation, CommonObject.isfortest);

        }
        videoEditActivity.layoutProgress.setVisibility(View.GONE);
        // Replaces the picture's gesture handler with one that consumes every touch, so the
        // placement cannot change while the render runs.
        videoEditActivity.imMoveZoomRotate.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        videoEditActivity.lyBottomButton.setVisibility(View.GONE);
        Toast.makeText(videoEditActivity, "Start to save video...", Toast.LENGTH_SHORT).show();
        StringBuilder stringBuilder = new StringBuilder();
        // The file name carries the time down to the second in yyyyMMddHHmmss form, so renders a
        // second or more apart get different names.
        String pathTime = "VID_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4";
        // The arguments follow FFmpeg syntax: the video and the mask.png snapshot as inputs, the
        // PNG overlaid from the top-left corner on every frame, audio copied without re-encoding
        // and the ultrafast preset, written into CommonObject.dirvideo.
        stringBuilder.append("-i ").append(CommonObject.dirtemp).append("/testvideo.mp4 ")
                .append("-i ").append(CommonObject.dirtemp).append("/mask.png ")
                .append("-filter_complex ").append("overlay=0:0 ")
                .append("-preset ").append("ultrafast ")
                .append("-c:a ").append("copy ")
                .append("-preset ").append("ultrafast ")
                .append(CommonObject.dirvideo).append("/").append(pathTime);
        Log.d(TAG, "****Final common:: " + stringBuilder.toString());
        // The source duration is passed so that EpEditor can report progress; onProgress treats
        // its value as a fraction, so 0.42 shows as 42%.
        long duration = VideoUitls.getDuration(CommonObject.dirtemp + "/testvideo.mp4");
        Log.d(TAG, "*****durattion:: " + duration);
        EpEditor.execCmd(stringBuilder.toString(), duration, new OnEditorListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "***onSuccess");
                // Runs on the editor's callback thread, so all view work below is posted to the UI
                // thread.
                videoEditActivity.isDone = true;
                videoEditActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDetail.progressDetailActivity.finish();
                        videoEditActivity.layoutProgress.setVisibility(View.GONE);

                        videoEditActivity.imMoveZoomRotate.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                        //hide Gelary dyna and merge
                        videoEditActivity.btnGallery.setVisibility(View.GONE);

                        videoEditActivity.btnMergeimg.setVisibility(View.GONE);

                        Intent intnt = new Intent(videoEditActivity, OfflineVideo.class);
                        // OfflineVideo receives the full path of the file just written.
                        intnt.putExtra("videourl", CommonObject.dirvideo + "/" + pathTime);
                        videoEditActivity.startActivity(intnt);

                        // Deletes every file directly inside dirtemp, which includes the video,
                        // mask, frame and overlay of this render, after OfflineVideo has been
                        // started with the output that lives in dirvideo.
                        File dir = CommonObject.dirtemp;
                        if (dir.isDirectory()) {
                            String[] children = dir.list();
                            for (int i = 0; i < children.length; i++) {
                                new File(dir, children[i]).delete();
                            }
                        }
                    }
                });

                // Closing the editor means back from OfflineVideo does not return to it.
                videoEditActivity.finish();


            }

            @Override
            public void onFailure() {
                Log.d(TAG, "***onFailure");
                // Only the progress layout is hidden; the progress screen, the frozen gestures and
                // the hidden buttons stay as saveToGallery left them.
                videoEditActivity.isDone = true;
                videoEditActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videoEditActivity.layoutProgress.setVisibility(View.GONE);
                    }
                });

            }

            @Override
            public void onProgress(float v) {
                Log.d(TAG, "***progress" + v);
                videoEditActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each progress value goes to this screen and to ProgressDetail, labelled
                        // with the song name.
                        videoEditActivity.progressDownload.setProgress((int) (v * 100));
                        videoEditActivity.txtProgress.setText("%" + (int) (v * 100));
                        Log.d(TAG, "***progress" + v * 100);
                        ProgressDetail.pb_progress.setProgress((int) (v * 100));
                        ProgressDetail.txt_progress.setText("Creating Video for " + videoEditActivity.tvsongName.getText().toString() + "... " + (int) (v * 100) + "%");
                    }
                });
            }
        });
    }

    /* Save Resized Image */
    public static void saveVideo(boolean iswatermark) {
        // The watermark view sits inside frMain, so its visibility must be set before the snapshot
        // for the render to include or leave it out.
        if (iswatermark) {
            Log.e(TAG, "saveVideo IF True: ");
            videoEditActivity.ivWatermark.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "saveVideo Else False: ");
            videoEditActivity.ivWatermark.setVisibility(View.GONE);
        }
        // The snapshot uses frMain's current size and is then stretched to the video size; a
        // 1080x608 frame scaled to 1280x720 uses factors of about 1.185 and 1.184.
        Bitmap maskBit = viewToBitmap(videoEditActivity.frMain);
        Bitmap bmp = getResizedBitmap(maskBit, videoEditActivity.outputWidth, videoEditActivity.outputHeight);
        // getResizedBitmap has already recycled maskBit, so only bmp is used after this; mask.png
        // is the name saveToGallery overlays.
        saveBitmapToFile(CommonObject.dirtemp, "mask.png", bmp, Bitmap.CompressFormat.PNG, 100);

        saveToGallery();
    }

    /**
     * Copies a raw resource to path in 1 KB chunks until read returns -1, closing both streams
     * even when a read or write throws.
     */
    private void CopyRAWtoSDCard(int id, String path) throws IOException {
        InputStream in = getResources().openRawResource(id);
        FileOutputStream out = new FileOutputStream(path);
        byte[] buff = new byte[1024];
        int read = 0;
        try {
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }

    }

    /* For To create combine mask and frame */
    private void CombineMask(Bitmap maskBitmap, Bitmap resized) {
        // Draws the picture and then the mask with DST_IN, which keeps the picture only where the
        // mask is opaque, scaled by the mask's alpha. The result takes the mask's size, with the
        // picture drawn unscaled at the top-left and cut at that edge, and is then stretched to
        // 1280x720 into bmp.
        Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), maskBitmap.getConfig());
        Log.d(TAG, "******size:: w " + resultBitmap.getWidth() + " = h " + resultBitmap.getHeight());
        Canvas mCanvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(resized, 0f, 0f, null);
        mCanvas.drawBitmap(maskBitmap, 0f, 0f, paint);
        paint.setXfermode(null);
        bmp = getResizedBitmap(resultBitmap, 1280, 720);
        Log.d(TAG, "****After resize:: w" + bmp.getWidth() + " h" + bmp.getHeight());

    }

    /* Resize Image */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        // Width and height are scaled by separate factors, so the aspect ratio is not kept:
        // 640x360 to 1280x720 doubles both, while 1000x1000 to 1280x720 stretches by 1.28 and
        // squeezes by 0.72.
        int width = bm.getWidth();
        int height = bm.getHeight();
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        // The source is recycled, so callers must not touch bm after this call.
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Writes the bitmap to dir/fileName, replacing any existing file, and returns true after
     * compress and close succeed. On an IOException it logs, closes the stream if it was opened
     * and returns false. PNG is lossless, so the quality value has no effect for it.
     */
    public static boolean saveBitmapToFile(File dir, String fileName, Bitmap bm,
                                           Bitmap.CompressFormat format, int quality) {

        File imageFile = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            bm.compress(format, quality, fos);
            fos.close();
            Log.e("app", "****file writing.");
            return true;
        } catch (IOException e) {
            Log.e("app", "Error: " + e.getMessage());
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Shows the connection state as a snackbar anchored to the main view.
        CommonObject.showSnack(isConnected, findViewById(com.esafirm.imagepicker.R.id.main));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case CommonObject.PERMISSION_REQUEST_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Handles the header and bottom bar buttons; the merge button also wires the render and watch
     * choices of the dialog each time it opens it.
     */
    @OnClick({R.id.back, R.id.btn_gallery, R.id.btn_gallery_sticker, R.id.btn_mergeimg, R.id.tv_download_video, R.id.btnsearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_gallery:

                // Clears the current picture before the picker opens, so a cancelled pick leaves
                // the mask empty.
                imMoveZoomRotate.invalidate();
                imMoveZoomRotate.setImageBitmap(null);

                /* select Picture for the mask  */
                ImagePicker.create(this)
                        .single()
                        .includeVideo(false)
                        .limit(1)
                        .showCamera(false) // gallery only
                        .start(); // start image picker activity
                break;
            case R.id.btn_gallery_sticker:
                // onActivityResult reads the chosen sticker under request code 2.
                startActivityForResult(new Intent(this, StickerActivity.class), 2);
                break;
            case R.id.btn_mergeimg:
                // Rendering needs a placed picture; onActivityResult sets isImageSelected.
                if (!isImageSelected) {
                    Toast.makeText(this, "Please Select Picture First.", Toast.LENGTH_SHORT).show();
                } else {

                    /* Set up Dialog Layout      */
                    WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                    // Copies the dialog window's attributes and widens them to fill the screen,
                    // centred.
                    wmlp.copyFrom(dialog.getWindow().getAttributes());
                    wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    wmlp.gravity = Gravity.CENTER;
                    dialog.show();
                    dialog.getWindow().setAttributes(wmlp);
                    final Button btn_render = dialog.findViewById(R.id.bt_render);
                    Button btn_watch = dialog.findViewById(R.id.bt_watch);
                    btn_render.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Direct render: saveToGallery opens the progress screen through
                            // showInterAds, and the watermark stays.
                            forrenderorwatch = false;
                            saveVideo(true);
                        }
                    });

                    btn_watch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Ad path: playback stops and the watermark is decided when the
                            // rewarded ad closes.
                            forrenderorwatch = true;
                            statusVideoView.stopPlayback();
                            Rewardvideo();
                        }
                    });
                }
                break;

            case R.id.tv_download_video:
                // Hiding the button keeps the download from being started twice from it.
                tvDownloadVideo.setVisibility(View.GONE);

                ShoterUtils.showInterAds(VideoEditActivity.this, null, DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"), R.drawable.processanimation, CommonObject.isfortest);
                // The progress screen is opened first, and only when the download below starts;
                // the download callbacks update it and finish it. Connectivity is read once, so
                // both decisions agree.
                boolean connected = checkConnection();
                if (connected) {
                    startActivity(new Intent(VideoEditActivity.this, ProgressDetail.class));
                }

                // Folders are created only when permission is already held; otherwise the request
                // is made, and the download below still proceeds if connected.
                if (CommonObject.checkPermission(this)) {
                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                    CommonObject.CreateFolder();
                } else {
                    Toast.makeText(this, "rewuest Permission Granted", Toast.LENGTH_LONG).show();
                    CommonObject.requestPermission(this);
                }
                if (!connected) {
                    CommonObject.showSnack(false, findViewById(com.esafirm.imagepicker.R.id.main));
                } else {
                    CommonObject.showSnack(true, findViewById(com.esafirm.imagepicker.R.id.main));
                    // PRDownloader is set up twice, the second time on the application context
                    // with its database enabled, before the download chain starts.
                    PRDownloader.initialize(this);
                    PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                            .setDatabaseEnabled(true)
                            .build();
                    PRDownloader.initialize(getApplicationContext(), config);
                    DownloadVideo();
                }
                break;
        }
    }

    /* Handle the Image Picker and sticker results */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two results: the gallery picture, recognised by ImagePicker, and the sticker
        // under request code 2.
        super.onActivityResult(requestCode, resultCode, data);

        // Only the image picker's result is handled here. Any other result, including the sticker
        // result below, sets isImageSelected to false.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);

            // Single mode, so only the first image matters. A null image throws inside the try and
            // leaves isImageSelected false.
            Image image = ImagePicker.getFirstImageOrNull(data);
            try {
                // The picture is shown in the masked view, which it fills, and isImageSelected is
                // set only after the URI loaded without throwing.
                statusVideoView.setMediaController(null);
                imMoveZoomRotate.setImageURI(Uri.parse(image.getPath()));
                statusVideoView.start();
                mfMaskview.setVisibility(View.VISIBLE);
                isImageSelected = true;
            } catch (Exception ex) {
                isImageSelected = false;
                ex.printStackTrace();
            }
        } else {
            isImageSelected = false;
        }
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                ivSticker.setVisibility(View.VISIBLE);
                // The "image" extra is the sticker source that Glide loads; an empty string leaves
                // the sticker view visible but unloaded.
                String result = data.getStringExtra("image");
                if (!"".equals(result)) {
                    Glide.with(this).load(result).into(ivSticker);
                    statusVideoView.start();
                    // Each new sticker gets a fresh gesture handler whose transform starts as
                    // identity, so its first touch drops any earlier placement.
                    setListener(ivSticker);
                }
            }

            if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled sticker choice only restarts playback.
                statusVideoView.start();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Pressing a view to which this listener is attached starts a system drag with the view as
        // local state and a shadow of it, then hides the original until onDrag shows it again;
        // other actions are not consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(null, shadowBuilder, view, 0);
            view.setVisibility(View.INVISIBLE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // On a drop, the dragged view moves from its parent into the target only if the target is
        // fr_main or status_image_frame; both are cast to FrameLayout. It is made visible again
        // either way.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            View view = (View) event.getLocalState();

            if (v.getId() == R.id.fr_main || v.getId() == R.id.status_image_frame) {
                ViewGroup from = (ViewGroup) view.getParent();
                from.removeView(view);

                FrameLayout to1 = (FrameLayout) v;
                to1.addView(view);
            }
            view.setVisibility(View.VISIBLE);
        }
        // Drag positions are only logged.
        if (event.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
            // Track location
            float x = event.getX();
            float y = event.getY();
            Log.d(TAG, String.format("[%.1f, %.1f]", x, y));
        }

        // Returning true for every event, ACTION_DRAG_STARTED included, keeps this listener
        // receiving the rest of each drag.
        return true;
    }

    /* Convert View To bitmap */
    public static Bitmap viewToBitmap(View view) {
        // Draws the view at its current size into an ARGB_8888 bitmap; a view not yet laid out has
        // width 0, for which Bitmap.createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /* Image Resize */
    private Bitmap imageResize(Bitmap bitmap) {
        // Fits the image to the screen width unless that would be taller than the screen height
        // minus 120. On a 1080x1920 screen, 2160x1440 becomes 1080x720, 800x2400 becomes 600x1800,
        // and a small 500x400 is enlarged to 1080x864.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        float imgW = bitmap.getWidth();
        float imgH = bitmap.getHeight();
        float newW = displaymetrics.widthPixels;
        float newH = height - 120;
        float ratioW = imgW / imgH;
        float ratioH = imgH / imgW;
        if (imgW > newW) {
            imgW = newW;
            imgH = newW * ratioH;
        } else if (imgH > newH) {
            imgH = newH;
            imgW = newH * ratioW;
        } else {
            imgW = newW;
            imgH = newW * ratioH;
        }

        return Bitmap.createScaledBitmap(bitmap, (int) imgW, (int) imgH, false);
    }

    /* For Multiple Images */
    private Bitmap createSingleImageFromMultipleImages(Bitmap firstImage, Bitmap secondImage) {

        // The result takes the first image's size and config; the second is drawn at (50, 50) and
        // cut at the first's edges.
        Bitmap result = Bitmap.createBitmap(firstImage.getWidth(), firstImage.getHeight(), firstImage.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(firstImage, 0f, 0f, null);
        canvas.drawBitmap(secondImage, 50f, 50f, null);
        return result;
    }

    /* For Decrypt The Data */
    private void getAPiDAta() {
        // Decrypts a fixed hex string with AES in CBC mode without padding and logs the text. The
        // input must be a whole number of 16-byte blocks, and the key and IV are both built from
        // the same string's bytes.
        String encryptString = "e912030c4f580260a0238db3d2462e0c";
        Log.d(TAG, "*+*+ decprt String:: " + encryptString);
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        IvParameterSpec iv = new IvParameterSpec("rootedencryption".getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec("rootedencryption".getBytes(), "AES");

        try {
            // If Cipher.getInstance failed, cipher is still null here and the resulting exception
            // is caught by the last catch.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            int len = encryptString.length();

            // Every two hex digits become one byte; "ff", for example, parses to 255, which the
            // cast stores as -1.
            int len1 = encryptString.length() / 2;
            byte[] data = new byte[len1];
            for (int i = 0; i < len1; i++) {
                data[i] = (byte) Integer.parseInt(encryptString.substring(i * 2, i * 2 + 2), 16);
            }

            byte[] results = cipher.doFinal(data);
            Log.d(TAG, "My Encrp:: " + new String(results));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

  /*  For Imageview Dragging Code */

    private void setListener(final ImageView imageview) {
        // Gives any image view, the sticker here, the same one-finger drag and two-finger zoom and
        // turn as the picture handler above. The turn's pivot is worked out differently: a
        // translation of (40, 10), a 200x100 view and MSCALE_X 1.5 give a pivot of (190, 85), with
        // both halves scaled by MSCALE_X and the skew entries not read.
        imageview.setOnTouchListener(new View.OnTouchListener() {
            float dx = 0, dy = 0, x = 0, y = 0;
            float angle = 0;
            RelativeLayout.LayoutParams parms;
            int startwidth;
            int startheight;
            private Matrix matrix = new Matrix();
            private Matrix savedMatrix = new Matrix();
            private static final int NONE = 0;
            private static final int DRAG = 1;
            private static final int ZOOM = 2;
            private int mode = NONE;
            private PointF start = new PointF();
            private PointF mid = new PointF();
            private float oldDist = 1f;
            private float d = 0f;
            private float newRot = 0f;
            private float[] lastEvent = null;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ImageView v = (ImageView) view;
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        savedMatrix.set(matrix);
                        start.set(event.getX(), event.getY());
                        mode = DRAG;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDist = spacing(event);
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, event);
                            mode = ZOOM;
                        }
                        lastEvent = new float[4];
                        lastEvent[0] = event.getX(0);
                        lastEvent[1] = event.getX(1);
                        lastEvent[2] = event.getY(0);
                        lastEvent[3] = event.getY(1);
                        d = rotation(event);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            matrix.set(savedMatrix);
                            float dx = event.getX() - start.x; //create horizontal distance
                            float dy = event.getY() - start.y; //create vertical distance
                            matrix.postTranslate(dx, dy); //move the object
                        } else if (mode == ZOOM) {
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                float scale = (newDist / oldDist);
                                matrix.postScale(scale, scale, mid.x, mid.y);
                            }
                            if (event.getPointerCount() == 2) {
                                newRot = rotation(event);
                                float r = newRot - d;
                                float[] values = new float[9];
                                matrix.getValues(values);
                                float tx = values[Matrix.MTRANS_X];
                                float ty = values[Matrix.MTRANS_Y];
                                float sx = values[Matrix.MSCALE_X];
                                float xc = (v.getWidth() / 2) * sx;
                                float yc = (v.getHeight() / 2) * sx;
                                matrix.postRotate(r, tx + xc, ty + yc);
                            }

                        }
                        break;
                }
                Log.d(TAG, "****LAST POSTION X " + Matrix.MSCALE_X + " Y " + Matrix.MSCALE_Y);

                // Applying the transform on every event and returning true keeps the sticker's
                // gesture events coming after the press.
                v.setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * Distance between the first two pointers; points (0, 0) and (30, 40) give 50. Callers reach
     * it only while two or more pointers are down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle of the line from the second pointer to the first, in degrees from -180 to 180; equal x
     * and y differences of 10 give 45.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        Log.d(TAG, "Rotation value::" + (float) Math.toDegrees(radians));
        return (float) Math.toDegrees(radians);
    }

    /**
     * Midpoint of the first two pointers; (100, 200) and (300, 400) give (200, 300).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Loads the picture at imageUri and fits it to the screen; on an IOException bitmapPicked
     * keeps its earlier value. mWidth and mHeight come from the mask drawable as decoded.
     */
    private void InitMaskImageView() {
        try {
            bitmapPicked = MediaStore.Images.Media.getBitmap(VideoEditActivity.this.getContentResolver(), imageUri);
            bitmapPicked = imageResize(bitmapPicked);

        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap frame = BitmapFactory.decodeResource(getResources(), R.drawable.mask);
        imageResize(frame);
        mWidth = frame.getWidth();
        mHeight = frame.getHeight();
        Log.d(TAG, "VideoEditing" + "Frame:" + R.drawable.frame);
    }

    /* Setup Ad Rewardvideo */
    public void Rewardvideo() {
        // Each ad must be watched to the end on its own; an earlier ad's completion does not count.
        adLeaveCheck = false;
        // Builds the shared progress dialog that the load callbacks dismiss, then requests a
        // rewarded ad with a listener that decides the watermark.
        ShoterUtils.progressDialog = new ProgressDialog(VideoEditActivity.this);
        ShoterUtils.progressDialog.setIndeterminate(true);
        ShoterUtils.progressDialog.setIndeterminateDrawable(getResources().getDrawable(com.appuniverse.demo_video_status.R.drawable.processanimation));
        ShoterUtils.progressDialog.setTitle("Please Wait..");
        ShoterUtils.progressDialog.setMessage("Showing Ads ...");
        ShoterUtils.progressDialog.setCancelable(false);
        rewardvideo = MobileAds.getRewardedVideoAdInstance(VideoEditActivity.this);
        rewardvideo.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                ShoterUtils.progressDialog.dismiss();
                // The ad is shown as soon as it loads, with no further user action.
                rewardvideo.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // An ad watched to the end renders without the watermark; closing it early renders
                // with it.
                if (adLeaveCheck) {
                    Log.e("TAG", "onClick1 : " + adLeaveCheck);
                    saveVideo(false);
                } else {
                    saveVideo(true);
                    Log.e("TAG", "onClick2 : " + adLeaveCheck);
                }

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.e("TAG", "onRewarded Video Complete give Reward: " + adLeaveCheck);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // When no ad loads, ProgressDetail is opened through showInterAds.
                adfailedload = true;
                ShoterUtils.progressDialog.dismiss();
                Intent intent = new Intent(VideoEditActivity.this, ProgressDetail.class);
                ShoterUtils.showInterAds(VideoEditActivity.this, intent, DataProccessor.getStr("fbPlacementIDInterstitial"), DataProccessor.getStr("interstialId"), R.drawable.processanimation, CommonObject.isfortest);

            }

            @Override
            public void onRewardedVideoCompleted() {
                // Only this callback earns the watermark-free render; onRewarded just logs.
                adLeaveCheck = true;
                Log.e("TAG", "onClick Video Complete: " + adLeaveCheck);

            }
        });
        // The listener is set before loadAd so that no load callback is missed; the request marks
        // the ShoterUtils test device.
        rewardvideo.loadAd(DataProccessor.getStr("rewardAD"), new AdRequest.Builder().addTestDevice(ShoterUtils.admobTestDeviceId).build());

    }


}
