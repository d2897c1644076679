/*
 * A ViewPager whose touch paging can be switched off at run time; paging is on by default.
 */
package thwy.cust.android.ui.Main;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭滑动的ViewPager: with paging off, touches do not swipe pages; setCurrentItem still works.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With paging off this returns false before the parent class sees the event, so no drag
        // ever starts.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also keeps the pager from taking touches away from its child pages.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
