/*
 * Wires BookRecordlFragment to its layout with ButterKnife. Required views are found by id and
 * cast into the fragment's fields. The month text and the month layout both get listeners that
 * call changeMonth, and the floating button gets one that calls onViewClicked. Each clickable view
 * is kept in a field so unbind can remove its listener. unbind clears the fields and listeners,
 * and throws if the binding was already cleared.
 */
package cn.rallador.laoge.ui.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallador.laoge.R;

public class BookRecordlFragment_ViewBinding implements Unbinder {
  private BookRecordlFragment target;

  /**
   * The three saved views are the month text, the floating button and the month layout, in that
   * order; each is kept only so unbind can detach its listener.
   */
  private View view2131230840;

  private View view2131230874;

  private View view2131230841;

  public BookRecordlFragment_ViewBinding(final BookRecordlFragment target, View source) {
    this.target = target;

    View view;
    target.dataYear = Utils.findRequiredViewAsType(source, R.id.data_year, "field 'dataYear'", TextView.class);
    // Looked up once and used both as the dataMonth field and as a click target; the description
    // string names both uses, for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.data_month, "field 'dataMonth' and method 'changeMonth'");
    target.dataMonth = Utils.castView(view, R.id.data_month, "field 'dataMonth'", TextView.class);
    view2131230840 = view;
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
    // The floating button follows the same pattern: one lookup fills floatBtn and also receives
    // the onViewClicked listener.
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'onViewClicked'");
    target.floatBtn = Utils.castView(view, R.id.float_btn, "field 'floatBtn'", FloatingActionButton.class);
    view2131230874 = view;
    // Debouncing drops a repeated tap before the first is handled, so a quick double tap starts
    // BookAddActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The month layout gets only a listener, so tapping it or the month text opens the same
    // picker.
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
    BookRecordlFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataYear = null;
    target.dataMonth = null;
    target.layoutData = null;
    target.monthMoneyInTv = null;
    target.monthMoneyOutTv = null;
    target.rvList = null;
    target.swipe = null;
    target.floatBtn = null;

    // Detaching the listeners stops the views from holding the fragment after unbind.
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
  }
}
