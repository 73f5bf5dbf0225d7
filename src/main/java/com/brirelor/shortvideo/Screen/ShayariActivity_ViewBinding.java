/*
 * Fills ShayariActivity's six annotated view fields from views found by ID under a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the window's decor view as
 * that root. findRequiredViewAsType fails with an exception when an ID is absent or the view has
 * another type, and names the field in its message.
 */
package com.brirelor.shortvideo.Screen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirelor.shortvideo.R;

public class ShayariActivity_ViewBinding implements Unbinder {
  private ShayariActivity target;

  public ShayariActivity_ViewBinding(ShayariActivity target) {
    // Needs setContentView to have run first, since the views are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShayariActivity_ViewBinding(ShayariActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.data_list = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'data_list'", RecyclerView.class);
    target.category_list = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'category_list'", RecyclerView.class);
    target.rl_error_layout = Utils.findRequiredViewAsType(source, R.id.rl_error_layout, "field 'rl_error_layout'", LinearLayout.class);
    target.bannerAdContainer = Utils.findRequiredViewAsType(source, R.id.bannerAdContainer, "field 'bannerAdContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShayariActivity target = this.target;
    // Unbinding works once: target is cleared right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.progressbar = null;
    target.data_list = null;
    target.category_list = null;
    target.rl_error_layout = null;
    target.bannerAdContainer = null;
  }
}
