/*
 * Holds a property name and its choices. setDs_Propertys keeps the given list itself and
 * getDs_Propertys hands that same list back, so edits through either reference show in both.
 */
package thwy.cust.android.bean.Shop;

import java.util.List;

/**
 * 商品属性 (e.g. 颜色) with its choices in ds_Propertys.
 */
public class PropertyBean
{
    private String Id;
    private String PropertyName;
    private List<PropertyDetailBean> ds_Propertys;

    public void setId(String id)
    {
        Id = id;
    }

    public String getPropertyName()
    {
        return PropertyName;
    }

    public void setPropertyName(String propertyName)
    {
        PropertyName = propertyName;
    }

    public List<PropertyDetailBean> getDs_Propertys()
    {
        return ds_Propertys;
    }

    public void setDs_Propertys(List<PropertyDetailBean> ds_Propertys)
    {
        this.ds_Propertys = ds_Propertys;
    }
}
