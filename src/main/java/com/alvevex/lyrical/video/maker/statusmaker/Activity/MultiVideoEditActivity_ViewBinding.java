/*
 * Copies views from a layout tree into the fields of a MultiVideoEditActivity and attaches click
 * handling to five of them. The constructor looks up each view by id, and `unbind` undoes every
 * step. Every debounced listener forwards to the same `target.onClick`. The constructor must run
 * once the activity's content is in place. `unbind` must be called at most once: after the first
 * call `target` is null, and a second call throws.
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

public class MultiVideoEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until `unbind`. Setting it to null there is what marks the bindings as
   * cleared.
   */
  private MultiVideoEditActivity target;

  /**
   * The five clickable views are kept only so `unbind` can remove their listeners. Each has a
   * matching pair of lines at the end of `unbind`.
   */
  private View galleryClickView;
  private View gallerySickerClickView;
  private View mergeImgClickView;
  private View backClickView;
  private View downloadVideoClickView;

  @UiThread
  public MultiVideoEditActivity_ViewBinding(MultiVideoEditActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiVideoEditActivity_ViewBinding(final MultiVideoEditActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is absent or the view has another type. The quoted
    // string only names the field in that error message.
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
    // Clickable views are fetched untyped first, so the same View is cast into the field and also
    // stored for `unbind`.
    view = Utils.findRequiredView(source, R.id.btn_gallery, "field 'btnGallery' and method 'onClick'");
    target.btnGallery = Utils.castView(view, R.id.btn_gallery, "field 'btnGallery'", Button.class);
    galleryClickView = view;
    // The debouncing listener ignores a click that follows another one before its reset runs on
    // the main thread, so a quick double tap reaches `onClick` once. `onClick` must tell the five
    // sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery_sticker, "field 'btnGallerySticker' and method 'onClick'");
    target.btnGallerySticker = Utils.castView(view, R.id.btn_gallery_sticker, "field 'btnGallerySticker'", Button.class);
    gallerySickerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mergeimg, "field 'btnMergeimg' and method 'onClick'");
    target.btnMergeimg = Utils.castView(view, R.id.btn_mergeimg, "field 'btnMergeimg'", Button.class);
    mergeImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This id comes from the image picker library's resource class, not the app's. The inflated
    // layout must still contain a view with that id.
    target.main = Utils.findRequiredViewAsType(source, com.esafirm.imagepicker.R.id.main, "field 'main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeaderTitle'", TextView.class);
    target.tvsongName = Utils.findRequiredViewAsType(source, R.id.tv_songName, "field 'tvsongName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download_video, "field 'tvDownloadVideo' and method 'onClick'");
    target.tvDownloadVideo = Utils.castView(view, R.id.tv_download_video, "field 'tvDownloadVideo'", TextView.class);
    downloadVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    MultiVideoEditActivity target = this.target;
    // Guards against a second `unbind`, which would otherwise hit the already-nulled click views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity stop holding views from this layout.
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

    // The anonymous listeners capture `target`, so detaching them keeps the views from holding the
    // activity after unbinding.
    galleryClickView.setOnClickListener(null);
    galleryClickView = null;
    gallerySickerClickView.setOnClickListener(null);
    gallerySickerClickView = null;
    mergeImgClickView.setOnClickListener(null);
    mergeImgClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    downloadVideoClickView.setOnClickListener(null);
    downloadVideoClickView = null;
  }
}
