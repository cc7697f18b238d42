/*
 * Binds the fragment's five view fields to views in the inflated layout and clears them again. The
 * constructor looks up each required view by id and casts it, failing if the view is absent or of
 * another type. unbind nulls the fields so the fragment no longer holds the views.
 */
package cn.rallador.laoge.ui.audit;

import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.laoge.R;

import com.talsatix.hera.core.widget.CustomUnScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xmarqueeview.XMarqueeView;

public class AuditHomeFragment_ViewBinding implements Unbinder {
  private AuditHomeFragment target;

  public AuditHomeFragment_ViewBinding(AuditHomeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.article_listview = Utils.findRequiredViewAsType(source, R.id.article_listview, "field 'article_listview'", CustomUnScrollListView.class);
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'xBanner'", XBanner.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.home_category_table, "field 'tableLayout'", TableLayout.class);
    target.xMarqueeView = Utils.findRequiredViewAsType(source, R.id.home_xMarqueeView, "field 'xMarqueeView'", XMarqueeView.class);
  }

  @Override
  public void unbind() {
    AuditHomeFragment target = this.target;
    // target doubles as the bound flag: clearing it first makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.article_listview = null;
    target.xBanner = null;
    target.tableLayout = null;
    target.xMarqueeView = null;
  }
}
