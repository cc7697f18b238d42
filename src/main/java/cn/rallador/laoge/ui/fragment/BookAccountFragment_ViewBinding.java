/*
 * Connects BookAccountFragment to its inflated layout with ButterKnife. The constructor looks up
 * each required view by id and assigns it to the fragment's fields. It also attaches click
 * listeners that call changeMonth. unbind reverses this by clearing the fields and listeners, and
 * it may run only once per binding.
 */
package cn.rallador.laoge.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallador.laoge.R;

public class BookAccountFragment_ViewBinding implements Unbinder {
  private BookAccountFragment target;

  /**
   * Keeps the month text view so that unbind can detach its listener; the field below does the
   * same for the month layout.
   */
  private View view2131230840;

  private View view2131230841;

  public BookAccountFragment_ViewBinding(final BookAccountFragment target, View source) {
    this.target = target;

    View view;
    target.dataYear = Utils.findRequiredViewAsType(source, R.id.data_year, "field 'dataYear'", TextView.class);
    // One lookup serves both as the dataMonth field and as a click target; the description string
    // names both uses, for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.data_month, "field 'dataMonth' and method 'changeMonth'");
    target.dataMonth = Utils.castView(view, R.id.data_month, "field 'dataMonth'", TextView.class);
    view2131230840 = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMonth();
      }
    });
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'layoutData'", LinearLayout.class);
    target.monthMoneyInTv = Utils.findRequiredViewAsType(source, R.id.month_money_in, "field 'monthMoneyInTv'", TextView.class);
    target.monthMoneyOutTv = Utils.findRequiredViewAsType(source, R.id.month_money_out, "field 'monthMoneyOutTv'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // The month layout has no field and only needs a listener, so tapping either the month text or
    // its surrounding layout opens the picker.
    view = Utils.findRequiredView(source, R.id.data_month_layout, "method 'changeMonth'");
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMonth();
      }
    });
  }

  @Override
  public void unbind() {
    BookAccountFragment target = this.target;
    // A second call throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataYear = null;
    target.dataMonth = null;
    target.layoutData = null;
    target.monthMoneyInTv = null;
    target.monthMoneyOutTv = null;
    target.rvList = null;
    target.swipe = null;

    // Listeners are removed as well as fields nulled, so the views stop referencing the fragment
    // through their click handlers.
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
  }
}
