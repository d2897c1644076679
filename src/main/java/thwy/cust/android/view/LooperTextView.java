/*
 * Rotates tip texts in place every INTERVAL milliseconds through a self-reposting Runnable. A
 * click reports the tip currently shown. setTipList replaces the tips, shows the first and
 * restarts the timer, so it must be called for rotation to begin.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动提示：依次轮播提示文字，点击时回调当前显示的文字。
 */
public class LooperTextView extends AppCompatTextView {
    private static final long INTERVAL = 3000;
    private List<String> tipList = new ArrayList<>();
    private int current;
    private CallBack callBack;
    /**
     * Advances one tip and reposts itself. With 3 tips and current 2, (2+1)%3 gives 0, so it wraps
     * around. With 0 or 1 tip the text stays the same, but it keeps rescheduling.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (tipList.size() > 1) {
                showTip((current + 1) % tipList.size());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public interface CallBack {
        void onclick(String text);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check covers an empty list, where current is 0 but there is nothing to
                // report.
                if (callBack != null && current < tipList.size()) {
                    callBack.onclick(tipList.get(current));
                }
            }
        });
    }

    public void setTipList(List<String> tipList) {
        this.tipList = tipList == null ? new ArrayList<String>() : tipList;
        showTip(0);
        // Removing any pending Runnable first keeps only one timer chain running when the list is
        // set again.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void initCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Positions past the end show empty text.
     */
    private void showTip(int position) {
        current = position;
        setText(position < tipList.size() ? tipList.get(position) : "");
    }
}
