/*
 * Opens the parcels page as a titled, otherwise empty screen built on the shared plain-page
 * layout.
 */
package thwy.cust.android.ui.Parcel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 快递: 首页宫格打开的页面。
 */
public class ParcelActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // The layout must be set before the title view is looked up, or findViewById finds
        // nothing.
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText("快递");
    }
}
