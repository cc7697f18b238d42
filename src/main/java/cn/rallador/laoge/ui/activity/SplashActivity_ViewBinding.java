/*
 * Assigns the splash activity's splash_top field from the ImageView with that id in the given
 * layout. unbind clears the field and the target, and throws IllegalStateException if it is called
 * a second time.
 */
package cn.rallador.laoge.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.laoge.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splash_top = Utils.findRequiredViewAsType(source, R.id.splash_top, "field 'splash_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splash_top = null;
  }
}
