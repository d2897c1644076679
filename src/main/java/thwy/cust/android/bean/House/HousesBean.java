/*
 * Holds one row that ties a room to a customer. It has community, building, unit and room
 * identifiers and names, three role flags, the customer, tenant and member names, and a relation
 * id, binding count and mobile number. A bean is filled either by the twenty-argument constructor
 * or by the empty constructor followed by setters. Nothing is validated or converted, so flags and
 * the count stay strings exactly as supplied. toString gives a one-line text form of the fields.
 */
package thwy.cust.android.bean.House;

public class HousesBean
{

    /**
     * A numeric key kept apart from the string identifiers. It holds 0 in a bean built with the
     * empty constructor.
     */
    private long dbid;

    private String CustID;
    private String RoomID;
    private String CommName;
    private String CommID;
    private String BuildSNum;
    private String BuildName;
    private String UnitSNum;
    private String RoomSign;
    private String RoomName;
    /**
     * IsCust, IsTenant and IsHousehold are strings, so callers compare them as text, and no value
     * is checked or normalised here.
     */
    private String IsCust;
    private String IsTenant;
    private String IsHousehold;
    private String CustName;
    private String TenantName;
    private String MemberName;
    private String RelationID;
    /**
     * CommunityID is stored separately from CommID, and neither is derived from the other in this
     * class.
     */
    private String CommunityID;
    /**
     * BindingCount is a string, so any arithmetic on it needs parsing by the caller, and a null or
     * non-numeric value passes through unchanged.
     */
    private String BindingCount;
    private String CustMobile;

    /**
     * Arguments are positional and every one but dbid is a String, so the compiler cannot catch
     * two swapped values. Keep call sites in exactly this parameter order. Each argument is stored
     * as given, nulls included.
     */
    public HousesBean(long dbid, String CustID, String RoomID, String CommName,
            String CommID, String BuildSNum, String BuildName, String UnitSNum,
            String RoomSign, String RoomName, String IsCust, String IsTenant,
            String IsHousehold, String CustName, String TenantName,
            String MemberName, String RelationID, String CommunityID,
            String BindingCount, String CustMobile) {
        this.dbid = dbid;
        this.CustID = CustID;
        this.RoomID = RoomID;
        this.CommName = CommName;
        this.CommID = CommID;
        this.BuildSNum = BuildSNum;
        this.BuildName = BuildName;
        this.UnitSNum = UnitSNum;
        this.RoomSign = RoomSign;
        this.RoomName = RoomName;
        this.IsCust = IsCust;
        this.IsTenant = IsTenant;
        this.IsHousehold = IsHousehold;
        this.CustName = CustName;
        this.TenantName = TenantName;
        this.MemberName = MemberName;
        this.RelationID = RelationID;
        this.CommunityID = CommunityID;
        this.BindingCount = BindingCount;
        this.CustMobile = CustMobile;
    }

    /**
     * Leaves dbid at 0 and every String null until the setters run.
     */
    public HousesBean() {
    }

    /**
     * Builds text like HousesBean{dbid=5, CustID='c1', RoomID='r2', ...}. Each string is wrapped
     * in single quotes, and a null field prints as 'null', so an absent value and the literal text
     * null look the same.
     */
    @Override
    public String toString()
    {
        return "HousesBean{" +
                "dbid=" + dbid +
                ", CustID='" + CustID + '\'' +
                ", RoomID='" + RoomID + '\'' +
                ", CommName='" + CommName + '\'' +
                ", CommID='" + CommID + '\'' +
                ", BuildSNum='" + BuildSNum + '\'' +
                ", BuildName='" + BuildName + '\'' +
                ", UnitSNum='" + UnitSNum + '\'' +
                ", RoomSign='" + RoomSign + '\'' +
                ", RoomName='" + RoomName + '\'' +
                ", IsCust='" + IsCust + '\'' +
                ", IsTenant='" + IsTenant + '\'' +
                ", IsHousehold='" + IsHousehold + '\'' +
                ", CustName='" + CustName + '\'' +
                ", TenantName='" + TenantName + '\'' +
                ", MemberName='" + MemberName + '\'' +
                ", RelationID='" + RelationID + '\'' +
                ", CommunityID='" + CommunityID + '\'' +
                ", BindingCount='" + BindingCount + '\'' +
                '}';
    }

    public long getDbid()
    {
        return dbid;
    }

    public void setDbid(long dbid)
    {
        this.dbid = dbid;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String CustID) {
        this.CustID = CustID;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String RoomID) {
        this.RoomID = RoomID;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String CommName) {
        this.CommName = CommName;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String CommID) {
        this.CommID = CommID;
    }

    public String getBuildSNum() {
        return BuildSNum;
    }

    public void setBuildSNum(String BuildSNum) {
        this.BuildSNum = BuildSNum;
    }

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String BuildName) {
        this.BuildName = BuildName;
    }

    public String getUnitSNum() {
        return UnitSNum;
    }

    public void setUnitSNum(String UnitSNum) {
        this.UnitSNum = UnitSNum;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String RoomSign) {
        this.RoomSign = RoomSign;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    public String getIsCust() {
        return IsCust;
    }

    public void setIsCust(String IsCust) {
        this.IsCust = IsCust;
    }

    public String getIsTenant() {
        return IsTenant;
    }

    public void setIsTenant(String IsTenant) {
        this.IsTenant = IsTenant;
    }

    public String getIsHousehold() {
        return IsHousehold;
    }

    public void setIsHousehold(String IsHousehold) {
        this.IsHousehold = IsHousehold;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String CustName) {
        this.CustName = CustName;
    }

    public String getTenantName() {
        return TenantName;
    }

    public void setTenantName(String TenantName) {
        this.TenantName = TenantName;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getRelationID() {
        return RelationID;
    }

    public void setRelationID(String RelationID) {
        this.RelationID = RelationID;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String CommunityID) {
        this.CommunityID = CommunityID;
    }

    public String getBindingCount() {
        return BindingCount;
    }

    public void setBindingCount(String BindingCount) {
        this.BindingCount = BindingCount;
    }

    public String getCustMobile() {
        return CustMobile;
    }

    public void setCustMobile(String CustMobile) {
        this.CustMobile = CustMobile;
    }

}
