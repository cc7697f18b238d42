/*
 * Base fragment that inflates the subclass layout, binds ButterKnife views and then calls init. It
 * also runs onLazyLoad at most once per view lifetime, when the fragment first becomes visible.
 * The visible signal arrives through one of two paths: onViewCreated when the hint was already
 * true, or setUserVisibleHint once a view exists. onDestroyView clears the flags, so a recreated
 * view loads again. Every subclass reports page start and end under one fixed page name.
 */
package cn.rallador.laoge.core.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.rallador.laoge.ui.LaoGeApplication;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {
    /**
     * Fragment当前状态是否可见
     */
    protected boolean isVisibleToUser = false;
    /**
     * 视图创建后是否已收到过可见性回调
     */
    protected boolean isViewCreated = false;
    /**
     * 是否已被加载过一次
     */
    protected boolean isLazyLoaded = false;

    /**
     * Paging state for subclasses, starting at page 1 with 10 items per page.
     */
    protected int page = 1;
    protected int pageSize = 10;

    public Context context = null;
    private LaoGeApplication application = null;
    public View rootView;

    /**
     * getSimpleName is taken from BaseFragment itself, so every subclass gets "BaseFragment"
     * unless it assigns its own tag.
     */
    protected String tag = BaseFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A nonzero getLayoutId is inflated; 0 falls back to the superclass view.
        rootView = getLayoutId() != 0 ? inflater.inflate(getLayoutId(), null)
                : super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // init runs after binding, so subclasses can use bound views there.
        init(savedInstanceState);
        return rootView;
    }

    protected void init(Bundle savedInstanceState) {
        //do nothing here.
    }

    /**
     * 处理判断第一次进入可见时的状态
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This covers a fragment that is visible from the start, where no later hint change would
        // trigger loading.
        if (!isViewCreated&&getUserVisibleHint()){
            dispatchUserVisible(true);
            isVisibleToUser = true;
        }
    }

    /**
     * 分发可见事件，继而调用后面的懒加载和真正可见
     * @param visible
     */
    protected void dispatchUserVisible(boolean visible){
        if (visible){
            lazyLoad();
        }else {
            onInvisible();
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * 懒加载
     */
    protected void lazyLoad(){

        // A second visible dispatch, for example after hiding and showing again, returns here
        // without calling onLazyLoad.
        if (isLazyLoaded){
            //不再继续加载懒加载方法
            return;
        }
        //进行懒加载
        onLazyLoad();
        //已经进行过懒加载
        isLazyLoaded = true;
    }

    /**
     * 懒加载
     */
    protected void onLazyLoad() {
        //do nothing here.
    }

    /**
     * 不可见
     */
    protected void onInvisible() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context stays null until onCreate and is the host activity after it.
        context = getActivity();
    }


    protected LaoGeApplication getLaoGeApplication() {
        if (application == null) {
            // This depends on getActivity(), so it must be called while the fragment is attached.
            application = (LaoGeApplication) getActivity().getApplication();
        }
        return application;
    }

    /**
     * 设置Fragment可见状态
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //懒加载要做两件事
        //首次进入可见状态才加载 (判断用户可见＋是否已经被创建 缺一不可)
        //已经被加载过的就不需要再执行懒加载方法了
        if (rootView==null)return;

        // Hints set while rootView is still null return above, which leaves onViewCreated to read
        // getUserVisibleHint instead.
        isViewCreated = true;

        // A true hint dispatches every time, but the lazyLoad guard limits loading to once. A
        // false hint dispatches onInvisible only after a visible state, so repeated false hints do
        // nothing.
        if (isVisibleToUser){
            dispatchUserVisible(true);
            this.isVisibleToUser = true;
        }else if (this.isVisibleToUser){
            dispatchUserVisible(false);
            this.isVisibleToUser = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes the next created view run onLazyLoad again.
        isViewCreated = false;
        isLazyLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every subclass reports the same page name, so pages are not told apart.
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
