/*
 * Connects HomeActivity's annotated fields to the views with matching ids under a root view, and
 * routes clicks on both the demo button and the back arrow to the same onViewClicked method. The
 * two click views are kept so that unbind can detach their listeners. unbind then clears every
 * bound field and rejects a second call.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appuniverse.demo_video_status.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View btnDemoClickView;

  private View backClickView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no root given, the lookup starts at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the id is missing, naming the field
    // and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.btn_demo, "field 'btnDemo' and method 'onViewClicked'");
    target.btnDemo = Utils.castView(view, R.id.btn_demo, "field 'btnDemo'", Button.class);
    btnDemoClickView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeaderTitle'", TextView.class);
    target.rcVideoListView = Utils.findRequiredViewAsType(source, R.id.rc_videoList_view, "field 'rcVideoListView'", RecyclerView.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.btnupdown = Utils.findRequiredViewAsType(source, R.id.btnupdown, "field 'btnupdown'", ImageView.class);
    target.srchvideo = Utils.findRequiredViewAsType(source, R.id.edtsrchvideo, "field 'srchvideo'", SearchView.class);
    target.btnsearch = Utils.findRequiredViewAsType(source, R.id.btnsearch, "field 'btnsearch'", ImageButton.class);
    target.ib_clear = Utils.findRequiredViewAsType(source, R.id.ib_clear, "field 'ib_clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // The first unbind call clears target, so a second call is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDemo = null;
    target.back = null;
    target.txtHeaderTitle = null;
    target.rcVideoListView = null;
    target.rv_category = null;
    target.btnupdown = null;
    target.srchvideo = null;
    target.btnsearch = null;
    target.ib_clear = null;

    // Removing the listeners cuts the views' link back to the activity through the anonymous
    // listener classes.
    btnDemoClickView.setOnClickListener(null);
    btnDemoClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
