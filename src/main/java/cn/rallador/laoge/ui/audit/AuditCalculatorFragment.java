/*
 * Hosts the two loan calculators as swipeable tabs. init builds the fixed-payment page and then
 * the equal-principal page, and binds them to a ViewPager and TabLayout found in this fragment's
 * rootView. The titles array lists the tab labels in the same order in which the pages are added.
 */
package cn.rallador.laoge.ui.audit;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.rallador.laoge.R;
import cn.rallador.laoge.core.base.BaseFragment;
import cn.rallador.laoge.ui.adapter.ArticlePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AuditCalculatorFragment extends BaseFragment {
    String TAG = AuditCalculatorFragment.class.getSimpleName();

    private List<Fragment> fragments;
    private ViewPager viewPager;
    /**
     * The labels read "equal installment" and "equal principal", matching the Debx page and then
     * the Debj page as added in initFragments.
     */
    private String[] titles = new String[]{"等额本息", "等额本金"};

    public static AuditCalculatorFragment newInstance() {
        AuditCalculatorFragment fragment = new AuditCalculatorFragment();

        return fragment;
    }

    private void initFragments() {
        // The order of the add calls sets the tab order: index 0 is the LoanCalc page and index 1
        // is the EqualPrincipalCalc page.
        fragments = new ArrayList<>();
        fragments.add(AuditCalculatorDebxFragment.newInstance());
        fragments.add(AuditCalculatorDebjFragment.newInstance());
    }

    private void initViewPager() {
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.calculator_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.fragment_calculator_viewpager);
        // getChildFragmentManager makes the two pages children of this fragment, so they follow
        // its lifecycle.
        ArticlePagerAdapter pagerAdapter = new ArticlePagerAdapter(getChildFragmentManager(), fragments, titles);
        // With two pages, an offscreen limit of fragments.size() keeps both calculators alive when
        // switching tabs, so typed inputs and results survive a swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager already builds tabs from the adapter, and this call rebuilds them
        // from the same adapter.
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    private void initExtras() {
    }

    @Override
    protected void init(Bundle saveInstanceState) {
        initFragments();
        initViewPager();
        initExtras();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audit_fragment_calculator;
    }

}
