/*
 * Chooses the result icon from the type number alone. Only 1 and 2 have their own images, so, for
 * example, type 4 or 6 falls through to the failure image.
 */
package thwy.cust.android.ui.PayResult;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import thwy.cust.android.R;

/**
 * 支付结果图片: success (1), waiting (2) or not paid (any other type).
 */
public class PayResultImageView extends AppCompatImageView {

    public PayResultImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultType(int type) {
        setImageResource(type == 1 ? R.mipmap.pay_result_success : type == 2 ? R.mipmap.pay_result_wait : R.mipmap.pay_result_fail);
    }
}
