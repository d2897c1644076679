/*
 * Mutable record of one choice with its property id, spec id, name and price, each with a getter
 * and setter. Price is a primitive double that reads 0 until set, so a choice loaded without a
 * price adds nothing to the goods price.
 */
package thwy.cust.android.bean.Shop;

/**
 * One choice (规格) of a goods property. Price is added to the goods price when chosen.
 */
public class PropertyDetailBean
{
    private String PropertyId;
    private String SpecId;
    private String SpecName;
    private double Price;

    public String getPropertyId()
    {
        return PropertyId;
    }

    public void setPropertyId(String propertyId)
    {
        PropertyId = propertyId;
    }

    public String getSpecId()
    {
        return SpecId;
    }

    public void setSpecId(String specId)
    {
        SpecId = specId;
    }

    public String getSpecName()
    {
        return SpecName;
    }

    public void setSpecName(String specName)
    {
        SpecName = specName;
    }

    public double getPrice()
    {
        return Price;
    }

    public void setPrice(double price)
    {
        Price = price;
    }
}
