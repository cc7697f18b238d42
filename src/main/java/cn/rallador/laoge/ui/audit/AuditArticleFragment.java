/*
 * Builds a four-tab article screen: one list fragment for each category id from 1 to 4, shown in a
 * ViewPager whose tab labels come from tabTitles. init creates the fragments before setupViews
 * hands them to the pager adapter, so that order must be kept. Wiring the TabLayout to the pager
 * gives one tab per page, and on lazy load the first tab is selected.
 */
package cn.rallador.laoge.ui.audit;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import cn.rallador.laoge.R;
import cn.rallador.laoge.ui.adapter.ArticlePagerAdapter;

import cn.rallador.laoge.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AuditArticleFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.fragment_strategy_tab)
    TabLayout tabLayout;
    @BindView(R.id.fragment_strategy_viewpager)
    ViewPager mainViewPager;

    String tag = AuditArticleFragment.class.getSimpleName();
    private List<Fragment> fragments;
    /**
     * Titles are matched to fragments by index, so this array and the fragment list must keep the
     * same length and order; index 1 labels category 2.
     */
    private String[] tabTitles = {"时评", "云计算", "大数据", "开发"};

    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        fragments.add(AuditArticleListFragment.newInstance(1));
        fragments.add(AuditArticleListFragment.newInstance(2));
        fragments.add(AuditArticleListFragment.newInstance(3));
        fragments.add(AuditArticleListFragment.newInstance(4));
    }

    private void setupViews() {
        mTitle.setText("韭菜资讯");
        ArticlePagerAdapter mainPagerAdapter = new ArticlePagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        // An offscreen limit equal to the fragment count (4) keeps every page alive, so a list
        // keeps its loaded articles when the user switches tabs.
        mainViewPager.setOffscreenPageLimit(fragments.size());
        mainViewPager.setAdapter(mainPagerAdapter);
        //添加tab图标和标题
        tabLayout.setupWithViewPager(mainViewPager);
        //使TabLayout具有适应ViewPager的能力
        tabLayout.setTabsFromPagerAdapter(mainPagerAdapter);
    }

    private void initPlaceholder() {
    }

    /**
     * 初始化fragment
     */
    public static AuditArticleFragment newInstance(){
        AuditArticleFragment fragment = new AuditArticleFragment();
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initFragments();
        setupViews();
        initPlaceholder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strategy;
    }

    @Override
    protected void onLazyLoad() {
        // Selecting tab 0 moves the pager back to the first category page.
        tabLayout.getTabAt(0).select();
    }
}
