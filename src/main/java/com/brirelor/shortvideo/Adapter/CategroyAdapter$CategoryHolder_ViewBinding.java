/*
 * Fills a CategoryHolder's image and text fields with views found by ID in the row view, and
 * clears them on unbind. Each lookup fails if the view is missing or of the wrong type.
 */
package com.brirelor.shortvideo.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirelor.shortvideo.Adapter.CategroyAdapter.CategoryHolder;
import com.brirelor.shortvideo.R;

public class CategroyAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private CategoryHolder target;

  @UiThread
  public CategroyAdapter$CategoryHolder_ViewBinding(CategoryHolder target, View source) {
    this.target = target;

    target.card_view_item = Utils.findRequiredViewAsType(source, R.id.card_view_item, "field 'card_view_item'", ImageView.class);
    target.categoryname = Utils.findRequiredViewAsType(source, R.id.categoryname, "field 'categoryname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here makes a second unbind call hit the check above and throw.
    this.target = null;

    target.card_view_item = null;
    target.categoryname = null;
  }
}
