/*
 * Uses the shared plain page layout with the title set to 购物车 and shows nothing else.
 */
package thwy.cust.android.ui.Shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 购物车 (opened from the goods screen).
 */
public class ShopCartActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText("购物车");
    }
}
