/*
 * Binds MarketNewActivity's product list by id and fails if it is missing or is not a
 * CustomUnScrollListView. On unbind it clears that field, and a second unbind throws
 * IllegalStateException.
 */
package cn.rallador.laoge.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.laoge.R;

import com.talsatix.hera.core.widget.CustomUnScrollListView;

public class MarketNewActivity_ViewBinding implements Unbinder {
  private MarketNewActivity target;

  public MarketNewActivity_ViewBinding(MarketNewActivity target, View source) {
    this.target = target;

    target.product_listview = Utils.findRequiredViewAsType(source, R.id.product_listview, "field 'product_listview'", CustomUnScrollListView.class);
  }

  @Override
  public void unbind() {
    MarketNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_listview = null;
  }
}
