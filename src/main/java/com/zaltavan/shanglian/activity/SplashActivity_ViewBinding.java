/*
 * Binds the splash screen's single image view to mActivityImageId, using the window's decor view
 * as the search root by default. unbind clears that field and throws if it is called a second
 * time.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the tree or the view is not an ImageView.
    target.mActivityImageId = Utils.findRequiredViewAsType(source, R.id.activity_image_id, "field 'mActivityImageId'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityImageId = null;
  }
}
