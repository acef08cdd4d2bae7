package com.canyinghao.canrefresh.cjktloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the refresh library's header view: an empty view; SwipeRefreshLayout draws the
 * pull indicator.
 */
public class CjktRefreshView extends View {

    public CjktRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
