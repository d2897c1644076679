/*
 * Holds one city name, read-only; nothing in the class sets it.
 */
package thwy.cust.android.bean.Select;

/**
 * 城市, one entry of the city list.
 */
public class CityBean
{
    private String City;

    public String getCity()
    {
        return City;
    }
}
