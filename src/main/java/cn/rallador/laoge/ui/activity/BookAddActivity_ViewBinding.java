/*
 * Wires a BookAddActivity to the views of its inflated layout. The constructor looks up each
 * required view by id, stores typed references in the activity's fields, and gives every clickable
 * view a debouncing listener that forwards the click to the activity's single onClick(View). Views
 * that only take clicks are kept in this object's own fields so unbind can reach them later.
 * unbind must run once, after the constructor: it nulls the activity's fields and detaches every
 * listener, and a second call throws.
 */
package cn.rallador.laoge.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallador.laoge.R;

public class BookAddActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null by unbind, which is also how a
   * repeated unbind is detected.
   */
  private BookAddActivity target;

  /**
   * One field per view that received a click listener, so unbind can detach it even where the
   * activity has no field for that view, as with the keypad, clear and back buttons.
   */
  private View incomeView;

  private View outcomeView;

  private View remarkView;

  private View dateView;

  private View cashView;

  private View numDoneView;

  private View numDelView;

  private View num1View;

  private View num2View;

  private View num3View;

  private View num4View;

  private View num5View;

  private View num6View;

  private View num7View;

  private View num8View;

  private View num9View;

  private View num0View;

  private View numDotView;

  private View clearView;

  private View backView;

  /**
   * Every lookup fails fast: findRequiredView throws if the id is missing from source, and the
   * description string names the field or method in that error. All clickable views share
   * target.onClick, so the activity must tell them apart by the clicked view's id.
   */
  public BookAddActivity_ViewBinding(final BookAddActivity target, View source) {
    this.target = target;

    // Reused for each lookup, so each result must be copied into its own field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tb_note_income, "field 'incomeTv' and method 'onClick'");
    // castView throws with this description if the view is not a TextView, so a layout change of
    // widget type fails here at bind time.
    target.incomeTv = Utils.castView(view, R.id.tb_note_income, "field 'incomeTv'", TextView.class);
    incomeView = view;
    // The debouncing listener drops taps that arrive while an earlier debounced click is still
    // pending, so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_note_outcome, "field 'outcomeTv' and method 'onClick'");
    target.outcomeTv = Utils.castView(view, R.id.tb_note_outcome, "field 'outcomeTv'", TextView.class);
    outcomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_note_remark, "field 'remarkTv' and method 'onClick'");
    // Despite its name, remarkTv is cast to ImageView, so the activity's field must be declared as
    // an ImageView.
    target.remarkTv = Utils.castView(view, R.id.tb_note_remark, "field 'remarkTv'", ImageView.class);
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // typeTv and moneyTv are display-only: they get a typed field but no listener and no entry in
    // this binding's own fields.
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.tb_note_type, "field 'typeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tb_note_money, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_note_date, "field 'dateTv' and method 'onClick'");
    target.dateTv = Utils.castView(view, R.id.tb_note_date, "field 'dateTv'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_note_cash, "field 'cashTv' and method 'onClick'");
    target.cashTv = Utils.castView(view, R.id.tb_note_cash, "field 'cashTv'", TextView.class);
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager and icon layout are also display-only and are bound only as typed fields.
    target.viewpagerItem = Utils.findRequiredViewAsType(source, R.id.viewpager_item, "field 'viewpagerItem'", ViewPager.class);
    target.layoutIcon = Utils.findRequiredViewAsType(source, R.id.layout_icon, "field 'layoutIcon'", LinearLayout.class);
    // From here on, views get a click binding but no activity field, so this binding holds the
    // only stored reference to them.
    view = Utils.findRequiredView(source, R.id.tb_calc_num_done, "method 'onClick'");
    numDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_calc_num_del, "method 'onClick'");
    numDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Digits 1 to 9, 0 and the dot all reach the same onClick, which must map each id to its key.
    view = Utils.findRequiredView(source, R.id.tb_calc_num_1, "method 'onClick'");
    num1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_calc_num_2, "method 'onClick'");
    num2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_calc_num_3, "method 'onClick'");
    num3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_calc_num_4, "method 'onClick'");
    num4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_calc_num_5, "method 'onClick'");
    num5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_calc_num_6, "method 'onClick'");
    num6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_calc_num_7, "method 'onClick'");
    num7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_calc_num_8, "method 'onClick'");
    num8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_calc_num_9, "method 'onClick'");
    num9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_calc_num_0, "method 'onClick'");
    num0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_calc_num_dot, "method 'onClick'");
    numDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_note_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button is routed through the same onClick as the keypad.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy taken before this.target is cleared, so the activity's fields can still be nulled
    // below.
    BookAddActivity target = this.target;
    // A second unbind throws instead of passing silently, because the view fields below are
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views.
    target.incomeTv = null;
    target.outcomeTv = null;
    target.remarkTv = null;
    target.typeTv = null;
    target.moneyTv = null;
    target.dateTv = null;
    target.cashTv = null;
    target.viewpagerItem = null;
    target.layoutIcon = null;

    // Each listener captures target, so leaving a listener on a view would keep the activity
    // reachable from that view; listeners are removed before the references are dropped.
    incomeView.setOnClickListener(null);
    incomeView = null;
    outcomeView.setOnClickListener(null);
    outcomeView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    cashView.setOnClickListener(null);
    cashView = null;
    numDoneView.setOnClickListener(null);
    numDoneView = null;
    numDelView.setOnClickListener(null);
    numDelView = null;
    num1View.setOnClickListener(null);
    num1View = null;
    num2View.setOnClickListener(null);
    num2View = null;
    num3View.setOnClickListener(null);
    num3View = null;
    num4View.setOnClickListener(null);
    num4View = null;
    num5View.setOnClickListener(null);
    num5View = null;
    num6View.setOnClickListener(null);
    num6View = null;
    num7View.setOnClickListener(null);
    num7View = null;
    num8View.setOnClickListener(null);
    num8View = null;
    num9View.setOnClickListener(null);
    num9View = null;
    num0View.setOnClickListener(null);
    num0View = null;
    numDotView.setOnClickListener(null);
    numDotView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
