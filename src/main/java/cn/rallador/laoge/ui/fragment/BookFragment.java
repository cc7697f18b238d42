/*
 * Hosts the two bookkeeping tabs in a ViewPager. initFragments builds the detail and account
 * fragments, and setupViewPager wraps them with tabTitles in an adapter and links the TabLayout to
 * it. onLazyLoad then selects the first tab. The fragment list and tabTitles are matched by index,
 * so they must change together.
 */
package cn.rallador.laoge.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.rallador.laoge.R;
import cn.rallador.laoge.ui.adapter.ArticlePagerAdapter;

import cn.rallador.laoge.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 记账工具碎片
 */
public class BookFragment extends BaseFragment {

    @BindView(R.id.book_tools_tab)
    TabLayout tabLayout;

    @BindView(R.id.fragment_book_viewpager)
    ViewPager mainViewPager;

    private ArticlePagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Index 0 titles BookRecordlFragment and index 1 titles BookAccountFragment, following the
     * order in initFragments.
     */
    private String[] tabTitles = {"明细","账户"};

    @Override
    protected void init(Bundle savedInstanceState) {
        initFragments();
        setupViewPager();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book;
    }

    /**
     * Selects tab 0, the detail page; getTabAt only finds a tab once setupViewPager has run from
     * init.
     */
    @Override
    protected void onLazyLoad() {
        // 设置初始选择的 tab
        tabLayout.getTabAt(0).select();
    }

    private void initFragments(){

        fragments = new ArrayList<Fragment>();
        fragments.add(BookRecordlFragment.newInstance());
        fragments.add(BookAccountFragment.newInstance());

    }

    /**
     * 初始化 ViewPager
     */
    private void setupViewPager(){

        // Fragment 适配器
        pagerAdapter = new ArticlePagerAdapter(getChildFragmentManager(),fragments,tabTitles);
        // 使用Fragment缓存
        int limit = fragments.size();
        // With two pages the limit is 2, so both child fragments stay alive when switching tabs
        // instead of being destroyed and rebuilt.
        mainViewPager.setOffscreenPageLimit(limit);

        mainViewPager.setAdapter(pagerAdapter);

        // The TabLayout takes its tabs and titles from the pager adapter, which is why the adapter
        // must be set on the ViewPager first.
        tabLayout.setupWithViewPager(mainViewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

    }

    public static BookFragment newInstance() {

        return new BookFragment();
    }

}
