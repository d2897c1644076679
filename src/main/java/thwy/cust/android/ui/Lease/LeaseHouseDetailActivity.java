/*
 * Shows one rental listing. The serializable bean passed under its class name is read from the
 * intent, and its address, type, price and contact are written line by line into the plain-page
 * content.
 */
package thwy.cust.android.ui.Lease;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 房源详情: the listing handed over under "LeaseHouseInfoBean".
 */
public class LeaseHouseDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText("房源详情");
        // The sender must put a Serializable bean under exactly the key LeaseHouseInfoBean for
        // this cast to receive it.
        LeaseHouseInfoBean house = (LeaseHouseInfoBean) getIntent().getSerializableExtra("LeaseHouseInfoBean");
        ((TextView) findViewById(R.id.tv_page_content)).setText(house.getAddress() + "\n" + house.getHouseType()
                + "\n" + house.getPrice() + "\n" + house.getLinkMan() + "  " + house.getMobile());
    }
}
