/*
 * Holds the details of one shop goods item as plain fields with a getter and setter for each, and
 * has no logic of its own. Each getter returns the stored value unchanged, and each setter
 * overwrites it without validation or conversion. Most values, including the flag-like and
 * date-like ones, are kept as Strings. Only the two resources prices are doubles, and the property
 * list is held as a List.
 */
package thwy.cust.android.bean.Shop;

import java.util.List;

public class ShopGoodsDetailBean {

    private String BussMobileTel;
    private String BussId;
    private String BussNature;
    private String CreateDate;
    private String ResourcesID;
    private String IsStopRelease;
    private String IsBp;
    /**
     * A primitive double, so it reads 0.0 until set rather than null; callers cannot tell "not
     * provided" from a zero price.
     */
    private double ResourcesDisCountPrice;
    private String Img;
    private String BussName;
    private String ResourcesTypeID;
    private String ScheduleType;
    /**
     * Flags such as this one are Strings, not booleans, so callers must compare text values with
     * equals rather than test them directly; an unset flag is null.
     */
    private String IsGroupBuy;
    private String GroupBuyStartDate;
    private String ResourcesSimple;
    private String ResourcesIndex;
    /**
     * The count is kept as a String, so any arithmetic on it needs parsing by the caller, which
     * must handle null or non-numeric text.
     */
    private String ResourcesCount;
    /**
     * Unlike the sale and discount prices, the group-buy price is a String, so it stays null when
     * unset and needs parsing before any price comparison.
     */
    private String GroupBuyPrice;
    private String ResourcesName;
    private String PaymentType;
    private String IsRelease;
    private String ResourcesBarCode;
    /**
     * Also a primitive double defaulting to 0.0; it and the discount price are the only numeric
     * fields in the class.
     */
    private double ResourcesSalePrice;
    private String GroupBuyEndDate;
    private String ResourcesCode;
    private String ResourcesPriceUnit;
    private String ResourcesUnit;
    /**
     * The list of property entries; it stays null until set, and no empty list is created by
     * default.
     */
    private List<PropertyBean> Property;

    public String getResourcesID() {
        return ResourcesID;
    }

    public void setResourcesID(String resourcesID) {
        ResourcesID = resourcesID;
    }


    public String getBussId() {
        return BussId;
    }

    public void setBussId(String bussId) {
        BussId = bussId;
    }

    public String getResourcesTypeID() {
        return ResourcesTypeID;
    }

    public void setResourcesTypeID(String resourcesTypeID) {
        ResourcesTypeID = resourcesTypeID;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public void setResourcesName(String resourcesName) {
        ResourcesName = resourcesName;
    }

    public String getResourcesSimple() {
        return ResourcesSimple;
    }

    public void setResourcesSimple(String resourcesSimple) {
        ResourcesSimple = resourcesSimple;
    }

    public String getResourcesIndex() {
        return ResourcesIndex;
    }

    public void setResourcesIndex(String resourcesIndex) {
        ResourcesIndex = resourcesIndex;
    }

    public String getResourcesBarCode() {
        return ResourcesBarCode;
    }

    public void setResourcesBarCode(String resourcesBarCode) {
        ResourcesBarCode = resourcesBarCode;
    }

    public String getResourcesCode() {
        return ResourcesCode;
    }

    public void setResourcesCode(String resourcesCode) {
        ResourcesCode = resourcesCode;
    }

    public String getResourcesUnit() {
        return ResourcesUnit;
    }

    public void setResourcesUnit(String resourcesUnit) {
        ResourcesUnit = resourcesUnit;
    }

    public String getResourcesCount() {
        return ResourcesCount;
    }

    public void setResourcesCount(String resourcesCount) {
        ResourcesCount = resourcesCount;
    }

    public String getResourcesPriceUnit() {
        return ResourcesPriceUnit;
    }

    public void setResourcesPriceUnit(String resourcesPriceUnit) {
        ResourcesPriceUnit = resourcesPriceUnit;
    }

    /**
     * Returns the raw double with no rounding, so any currency formatting happens where it is
     * shown.
     */
    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public void setResourcesSalePrice(double resourcesSalePrice) {
        ResourcesSalePrice = resourcesSalePrice;
    }

    /**
     * Returns 0.0 when no discount price was ever set, the same value as an explicit zero.
     */
    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public void setResourcesDisCountPrice(double resourcesDisCountPrice) {
        ResourcesDisCountPrice = resourcesDisCountPrice;
    }

    public String getIsRelease() {
        return IsRelease;
    }

    public void setIsRelease(String isRelease) {
        IsRelease = isRelease;
    }

    public String getScheduleType() {
        return ScheduleType;
    }

    public void setScheduleType(String scheduleType) {
        ScheduleType = scheduleType;
    }

    public String getIsStopRelease() {
        return IsStopRelease;
    }

    public void setIsStopRelease(String isStopRelease) {
        IsStopRelease = isStopRelease;
    }

    public String getIsGroupBuy() {
        return IsGroupBuy;
    }

    public void setIsGroupBuy(String isGroupBuy) {
        IsGroupBuy = isGroupBuy;
    }

    public String getGroupBuyPrice() {
        return GroupBuyPrice;
    }

    public void setGroupBuyPrice(String groupBuyPrice) {
        GroupBuyPrice = groupBuyPrice;
    }

    public String getGroupBuyStartDate() {
        return GroupBuyStartDate;
    }

    public void setGroupBuyStartDate(String groupBuyStartDate) {
        GroupBuyStartDate = groupBuyStartDate;
    }

    public String getGroupBuyEndDate() {
        return GroupBuyEndDate;
    }

    public void setGroupBuyEndDate(String groupBuyEndDate) {
        GroupBuyEndDate = groupBuyEndDate;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    /**
     * Returns the stored text as-is; no meaning is given to its values here.
     */
    public String getIsBp() {
        return IsBp;
    }

    public void setIsBp(String isBp) {
        IsBp = isBp;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getBussMobileTel() {
        return BussMobileTel;
    }

    public void setBussMobileTel(String bussMobileTel) {
        BussMobileTel = bussMobileTel;
    }

    public String getBussNature() {
        return BussNature;
    }

    public void setBussNature(String bussNature) {
        BussNature = bussNature;
    }

    public String getBussName() {
        return BussName;
    }

    public void setBussName(String bussName) {
        BussName = bussName;
    }

    /**
     * Returns the same list instance that was stored, so changes made through it change this
     * bean's contents.
     */
    public List<PropertyBean> getProperty() {
        return Property;
    }

    /**
     * Stores the reference given, not a copy, and accepts null.
     */
    public void setProperty(List<PropertyBean> property) {
        Property = property;
    }

}
