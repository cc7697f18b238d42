/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this project:
 * called when the user pulls the content up past its end and lets go. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
