/*
 * Assigns the activity's list field from the view with id product_listview in the given layout,
 * and clears it again on unbind. findRequiredViewAsType fails if the view is missing or has
 * another type, and unbind can run only once: a second call throws IllegalStateException.
 */
package cn.rallador.laoge.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.laoge.R;

import com.talsatix.hera.core.widget.CustomUnScrollListView;

public class MarketWeekKingActivity_ViewBinding implements Unbinder {
  private MarketWeekKingActivity target;

  public MarketWeekKingActivity_ViewBinding(MarketWeekKingActivity target, View source) {
    this.target = target;

    target.product_listview = Utils.findRequiredViewAsType(source, R.id.product_listview, "field 'product_listview'", CustomUnScrollListView.class);
  }

  @Override
  public void unbind() {
    MarketWeekKingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_listview = null;
  }
}
