/*
 * Builds the main screen as ten swipeable fragments under a tab bar. ArticlePagerAdapter pairs
 * each fragment with its title by index, so the fragment order must match titles. Adding a page
 * means adding it to both lists at the same place. setupWithViewPager then makes one tab per page,
 * labelled through getPageTitle.
 */
package cn.rallador.laoge.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.rallador.laoge.R;
import cn.rallador.laoge.core.base.BaseActivity;
import cn.rallador.laoge.ui.adapter.ArticlePagerAdapter;
import cn.rallador.laoge.ui.audit.AuditArticleFragment;
import cn.rallador.laoge.ui.audit.AuditCalculatorFragment;
import cn.rallador.laoge.ui.audit.AuditDecryptFragment;
import cn.rallador.laoge.ui.audit.AuditEncryptFragment;
import cn.rallador.laoge.ui.audit.AuditHomeFragment;
import cn.rallador.laoge.ui.audit.AuditTransformFragment;
import cn.rallador.laoge.ui.fragment.BookFragment;
import cn.rallador.laoge.ui.fragment.HomeFragment;
import cn.rallador.laoge.ui.fragment.MineFragment;
import cn.rallador.laoge.ui.fragment.SupermarketFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen: the top-level screens as tabs over a pager.
 */
public class MainActivity extends BaseActivity {

    /**
     * The tab labels, one for the fragment at the same index. A shorter array would fail when a
     * later page asks for its title.
     */
    private String[] titles = {"首页", "贷款超市", "记账", "我的", "头条", "韭菜资讯", "计算器", "加密工具", "在线解密", "转换工具"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Wrapped in an ArrayList because the list from Arrays.asList alone has a fixed size.
        List<Fragment> fragments = new ArrayList<Fragment>(Arrays.<Fragment>asList(
                HomeFragment.newInstance(), SupermarketFragment.newInstance(), BookFragment.newInstance(),
                MineFragment.newInstance(), AuditHomeFragment.newInstance(), AuditArticleFragment.newInstance(),
                AuditCalculatorFragment.newInstance(), AuditEncryptFragment.newInstance(),
                AuditDecryptFragment.newInstance(), AuditTransformFragment.newInstance()));
        ViewPager viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        // getSupportFragmentManager ties the pages to this activity's fragment manager.
        viewPager.setAdapter(new ArticlePagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.main_tab)).setupWithViewPager(viewPager);
    }
}
