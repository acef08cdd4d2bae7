package com.canyinghao.canrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Stand-in for the pull-to-refresh layout library (not served by the registries): the pull
 * gesture is the support library's SwipeRefreshLayout.
 */
public class CanRefreshLayout extends SwipeRefreshLayout {

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ends the refresh animation.
     */
    public void refreshComplete() {
        setRefreshing(false);
    }

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }
}
