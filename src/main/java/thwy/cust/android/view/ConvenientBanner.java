/*
 * A FrameLayout with only the two-argument constructor used by layout inflation; it adds no
 * behaviour.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 商城页的轮播区域容器。
 */
public class ConvenientBanner extends FrameLayout {

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
