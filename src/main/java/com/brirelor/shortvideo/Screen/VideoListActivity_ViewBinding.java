/*
 * Binds the six views of the video list screen, from the recycler view to the banner ad container,
 * into VideoListActivity's fields by id, and nulls them on unbind. Binding must happen after the
 * layout is inflated, since lookups run against the window's decor view unless another root is
 * passed.
 */
package com.brirelor.shortvideo.Screen;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirelor.shortvideo.R;

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    // Lookups run in order, and a missing or wrongly typed view throws; fields bound before that
    // view keep their values.
    target.video_list = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'video_list'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rl_error_layout = Utils.findRequiredViewAsType(source, R.id.rl_error_layout, "field 'rl_error_layout'", LinearLayout.class);
    target.btn_reload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btn_reload'", Button.class);
    target.bannerAdContainer = Utils.findRequiredViewAsType(source, R.id.bannerAdContainer, "field 'bannerAdContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields makes any later unbind throw instead of
    // repeating the work.
    this.target = null;

    target.video_list = null;
    target.progressbar = null;
    target.mSwipeRefreshLayout = null;
    target.rl_error_layout = null;
    target.btn_reload = null;
    target.bannerAdContainer = null;
  }
}
