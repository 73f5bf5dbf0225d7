/*
 * Looks up the splash screen's nine views by id in a given root view and stores each one in the
 * matching SplashActivity field, then clears those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the root, and unbind may run only once per binding.
 */
package com.brirelor.shortvideo.Screen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirelor.shortvideo.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set when this runs.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout lacking any
    // of these nine ids cannot be bound.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RelativeLayout.class);
    target.rl_app_icon = Utils.findRequiredViewAsType(source, R.id.rl_app_icon, "field 'rl_app_icon'", RelativeLayout.class);
    target.rl_error_layout = Utils.findRequiredViewAsType(source, R.id.rl_error_layout, "field 'rl_error_layout'", LinearLayout.class);
    target.btn_reload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btn_reload'", Button.class);
    target.rl_app_details = Utils.findRequiredViewAsType(source, R.id.rl_app_details, "field 'rl_app_details'", RelativeLayout.class);
    target.iv_app_image = Utils.findRequiredViewAsType(source, R.id.iv_app_image, "field 'iv_app_image'", ImageView.class);
    target.app_title = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'app_title'", TextView.class);
    target.app_desc = Utils.findRequiredViewAsType(source, R.id.app_desc, "field 'app_desc'", TextView.class);
    target.btn_install = Utils.findRequiredViewAsType(source, R.id.btn_install, "field 'btn_install'", Button.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind ends up here, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.rl_app_icon = null;
    target.rl_error_layout = null;
    target.btn_reload = null;
    target.rl_app_details = null;
    target.iv_app_image = null;
    target.app_title = null;
    target.app_desc = null;
    target.btn_install = null;
  }
}
