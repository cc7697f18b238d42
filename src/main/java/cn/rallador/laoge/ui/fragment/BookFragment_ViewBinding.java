/*
 * Looks up the TabLayout and ViewPager of BookFragment by id and assigns them to its fields; a
 * missing view makes construction fail. unbind clears both fields and throws if called twice.
 */
package cn.rallador.laoge.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallador.laoge.R;

public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  public BookFragment_ViewBinding(BookFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.book_tools_tab, "field 'tabLayout'", TabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_book_viewpager, "field 'mainViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment keeps no view references after unbind.
    target.tabLayout = null;
    target.mainViewPager = null;
  }
}
