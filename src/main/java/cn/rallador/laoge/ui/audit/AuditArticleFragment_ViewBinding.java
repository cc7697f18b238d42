/*
 * Assigns the fragment's title, tab layout and view pager fields from views with matching ids in
 * the given layout, and clears them on unbind. Each lookup fails if the view is missing or has the
 * wrong type. After unbind the target is null, so any second call throws IllegalStateException and
 * the fragment must not touch these fields again.
 */
package cn.rallador.laoge.ui.audit;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.laoge.R;

public class AuditArticleFragment_ViewBinding implements Unbinder {
  private AuditArticleFragment target;

  public AuditArticleFragment_ViewBinding(AuditArticleFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_strategy_tab, "field 'tabLayout'", TabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_strategy_viewpager, "field 'mainViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AuditArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tabLayout = null;
    target.mainViewPager = null;
  }
}
