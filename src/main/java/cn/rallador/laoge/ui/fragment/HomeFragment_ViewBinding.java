/*
 * Binds four views of HomeFragment's layout by id into its fields: an XBanner, a TableLayout, an
 * XMarqueeView and a CustomUnScrollListView. It attaches no click handling. Every lookup is
 * required, so a layout missing any of these ids fails at binding time. unbind nulls all four
 * fields and throws if called a second time.
 */
package cn.rallador.laoge.ui.fragment;

import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.laoge.R;

import com.talsatix.hera.core.widget.CustomUnScrollListView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xmarqueeview.XMarqueeView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.xBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'xBanner'", XBanner.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.home_category_table, "field 'tableLayout'", TableLayout.class);
    target.xMarqueeView = Utils.findRequiredViewAsType(source, R.id.home_xMarqueeView, "field 'xMarqueeView'", XMarqueeView.class);
    target.product_listview = Utils.findRequiredViewAsType(source, R.id.product_listview, "field 'product_listview'", CustomUnScrollListView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment keeps no references to these views after unbind.
    target.xBanner = null;
    target.tableLayout = null;
    target.xMarqueeView = null;
    target.product_listview = null;
  }
}
