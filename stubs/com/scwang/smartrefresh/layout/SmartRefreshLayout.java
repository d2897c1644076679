// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.SmartRefreshLayout).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A container for the refreshable content; the app only holds it in a layout. */
public class SmartRefreshLayout extends FrameLayout {
    /**
     * Plain FrameLayout, unlike the library's pull-to-refresh layout.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
