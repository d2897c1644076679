/*
 * A list item whose first child is the content, filling the width, and whose optional second child
 * is a menu laid out just beyond the right edge. Scrolling the item by the menu's width brings the
 * menu into view, and open and close set that scroll. OnSwipeItemTouchListener, attached to the
 * RecyclerView, turns horizontal drags into that scroll and keeps at most one item open.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左滑显示菜单的列表项：第一个子视图是内容，占满宽度；第二个子视图是菜单，排在内容右侧，
 * 左滑时露出。列表上的滑动由 OnSwipeItemTouchListener 处理。
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A first child is required; the item's width comes from the content and its height from
        // the content's measured height.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = content.getMeasuredHeight();
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu gets its natural width but exactly the item's height, so it lines up with
            // the content row.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // The content is measured a second time at exactly the resolved size, so it fills the
        // item.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        getChildAt(0).layout(0, 0, width, b - t);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // Starts at x = width, outside the visible area until the view is scrolled.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), b - t);
        }
    }

    /**
     * Zero without a menu, so open, close and dragging then all keep the scroll at 0.
     */
    int getMenuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    public void open() {
        scrollTo(getMenuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    /**
     * 列表的触摸处理：横向拖动一项时跟手滑动，松手后按滑过一半与否打开或收起菜单；
     * 按下别的位置时先收起已打开的项。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Distance a finger must move before a drag is treated as a swipe, using the platform's
         * scaled touch slop for this context.
         */
        private final int touchSlop;
        private SwipeItemLayout target;
        /**
         * The item last left open; it is closed when a new touch lands anywhere else.
         */
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Returning true here makes the RecyclerView send the rest of the gesture to
            // onTouchEvent. That happens only after a horizontal drag starts on a SwipeItemLayout.
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    target = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A touch on a different item, or on no item, closes the open one first.
                    if (opened != null && opened != target) {
                        opened.close();
                        opened = null;
                    }
                    downX = e.getX();
                    downY = e.getY();
                    // The scroll at touch-down, so a drag from an already open item continues from
                    // the menu's width.
                    startScroll = target == null ? 0 : target.getScrollX();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // A drag counts only when it is past the slop and more horizontal than
                    // vertical; vertical movement is left for list scrolling.
                    if (target != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        // Stops the RecyclerView's parent from taking over the gesture once the
                        // swipe has begun.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // target is non-null here because dragging is only set when a target exists. Dragging
            // left increases the scroll, which is clamped to [0, menuWidth]. For example, with a
            // menu 200 wide, starting at 0 and dragging 150 left gives scroll 150.
            int scroll = Math.max(0, Math.min(target.getMenuWidth(), (int) (startScroll - (e.getX() - downX))));
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    target.scrollTo(scroll, 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On release the item opens past half the menu width and closes otherwise. For
                    // example, 150 > 100 opens the item, and dragging an open item 120 to the
                    // right gives 80, which closes it.
                    if (scroll > target.getMenuWidth() / 2) {
                        target.open();
                        opened = target;
                    } else {
                        target.close();
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
