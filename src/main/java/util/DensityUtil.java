/*
 * Converts dp to pixels by screen density and hides the soft keyboard shown for an activity's
 * focused view.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 尺寸与键盘工具
 */
public class DensityUtil {

    public static float dip2px(Context context, float dp) {
        // The added 0.5 rounds when the caller casts to int: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, which becomes 5.
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
