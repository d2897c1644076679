/*
 * All values, the price included, are text as the reply gives them, so callers format or parse
 * them themselves; a missing key leaves its field null. Being Serializable lets the whole bean go
 * into an Intent extra.
 */
package thwy.cust.android.bean.Lease;

import java.io.Serializable;

/**
 * 租赁房源: one house of the lease list, handed to the detail screen under "LeaseHouseInfoBean".
 * Fields as the RentalList reply names them (read by HouseListAdapter and LeaseHouseDetailActivity).
 */
public class LeaseHouseInfoBean implements Serializable
{
    private String Address;
    private String HouseType;
    private String Price;
    private String LinkMan;
    private String Mobile;

    public String getAddress()
    {
        return Address;
    }

    public String getHouseType()
    {
        return HouseType;
    }

    public String getPrice()
    {
        return Price;
    }

    public String getLinkMan()
    {
        return LinkMan;
    }

    public String getMobile()
    {
        return Mobile;
    }
}
