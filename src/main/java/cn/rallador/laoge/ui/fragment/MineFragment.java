/*
 * Shows the personal page, whose only wired action is the about row; init calls setupAbout, which
 * finds that row in rootView and opens AboutActivity when it is clicked.
 */
package cn.rallador.laoge.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rallador.laoge.R;
import cn.rallador.laoge.core.base.BaseFragment;
import cn.rallador.laoge.core.widget.LabelIndicatorView;
import cn.rallador.laoge.ui.activity.AboutActivity;

public class MineFragment extends BaseFragment {

  public LabelIndicatorView aboutView;
  TextView tv_username;

  public static MineFragment newInstance() {
    return new MineFragment();
  }

  /**
   * 设置关于
   */
  private void setupAbout()
  {
    initPlaceholder();
    aboutView = rootView.findViewById(R.id.mine_about);
    aboutView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The intent is built from the hosting activity's application context, so getActivity must
        // be non-null when the row is clicked.
        Intent intent = new Intent(getActivity().getApplicationContext(), AboutActivity.class);
        startActivity(intent);
      }
    });
  }

  private void initPlaceholder(){

  }
  @Override
  protected void init(Bundle savedInstanceState) {

    setupAbout();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_mine;
  }
}
