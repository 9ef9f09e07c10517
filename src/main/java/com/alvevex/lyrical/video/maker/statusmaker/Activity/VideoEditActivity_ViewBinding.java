/*
 * Binds the activity's view fields to views found by id in a layout tree and sends clicks on five
 * of those views to the activity's single onClick method. The one-argument constructor uses the
 * window's decor view as the root, so the layout must already be set on the activity. The
 * two-argument constructor fills every field and keeps each clickable view in a private field.
 * unbind later uses those fields to detach the listeners, then clears all fields on the activity.
 * unbind works once; a second call throws.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appuniverse.demo_video_status.R;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;

/**
 * Holds the activity between construction and unbind; a null target is how unbind detects that it
 * already ran.
 */
public class VideoEditActivity_ViewBinding implements Unbinder {
  private VideoEditActivity target;
  /**
   * These five fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View viewBtnGallery;
  private View viewBtnGallerySticker;
  private View viewBtnMergeimg;
  private View viewBack;
  private View viewTvDownloadVideo;

  @UiThread
  public VideoEditActivity_ViewBinding(VideoEditActivity target) {
    // The decor view is the root of the whole window, so any id in the content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoEditActivity_ViewBinding(VideoEditActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is absent or the view has a different
    // type, and the quoted text names the field in that error.
    target.progressDownload = Utils.findRequiredViewAsType(source, R.id.progressDownload, "field 'progressDownload'", ProgressBar.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", LinearLayout.class);
    target.statusVideoView = Utils.findRequiredViewAsType(source, R.id.status_videoView, "field 'statusVideoView'", VideoView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.imMoveZoomRotate = Utils.findRequiredViewAsType(source, R.id.im_move_zoom_rotate, "field 'imMoveZoomRotate'", ImageView.class);
    target.mfMaskview = Utils.findRequiredViewAsType(source, R.id.mf_maskview, "field 'mfMaskview'", MaskableFrameLayout.class);
    target.ivSticker = Utils.findRequiredViewAsType(source, R.id.iv_sticker, "field 'ivSticker'", ImageView.class);
    target.ivWatermark = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'ivWatermark'", ImageView.class);
    target.imframeformask = Utils.findRequiredViewAsType(source, R.id.im_frame_for_mask, "field 'imframeformask'", ImageView.class);
    target.frMain = Utils.findRequiredViewAsType(source, R.id.fr_main, "field 'frMain'", FrameLayout.class);
    target.cvMainFrame = Utils.findRequiredViewAsType(source, R.id.cv_main_frame, "field 'cvMainFrame'", CardView.class);
    // Reused for each clickable view: it is found once as a plain View, cast for the activity
    // field, stored for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_gallery, "field 'btnGallery' and method 'onClick'");
    target.btnGallery = Utils.castView(view, R.id.btn_gallery, "field 'btnGallery'", Button.class);
    viewBtnGallery = view;
    // The debouncing listener lets one click through and drops repeat clicks in quick succession;
    // it passes the clicked view so the activity's onClick can tell the five buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery_sticker, "field 'btnGallerySticker' and method 'onClick'");
    target.btnGallerySticker = Utils.castView(view, R.id.btn_gallery_sticker, "field 'btnGallerySticker'", Button.class);
    viewBtnGallerySticker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mergeimg, "field 'btnMergeimg' and method 'onClick'");
    target.btnMergeimg = Utils.castView(view, R.id.btn_mergeimg, "field 'btnMergeimg'", Button.class);
    viewBtnMergeimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This id comes from the image picker library's R class rather than the app's, so it must
    // still exist in the inflated layout.
    target.main = Utils.findRequiredViewAsType(source, com.esafirm.imagepicker.R.id.main, "field 'main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeaderTitle'", TextView.class);
    target.tvsongName = Utils.findRequiredViewAsType(source, R.id.tv_songName, "field 'tvsongName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download_video, "field 'tvDownloadVideo' and method 'onClick'");
    target.tvDownloadVideo = Utils.castView(view, R.id.tv_download_video, "field 'tvDownloadVideo'", TextView.class);
    viewTvDownloadVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.lyBottomButton = Utils.findRequiredViewAsType(source, R.id.ly_bottom_button, "field 'lyBottomButton'", LinearLayout.class);
    target.btnsearch = Utils.findRequiredViewAsType(source, R.id.btnsearch, "field 'btnsearch'", ImageButton.class);
    target.admonbanner = Utils.findRequiredViewAsType(source, R.id.admonbanner, "field 'admonbanner'", LinearLayout.class);
    target.pb_loadermain = Utils.findRequiredViewAsType(source, R.id.pb_loadermain, "field 'pb_loadermain'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEditActivity target = this.target;
    // A second unbind throws here instead of failing on already-null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.progressDownload = null;
    target.txtProgress = null;
    target.layoutProgress = null;
    target.statusVideoView = null;
    target.videoLayout = null;
    target.imMoveZoomRotate = null;
    target.mfMaskview = null;
    target.ivSticker = null;
    target.ivWatermark = null;
    target.imframeformask = null;
    target.frMain = null;
    target.cvMainFrame = null;
    target.btnGallery = null;
    target.btnGallerySticker = null;
    target.btnMergeimg = null;
    target.main = null;
    target.back = null;
    target.txtHeaderTitle = null;
    target.tvsongName = null;
    target.tvDownloadVideo = null;
    target.lyBottomButton = null;
    target.btnsearch = null;
    target.admonbanner = null;
    target.pb_loadermain = null;

    // The anonymous listeners capture the activity, so removing them releases it from the views;
    // the stored fields are nulled afterwards.
    viewBtnGallery.setOnClickListener(null);
    viewBtnGallery = null;
    viewBtnGallerySticker.setOnClickListener(null);
    viewBtnGallerySticker = null;
    viewBtnMergeimg.setOnClickListener(null);
    viewBtnMergeimg = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvDownloadVideo.setOnClickListener(null);
    viewTvDownloadVideo = null;
  }
}
