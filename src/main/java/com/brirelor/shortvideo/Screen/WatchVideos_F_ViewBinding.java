/*
 * Binds WatchVideos_F's bannerAdContainer field to the RelativeLayout with that id, searching the
 * activity's decor view by default, and clears the field again on unbind. findRequiredViewAsType
 * throws if the view is missing or of another type, and a second unbind throws
 * IllegalStateException.
 */
package com.brirelor.shortvideo.Screen;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirelor.shortvideo.R;

public class WatchVideos_F_ViewBinding implements Unbinder {
  private WatchVideos_F target;

  public WatchVideos_F_ViewBinding(WatchVideos_F target) {
    this(target, target.getWindow().getDecorView());
  }

  public WatchVideos_F_ViewBinding(WatchVideos_F target, View source) {
    this.target = target;

    target.bannerAdContainer = Utils.findRequiredViewAsType(source, R.id.bannerAdContainer, "field 'bannerAdContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WatchVideos_F target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerAdContainer = null;
  }
}
