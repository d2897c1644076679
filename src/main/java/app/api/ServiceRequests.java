/*
 * Builds the signed requests the app sends to its service and returns each one as an RxJava
 * Observable of the raw response text, or as a kj.RequestParams for the few calls that use
 * newRequest. Every request method follows the same order. It reads the current day as yyyyMMdd
 * and writes its arguments into an XML attribute string. It then computes a mac with
 * MacUtils.getMac over that attribute, the day, a fixed literal and a signing name, and hands
 * Class, Command, Attribute and Mac to a ServiceApi method obtained from HttpModel. buildParams
 * packs those four values into a form map; the uploads put the same four values into a multipart
 * body beside the files. No state is shared between calls except the static serviceUrl, so the
 * methods can be called in any order.
 */
package app.api;

import android.util.Log;

import com.chainstrong.httpmodel.HttpModel;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.DateUtils;
import utils.MacUtils;
import util.StringUtils;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;

/**
 * 服务接口
 */
public class ServiceRequests
{

    /**
     * Read once from the SERVICE_URL string resource when the class is first loaded, so
     * HttpModel.app() must already be able to return resources at that moment. Only
     * getCustUpdateInfo and newRequest use it directly, each appending Service.ashx to it; every
     * other method passes no URL at all.
     */
    public static final String serviceUrl = HttpModel.app().getString(R.string.SERVICE_URL);

    /**
     * 获取城市列表
     */
    public Observable<String> getCityList()
    {
        // Taken at call time; the day enters only the mac input and is never itself sent, so two
        // identical calls on different days send the same attribute with different macs.
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The package name is read from the running App instance, so builds with different package
        // names send different attribute text. The empty Empty element is part of the signed text,
        // and dropping it changes the mac.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<Empty>")
                .append("</Empty>")
                .append("<AndroidPackageName>")
                .append(App.getInstance().getPackageName())
                .append("</AndroidPackageName>")
                .append("</attributes>")
                .toString().trim();
        // The mac input is the plain concatenation attribute, then the eight-digit day, then the
        // literal 20160803, then Location. Any change made to the attribute after this point would
        // send text the mac was not computed over.
        String mac = MacUtils.getMac(attribute + date + "20160803" + "Location");
        // Class Location with Command GetCityList_new goes through ServiceApi.getCityList;
        // getCityListByPackage sends the same pair through ServiceApi.request and lets the caller
        // choose the package name.
        return HttpModel.http().create(ServiceApi.class).
                getCityList(buildParams("Location", "GetCityList_new", attribute, mac));
    }

    /**
     * 注册登录
     */
    public Observable<String> registerAndLogin(String phone, String password)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Phone and password are appended exactly as given, followed by empty QQToken and
        // WeChatToken elements. A null phone or password would be written as the four letters
        // null, because StringBuilder appends a null String that way.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<Empty>")
                .append("</Empty>")
                .append("<Mobile>")
                .append(phone)
                .append("</Mobile>")
                .append("<Pwd>")
                .append(password)
                .append("</Pwd>")
                .append("<QQToken>")
                .append("</QQToken>")
                .append("<WeChatToken>")
                .append("</WeChatToken>")
                .append("</attributes>")
                .toString().trim();
        // Signed under the name Register with the same literal as the Location calls, and the
        // Class sent is also Register. Compare getVerifyCode, which sends Register_th but still
        // signs as Register.
        String mac = MacUtils.getMac(attribute + date + "20160803" + "Register");
        // Command UserLoginLocationCommunity; the response string is handed back to the caller
        // unparsed.
        return HttpModel.http().create(ServiceApi.class).
                login(buildParams("Register", "UserLoginLocationCommunity", attribute, mac));
    }

    /**
     * Packs the four form fields shared by every non-upload Observable request; the same key names
     * Class, Command, Attribute and Mac are used by the multipart uploads and by newRequest. It is
     * static, so the static request methods below can call it too.
     */
    private static Map<String, String> buildParams(String url_Class, String url_Command, String attribute, String mac)
    {
        // A fresh map is made for each request, so no two calls share or overwrite each other's
        // fields. HashMap does not keep insertion order, so callers must not rely on field order.
        Map<String, String> params = new HashMap<>();
        params.put("Class", url_Class);
        params.put("Command", url_Command);
        params.put("Attribute", attribute);
        params.put("Mac", mac);
        return params;
    }

    /** Escapes the user's text for the attribute XML, so it stays the text of its element. */
    private static String escapeXml(String text)
    {
        // Replaces & first, so the ampersands inside the entities added by the later replacements
        // are not escaped a second time; for example a<b&c becomes a&lt;b&amp;c. Quotes are left
        // as they are. A null input returns null, and the callers then concatenate it as the text
        // null.
        return text == null ? null : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }


    /**
     * 发送验证码
     *
     * @param phone    手机号
     * @param isForget 是否是忘记密码
     */
    public Observable<String> getVerifyCode(String phone, String isForget)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // isForget is a String and is written verbatim into IsForget, so whatever flag text the
        // caller passes is exactly what is signed and sent.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<Mobile>")
                .append(phone)
                .append("</Mobile>")
                .append("<IsForget>")
                .append(isForget)
                .append("</IsForget>")
                .append("</attributes>")
                .toString().trim();
        // Token 20171024 with the name Register: the Register_th class is signed without its _th
        // suffix, the same pattern the other _th classes follow with their own literals.
        String mac = MacUtils.getMac(attribute + date + "20171024" + "Register");
        // Goes through ServiceApi.getVerifyCode with Class Register_th and Command GetVerifyCode.
        return HttpModel.http().create(ServiceApi.class).
                getVerifyCode(buildParams("Register_th", "GetVerifyCode", attribute, mac));
    }

    /**
     * 注册用户
     *
     * @param phone    手机号
     * @param password 密码
     */
    public Observable<String> registerUser(String phone, String password)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Element order is part of the signed text; writing Password before Mobile would change
        // the mac input even with the same values.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<Mobile>")
                .append(phone)
                .append("</Mobile>")
                .append("<Password>")
                .append(password)
                .append("</Password>")
                .append("</attributes>")
                .toString().trim();
        // Same literal and signing name as getVerifyCode and updateUserPwd, so all three
        // Register_th calls share one signing scheme.
        String mac = MacUtils.getMac(attribute + date + "20171024" + "Register");
        // Command RegisterUser under Register_th, sent through ServiceApi.registerUser.
        return HttpModel.http().create(ServiceApi.class).
                registerUser(buildParams("Register_th", "RegisterUser", attribute, mac));
    }

    /**
     * 更改用户密码
     *
     * @param phone 手机号
     * @param pwd   密码
     */
    public Observable<String> updateUserPwd(String phone, String pwd)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Same Mobile-then-Password layout as registerUser; for equal phone and password on the
        // same day the two calls produce identical attribute text and mac and differ only in
        // Command.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<Mobile>")
                .append(phone)
                .append("</Mobile>")
                .append("<Password>")
                .append(pwd)
                .append("</Password>")
                .append("</attributes>")
                .toString().trim();
        // Signed exactly as registerUser, which is why the Command alone separates a password
        // change from a registration.
        String mac = MacUtils.getMac(attribute + date + "20171024" + "Register");
        // Command UpdateUserPwd, sent through ServiceApi.updateUserPwd.
        return HttpModel.http().create(ServiceApi.class).
                updateUserPwd(buildParams("Register_th", "UpdateUserPwd", attribute, mac));
    }

    /**
     * 获取报事报修列表
     *
     * @param pageIndex 页码
     * @param pageSize  页数
     */
    public Observable<String> getIncidentHistoryList(String communityId, String userId, int pageIndex, int pageSize)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // pageIndex and pageSize are ints appended as decimal text; page 2 with size 20 gives
        // <PageIndex>2</PageIndex><PageSize>20</PageSize>. CommunityId and UserID come first, as
        // given.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommunityId>")
                .append(communityId)
                .append("</CommunityId>")
                .append("<UserID>")
                .append(userId)
                .append("</UserID>")
                .append("<PageIndex>")
                .append(pageIndex)
                .append("</PageIndex>")
                .append("<PageSize>")
                .append(pageSize)
                .append("</PageSize>")
                .append("</attributes>")
                .toString().trim();
        // The signing name IncidentAcceptManager drops the _th of the Class sent;
        // getIncidentDetail, submitIncident, cancelIncident, getIncidentType and
        // getIncidentRegional use the same literal and name.
        String mac = MacUtils.getMac(attribute + date + "20171024" + "IncidentAcceptManager");
        // Command GetIncidentHistoryList_jf through ServiceApi.getIncidentHistoryList.
        return HttpModel.http().create(ServiceApi.class).
                getIncidentHistoryList(buildParams("IncidentAcceptManager_th", "GetIncidentHistoryList_jf", attribute, mac));
    }

    /**
     * 获取小区列表
     */
    public Observable<String> getCommList(String city)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // City follows an empty Empty element. getCommListByPackage may insert an
        // AndroidPackageName element between the two, which changes the signed text.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<Empty>")
                .append("</Empty>")
                .append("<City>")
                .append(city)
                .append("</City>")
                .append("</attributes>")
                .toString().trim();
        // Same literal and signing name as getCityList, since both belong to Class Location.
        String mac = MacUtils.getMac(attribute + date + "20160803" + "Location");
        // Command GetCommList_new through ServiceApi.getCommList.
        return HttpModel.http().create(ServiceApi.class).
                getCommList(buildParams("Location", "GetCommList_new", attribute, mac));
    }

    /**
     * 获取绑定房间列表
     *
     * @param communityId 小区id
     * @param userID      用户id
     */
    public Observable<String> getBindingRoomList(String communityId, String userID, String mobile)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CommunityId, UserID and Mobile are written in that order, each verbatim; null values
        // become the text null.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommunityId>")
                .append(communityId)
                .append("</CommunityId>")
                .append("<UserID>")
                .append(userID)
                .append("</UserID>")
                .append("<Mobile>")
                .append(mobile)
                .append("</Mobile>")
                .append("</attributes>")
                .toString().trim();
        // RoomManager_th calls all sign with the name RoomManager and the literal 20171026, so a
        // change to that pair must be made for every room call at once.
        String mac = MacUtils.getMac(attribute + date + "20171026" + "RoomManager");
        // Command GetBindingRoomList through ServiceApi.getBindingRoomList; getBindList reuses the
        // same ServiceApi method with a different Class and Command.
        return HttpModel.http().create(ServiceApi.class).
                getBindingRoomList(buildParams("RoomManager_th", "GetBindingRoomList", attribute, mac));

    }

    /**
     * 获取绑定列表（根据手机和小区）
     *
     * @param communityId 小区id
     * @param custId      未使用
     * @param mobile      手机号
     */
    public Observable<String> getBindList(String communityId, String custId, String mobile)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Only communityId and mobile enter the attribute, CommunityId first.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommunityId>")
                .append(communityId)
                .append("</CommunityId>")
                .append("<Mobile>")
                .append(mobile)
                .append("</Mobile>")
                .append("</attributes>")
                .toString().trim();
        // Signed with OwnerBangDing and its own literal 20160817, matching the Class sent with no
        // suffix.
        String mac = MacUtils.getMac(attribute + date + "20160817" + "OwnerBangDing");
        // Reuses ServiceApi.getBindingRoomList; what separates this call from getBindingRoomList
        // is the Class, Command, attribute and mac carried in the map.
        return HttpModel.http().create(ServiceApi.class).
                getBindingRoomList(buildParams("OwnerBangDing", "GetBindListfroCom", attribute, mac));

    }

    /**
     * 获取小区信息
     *
     * @param communityId 小区id
     */
    public Observable<String> getCommunityInfo(String communityId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The attribute holds nothing but CommunityId, so for one community the attribute text is
        // the same on every call.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommunityId>")
                .append(communityId)
                .append("</CommunityId>")
                .append("</attributes>")
                .toString().trim();
        // CommunityManager_th calls sign with CommunityManager and the literal 20171028.
        String mac = MacUtils.getMac(attribute + date + "20171028" + "CommunityManager");
        // Command GetCommunityInfo through ServiceApi.getCommunityInfo.
        return HttpModel.http().create(ServiceApi.class).
                getCommunityInfo(buildParams("CommunityManager_th", "GetCommunityInfo", attribute, mac));
    }

    /**
     * 获取小区楼栋列表信息
     *
     * @param communityId 小区id
     */
    public Observable<String> getBuildingList(String communityId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Identical attribute to getCommunityInfo; for the same community and day both calls
        // compute the same mac only if their signing names also match, which here they do not.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommunityId>")
                .append(communityId)
                .append("</CommunityId>")
                .append("</attributes>")
                .toString().trim();
        // Signs with RoomManager and 20171026, unlike getCommunityInfo, so the same CommunityId
        // attribute yields a different mac here.
        String mac = MacUtils.getMac(attribute + date + "20171026" + "RoomManager");
        // Command GetBuildingList under RoomManager_th.
        return HttpModel.http().create(ServiceApi.class).
                getBuildingList(buildParams("RoomManager_th", "GetBuildingList", attribute, mac));
    }

    /**
     * 获取楼层包含房间列表信息
     *
     * @param communityId 小区id
     * @param buildSNum   楼栋号
     * @param unitSNum    单元号
     * @param floorNum    楼层号
     */
    public Observable<String> getFloorRoomList(String communityId, int buildSNum, String unitSNum, String floorNum)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // buildSNum is an int appended as digits, while unitSNum and floorNum are Strings appended
        // verbatim; building 3, unit "1", floor "5" gives
        // <BuildSNum>3</BuildSNum><UnitSNum>1</UnitSNum><FloorNum>5</FloorNum>.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommunityId>")
                .append(communityId)
                .append("</CommunityId>")
                .append("<BuildSNum>")
                .append(buildSNum)
                .append("</BuildSNum>")
                .append("<UnitSNum>")
                .append(unitSNum)
                .append("</UnitSNum>")
                .append("<FloorNum>")
                .append(floorNum)
                .append("</FloorNum>")
                .append("</attributes>")
                .toString().trim();
        // Same RoomManager signing pair as the other room lookups.
        String mac = MacUtils.getMac(attribute + date + "20171026" + "RoomManager");
        // Command GetFloorRoomList through ServiceApi.getFloorRoomList.
        return HttpModel.http().create(ServiceApi.class).
                getFloorRoomList(buildParams("RoomManager_th", "GetFloorRoomList", attribute, mac));
    }

    /**
     * 认证绑定房间(填写业主信息)
     *
     * @param cid          小区id
     * @param roomId       房间Id
     * @param mobileOrName 手机号或姓名
     * @param idCard       身份证号
     * @param uid          用户id
     */
    public Observable<String> verifyRoomInfo(String cid, String roomId, String mobileOrName, String idCard, String uid)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // mobileOrName goes into one MobileOrName element whichever of the two it holds; IDCard
        // and UserID follow the room id.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommunityId>")
                .append(cid)
                .append("</CommunityId>")
                .append("<RoomID>")
                .append(roomId)
                .append("</RoomID>")
                .append("<MobileOrName>")
                .append(mobileOrName)
                .append("</MobileOrName>")
                .append("<IDCard>")
                .append(idCard)
                .append("</IDCard>")
                .append("<UserID>")
                .append(uid)
                .append("</UserID>")
                .append("</attributes>")
                .toString().trim();
        // Signed with RoomManager and 20171026 like every RoomManager_th request.
        String mac = MacUtils.getMac(attribute + date + "20171026" + "RoomManager");
        // Command VerifyRoomInfo through ServiceApi.verifyRoomInfo.
        return HttpModel.http().create(ServiceApi.class).
                verifyRoomInfo(buildParams("RoomManager_th", "VerifyRoomInfo", attribute, mac));
    }

    /**
     * 获取绑定用户列表
     *
     * @param uid    用户Id
     * @param cid    小区id
     * @param roomId 房间Id
     */
    public Observable<String> getBindingUserList(String uid, String cid, String roomId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // This request writes the tag UserId with a lower-case d, unlike UserID in
        // getBindingRoomList; the tag text is part of the signed attribute.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<UserId>")
                .append(uid)
                .append("</UserId>")
                .append("<CommunityId>")
                .append(cid)
                .append("</CommunityId>")
                .append("<RoomID>")
                .append(roomId)
                .append("</RoomID>")
                .append("</attributes>")
                .toString().trim();
        // Same RoomManager signing pair as the other room calls.
        String mac = MacUtils.getMac(attribute + date + "20171026" + "RoomManager");
        // Command GetBindingUserList through ServiceApi.getBindingUserList.
        return HttpModel.http().create(ServiceApi.class).
                getBindingUserList(buildParams("RoomManager_th", "GetBindingUserList", attribute, mac));
    }


    /**
     * 获取身份及绑定数量
     *
     * @param mobile 手机号
     * @param cid    小区id
     * @param roomId 房间Id
     */
    public Observable<String> getIdentityAndBindingCount(String mobile, String cid, String roomId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Mobile, CommunityId and RoomID in that order; Mobile leads here, while
        // getBindingRoomList puts it last.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<Mobile>")
                .append(mobile)
                .append("</Mobile>")
                .append("<CommunityId>")
                .append(cid)
                .append("</CommunityId>")
                .append("<RoomID>")
                .append(roomId)
                .append("</RoomID>")
                .append("</attributes>")
                .toString().trim();
        // RoomManager signing pair again, the sixth call to use it.
        String mac = MacUtils.getMac(attribute + date + "20171026" + "RoomManager");
        // Command GetIdentityAndBindingCount through ServiceApi.getIdentityAndBindingCount.
        return HttpModel.http().create(ServiceApi.class).
                getIdentityAndBindingCount(buildParams("RoomManager_th", "GetIdentityAndBindingCount", attribute, mac));
    }

    /**
     * 业主认证之后解绑
     *
     * @param relationId 业主关系id
     */
    public Observable<String> unbindRelation(String relationId, String communityId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The isEmpty guard writes an empty CommunityId when communityId is null or empty; without
        // it a null would be appended as the text null. relationId has no guard.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<RelationID>")
                .append(relationId)
                .append("</RelationID>")
                .append("<CommunityId>")
                .append(StringUtils.isEmpty(communityId) ? "" : communityId)
                .append("</CommunityId>")
                .append("</attributes>")
                .toString().trim();
        // Signed like the other RoomManager_th calls.
        String mac = MacUtils.getMac(attribute + date + "20171026" + "RoomManager");
        // Goes through ServiceApi.unbinding, while unbindRelationByCommunity sends the same Class
        // and Command through unbindingRelation.
        return HttpModel.http().create(ServiceApi.class).
                unbinding(buildParams("RoomManager_th", "Unbinding", attribute, mac));
    }

    /**
     * 获取缴费统计
     *
     * @param custId 用户id
     * @param cid    小区id
     */
    public Observable<String> getFeesStatistics(String custId, String cid, String roomId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CustID leads, then CommunityId and RoomID; each is written as given.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CustID>")
                .append(custId)
                .append("</CustID>")
                .append("<CommunityId>")
                .append(cid)
                .append("</CommunityId>")
                .append("<RoomID>")
                .append(roomId)
                .append("</RoomID>")
                .append("</attributes>")
                .toString().trim();
        // FeesManager_th calls sign with FeesManager and the literal 20171030.
        String mac = MacUtils.getMac(attribute + date + "20171030" + "FeesManager");
        // Command GetFeesStatistics through ServiceApi.getFeesStatistics.
        return HttpModel.http().create(ServiceApi.class).
                getFeesStatistics(buildParams("FeesManager_th", "GetFeesStatistics", attribute, mac));
    }

    /**
     * 获取欠费(待缴费)列表
     *
     * @param cid    小区id
     * @param roomId 房间Id
     */
    public Observable<String> getDebtsFeesList(String cid, String roomId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Only CommunityId and RoomID are sent, so the debts list is chosen per room, not per
        // customer.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommunityId>")
                .append(cid)
                .append("</CommunityId>")
                .append("<RoomID>")
                .append(roomId)
                .append("</RoomID>")
                .append("</attributes>")
                .toString().trim();
        // Same FeesManager signing pair as getFeesStatistics.
        String mac = MacUtils.getMac(attribute + date + "20171030" + "FeesManager");
        // Command GetDebtsFeesList through ServiceApi.getDebtsFeesList.
        return HttpModel.http().create(ServiceApi.class).
                getDebtsFeesList(buildParams("FeesManager_th", "GetDebtsFeesList", attribute, mac));
    }

    /**
     * 获取缴费历史记录列表
     *
     * @param cid    小区id
     * @param roomId 房间Id
     */
    public Observable<String> getFeesHistoryList(String cid, String roomId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Identical attribute to getDebtsFeesList, and with the same literal and name the two
        // calls produce the same mac for the same room on the same day; only the Command sets them
        // apart.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommunityId>")
                .append(cid)
                .append("</CommunityId>")
                .append("<RoomID>")
                .append(roomId)
                .append("</RoomID>")
                .append("</attributes>")
                .toString().trim();
        // FeesManager pair, shared with the two calls above.
        String mac = MacUtils.getMac(attribute + date + "20171030" + "FeesManager");
        // Command GetFeesHistoryList through ServiceApi.getFeesHistoryList.
        return HttpModel.http().create(ServiceApi.class).
                getFeesHistoryList(buildParams("FeesManager_th", "GetFeesHistoryList", attribute, mac));
    }

    /**
     * 获取报事报修详细信息
     *
     * @param communityId  小区id
     * @param custId       用户id
     * @param incidentId   报事ID
     */
    public Observable<String> getIncidentDetail(String communityId, String custId, String incidentId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CommunityId, CustID and IncidentID in that order; custId fills CustID, not UserID as in
        // the history list.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommunityId>")
                .append(communityId)
                .append("</CommunityId>")
                .append("<CustID>")
                .append(custId)
                .append("</CustID>")
                .append("<IncidentID>")
                .append(incidentId)
                .append("</IncidentID>")
                .append("</attributes>")
                .toString().trim();
        // IncidentAcceptManager signing pair, as in getIncidentHistoryList.
        String mac = MacUtils.getMac(attribute + date + "20171024" + "IncidentAcceptManager");
        // Command GetIncidentDetail_jf through ServiceApi.getIncidentDetail.
        return HttpModel.http().create(ServiceApi.class).
                getIncidentDetail(buildParams("IncidentAcceptManager_th", "GetIncidentDetail_jf", attribute, mac));
    }

    /**
     * 业主绑定解绑
     *
     * @param communityId 小区ID
     * @param relationId  关系Id
     */
    public Observable<String> unbindRelationByCommunity(String communityId, String relationId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // communityId is the first parameter but RelationID is still written first, matching the
        // element order of unbindRelation; here neither value is guarded against null.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<RelationID>")
                .append(relationId)
                .append("</RelationID>")
                .append("<CommunityId>")
                .append(communityId)
                .append("</CommunityId>")
                .append("</attributes>")
                .toString().trim();
        // RoomManager signing pair, identical to unbindRelation.
        String mac = MacUtils.getMac(attribute + date + "20171026" + "RoomManager");
        // Same Class and Command as unbindRelation, sent through ServiceApi.unbindingRelation.
        return HttpModel.http().create(ServiceApi.class).
                unbindingRelation(buildParams("RoomManager_th", "Unbinding", attribute, mac));
    }

    /**
     * 保存上传文件信息
     *
     * @param commID    小区ID
     * @param filePaths 文件local 地址 (仅传入地址，不进行压缩处理)
     */
    public Observable<String> uploadIncidentFiles(String commID, List<String> filePaths)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The attribute carries only CommID; it is sent as a form part of the multipart body, not
        // through buildParams.
        String attribute = "<attributes>" +
                "<CommID>" + commID + "</CommID>" +
                "</attributes>";
        // The uploads sign with QualityManageFiles and the literal 20160324 while the Class they
        // send is Files.
        String mac = MacUtils.getMac(attribute + date + "20160324" + "QualityManageFiles");
        RequestBody requestBody;
        // FORM makes a multipart/form-data body, so each file and each of the four signing fields
        // becomes its own named part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null or empty list skips the loop, and the body then carries only the four signing
        // parts.
        if (filePaths != null && filePaths.size() > 0)
        {
            // The loop index doubles as the part-name suffix, so it must run over the original
            // list positions.
            for (int i = 0; i < filePaths.size(); i++)
            {
                String filePath = filePaths.get(i);
                // An empty entry is replaced by a path under AppConfig.getFilePath() built from
                // the current millis, DateUtils.getRandomCode(6) and .png; that path is attached
                // only if a file already exists there.
                if (StringUtils.isEmpty(filePaths.get(i)))
                {
                    filePath = AppConfig.getFilePath() + System.currentTimeMillis() + DateUtils.getRandomCode(6) + ".png";
                }
                // Each path is turned into a File object; nothing is read from disk at this point.
                File file = new File(filePath);
                // Missing files are skipped without an error, but part names keep the list index,
                // so a list of three whose second file is missing yields parts file0 and file2.
                if (file.exists())
                {
                    // Each part is labelled with the file's own name and application/octet-stream.
                    // OkHttp reads the bytes when the body is written, not when the part is built.
                    builder.addFormDataPart("file" + i, file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
        }
        // The signing fields are added after any file parts; Class Files with Command
        // SaveIncidentAcceptFiles.
        builder.addFormDataPart("Class", "Files");
        builder.addFormDataPart("Command", "SaveIncidentAcceptFiles");
        builder.addFormDataPart("Attribute", attribute);
        builder.addFormDataPart("Mac", mac);
        // The body is complete only once every part has been added; nothing can be appended after
        // build.
        requestBody = builder.build();
        // Sent through ServiceApi.uploadFiles, whereas uploadIdCardFiles and uploadBbsFiles use
        // uploadImages.
        return HttpModel.http().create(ServiceApi.class).uploadFiles(requestBody);
    }

    /**
     * 获取用户信息
     *
     * @param mobile 手机号
     */
    public Observable<String> getUserInfo(String mobile)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Mobile follows an empty Empty element, as in the other BindUserInfo calls.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<Empty>")
                .append("</Empty>")
                .append("<Mobile>")
                .append(mobile)
                .append("</Mobile>")
                .append("</attributes>")
                .toString().trim();
        // BindUserInfo calls sign with BindUserInfo and the literal 20160906.
        String mac = MacUtils.getMac(attribute + date + "20160906" + "BindUserInfo");
        // Command GetUserInfo through ServiceApi.getUserInfo.
        return HttpModel.http().create(ServiceApi.class).
                getUserInfo(buildParams("BindUserInfo", "GetUserInfo", attribute, mac));
    }

    /**
     * 保存上传文件信息（业主认证）
     *
     * @param commID       小区ID
     * @param mobile       用户手机号
     * @param userPicSrc   本地图片路径
     */
    public Observable<String> uploadOwnerFile(String commID, String mobile, String userPicSrc)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // UserPic is always written empty; the picture itself travels only as the file part below.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommID>")
                .append(commID)
                .append("</CommID>")
                .append("<Mobile>")
                .append(mobile)
                .append("</Mobile>")
                .append("<UserPic>")
                .append("")
                .append("</UserPic>")
                .append("</attributes>")
                .toString().trim();
        // Signed with the same QualityManageFiles pair as the other uploads.
        String mac = MacUtils.getMac(attribute + date + "20160324" + "QualityManageFiles");
        RequestBody requestBody;
        // A multipart form again, holding one file part and then the four signing parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // There is no exists() check here, so userPicSrc must name a readable file; a null path
        // throws NullPointerException from the File constructor before any request is built.
        File file = new File(userPicSrc);
        // The single part is named file, with no index suffix.
        builder.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));

        // Class Files with Command SaveOwnerFiles, after the file part.
        builder.addFormDataPart("Class", "Files");
        builder.addFormDataPart("Command", "SaveOwnerFiles");
        builder.addFormDataPart("Attribute", attribute);
        builder.addFormDataPart("Mac", mac);
        requestBody = builder.build();
        // Sent through ServiceApi.uploadFiles, like uploadIncidentFiles.
        return HttpModel.http().create(ServiceApi.class).uploadFiles(requestBody);
    }

    /**
     * 根据手机号修改/新增用户信息
     *
     * @param mobile   手机号
     * @param nickName 昵称
     * @param sex      性别
     * @param email    邮箱
     */
    public Observable<String> setUserInfo(String mobile, String nickName, int sex, String email)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Only nickName and email pass through escapeXml, so a nickname A&B is sent as A&amp;B.
        // Mobile and the int sex are written as they are.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<NickName>" + escapeXml(nickName) + "</NickName>" +
                "<Sex>" + sex + "</Sex>" +
                "<Email>" + escapeXml(email) + "</Email>" +
                "</attributes>";
        // The mac is computed over the escaped text, which is the same text that is sent, so
        // escaping must happen before this point.
        String mac = MacUtils.getMac(attribute + date + "20160906" + "BindUserInfo");
        // Command Save under BindUserInfo through ServiceApi.saveUserInfo.
        return HttpModel.http().create(ServiceApi.class).
                saveUserInfo(buildParams("BindUserInfo", "Save", attribute, mac));
    }


    /**
     * 提交报事报修
     *
     * @param communityId    小区ID
     * @param custId         业主ID
     * @param incidentContent  报事内容
     * @param roomID           房间ID
     * @param phone            手机
     * @param incidentImgs     图片地址(逗号分隔)
     * @param reserveDate      约定时间
     * @param incidentMan      业主姓名
     * @param duty             服务人员
     * @param incidentPlace    报事地址
     * @param bigCorpTypeId    业别ID
     * @param isTouSu          是否投诉
     * @param regionalId       区域ID
     */
    public Observable<String> submitIncident(String communityId, String custId,
                                        String incidentContent, String roomID, String phone,
                                        String incidentImgs, String reserveDate,
                                        String incidentMan, String duty, String incidentPlace,
                                        String bigCorpTypeId, int isTouSu, String regionalId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Thirteen values go in a fixed element order that differs from the parameter order in
        // places. incidentImgs is one comma-separated string built by the caller, and isTouSu is
        // an int written as digits.
        String attribute = "<attributes>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<CustID>" + custId + "</CustID>" +
                "<IncidentContent>" + incidentContent + "</IncidentContent>" +
                "<RoomID>" + roomID + "</RoomID>" +
                "<Phone>" + phone + "</Phone>" +
                "<IncidentImgs>" + incidentImgs + "</IncidentImgs>" +
                "<ReserveDate>" + reserveDate + "</ReserveDate>" +
                "<IncidentMan>" + incidentMan + "</IncidentMan>" +
                "<Duty>" + duty + "</Duty>" +
                "<IncidentPlace>" + incidentPlace + "</IncidentPlace>" +
                "<BigCorpTypeID>" + bigCorpTypeId + "</BigCorpTypeID>" +
                "<IsTouSu>" + isTouSu + "</IsTouSu>" +
                "<RegionalID>" + regionalId + "</RegionalID>" +
                "</attributes>";
        // Same IncidentAcceptManager signing pair as the other incident calls.
        String mac = MacUtils.getMac(attribute + date + "20171024" + "IncidentAcceptManager");
        // Command IncidentAccept_jf through ServiceApi.submitIncident.
        return HttpModel.http().create(ServiceApi.class).
                submitIncident(buildParams("IncidentAcceptManager_th", "IncidentAccept_jf", attribute, mac));
    }


    /**
     * 获取业务通知 / 社区文化 / 社区活动 / 服务信息列表
     *
     * @param type        1 : 社区公告    2 : 社区文化     3 : 社区活动    4 : 服务信息
     * @param communityId 小区ID
     * @param currPage    当前页数
     * @param pageSize    每页个数
     */
    public Observable<String> getCommunityNotificationTW(String communityId, int type, int currPage, int pageSize)
    {
        // ApiClass serves as both the Class value and the signing name, so the two always agree in
        // this method.
        String ApiClass = "CommunityNotificationTW", ApiCommand = "";
        // Any type other than 1 to 4 falls to default and leaves ApiCommand as the empty string;
        // the request is then still signed and sent with an empty Command.
        switch (type)
        {
            case 1:
                ApiCommand = "CommunityNotificationTWList";
                break;
            case 2:
                ApiCommand = "CommunityCultureList";
                break;
            case 3:
                ApiCommand = "CommunityActivitiesList";
                break;
            case 4:
                ApiCommand = "ServiceInformationList";
                break;
            default:
                break;
        }

        // The day is read after the switch; the switch does not depend on it.
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // currPage and pageSize are ints, so page 1 of size 10 gives
        // <CurrPage>1</CurrPage><PageSize>10</PageSize>; the tag here is CurrPage, not PageIndex.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<CurrPage>" + currPage + "</CurrPage>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        // The literal 20160913 is combined with CommunityNotificationTW for all four types, so
        // only the Command tells the lists apart.
        String mac = MacUtils.getMac(attribute + date + "20160913" + ApiClass);
        // All four lists go through ServiceApi.getCommunityNotification.
        return HttpModel.http().create(ServiceApi.class).
                getCommunityNotification(buildParams(ApiClass, ApiCommand, attribute, mac));
    }


    /**
     * 获取社区通知
     *
     * @param cid      小区id
     * @param currPage 当前页
     * @param pageSize 页面大小
     */
    public Observable<String> getCommunityQQTSList(String cid, int currPage, int pageSize)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // No Empty element; CommunityId, CurrPage and PageSize only, with the page values as
        // decimal digits.
        String attribute = "<attributes>" +
                "<CommunityId>" + cid + "</CommunityId>" +
                "<CurrPage>" + currPage + "</CurrPage>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        // CommunityManager signing pair, as in getCommunityInfo.
        String mac = MacUtils.getMac(attribute + date + "20171028" + "CommunityManager");
        // Command GetCommunityQQTSList through ServiceApi.getCommunityQQTSList.
        return HttpModel.http().create(ServiceApi.class).
                getCommunityQQTSList(buildParams("CommunityManager_th", "GetCommunityQQTSList", attribute, mac));
    }

    /**
     * 获取社区动态
     *
     * @param cid      小区id
     * @param currPage 当前页
     * @param pageSize 页面大小
     */
    public Observable<String> getCommunitySQZXList(String cid, int currPage, int pageSize)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Same attribute as getCommunityQQTSList; with the same signing pair both compute the same
        // mac for the same arguments and day.
        String attribute = "<attributes>" +
                "<CommunityId>" + cid + "</CommunityId>" +
                "<CurrPage>" + currPage + "</CurrPage>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        // CommunityManager pair again.
        String mac = MacUtils.getMac(attribute + date + "20171028" + "CommunityManager");
        // Command GetCommunitySQZXList through ServiceApi.getCommunitySQZXList.
        return HttpModel.http().create(ServiceApi.class).
                getCommunitySQZXList(buildParams("CommunityManager_th", "GetCommunitySQZXList", attribute, mac));
    }

    /**
     * 获取用户更新信息
     */
    public Observable<String> getCustUpdateInfo()
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // VersionType comes from the VERSION_TYPE string resource, so its value is fixed per build
        // and not passed by the caller.
        String attribute = "<attributes>" +
                "<VersionType>" + App.getInstance().getResources().getString(R.string.VERSION_TYPE) + "</VersionType>" +
                "</attributes>";
        // VersionManage signs with the literal 20160516 and matches the Class sent.
        String mac = MacUtils.getMac(attribute + date + "20160516" + "VersionManage");
        // The only Observable request here that passes an explicit URL, serviceUrl plus
        // Service.ashx, to its ServiceApi method getUpdateInfo.
        return HttpModel.http().create(ServiceApi.class).getUpdateInfo(serviceUrl + "Service.ashx", buildParams("VersionManage", "GetCustUpdateInfo", attribute, mac));
    }

    /**
     * 获取公告信息
     *
     * @param communityId 小区ID
     */
    public Observable<String> getNoticeDeskTop(String communityId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Empty element, then CommunityId, the pattern the older non-_th classes use.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "</attributes>";
        // NoticeInfo signs with the literal 20160908.
        String mac = MacUtils.getMac(attribute + date + "20160908" + "NoticeInfo");
        // Command NoticeDeskTopInfo through ServiceApi.getNoticeDeskTop.
        return HttpModel.http().create(ServiceApi.class).
                getNoticeDeskTop(buildParams("NoticeInfo", "NoticeDeskTopInfo", attribute, mac));
    }

    /**
     * 提交服务评价
     *
     * @param commId         小区ID
     * @param incidentId       报事ID
     * @param serviceQuality   服务评分
     * @param custComments     备注描述
     */
    public Observable<String> submitServiceEvaluation(String commId, String incidentId, String serviceQuality,
                                                 String custComments)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // serviceQuality is a String score and custComments the free text; both are written as
        // given, after CommID and IncidentID.
        String attribute = "<attributes>" +
                "<CommID>" + commId + "</CommID>" +
                "<IncidentID>" + incidentId + "</IncidentID>" +
                "<ServiceQuality>" + serviceQuality + "</ServiceQuality>" +
                "<CustComments>" + custComments + "</CustComments>" +
                "</attributes>";
        // Signed with IncidentAccept and 20160914, a different pair from the
        // IncidentAcceptManager_th calls.
        String mac = MacUtils.getMac(attribute + date + "20160914" + "IncidentAccept");
        // Class IncidentAccept with Command SubmitProposal through ServiceApi.submitEvaluation.
        return HttpModel.http().create(ServiceApi.class).
                submitEvaluation(buildParams("IncidentAccept", "SubmitProposal", attribute, mac));
    }

    /**
     * 快递列表查询
     * @param communityId  小区ID
     * @param custId       用户id
     * @param pageIndex    页码
     * @param pageSize     页数
     */
    public Observable<String> getExpressList(String communityId, String custId, int pageIndex, int pageSize)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The tag is CommunityID with capital ID, and the custId parameter is written into UserID.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommunityID>")
                .append(communityId)
                .append("</CommunityID>")
                .append("<UserID>")
                .append(custId)
                .append("</UserID>")
                .append("<PageIndex>")
                .append(pageIndex)
                .append("</PageIndex>")
                .append("<PageSize>")
                .append(pageSize)
                .append("</PageSize>")
                .append("</attributes>")
                .toString().trim();
        // ExpressManager signs with the literal 20171130 and matches the Class sent.
        String mac = MacUtils.getMac(attribute + date + "20171130" + "ExpressManager");
        // Command GetExpressList through ServiceApi.getExpressList.
        return HttpModel.http().create(ServiceApi.class).
                getExpressList(buildParams("ExpressManager", "GetExpressList", attribute, mac));
    }

    /**
     * 快递确认收货
     *
     * @param communityId  小区id
     * @param emsid        快递id
     * @param mobile       手机号
     */
    public Observable<String> receiveExpress(String communityId, String emsid, String mobile)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CommunityID, EMSID and Mobile in that order, each verbatim.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommunityID>")
                .append(communityId)
                .append("</CommunityID>")
                .append("<EMSID>")
                .append(emsid)
                .append("</EMSID>")
                .append("<Mobile>")
                .append(mobile)
                .append("</Mobile>")
                .append("</attributes>")
                .toString().trim();
        // Same ExpressManager pair as getExpressList.
        String mac = MacUtils.getMac(attribute + date + "20171130" + "ExpressManager");
        // Command ReceiveExpress through ServiceApi.receiveExpress.
        return HttpModel.http().create(ServiceApi.class).
                receiveExpress(buildParams("ExpressManager", "ReceiveExpress", attribute, mac));
    }

    /**
     * 生成支付宝订单 - 物业缴费
     *
     * @param communityId  小区ID
     * @param feesIds      费用ID(逗号分割)
     * @param custId       用户ID
     */
    public Observable<String> generateAlipayOrder(String communityId, String feesIds, String custId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // feesIds is one comma-separated string, such as 12,15, written into a single FeesIds
        // element; joining the ids is up to the caller.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<FeesIds>" + feesIds + "</FeesIds>" +
                "<CustID>" + custId + "</CustID>" +
                "</attributes>";
        // Signed with the Class name Alipay and 20160804; the WeiXinPay and UnionPay fee orders
        // use the same literal with their own names.
        String mac = MacUtils.getMac(attribute + date + "20160804" + "Alipay");
        // Command GenerateOrder through ServiceApi.generateAlipayOrder.
        return HttpModel.http().create(ServiceApi.class).
                generateAlipayOrder(buildParams("Alipay", "GenerateOrder", attribute, mac));
    }


    /**
     * 继续生成订单
     *
     * @param orderId  订单id
     */
    public Observable<String> continueCebpayOrder(String orderId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Only the order id is sent, after an empty Empty element; getCebpayOrderState sends the
        // same id without Empty, so the two signed texts differ.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<OrderId>" + orderId + "</OrderId>" +
                "</attributes>";
        // CebpayBusinessOrder signs with the literal 20190722 in all three of its calls.
        String mac = MacUtils.getMac(attribute + date + "20190722" + "CebpayBusinessOrder");
        // ServiceApi.request is the shared entry most later calls use; only the map contents
        // distinguish them.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("CebpayBusinessOrder", "GoOnGenerateOrder", attribute, mac));
    }


    /**
     * 获取订单状态
     *
     * @param orderId  订单id
     */
    public static Observable<String> getCebpayOrderState(String orderId)
    {
        // Declared static, since it touches no instance state; it can be called as
        // ServiceRequests.getCebpayOrderState without an instance.
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // No Empty element here, unlike continueCebpayOrder.
        String attribute = "<attributes>" +
                "<OrderId>" + orderId + "</OrderId>" +
                "</attributes>";
        // Same CebpayBusinessOrder signing pair as continueCebpayOrder.
        String mac = MacUtils.getMac(attribute + date + "20190722" + "CebpayBusinessOrder");
        // Command GetOrderState through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("CebpayBusinessOrder", "GetOrderState", attribute, mac));
    }


    /**
     * 生成支付宝预付订单
     *
     * @param communityId  小区ID
     * @param roomId       房间ID
     * @param costId       费用单ID
     * @param custId       用户ID
     * @param amount       金额
     */
    public Observable<String> generateAlipayPrecOrder(String communityId, String roomId, String costId,
                                                 String custId, double amount)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // amount is a double and is appended with Java's double-to-text rule: 12.5 gives 12.5, 100
        // gives 100.0, and 10000000 gives 1.0E7.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<CostID>" + costId + "</CostID>" +
                "<RoomID>" + roomId + "</RoomID>" +
                "<CustID>" + custId + "</CustID>" +
                "<Amount>" + amount + "</Amount>" +
                "</attributes>";
        // Signed with AlipayPrec and the same literal as the plain Alipay order.
        String mac = MacUtils.getMac(attribute + date + "20160804" + "AlipayPrec");
        // Command GenerateOrder through ServiceApi.request, not generateAlipayOrder.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("AlipayPrec", "GenerateOrder", attribute, mac));
    }

    /**
     * 生成商家订单
     *
     * @param userId         用户id
     * @param productList    订单商品 json字符串
     * @param bussId         商家id
     * @param receiptMemo    订单备注
     * @param name           收件人姓名
     * @param deliverAddress 收件人地址
     * @param mobile         收件人电话
     * @param corpId         支付渠道
     * @param useCoupon      是否使用优惠券
     */
    public Observable<String> generateCebpayOrder(String userId, String productList, String bussId,
                                             String receiptMemo, String name, String deliverAddress,
                                             String mobile, int corpId, int useCoupon)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // productList is a JSON string placed as element text with its braces and quotes as they
        // are. The element order differs from the parameter order, e.g. receiptMemo is the fourth
        // parameter but the last string element. corpId and useCoupon are ints.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<ProductList>" + productList + "</ProductList>" +
                "<UserId>" + userId + "</UserId>" +
                "<BussId>" + bussId + "</BussId>" +
                "<Name>" + name + "</Name>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<DeliverAddress>" + deliverAddress + "</DeliverAddress>" +
                "<ReceiptMemo>" + receiptMemo + "</ReceiptMemo>" +
                "<CorpID>" + corpId + "</CorpID>" +
                "<UseCoupon>" + useCoupon + "</UseCoupon>" +
                "</attributes>";
        // Same CebpayBusinessOrder pair as the other order calls of that Class.
        String mac = MacUtils.getMac(attribute + date + "20190722" + "CebpayBusinessOrder");
        // Command GenerateOrder through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("CebpayBusinessOrder", "GenerateOrder", attribute, mac));
    }

    /**
     * 提交用户建议
     *
     * @param userId       用户ID
     * @param commId       小区ID
     * @param sContent     建议内容
     * @param custId       用户ID
     * @param sImgs        图片地址(逗号分隔)
     */
    public Observable<String> submitUserProposal(String userId, String commId, String sContent,
                                            String custId, String sImgs, String roomId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // sContent goes into RecommendedContent and sImgs, a comma-separated list, into
        // SuggestionsImages; RoomID comes last though roomId is the final parameter.
        String attribute = "<attributes>" +
                "<UserId>" + userId + "</UserId>" +
                "<CommunityId>" + commId + "</CommunityId>" +
                "<RecommendedContent>" + sContent + "</RecommendedContent>" +
                "<CustID>" + custId + "</CustID>" +
                "<SuggestionsImages>" + sImgs + "</SuggestionsImages>" +
                "<RoomID>" + roomId + "</RoomID>" +
                "</attributes>";
        // Signed with OUserProposal and 20160822 while Class UserProposal is sent;
        // getProposalInfoList, getProposalInfo and setEvaluation use the same pairing.
        String mac = MacUtils.getMac(attribute + date + "20160822" + "OUserProposal");
        // Command SubmitProposal through ServiceApi.submitProposal.
        return HttpModel.http().create(ServiceApi.class).
                submitProposal(buildParams("UserProposal", "SubmitProposal", attribute, mac));
    }

    /**
     * 取消报事报修
     * @param communityId   小区ID
     * @param incidentId    报事ID
     */
    public Observable<String> cancelIncident(String communityId, String incidentId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The tag is IncidentId with a lower-case d here, unlike IncidentID in getIncidentDetail.
        String attribute = "<attributes>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<IncidentId>" + incidentId + "</IncidentId>" +
                "</attributes>";
        // IncidentAcceptManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20171024" + "IncidentAcceptManager");
        // Goes through ServiceApi.submitProposal with Command IncidentCancel under
        // IncidentAcceptManager_th.
        return HttpModel.http().create(ServiceApi.class).
                submitProposal(buildParams("IncidentAcceptManager_th", "IncidentCancel", attribute, mac));
    }

    /**
     * 获取客服电话
     * @param communityId  小区ID
     * @param roomID       房间ID
     */
    public Observable<String> getCommunityServiceTel(String communityId, String roomID)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CommunityId and RoomID only; the phone number returned can vary per room.
        String attribute = "<attributes>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<RoomID>" + roomID + "</RoomID>" +
                "</attributes>";
        // CommunityManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20171028" + "CommunityManager");
        // Command GetCommunityServiceTel through ServiceApi.getCommunityServiceTel.
        return HttpModel.http().create(ServiceApi.class).
                getCommunityServiceTel(buildParams("CommunityManager_th", "GetCommunityServiceTel", attribute, mac));
    }

    /**
     * 业主邀请用户
     *
     * @param communityId   小区ID
     * @param userMobile    用户手机号
     * @param relationID    业主关系id
     * @param visitorName   被邀请人姓名
     * @param visitorMobile 被邀请人电话
     * @param inviteType    邀请类型
     */
    public Observable<String> inviteUser(String communityId, String userMobile, String relationID, String visitorName,
                                    String visitorMobile, int inviteType)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // visitorMobile and visitorName fill InviteMobile and InviteName, mobile first although
        // name is the earlier parameter; inviteType is an int written as digits.
        String attribute = "<attributes>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<UserMobile>" + userMobile + "</UserMobile>" +
                "<RelationId>" + relationID + "</RelationId>" +
                "<InviteMobile>" + visitorMobile + "</InviteMobile>" +
                "<InviteName>" + visitorName + "</InviteName>" +
                "<InviteType>" + inviteType + "</InviteType>" +
                "</attributes>";
        // InviteUser signs with the literal 20180123 and matches the Class sent.
        String mac = MacUtils.getMac(attribute + date + "20180123" + "InviteUser");
        // Command Invite through ServiceApi.inviteRequest.
        return HttpModel.http().create(ServiceApi.class).
                inviteRequest(buildParams("InviteUser", "Invite", attribute, mac));
    }

    /**
     * 提交邀请审核
     *
     * @param communityId       小区ID
     * @param roomID            房间号
     * @param applicationUserID 申请人用户ID
     * @param inviteeName       被邀请人姓名
     * @param inviteeMobile     被邀请人手机
     * @param inviteeIdentity   被邀请人身份
     * @param idCard1           身份证UrlA
     * @param idCard2           身份证UrlB
     * @param iDCardNum         身份证号
     */
    public Observable<String> addInviteAudit(String communityId, String roomID, String applicationUserID, String inviteeName,
                                        String inviteeMobile, int inviteeIdentity, String idCard1, String idCard2,
                                        String iDCardNum)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // applicationUserID fills ApplicantUserID, and inviteeIdentity is an int; the two id card
        // values and the card number are written as given.
        String attribute = "<attributes>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<RoomID>" + roomID + "</RoomID>" +
                "<ApplicantUserID>" + applicationUserID + "</ApplicantUserID>" +
                "<InviteeName>" + inviteeName + "</InviteeName>" +
                "<InviteeMobile>" + inviteeMobile + "</InviteeMobile>" +
                "<InviteeIdentity>" + inviteeIdentity + "</InviteeIdentity>" +
                "<IDCard1>" + idCard1 + "</IDCard1>" +
                "<IDCard2>" + idCard2 + "</IDCard2>" +
                "<IDCardNum>" + iDCardNum + "</IDCardNum>" +
                "</attributes>";
        // Signed as AuditInviteUser, the Class name without its underscore, as getWaitingAuditList
        // and deleteAudit also do.
        String mac = MacUtils.getMac(attribute + date + "20180730" + "AuditInviteUser");
        // Class Audit_InviteUser with Command Add through ServiceApi.inviteRequest.
        return HttpModel.http().create(ServiceApi.class).
                inviteRequest(buildParams("Audit_InviteUser", "Add", attribute, mac));
    }

    /**
     * 保存上传文件信息 - 保存证件信息
     *
     * @param commID    小区ID
     * @param filePaths 文件本地地址列表
     */
    public Observable<String> uploadIdCardFiles(String commID, List<String> filePaths)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Only CommID goes into the attribute, as in uploadIncidentFiles.
        String attribute = "<attributes>" +
                "<CommID>" + commID + "</CommID>" +
                "</attributes>";
        // Same QualityManageFiles signing pair as the other uploads.
        String mac = MacUtils.getMac(attribute + date + "20160324" + "QualityManageFiles");
        RequestBody requestBody;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null or empty list sends only the signing parts.
        if (filePaths != null && filePaths.size() > 0)
        {
            for (int i = 0; i < filePaths.size(); i++)
            {
                // Both log lines print the original list entry, even when it is replaced by a
                // generated path just after.
                Log.e("filePath", filePaths.get(i));
                String filePath = filePaths.get(i);
                // Empty entries are swapped for a generated .png path under
                // AppConfig.getFilePath(), attached only if a file exists there.
                if (StringUtils.isEmpty(filePaths.get(i)))
                {
                    filePath = AppConfig.getFilePath() + System.currentTimeMillis() + DateUtils.getRandomCode(6) + ".png";
                }
                Log.e("fileName", filePaths.get(i));
                // The File is built from the possibly replaced path, not from the logged entry.
                File file = new File(filePath);
                // Missing files are skipped, but the index still names the part, so gaps in file0,
                // file1 and so on are possible.
                if (file.exists())
                {
                    builder.addFormDataPart("file" + i, file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
        }
        builder.addFormDataPart("Class", "Files");
        // Command SaveIDCardFiles is what separates this body from the incident upload, which
        // otherwise has the same parts.
        builder.addFormDataPart("Command", "SaveIDCardFiles");
        builder.addFormDataPart("Attribute", attribute);
        builder.addFormDataPart("Mac", mac);
        requestBody = builder.build();
        // Sent through ServiceApi.uploadImages.
        return HttpModel.http().create(ServiceApi.class).uploadImages(requestBody);
    }

    /**
     * 获取小区服务信息
     * @param communityId  小区ID
     */
    public Observable<String> getCommunityServices(String communityId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Only CommunityId, with no Empty element.
        String attribute = "<attributes>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "</attributes>";
        // CommunityManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20171028" + "CommunityManager");
        // Command GetCommunityServices through ServiceApi.getCommunityServices.
        return HttpModel.http().create(ServiceApi.class).
                getCommunityServices(buildParams("CommunityManager_th", "GetCommunityServices", attribute, mac));
    }

    /**
     * 获取报事类型
     * @param communityId  小区ID
     * @param duty         客服id
     */
    public Observable<String> getIncidentType(String communityId, String duty)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // duty is written into Duty as given, after CommunityId.
        String attribute = "<attributes>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<Duty>" + duty + "</Duty>" +
                "</attributes>";
        // IncidentAcceptManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20171024" + "IncidentAcceptManager");
        // Command GetIncidentType through ServiceApi.getIncidentType.
        return HttpModel.http().create(ServiceApi.class).
                getIncidentType(buildParams("IncidentAcceptManager_th", "GetIncidentType", attribute, mac));
    }

    /**
     * 获取报事区域
     *
     * @param communityId  小区ID
     */
    public Observable<String> getIncidentRegional(String communityId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Only CommunityId; every call for one community sends the same attribute.
        String attribute = "<attributes>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "</attributes>";
        // IncidentAcceptManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20171024" + "IncidentAcceptManager");
        // Command GetIncidentRegional through ServiceApi.getIncidentRegional.
        return HttpModel.http().create(ServiceApi.class).
                getIncidentRegional(buildParams("IncidentAcceptManager_th", "GetIncidentRegional", attribute, mac));
    }

    /**
     * 生成微信物业缴费订单
     *
     * @param communityId  小区ID
     * @param feesIds      费用id 集合 (逗号分割)
     * @param custId       用户ID
     */
    public Observable<String> generateWeiXinOrder(String communityId, String feesIds, String custId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Attribute text is identical to generateAlipayOrder for the same arguments; only the
        // signing name and Class set the two apart.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<FeesIds>" + feesIds + "</FeesIds>" +
                "<CustID>" + custId + "</CustID>" +
                "</attributes>";
        // Signed with WeiXinPay and 20160804, so the mac differs from the Alipay order for the
        // same fees.
        String mac = MacUtils.getMac(attribute + date + "20160804" + "WeiXinPay");
        // Command GenerateOrder through ServiceApi.generateWeiXinOrder.
        return HttpModel.http().create(ServiceApi.class).
                generateWeiXinOrder(buildParams("WeiXinPay", "GenerateOrder", attribute, mac));
    }

    /**
     * 生成微信预付订单
     *
     * @param communityId  小区ID
     * @param roomId       房间ID
     * @param costId       费用单ID
     * @param custId       用户ID
     * @param amount       金额
     */
    public Observable<String> generateWeiXinPrecOrder(String communityId, String roomId, String costId,
                                                 String custId, double amount)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Same layout as generateAlipayPrecOrder, including the double-to-text form of amount,
        // e.g. 100 sent as 100.0.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<CostID>" + costId + "</CostID>" +
                "<RoomID>" + roomId + "</RoomID>" +
                "<CustID>" + custId + "</CustID>" +
                "<Amount>" + amount + "</Amount>" +
                "</attributes>";
        // Signed with WeiXinPayPrec and 20160804.
        String mac = MacUtils.getMac(attribute + date + "20160804" + "WeiXinPayPrec");
        // Command GenerateOrder through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("WeiXinPayPrec", "GenerateOrder", attribute, mac));
    }

    /**
     * 继续生成微信商家订单
     *
     * @param OrderId  订单号
     */
    public static Observable<String> continueWeiXinBussOrder(String OrderId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Static like the other order-continuation and order-state calls; OrderId is written after
        // an empty Empty element.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<OrderId>" + OrderId + "</OrderId>" +
                "</attributes>";
        // WeiXinPayBuss_lf signs with the literal 20181221 for both of its calls.
        String mac = MacUtils.getMac(attribute + date + "20181221" + "WeiXinPayBuss_lf");
        // Command GoOnGenerateOrder through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("WeiXinPayBuss_lf", "GoOnGenerateOrder", attribute, mac));
    }

    /**
     * 生成微信商家订单
     *
     * @param userId         用户id
     * @param productList    订单商品 json字符串
     * @param bussId         商家id
     * @param receiptMemo    订单备注
     * @param name           收件人姓名
     * @param deliverAddress 收件人地址
     * @param mobile         收件人电话
     * @param corpId         支付渠道
     * @param useCoupon      是否使用优惠券
     */
    public static Observable<String> generateWeiXinBussOrder(String userId, String productList, String bussId,
                                              String receiptMemo, String name, String deliverAddress,
                                              String mobile, int corpId, int useCoupon)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Element layout matches generateCebpayOrder exactly, so the same arguments give the same
        // attribute text; only the signing pair and Class differ.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<ProductList>" + productList + "</ProductList>" +
                "<UserId>" + userId + "</UserId>" +
                "<BussId>" + bussId + "</BussId>" +
                "<Name>" + name + "</Name>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<DeliverAddress>" + deliverAddress + "</DeliverAddress>" +
                "<ReceiptMemo>" + receiptMemo + "</ReceiptMemo>" +
                "<CorpID>" + corpId + "</CorpID>" +
                "<UseCoupon>" + useCoupon + "</UseCoupon>" +
                "</attributes>";
        // Same WeiXinPayBuss_lf signing pair as continueWeiXinBussOrder.
        String mac = MacUtils.getMac(attribute + date + "20181221" + "WeiXinPayBuss_lf");
        // Command GenerateOrder through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("WeiXinPayBuss_lf", "GenerateOrder", attribute, mac));
    }

    /**
     * 获取门禁卡列表
     *
     * @param commId  小区ID
     * @param mobile  手机号
     */
    public Observable<String> getDoorCardList(String commId, String mobile)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CommID and Mobile only, each verbatim.
        String attribute = "<attributes>" +
                "<CommID>" + commId + "</CommID>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "</attributes>";
        // Entrance_JunFa calls sign with their own Class name and the literal 20180620.
        String mac = MacUtils.getMac(attribute + date + "20180620" + "Entrance_JunFa");
        // Command GetDoorCardList through ServiceApi.entranceRequest.
        return HttpModel.http().create(ServiceApi.class).
                entranceRequest(buildParams("Entrance_JunFa", "GetDoorCardList", attribute, mac));
    }

    /**
     * 获取门禁 SDK Key 及 ActionId
     *
     * @param commId  小区ID
     * @param userId  用户ID
     */
    public Observable<String> getSdkKeysAndActionId(String commId, String userId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CommID then UserID, both written as given.
        String attribute = "<attributes>" +
                "<CommID>" + commId + "</CommID>" +
                "<UserID>" + userId + "</UserID>" +
                "</attributes>";
        // LingLingEntrance signs with the literal 20190528 and here matches the Class sent.
        String mac = MacUtils.getMac(attribute + date + "20190528" + "LingLingEntrance");
        // Command GetSDKKeysAndActionId through ServiceApi.entranceRequest.
        return HttpModel.http().create(ServiceApi.class).
                entranceRequest(buildParams("LingLingEntrance", "GetSDKKeysAndActionId", attribute, mac));
    }

    /**
     * 获取门禁设备列表
     *
     * @param commId  小区ID
     * @param userId  用户ID
     */
    public Observable<String> getDeviceList(String commId, String userId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Same two elements as getSdkKeysAndActionId, so the attribute text is identical for the
        // same ids.
        String attribute = "<attributes>" +
                "<CommID>" + commId + "</CommID>" +
                "<UserID>" + userId + "</UserID>" +
                "</attributes>";
        // Signed with LingLingEntrance while Class Entrance_JinDi is sent; getSdkKey,
        // remoteOpenDoorByKey, getActionId, getQRCode and getVisitorQRCode use the same pairing.
        String mac = MacUtils.getMac(attribute + date + "20190528" + "LingLingEntrance");
        // Command GetDeviceList through ServiceApi.entranceRequest.
        return HttpModel.http().create(ServiceApi.class).
                entranceRequest(buildParams("Entrance_JinDi", "GetDeviceList", attribute, mac));
    }

    /**
     * 获取设备 SDK Key
     *
     * @param deviceIds  设备ID
     */
    public Observable<String> getSdkKey(String deviceIds)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // deviceIds is written into one DeviceIds element exactly as the caller passes it.
        String attribute = "<attributes>" +
                "<DeviceIds>" + deviceIds + "</DeviceIds>" +
                "</attributes>";
        // LingLingEntrance signing pair.
        String mac = MacUtils.getMac(attribute + date + "20190528" + "LingLingEntrance");
        // Command GetSDKKey under Class Entrance_JinDi.
        return HttpModel.http().create(ServiceApi.class).
                entranceRequest(buildParams("Entrance_JinDi", "GetSDKKey", attribute, mac));
    }

    /**
     * 远程开门
     *
     * @param sdkKey  设备 SDK Key
     */
    public Observable<String> remoteOpenDoorByKey(String sdkKey)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The single SDKKey element carries the key as given.
        String attribute = "<attributes>" +
                "<SDKKey>" + sdkKey + "</SDKKey>" +
                "</attributes>";
        // LingLingEntrance signing pair.
        String mac = MacUtils.getMac(attribute + date + "20190528" + "LingLingEntrance");
        // Command RemoteOpenDoor under Entrance_JinDi, distinct from remoteOpenDoor, which uses
        // Entrance_JunFa.
        return HttpModel.http().create(ServiceApi.class).
                entranceRequest(buildParams("Entrance_JinDi", "RemoteOpenDoor", attribute, mac));
    }

    /**
     * 获取 ActionId
     */
    public Observable<String> getActionId()
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The attribute is fixed text with only an empty Empty element, so the mac changes only
        // when the day does.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<Empty>")
                .append("</Empty>")
                .append("</attributes>")
                .toString().trim();
        // LingLingEntrance signing pair.
        String mac = MacUtils.getMac(attribute + date + "20190528" + "LingLingEntrance");
        // Command GetActionId under Entrance_JinDi.
        return HttpModel.http().create(ServiceApi.class).
                entranceRequest(buildParams("Entrance_JinDi", "GetActionId", attribute, mac));
    }

    /**
     * 获取开门二维码
     *
     * @param sdkKeys   设备 SDK Key
     * @param actionId  ActionId
     * @param type      0 : 业主二维码    1 : 访客二维码
     */
    public Observable<String> getQRCode(String sdkKeys, String actionId, int type)
    {
        // The default command is already CustomerQRCode, so the switch can only change it to
        // VisitorQRCode.
        String command = "CustomerQRCode";
        // Only type 1 switches to VisitorQRCode; 0, negative values and any other number keep
        // CustomerQRCode.
        switch (type)
        {
            case 0:
                command = "CustomerQRCode";
                break;
            case 1:
                command = "VisitorQRCode";
                break;
            default:
                break;
        }
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Null or empty keys and action ids are written as empty elements instead of the text
        // null.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<SDKKeys>")
                .append(StringUtils.isEmpty(sdkKeys) ? "" : sdkKeys)
                .append("</SDKKeys>")
                .append("<ActionId>")
                .append(StringUtils.isEmpty(actionId) ? "" : actionId)
                .append("</ActionId>")
                .append("</attributes>")
                .toString().trim();
        // LingLingEntrance signing pair, whichever command was chosen.
        String mac = MacUtils.getMac(attribute + date + "20190528" + "LingLingEntrance");
        // The chosen command is sent under Class Entrance_JinDi through
        // ServiceApi.entranceRequest.
        return HttpModel.http().create(ServiceApi.class).
                entranceRequest(buildParams("Entrance_JinDi", command, attribute, mac));
    }

    /**
     * 获取访客二维码
     *
     * @param sdkKeys   设备 SDK Key
     * @param actionId  ActionId
     * @param endTime   结束时间
     */
    public Observable<String> getVisitorQRCode(String sdkKeys, String actionId, int endTime)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // endTime is an int appended as digits; compared with getQRCode for type 1 this adds an
        // EndTime element, so the signed text differs.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<SDKKeys>")
                .append(StringUtils.isEmpty(sdkKeys) ? "" : sdkKeys)
                .append("</SDKKeys>")
                .append("<ActionId>")
                .append(StringUtils.isEmpty(actionId) ? "" : actionId)
                .append("</ActionId>")
                .append("<EndTime>")
                .append(endTime)
                .append("</EndTime>")
                .append("</attributes>")
                .toString().trim();
        // LingLingEntrance signing pair.
        String mac = MacUtils.getMac(attribute + date + "20190528" + "LingLingEntrance");
        // Command VisitorQRCode under Entrance_JinDi.
        return HttpModel.http().create(ServiceApi.class).
                entranceRequest(buildParams("Entrance_JinDi", "VisitorQRCode", attribute, mac));
    }

    /**
     * 获取访客二维码
     *
     * @param commId      小区ID
     * @param mobile      手机号
     * @param personCode  人员编号
     */
    public Observable<String> getPersonVisitorQRCode(String commId, String mobile, String personCode)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Same Class and Command as createVisitorQRCode but with only CommID, Mobile and
        // PersonCode; personCode is written as given here.
        String attribute = "<attributes>" +
                "<CommID>" + commId + "</CommID>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<PersonCode>" + personCode + "</PersonCode>" +
                "</attributes>";
        // Entrance_JunFa signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180620" + "Entrance_JunFa");
        // Command VisitorQRCode through ServiceApi.entranceRequest.
        return HttpModel.http().create(ServiceApi.class).
                entranceRequest(buildParams("Entrance_JunFa", "VisitorQRCode", attribute, mac));
    }

    /**
     * 生成访客二维码
     *
     * @param commId         小区ID
     * @param mobile         手机号
     * @param personCode     人员编号
     * @param visitorName    访客姓名
     * @param visitorMobile  访客电话
     * @param usable         可用次数
     * @param roomId         房间ID
     */
    public Observable<String> createVisitorQRCode(String commId, String mobile, String personCode, String visitorName,
                                             String visitorMobile, String usable, String roomId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Only personCode is guarded against null; usable is a String count and every other value
        // is written verbatim, ending with RoomID.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommID>")
                .append(commId)
                .append("</CommID>")
                .append("<Mobile>")
                .append(mobile)
                .append("</Mobile>")
                .append("<PersonCode>")
                .append(StringUtils.isEmpty(personCode) ? "" : personCode)
                .append("</PersonCode>")
                .append("<VisitorName>")
                .append(visitorName)
                .append("</VisitorName>")
                .append("<VisitorMobile>")
                .append(visitorMobile)
                .append("</VisitorMobile>")
                .append("<Usable>")
                .append(usable)
                .append("</Usable>")
                .append("<RoomID>")
                .append(roomId)
                .append("</RoomID>")
                .append("</attributes>")
                .toString().trim();
        // Entrance_JunFa signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180620" + "Entrance_JunFa");
        // Same Command as getPersonVisitorQRCode; the extra visitor elements are what set the two
        // requests apart.
        return HttpModel.http().create(ServiceApi.class).
                entranceRequest(buildParams("Entrance_JunFa", "VisitorQRCode", attribute, mac));
    }

    /**
     * 远程开门（当前小区）
     *
     * @param doorId  门ID
     * @param cardId  卡ID
     */
    public Observable<String> remoteOpenDoor(String doorId, String cardId)
    {
        // The community comes from the stored user model at call time rather than from a
        // parameter, through a new UserModel on each call.
        CommunityBean bean = new UserModel().loadCommunity();
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // When no community is stored, CommID is written empty instead of failing.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<DoorId>")
                .append(doorId)
                .append("</DoorId>")
                .append("<CardId>")
                .append(cardId)
                .append("</CardId>")
                .append("<CommID>")
                .append(bean == null ? "" : bean.getCommID())
                .append("</CommID>")
                .append("</attributes>")
                .toString().trim();
        // Entrance_JunFa signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180620" + "Entrance_JunFa");
        // Command RemoteOpenDoor through ServiceApi.openDoor.
        return HttpModel.http().create(ServiceApi.class).
                openDoor(buildParams("Entrance_JunFa", "RemoteOpenDoor", attribute, mac));
    }

    /**
     * 获取业主二维码
     *
     * @param commId      小区ID
     * @param cardId      卡ID
     * @param personCode  人员编号
     * @param roomId      房间ID
     * @param personId    人员ID
     */
    public Observable<String> getCustomerQRCode(String commId, String cardId, String personCode, String roomId,
                                           String personId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Tags are merged into the same append calls, which gives exactly the text separate
        // appends would. cardId and personCode are guarded against null, while commId, roomId and
        // personId are written as given.
        String attribute = new StringBuilder()
                .append("<attributes><CommID>")
                .append(commId)
                .append("</CommID><CardID>")
                .append(StringUtils.isEmpty(cardId) ? "" : cardId)
                .append("</CardID><PersonCode>")
                .append(StringUtils.isEmpty(personCode) ? "" : personCode)
                .append("</PersonCode><RoomID>")
                .append(roomId)
                .append("</RoomID><PersonId>")
                .append(personId)
                .append("</PersonId></attributes>")
                .toString().trim();
        // Entrance_JunFa signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180620" + "Entrance_JunFa");
        // Command CustomerQRCode through ServiceApi.openDoor.
        return HttpModel.http().create(ServiceApi.class).
                openDoor(buildParams("Entrance_JunFa", "CustomerQRCode", attribute, mac));
    }

    /**
     * 蓝牙开门
     *
     * @param commId      小区ID
     * @param doorId      门ID
     * @param personCode  人员编号
     */
    public Observable<String> bluetoothOpenDoor(String commId, String doorId, String personCode)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CommID, DoorId and PersonCode, each verbatim.
        String attribute = "<attributes>" +
                "<CommID>" + commId + "</CommID>" +
                "<DoorId>" + doorId + "</DoorId>" +
                "<PersonCode>" + personCode + "</PersonCode>" +
                "</attributes>";
        // Entrance_JunFa signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180620" + "Entrance_JunFa");
        // Command BluetoothOpenDoor through ServiceApi.openDoor.
        return HttpModel.http().create(ServiceApi.class).
                openDoor(buildParams("Entrance_JunFa", "BluetoothOpenDoor", attribute, mac));
    }

    /**
     * 获取首页信息
     *
     * @param communityId  小区ID
     */
    public Observable<String> getMainPageInfos(String communityId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The tag is CommunityID with capital ID.
        String attribute = "<attributes>" +
                "<CommunityID>" + communityId + "</CommunityID>" +
                "</attributes>";
        // Signed as CommunityInfo with 20180702 while the Class sent is CommunityInfo_JunFa.
        String mac = MacUtils.getMac(attribute + date + "20180702" + "CommunityInfo");
        // Command GetMainPageInfos through ServiceApi.getMainPageInfos.
        return HttpModel.http().create(ServiceApi.class).
                getMainPageInfos(buildParams("CommunityInfo_JunFa", "GetMainPageInfos", attribute, mac));
    }

    /**
     * 获取圈子列表
     *
     * @param userId       用户id
     * @param communityId  小区id
     * @param pageIndex    页码
     * @param pageSize     页数
     */
    public Observable<String> getChatBarList(String userId, String communityId, int pageIndex, int pageSize)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // PageSize comes before PageIndex here, the reverse of getIncidentHistoryList; the order
        // is part of the signed text.
        String attribute = "<attributes><UserID>" + userId + "</UserID>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "</attributes>";
        // TWBBSManager calls all sign with TWBBSManager and the literal 20180327.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Command GetChatBarList through ServiceApi.getChatBarList.
        return HttpModel.http().create(ServiceApi.class).
                getChatBarList(buildParams("TWBBSManager", "GetChatBarList", attribute, mac));
    }

    /**
     * 圈子点赞
     *
     * @param userId   用户id
     * @param infoId   圈子id
     * @param isAgree  是否点赞
     */
    public Observable<String> agreeInfo(String userId, String infoId, int isAgree)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // isAgree is an int flag written as digits, after UserID and InfoID.
        String attribute = "<attributes><UserID>" + userId + "</UserID>" +
                "<InfoID>" + infoId + "</InfoID>" +
                "<IsAgree>" + isAgree + "</IsAgree>" +
                "</attributes>";
        // TWBBSManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Same Class, Command and attribute as agreeChatBarInfo; only the ServiceApi method
        // differs, agreeInfo here against bbsRequest there.
        return HttpModel.http().create(ServiceApi.class).
                agreeInfo(buildParams("TWBBSManager", "AgreeInfo", attribute, mac));
    }

    /**
     * 添加留言
     *
     * @param userId     用户id
     * @param content    留言内容
     * @param infoId     圈子id
     * @param type       类型
     * @param commentId  留言id
     */
    public Observable<String> addComment(String userId, String content, String infoId, int type, String commentId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // content passes through escapeXml, so 1<2 is sent as 1&lt;2. type is an int; commentId
        // and infoId are written as given.
        String attribute = "<attributes><UserID>" + userId + "</UserID>" +
                "<Content>" + escapeXml(content) + "</Content>" +
                "<InfoID>" + infoId + "</InfoID>" +
                "<Type>" + type + "</Type>" +
                "<CommentID>" + commentId + "</CommentID>" +
                "</attributes>";
        // The mac covers the escaped content, the same text that is sent.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Command AddComment through ServiceApi.bbsRequest; addCommentReply sends the same Command
        // with only UserID, Content and CommentID.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("TWBBSManager", "AddComment", attribute, mac));
    }

    /**
     * 获取留言列表
     *
     * @param userId     用户id
     * @param infoId     圈子id
     * @param type       类型
     * @param pageSize   页数
     * @param pageIndex  页码
     */
    public Observable<String> getCommentList(String userId, String infoId, int type, int pageSize, int pageIndex)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // PageSize precedes PageIndex, as in getChatBarList; type is an int.
        String attribute = "<attributes><UserID>" + userId + "</UserID>" +
                "<InfoID>" + infoId + "</InfoID>" +
                "<Type>" + type + "</Type>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "</attributes>";
        // TWBBSManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Command GetCommentList through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("TWBBSManager", "GetCommentList", attribute, mac));
    }

    /**
     * 获取圈子详情
     *
     * @param infoId  圈子id
     * @param userId  用户id
     */
    public Observable<String> getChatBarInfoContent(String infoId, String userId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The post id goes in an element named ID, not InfoID as in the list and like calls.
        String attribute = "<attributes><ID>" + infoId + "</ID>" +
                "<UserID>" + userId + "</UserID>" +
                "</attributes>";
        // TWBBSManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Command GetChatBarInfoContent through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("TWBBSManager", "GetChatBarInfoContent", attribute, mac));
    }

    /**
     * 删除留言
     *
     * @param id        留言id
     * @param userId    用户id
     * @param isFollow  是否为跟帖
     */
    public Observable<String> deleteComment(String id, String userId, int isFollow)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // isFollow is an int flag written as digits after ID and UserID.
        String attribute = "<attributes><ID>" + id + "</ID>" +
                "<UserID>" + userId + "</UserID>" +
                "<IsFollow>" + isFollow + "</IsFollow>" +
                "</attributes>";
        // TWBBSManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Command DeleteComment through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("TWBBSManager", "DeleteComment", attribute, mac));
    }

    /**
     * 留言点赞
     *
     * @param userId     用户id
     * @param commentId  留言id
     * @param isAgree    是否点赞
     */
    public Observable<String> agreeComment(String userId, String commentId, int isAgree)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CommentID replaces InfoID, with the same UserID and IsAgree layout as agreeInfo.
        String attribute = "<attributes><UserID>" + userId + "</UserID>" +
                "<CommentID>" + commentId + "</CommentID>" +
                "<IsAgree>" + isAgree + "</IsAgree>" +
                "</attributes>";
        // TWBBSManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Command AgreeComment through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("TWBBSManager", "AgreeComment", attribute, mac));
    }

    /**
     * 圈子点赞
     *
     * @param userId   用户id
     * @param infoId   圈子id
     * @param isAgree  是否点赞
     */
    public Observable<String> agreeChatBarInfo(String userId, String infoId, int isAgree)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Element text is identical to agreeInfo for the same arguments.
        String attribute = "<attributes><UserID>" + userId + "</UserID>" +
                "<InfoID>" + infoId + "</InfoID>" +
                "<IsAgree>" + isAgree + "</IsAgree>" +
                "</attributes>";
        // TWBBSManager signing pair, so the mac also equals that of agreeInfo.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Command AgreeInfo through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("TWBBSManager", "AgreeInfo", attribute, mac));
    }

    /**
     * 上传圈子文件
     *
     * @param communityId 小区id
     * @param fileType    类型
     * @param filePaths   文件local 地址 (仅传入地址，不进行压缩处理)
     */
    public Observable<String> uploadBbsFiles(String communityId, int fileType, List<String> filePaths)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Type carries fileType as digits and is the only extra attribute element compared with
        // the other list uploads.
        String attribute = "<attributes>" +
                "<CommID>" + communityId + "</CommID>" +
                "<Type>" + fileType + "</Type>" +
                "</attributes>";
        // QualityManageFiles signing pair, like every upload.
        String mac = MacUtils.getMac(attribute + date + "20160324" + "QualityManageFiles");
        RequestBody requestBody;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null or empty list leaves only the signing parts.
        if (filePaths != null && filePaths.size() > 0)
        {
            for (int i = 0; i < filePaths.size(); i++)
            {
                // Logs the raw entry before any substitution.
                Log.e("filePath", filePaths.get(i));
                // Empty entries are replaced by a generated .png path under
                // AppConfig.getFilePath(), attached only if such a file exists.
                String filePath = filePaths.get(i);
                if (StringUtils.isEmpty(filePaths.get(i)))
                {
                    filePath = AppConfig.getFilePath() + System.currentTimeMillis() + DateUtils.getRandomCode(6) + ".png";
                }
                Log.e("fileName", filePaths.get(i));
                // Built from the possibly replaced path.
                File file = new File(filePath);
                // Missing files are skipped while the index keeps naming the parts, so numbering
                // can have gaps.
                if (file.exists())
                {
                    builder.addFormDataPart("file" + i, file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
        }
        // Class Files with Command SaveBBSFiles, after the file parts.
        builder.addFormDataPart("Class", "Files");
        builder.addFormDataPart("Command", "SaveBBSFiles");
        builder.addFormDataPart("Attribute", attribute);
        builder.addFormDataPart("Mac", mac);
        requestBody = builder.build();
        // Sent through ServiceApi.uploadImages.
        return HttpModel.http().create(ServiceApi.class).uploadImages(requestBody);
    }

    /**
     * 保存圈子
     *
     * @param communityId  小区id
     * @param userId       用户id
     * @param title        标题
     * @param content      内容
     * @param images       图片（多个的话逗号分割）
     * @param tags         标签
     * @param infoId       infoID(空的话为新增)
     */
    public Observable<String> saveChatBarInfo(String communityId, String userId, String title, String content,
                                         String images, String tags, String infoId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // images is one comma-separated string and tags is written as given; infoId fills ID,
        // which the parameter note says is empty for a new post.
        String attribute = "<attributes><CommunityId>" + communityId + "</CommunityId>" +
                "<UserID>" + userId + "</UserID>" +
                "<Title>" + title + "</Title>" +
                "<Content>" + content + "</Content>" +
                "<Images>" + images + "</Images>" +
                "<Tags>" + tags + "</Tags>" +
                "<ID>" + infoId + "</ID>" +
                "</attributes>";
        // TWBBSManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Command SaveChatBarInfo through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("TWBBSManager", "SaveChatBarInfo", attribute, mac));
    }

    /**
     * 我发布的圈子
     *
     * @param pageIndex  页码
     * @param pageSize   页数
     * @param userID     用户id
     */
    public Observable<String> getMyChatBarList(String userID, int pageIndex, int pageSize)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // No community element: the list is selected by UserID alone, with PageSize before
        // PageIndex.
        String attribute = "<attributes><UserID>" + userID + "</UserID>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "</attributes>";
        // TWBBSManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Command GetMyPubChatBarList through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("TWBBSManager", "GetMyPubChatBarList", attribute, mac));
    }

    /**
     * 删除我发布的圈子
     *
     * @param infoId   圈子id
     * @param userId   用户id
     */
    public Observable<String> deleteChatBarInfo(String infoId, String userId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The post id again goes in ID, with UserID beside it.
        String attribute = "<attributes><ID>" + infoId + "</ID>" +
                "<UserID>" + userId + "</UserID>" +
                "</attributes>";
        // TWBBSManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Command DeleteChatBarInfo through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("TWBBSManager", "DeleteChatBarInfo", attribute, mac));
    }

    /**
     * 获取圈子举报类型
     *
     * @param communityId 小区id
     */
    public Observable<String> getReportType(String communityId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The tag is CommunityID with capital ID; the whole attribute is built in one expression.
        String attribute = "<attributes><CommunityID>" + communityId + "</CommunityID>" + "</attributes>";
        // TWBBSManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Command GetReportType through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("TWBBSManager", "GetReportType", attribute, mac));
    }

    /**
     * 保存举报
     *
     * @param infoId         圈子id
     * @param infoType       圈子类型
     * @param reportUser     举报人
     * @param reportType     举报类型
     * @param reportReason   举报原因
     * @param images         图片（多张逗号分割）
     */
    public Observable<String> saveReport(String infoId, int infoType, String reportUser, int reportType,
                                    String reportReason, String images)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // infoType and reportType are ints written as digits; reportReason and the comma-separated
        // images are written as given.
        String attribute = "<attributes><InfoID>" + infoId + "</InfoID>" +
                "<InfoType>" + infoType + "</InfoType>" +
                "<ReportUser>" + reportUser + "</ReportUser>" +
                "<ReportType>" + reportType + "</ReportType>" +
                "<ReportReason>" + reportReason + "</ReportReason>" +
                "<Images>" + images + "</Images>" +
                "</attributes>";
        // TWBBSManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Command SaveReport through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("TWBBSManager", "SaveReport", attribute, mac));
    }

    /**
     * 回复留言
     *
     * @param userId      用户ID
     * @param content     留言内容
     * @param commentId   留言ID
     */
    public Observable<String> addCommentReply(String userId, String content, String commentId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Only UserID, Content and CommentID are sent; content is written as given.
        String attribute = "<attributes><UserID>" + userId + "</UserID>" +
                "<Content>" + content + "</Content>" +
                "<CommentID>" + commentId + "</CommentID>" +
                "</attributes>";
        // TWBBSManager signing pair, the same as addComment.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Uses the AddComment Command, so the reply is told apart from a top-level comment only by
        // the elements present.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("TWBBSManager", "AddComment", attribute, mac));
    }

    /**
     * 获取留言对话
     *
     * @param commentId    留言ID
     * @param pageSize     页数
     * @param pageIndex    页码
     */
    public Observable<String> getCommentFollowList(String commentId, int pageSize, int pageIndex)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CommentID with PageSize before PageIndex.
        String attribute = "<attributes><CommentID>" + commentId + "</CommentID>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "</attributes>";
        // TWBBSManager signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180327" + "TWBBSManager");
        // Command GetCommentFollowList through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("TWBBSManager", "GetCommentFollowList", attribute, mac));
    }

    /**
     * 获取用户建议列表
     * @param userId       用户ID
     * @param custId       用户id
     * @param commId       小区ID
     */
    public Observable<String> getProposalInfoList(String userId, String custId, String commId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // userId, custId and commId fill UserId, CustID and CommunityId in that order.
        String attribute = "<attributes>" +
                "<UserId>" + userId + "</UserId>" +
                "<CustID>" + custId + "</CustID>" +
                "<CommunityId>" + commId + "</CommunityId>" +
                "</attributes>";
        // Signed with OUserProposal, matching submitUserProposal.
        String mac = MacUtils.getMac(attribute + date + "20160822" + "OUserProposal");
        // Class UserProposal with Command GetProposalInfoList, sent through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("UserProposal", "GetProposalInfoList", attribute, mac));
    }

    /**
     * 获取用户建议详情
     *
     * @param commId         小区ID
     * @param id             建议ID
     */
    public Observable<String> getProposalInfo(String commId, String id)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // An empty Empty element leads, followed by CommunityId and Id.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<CommunityId>" + commId + "</CommunityId>" +
                "<Id>" + id + "</Id>" +
                "</attributes>";
        // OUserProposal signing pair.
        String mac = MacUtils.getMac(attribute + date + "20160822" + "OUserProposal");
        // Command GetProposalInfo through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("UserProposal", "GetProposalInfo", attribute, mac));
    }

    /**
     * 提交建议评价
     *
     * @param id             建议ID
     * @param assess         评价等级
     * @param commId         小区ID
     */
    public Observable<String> setEvaluation(String id, int assess, String commId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // assess is an int written into EvaluationLevel, after Id and CommunityId.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<Id>" + id + "</Id>" +
                "<CommunityId>" + commId + "</CommunityId>" +
                "<EvaluationLevel>" + assess + "</EvaluationLevel>" +
                "</attributes>";
        // OUserProposal signing pair.
        String mac = MacUtils.getMac(attribute + date + "20160822" + "OUserProposal");
        // Command SetEvaluation through ServiceApi.bbsRequest.
        return HttpModel.http().create(ServiceApi.class).
                bbsRequest(buildParams("UserProposal", "SetEvaluation", attribute, mac));
    }

    /**
     * 来访人员记录
     * @param userId       用户ID
     * @param commId       小区ID
     * @param roomID       房间ID
     */
    public Observable<String> getVisitorRecord(String userId, String commId, String roomID)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CommunityId, UserID and RoomID, written in a different order from the parameters.
        String attribute = "<attributes><CommunityId>" + commId + "</CommunityId>" +
                "<UserID>" + userId + "</UserID>" +
                "<RoomID>" + roomID + "</RoomID>" +
                "</attributes>";
        // Visitor_th calls sign with Visitor and the literal 20171029.
        String mac = MacUtils.getMac(attribute + date + "20171029" + "Visitor");
        // Command GetVisitorRecord through ServiceApi.getVisitorRecord.
        return HttpModel.http().create(ServiceApi.class).
                getVisitorRecord(buildParams("Visitor_th", "GetVisitorRecord", attribute, mac));
    }

    /**
     * 删除来访人员记录
     * @param commId     小区ID
     * @param visitorId  来访人员ID
     */
    public Observable<String> deleteVisitor(String commId, String visitorId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CommunityId and VisitorId only.
        String attribute = "<attributes><CommunityId>" + commId + "</CommunityId>" +
                "<VisitorId>" + visitorId + "</VisitorId>" +
                "</attributes>";
        // Visitor signing pair.
        String mac = MacUtils.getMac(attribute + date + "20171029" + "Visitor");
        // Command DeleteVisitor through ServiceApi.visitorRequest.
        return HttpModel.http().create(ServiceApi.class).
                visitorRequest(buildParams("Visitor_th", "DeleteVisitor", attribute, mac));
    }

    /**
     * 业主邀请来访人员
     *
     * @param communityId   小区ID
     * @param userID        用户ID
     * @param relationID    业主关系ID
     * @param visitorName   来访人员姓名
     * @param visitorSex    来访人员性别
     * @param startTime     开始时间
     * @param endTime       结束时间
     */
    public Observable<String> createVisitor(String communityId, String userID, String relationID, String visitorName,
                                       int visitorSex, String startTime, String endTime)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // startTime and endTime go into StartDate and EndDate as given, so their format is the
        // caller's choice; visitorSex is an int.
        String attribute = "<attributes><CommunityId>" + communityId + "</CommunityId>" +
                "<UserID>" + userID + "</UserID>" +
                "<RelationID>" + relationID + "</RelationID>" +
                "<VisitorName>" + visitorName + "</VisitorName>" +
                "<VisitorSex>" + visitorSex + "</VisitorSex>" +
                "<StartDate>" + startTime + "</StartDate>" +
                "<EndDate>" + endTime + "</EndDate>" +
                "</attributes>";
        // Visitor signing pair.
        String mac = MacUtils.getMac(attribute + date + "20171029" + "Visitor");
        // Command CreateVisitor through ServiceApi.visitorRequest.
        return HttpModel.http().create(ServiceApi.class).
                visitorRequest(buildParams("Visitor_th", "CreateVisitor", attribute, mac));
    }

    /**
     * 获取待审核信息
     *
     * @param communityId       小区ID
     * @param roomID            房间ID
     * @param applicationUserID 申请人用户ID
     */
    public Observable<String> getWaitingAuditList(String communityId, String roomID, String applicationUserID)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // applicationUserID fills ApplicantUserID, as in addInviteAudit.
        String attribute = "<attributes>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<RoomID>" + roomID + "</RoomID>" +
                "<ApplicantUserID>" + applicationUserID + "</ApplicantUserID>" +
                "</attributes>";
        // AuditInviteUser signing pair, shared with addInviteAudit.
        String mac = MacUtils.getMac(attribute + date + "20180730" + "AuditInviteUser");
        // Command WaitingAuditList through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("Audit_InviteUser", "WaitingAuditList", attribute, mac));
    }

    /**
     * 删除审核信息
     *
     * @param iid 审核ID
     */
    public Observable<String> deleteAudit(String iid)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The audit id goes in IID and is the only element.
        String attribute = "<attributes>" +
                "<IID>" + iid + "</IID>" +
                "</attributes>";
        // AuditInviteUser signing pair.
        String mac = MacUtils.getMac(attribute + date + "20180730" + "AuditInviteUser");
        // Command Delete under Audit_InviteUser through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("Audit_InviteUser", "Delete", attribute, mac));
    }

    /**
     * 获取可用优惠券余额
     *
     * @param userId        用户id
     * @param bId           商户id
     * @param type          机构id
     */
    public kj.RequestParams getCanUseCouponBalance(String userId, String bId, int type)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // type is an int written into CorpID, after UserId and BussId.
        String attribute = "<attributes>" +
                "<UserId>" + userId + "</UserId>" +
                "<BussId>" + bId + "</BussId>" +
                "<CorpID>" + type + "</CorpID>" +
                "</attributes>";
        // CouponManage signs with the literal 20170823, like the other coupon calls.
        String mac = MacUtils.getMac(attribute + date + "20170823" + "CouponManage");
        // Returns an unsent kj.RequestParams rather than an Observable, so the caller is the one
        // that sends it.
        return newRequest("Service.ashx", "CouponManage",
                "GetCanUseCouponBalanceInBuss", attribute, mac);
    }

    /**
     * 创建请求 参数集合
     *
     * @param type_act   接口文件名（未使用，固定请求 Service.ashx）
     * @param type_class 请求类别
     * @param command    请求command
     * @param attr       请求attr
     * @param mac        请求mac
     * @return 请求体
     */
    private kj.RequestParams newRequest(String type_act, String type_class, String command, String attr, String mac)
    {
        // The target is always serviceUrl followed by Service.ashx.
        String url = serviceUrl + "Service.ashx";
        // The same four form fields as buildParams are then put into the kj.RequestParams.
        kj.RequestParams request = new kj.RequestParams(url);
        // Field names match buildParams, so a request built here carries the same Class, Command,
        // Attribute and Mac values as the Observable calls.
        request.put("Class", type_class);
        request.put("Command", command);
        request.put("Attribute", attr);
        request.put("Mac", mac);
        request.a(true);
        request.f(true);
        request.a(10000);
        request.c(500);
        return request;
    }

    /**
     * 获取购物车数量
     * @param userId  用户id
     */
    public Observable<String> getShoppingCarCount(String userId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Empty element then UserId, as in the other ShoppingCar calls.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "</attributes>";
        // ShoppingCar signs with the literal 20161121.
        String mac = MacUtils.getMac(attribute + date + "20161121" + "ShoppingCar");
        // Builds exactly the same map as queryShoppingCarCount and sends it the same way.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ShoppingCar", "GetShoppingCarCount", attribute, mac));
    }


    /**
     * 获取商品列表信息
     *
     * @param corpId        机构id
     * @param communityId   小区id
     * @param commodityType 商品类型
     * @param strCondition  条件
     * @param pageIndex     页码
     * @param pageSize      页数
     */
    public Observable<String> getCommodity(String corpId, String communityId, String commodityType,
                                  String strCondition, int pageIndex, int pageSize)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // PageIndex and PageSize lead after Empty; strCondition is a free filter string written as
        // given.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "<CorpID>" + corpId + "</CorpID>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<CommodityType>" + commodityType + "</CommodityType>" +
                "<StrCondition>" + strCondition + "</StrCondition>" +
                "</attributes>";
        // ResourcesDetails signs with the literal 20161103 throughout.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Command GetCommodity through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ResourcesDetails", "GetCommodity", attribute, mac));
    }

    /**
     * 获取分类商品列表信息
     *
     * @param corpId        机构ID
     * @param communityId     小区ID
     * @param commodityType  商品类型
     * @param dataSort     最新排序
     * @param evaluateSort  评价排序
     * @param saleSort     销量排序
     * @param priceSort    价格排序
     * @param pageIndex      页
     * @param pageSize       每页数量
     */
    public Observable<String> getCategoryCommodity(String corpId, String communityId, String commodityType, String dataSort,
                                  String evaluateSort, String saleSort, String priceSort, int pageIndex,
                                  int pageSize)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The four sort values are strings written as given, after the same leading elements as
        // getCommodity.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "<CorpID>" + corpId + "</CorpID>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<CommodityType>" + commodityType + "</CommodityType>" +
                "<DataSort>" + dataSort + "</DataSort>" +
                "<EvaluateSort>" + evaluateSort + "</EvaluateSort>" +
                "<SaleSort>" + saleSort + "</SaleSort>" +
                "<PriceSort>" + priceSort + "</PriceSort>" +
                "</attributes>";
        // ResourcesDetails signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Command GetCategoryCommodity through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ResourcesDetails", "GetCategoryCommodity", attribute, mac));
    }

    /**
     * 获取用户默认地址信息
     * @param userId     用户id
     */
    public Observable<String> getDefaultUserAddress(String userId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Empty then UserId.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "</attributes>";
        // UserAddress signs with the literal 20161123 in every address call.
        String mac = MacUtils.getMac(attribute + date + "20161123" + "UserAddress");
        // Command GetUserAddressIsDefault through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("UserAddress", "GetUserAddressIsDefault", attribute, mac));
    }

    /**
     * 获取商品列表
     *
     * @param corpId        商户ID
     * @param pageIndex     页
     * @param pageSize      每页数
     */
    public kj.RequestParams getResourcesList(String corpId, int pageIndex, int pageSize)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // corpId is written into BussId, with paging after it.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<BussId>" + corpId + "</BussId>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        // ResourcesDetails signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Returns an unsent kj.RequestParams from newRequest.
        return newRequest("Service.ashx", "ResourcesDetails",
                "GetResourcesList", attribute, mac);
    }
    /**
     * 获取商品评价
     *
     * @param corpId        商户ID
     * @param pageIndex     页
     * @param pageSize      每页数
     */
    public kj.RequestParams getCommodityEvaluationList(String corpId, int pageIndex, int pageSize)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Same attribute as getResourcesList; the two macs are equal for the same arguments and
        // day, and only the Command differs.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<BussId>" + corpId + "</BussId>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        // ResourcesDetails signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Command GetResourcesCommodityEvaluationList, returned as an unsent kj.RequestParams.
        return newRequest("Service.ashx", "ResourcesDetails",
                "GetResourcesCommodityEvaluationList", attribute, mac);
    }

    /**
     * 初始化商品 联系方式
     * @param corpId    商户ID
     * @return  数据请求
     */
    public kj.RequestParams getContactInfo(String corpId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // corpId again fills BussId, after Empty.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<BussId>" + corpId + "</BussId>" +
                "</attributes>";
        // ResourcesDetails signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Command GetInformationContactUs, returned as an unsent kj.RequestParams.
        return newRequest("Service.ashx", "ResourcesDetails",
                "GetInformationContactUs", attribute, mac);
    }


    /**
     * 获取购物车列表
     * @param userId    用户id
     */
    public Observable<String> getShoppingCar(String userId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Same attribute as getShoppingCarCount; only the Command differs.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "</attributes>";
        // ShoppingCar signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161121" + "ShoppingCar");
        // Command GetShoppingCar through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ShoppingCar", "GetShoppingCar", attribute, mac));
    }

    /**
     * 更改添加的商品数目
     * @param userId  用户id
     * @param id      标示id
     * @param num     商品数目
     */
    public Observable<String> updateShoppingCarNum(String userId, String id, int num)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // num is written into Number, e.g. 3 gives <Number>3</Number>; zero or negative values are
        // sent unchanged.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "<Id>" + id + "</Id>" +
                "<Number>" + num + "</Number>" +
                "</attributes>";
        // ShoppingCar signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161121" + "ShoppingCar");
        // Command UpdateShoppingCarDetailedNum through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ShoppingCar", "UpdateShoppingCarDetailedNum", attribute, mac));
    }

    /**
     * 清空购物车
     * @param userId 用户id
     */
    public Observable<String> clearShoppingCar(String userId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Only the user id is needed to clear the whole cart.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "</attributes>";
        // ShoppingCar signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161121" + "ShoppingCar");
        // Command DelShoppingCarAll through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ShoppingCar", "DelShoppingCarAll", attribute, mac));
    }

    /**
     * 删除所选中的商品
     * @param userId 用户id
     * @param Id     商品id
     */
    public Observable<String> deleteShoppingCarItem(String userId, String Id)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The cart entry id goes in Id beside UserId.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "<Id>" + Id + "</Id>" +
                "</attributes>";
        // ShoppingCar signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161121" + "ShoppingCar");
        // Command DelShoppingCarDetailed through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ShoppingCar", "DelShoppingCarDetailed", attribute, mac));
    }

    /**
     * 删除收藏的商品
     * @param id 收藏id
     */
    public Observable<String> deleteCollection(String id)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // No Empty element here, unlike most ResourcesDetails requests; Id is the whole attribute.
        String attribute = "<attributes>" +
                "<Id>" + id + "</Id>" +
                "</attributes>";
        // ResourcesDetails signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Command DelResourcesCollection through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ResourcesDetails", "DelResourcesCollection", attribute, mac));
    }

    /**
     * 获取产品收藏列表
     * @param userId    用户id
     * @param pageIndex 页码
     */
    public Observable<String> getCollectionList(String userId, int pageIndex)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // ResourcesName is always sent empty and PageSize is the constant 10, so only pageIndex
        // varies between pages.
        String attribute = "<attributes>" +
                "<UserId>" + userId + "</UserId>" +
                "<ResourcesName></ResourcesName>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + 10 + "</PageSize>" +
                "</attributes>";
        // ResourcesDetails signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Command GetResourcesCollection through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ResourcesDetails", "GetResourcesCollection", attribute, mac));
    }

    /**
     * 获取订单历史记录
     *
     * @param userId      用户ID
     * @param page        页码
     * @param pageSize    页数
     * @param isDeliver   是否发货
     * @param isPay       是否付款
     * @param handleState 处理状态
     * @param isReceive   是否收货（已收货时只查询未评价订单）
     */
    public Observable<String> getOrderList(String userId, int page, int pageSize,
                                       String isDeliver, String isPay, String handleState,
                                       String isReceive)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Built with separate appends so that IsEvaluated can be added conditionally before the
        // closing tag.
        StringBuilder sb_attribute = new StringBuilder();
        sb_attribute.append("<attributes>");
        sb_attribute.append("<Empty>").append("</Empty>");
        sb_attribute.append("<UserId>").append(userId).append("</UserId>");
        sb_attribute.append("<PageIndex>").append(page).append("</PageIndex>");
        sb_attribute.append("<PageSize>").append(pageSize).append("</PageSize>");
        sb_attribute.append("<IsDeliver>").append(isDeliver).append("</IsDeliver>");
        sb_attribute.append("<IsPay>").append(isPay).append("</IsPay>");
        sb_attribute.append("<HandleState>").append(handleState).append("</HandleState>");
        sb_attribute.append("<IsReceive>").append(isReceive).append("</IsReceive>");
        // Only the exact text 已收货 adds IsEvaluated; any other isReceive, including null, leaves it
        // out, since equals is called on the literal and so never throws.
        if ("已收货".equals(isReceive))
        {
            // The added value is always 0.
            sb_attribute.append("<IsEvaluated>").append(0).append("</IsEvaluated>");
        }
        sb_attribute.append("</attributes>");
        // trim has nothing to strip because the text starts and ends with tags; the result is the
        // text that is signed and sent.
        String attribute = sb_attribute.toString().trim();
        // Orders signs with the literal 20161203 in every order call.
        String mac = MacUtils.getMac(attribute + date + "20161203" + "Orders");
        // Command GetORdersAll_New through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("Orders", "GetORdersAll_New", attribute, mac));
    }

    /**
     * 确认收货
     * @param receiptCode  订单代号
     */
    public Observable<String> confirmReceipt(String receiptCode)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // ReceiptCode follows an empty Empty element.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<ReceiptCode>" + receiptCode + "</ReceiptCode>" +
                "</attributes>";
        // Orders signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161203" + "Orders");
        // Command UpdateChargeHandleState through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("Orders", "UpdateChargeHandleState", attribute, mac));
    }

    /**
     * 删除订单
     * @param receiptCode     订单代号
     * @param corpId          机构id
     */
    public Observable<String> deleteOrder(String receiptCode, int corpId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // corpId is an int written into CorpId after ReceiptCode.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<ReceiptCode>" + receiptCode + "</ReceiptCode>" +
                "<CorpId>" + corpId + "</CorpId>" +
                "</attributes>";
        // Orders signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161203" + "Orders");
        // Command DelChargeReceipt_New through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("Orders", "DelChargeReceipt_New", attribute, mac));
    }

    /**
     * 删除地址信息
     * @param id     地址id
     */
    public Observable<String> deleteUserAddress(String id)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The address id alone identifies the record.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<Id>" + id + "</Id>" +
                "</attributes>";
        // UserAddress signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161123" + "UserAddress");
        // Command DelUserAddress through ServiceApi.submit.
        return HttpModel.http().create(ServiceApi.class).
                submit(buildParams("UserAddress", "DelUserAddress", attribute, mac));
    }

    /**
     * 修改用户地址
     *
     * @param id       地址id
     * @param linkMan  名字
     * @param mobile   电话
     * @param address  地址
     */
    public Observable<String> updateUserAddress(String id, String linkMan, String mobile,
                                                String address)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // linkMan fills UserName; the element order Id, Mobile, UserName, Address differs from the
        // parameter order.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<Id>" + id + "</Id>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<UserName>" + linkMan + "</UserName>" +
                "<Address>" + address + "</Address>" +
                "</attributes>";
        // UserAddress signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161123" + "UserAddress");
        // Command UpdateUserAddressInfo through ServiceApi.submit.
        return HttpModel.http().create(ServiceApi.class).
                submit(buildParams("UserAddress", "UpdateUserAddressInfo", attribute, mac));
    }

    /**
     * 提交地址信息
     * @param userId    用户id
     * @param linkMan   用户名
     * @param mobile    手机号
     * @param address   地址信息
     */
    public Observable<String> addUserAddress(String userId, String linkMan, String mobile,
                                                String address)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Same layout as updateUserAddress with UserId in place of Id.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<UserName>" + linkMan + "</UserName>" +
                "<Address>" + address + "</Address>" +
                "</attributes>";
        // UserAddress signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161123" + "UserAddress");
        // Command SetUserAddress through ServiceApi.submit.
        return HttpModel.http().create(ServiceApi.class).
                submit(buildParams("UserAddress", "SetUserAddress", attribute, mac));
    }

    /**
     * 获取用户地址列表
     * @param userId    用户id
     */
    public Observable<String> getUserAddressList(String userId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Same attribute as getDefaultUserAddress; only the Command differs.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "</attributes>";
        // UserAddress signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161123" + "UserAddress");
        // Command GetUserAddress through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("UserAddress", "GetUserAddress", attribute, mac));
    }

    /**
     * 设置为默认地址
     * @param id      地址id
     */
    public Observable<String> setDefaultUserAddress(String id)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Same attribute as deleteUserAddress, so only the Command decides between deleting and
        // setting the default.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<Id>" + id + "</Id>" +
                "</attributes>";
        // UserAddress signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161123" + "UserAddress");
        // Command UpdateUserAddressIsDefault through ServiceApi.submit.
        return HttpModel.http().create(ServiceApi.class).
                submit(buildParams("UserAddress", "UpdateUserAddressIsDefault", attribute, mac));
    }

    /**
     * 获取首页广告信息
     *
     * @param corpID 机构id
     * @param cid    小区id
     */
    public Observable<String> getHomeAdvertisingPicture(int corpID, String cid)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // corpID is an int written as digits, before CommID.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<CorpID>" + corpID + "</CorpID>" +
                "<CommID>" + cid + "</CommID>" +
                "</attributes>";
        // ResourcesDetails signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Command GetHomeAdvertisingPicture through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ResourcesDetails", "GetHomeAdvertisingPicture", attribute, mac));
    }

    /**
     * 初始化商品分类
     * @param cid   小区ID
     */
    public Observable<String> getResourcesType(String cid)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CommunityId after Empty.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<CommunityId>" + cid + "</CommunityId>" +
                "</attributes>";
        // ResourcesDetails signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Command GetResourcesType_New through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ResourcesDetails", "GetResourcesType_New", attribute, mac));
    }

    /**
     * 获取二级分类
     *
     * @param cid          小区ID
     * @param resourcesId  资源类型id
     */
    public Observable<String> getResourcesSecondType(String cid, String resourcesId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // resourcesId fills ResourcesTypeID after CommunityId.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<CommunityId>" + cid + "</CommunityId>" +
                "<ResourcesTypeID>" + resourcesId + "</ResourcesTypeID>" +
                "</attributes>";
        // ResourcesDetails signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Command GetResourcesSecondType through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ResourcesDetails", "GetResourcesSecondType", attribute, mac));
    }

    /**
     * 获取分类物品信息列表
     *
     * @param communityId     小区ID
     * @param resourcesTypeID 资源类型id
     * @param secondType      二级类型
     * @param pageIndex       当前页数
     * @param pageSize        请求数量
     */
    public Observable<String> getGoodsWithResourcesType(String communityId, String resourcesTypeID,
                                     String secondType, int pageIndex, int pageSize)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // No Empty element; secondType is a String written as given, and paging comes last.
        String attribute = "<attributes>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<ResourcesTypeID>" + resourcesTypeID + "</ResourcesTypeID>" +
                "<SecondType>" + secondType + "</SecondType>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        // ResourcesDetails signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Command GetGoodsWithResourcesType through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ResourcesDetails", "GetGoodsWithResourcesType", attribute, mac));
    }

    /**
     * 获取优惠券使用历史列表
     *
     * @param userId    用户id
     * @param pageIndex 页码
     */
    public Observable<String> getCouponUsedHistoryList(String userId, int pageIndex)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // PageSize is the constant 10, as in getCollectionList.
        String attribute = "<attributes><UserId>" + userId + "</UserId>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + 10 + "</PageSize>" +
                "</attributes>";
        // CouponManage signing pair.
        String mac = MacUtils.getMac(attribute + date + "20170823" + "CouponManage");
        // Command GetCouponUsedHistoryList through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("CouponManage", "GetCouponUsedHistoryList", attribute, mac));
    }

    /**
     * 提交评论
     * @param commodityList 评论内容 json字符串
     */
    public Observable<String> submitCommodityEvaluation(String commodityList)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // The root element is EvaluationList with one Evaluation holding the JSON text, not the
        // usual attributes root.
        String attribute = "<EvaluationList>" +
                "<Evaluation>" + commodityList + "</Evaluation>" +
                "</EvaluationList>";
        // Orders signing pair, although the root element differs.
        String mac = MacUtils.getMac(attribute + date + "20161203" + "Orders");
        // Command InsertResourcesCommodityEvaluation_New through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("Orders", "InsertResourcesCommodityEvaluation_New", attribute, mac));
    }

    /**
     * 优惠券余额列表
     *
     * @param userId 用户id
     * @param type   机构id
     */
    public Observable<String> getCouponBalanceList(String userId, int type)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // type is an int written into CorpID.
        String attribute = "<attributes>" +
                "<UserId>" + userId + "</UserId>" +
                "<CorpID>" + type + "</CorpID>" +
                "</attributes>";
        // CouponManage signing pair.
        String mac = MacUtils.getMac(attribute + date + "20170823" + "CouponManage");
        // Command GetCouponBalanceList through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("CouponManage", "GetCouponBalanceList", attribute, mac));
    }

    /**
     * 获取购物车数量
     * @param userId  用户id
     */
    public Observable<String> queryShoppingCarCount(String userId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Identical attribute to getShoppingCarCount.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "</attributes>";
        // ShoppingCar signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161121" + "ShoppingCar");
        // Same Class and Command as getShoppingCarCount, sent the same way.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("ShoppingCar", "GetShoppingCarCount", attribute, mac));
    }


    /**
     * 获取支付信息
     * @param bussId 商户id
     */
    public Observable<String> checkPayInfo(String bussId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // BussId follows Empty.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<BussId>" + bussId + "</BussId>" +
                "</attributes>";
        // Orders signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161203" + "Orders");
        // Command CheckPayInfo through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("Orders", "CheckPayInfo", attribute, mac));
    }

    /**
     * 线下订单
     *
     * @param orderId 订单编号
     */
    public Observable<String> generateOfflineOrder(String orderId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Only OrderId, with no Empty element.
        String attribute = "<attributes>" +
                "<OrderId>" + orderId + "</OrderId>" +
                "</attributes>";
        // AlipayBusinessOrder signs with the literal 20160804.
        String mac = MacUtils.getMac(attribute + date + "20160804" + "AlipayBusinessOrder");
        // Command GenerateOfflineOrder; generateOfflineBussOrder sends the same Command with the
        // full order fields.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("AlipayBusinessOrder", "GenerateOfflineOrder", attribute, mac));
    }

    /**
     * 生成线下订单
     *
     * @param userId         用户id
     * @param productList    订单商品 json字符串
     * @param bussId         商家id
     * @param receiptMemo    订单备注
     * @param name           收件人姓名
     * @param deliverAddress 收件人地址
     * @param mobile         收件人电话
     * @param corpId         支付渠道
     * @param useCoupon      是否使用优惠券
     */
    public Observable<String> generateOfflineBussOrder(String userId, String productList, String bussId,
                                                  String receiptMemo, String name, String deliverAddress,
                                                  String mobile, int corpId, int useCoupon)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Starts with an empty OrderId element where the other business orders put Empty; the rest
        // matches generateCebpayOrder.
        String attribute = "<attributes>" +
                "<OrderId>" + "</OrderId>" +
                "<ProductList>" + productList + "</ProductList>" +
                "<UserId>" + userId + "</UserId>" +
                "<BussId>" + bussId + "</BussId>" +
                "<Name>" + name + "</Name>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<DeliverAddress>" + deliverAddress + "</DeliverAddress>" +
                "<ReceiptMemo>" + receiptMemo + "</ReceiptMemo>" +
                "<CorpID>" + corpId + "</CorpID>" +
                "<UseCoupon>" + useCoupon + "</UseCoupon>" +
                "</attributes>";
        // AlipayBusinessOrder signing pair.
        String mac = MacUtils.getMac(attribute + date + "20160804" + "AlipayBusinessOrder");
        // Command GenerateOfflineOrder through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("AlipayBusinessOrder", "GenerateOfflineOrder", attribute, mac));
    }

    /**
     * 生成银联订单 - 物业缴费
     *
     * @param communityId  小区ID
     * @param feesIds      费用ID(逗号分割)
     * @param custId       用户ID
     */
    public Observable<String> generateUnionPayOrder(String communityId, String feesIds, String custId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // txnTime reads the clock a second time in yyyyMMddHHmmss form, fourteen digits; it is
        // sent and signed, separate from the day string used in the mac.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<FeesIds>" + feesIds + "</FeesIds>" +
                "<txnTime>" + DateUtils.getCurrentDate("yyyyMMddHHmmss") + "</txnTime>" +
                "<CustID>" + custId + "</CustID>" +
                "</attributes>";
        // UnionPay signs with the literal 20160804.
        String mac = MacUtils.getMac(attribute + date + "20160804" + "UnionPay");
        // Command GenerateOrder through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("UnionPay", "GenerateOrder", attribute, mac));
    }

    /**
     * 生成银联预付订单
     *
     * @param communityId  小区ID
     * @param roomId       房间ID
     * @param costId       费用单ID
     * @param custId       用户ID
     * @param amount       金额
     */
    public Observable<String> generateUnionPayPrecOrder(String communityId, String roomId, String costId,
                                                   String custId, double amount)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Same layout as the other prepaid orders, with amount in Java's double-to-text form.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<CostID>" + costId + "</CostID>" +
                "<RoomID>" + roomId + "</RoomID>" +
                "<CustID>" + custId + "</CustID>" +
                "<Amount>" + amount + "</Amount>" +
                "</attributes>";
        // UnionPayPrec signs with the literal 20160804.
        String mac = MacUtils.getMac(attribute + date + "20160804" + "UnionPayPrec");
        // Command GenerateOrder through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("UnionPayPrec", "GenerateOrder", attribute, mac));
    }

    /**
     * 获取城市信息
     */
    public Observable<String> getCityListByPackage(String packageName)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Built step by step because the package element is optional.
        StringBuilder builder = new StringBuilder();
        builder.append("<attributes>")
                .append("<Empty>")
                .append("</Empty>");
        // tw 返回所有城市
        if (!"tw.cust.android".equals(packageName))
        {
            // Any other package name, including null, gets the element; a null name is written as
            // the text null.
            builder.append("<AndroidPackageName>")
                    .append(packageName)
                    .append("</AndroidPackageName>");
        }
        // The closing tag is added in both branches.
        builder.append("</attributes>");

        // Only this finished text is signed.
        String attribute = builder.toString().trim();

        // Same Location signing pair as getCityList.
        String mac = MacUtils.getMac(attribute + date + "20160803" + "Location");
        // Command GetCityList_new through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("Location", "GetCityList_new", attribute, mac));
    }

    /**
     * 获取小区信息
     */
    public Observable<String> getCommListByPackage(String city, String packageName)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Built step by step for the optional package element.
        StringBuilder builder = new StringBuilder();
        builder.append("<attributes>")
                .append("<Empty>")
                .append("</Empty>");
        // tw 返回所有小区
        if (!"tw.cust.android".equals(packageName))
        {
            // The element is added for every package name except the literal one checked above.
            builder.append("<AndroidPackageName>")
                    .append(packageName)
                    .append("</AndroidPackageName>");
        }
        // City is always written after the optional package element.
        builder.append("<City>")
                .append(city)
                .append("</City>")
                .append("</attributes>");
        String attribute = builder.toString().trim();
        // Location signing pair.
        String mac = MacUtils.getMac(attribute + date + "20160803" + "Location");
        // Command GetCommList_new through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("Location", "GetCommList_new", attribute, mac));
    }

    /**
     * 获取租房列表（受理状态）
     *
     * @param packageName 包名
     * @param bussType   业务类型
     * @param cityType   城市
     * @param commID     小区id
     * @param houseType  房源类型
     * @param startPrice 最小价格
     * @param endPrice   最大价格
     * @param page       获取数据页数
     * @param pageSize   获取数据个数
     */
    public Observable<String> getRentalList(String packageName, String bussType,
                                  String cityType, String commID, String houseType,
                                  int startPrice, int endPrice, int page, int pageSize)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // ProcessState is always 受理. startPrice and endPrice are ints written as StartAmount and
        // EndAmount, and paging uses the tags Page and PageSize.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<AndroidPackageName>" + packageName + "</AndroidPackageName>" +
                "<ProcessState>" + "受理" + "</ProcessState>" +
                "<BussType>" + bussType + "</BussType>" +
                "<CommunityId>" + commID + "</CommunityId>" +
                "<City>" + cityType + "</City>" +
                "<HouseType>" + houseType + "</HouseType>" +
                "<StartAmount>" + startPrice + "</StartAmount>" +
                "<EndAmount>" + endPrice + "</EndAmount>" +
                "<Page>" + page + "</Page>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        // Rental signs with the literal 20160803.
        String mac = MacUtils.getMac(attribute + date + "20160803" + "Rental");
        // Command RentalList through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("Rental", "RentalList", attribute, mac));
    }

    /**
     * 创建新的出租房屋信息
     *
     * @param commId   小区
     * @param userId   用户id
     * @param bussType 业务类型
     * @param linkMan  房东联系人
     * @param sex      性别
     * @param city     城市
     * @param address  地址
     * @param mobile   手机号
     * @param price    价格
     */
    public Observable<String> createRental(String commId, String userId, String bussType,
                                    String linkMan, String sex,
                                    String city, String address, String mobile,
                                    String price)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Province, Area and Img are always sent empty; sex and price are Strings written as
        // given.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<CommunityId>" + commId + "</CommunityId>" +
                "<UserId>" + userId + "</UserId>" +
                "<BussType>" + bussType + "</BussType>" +
                "<LinkMan>" + linkMan + "</LinkMan>" +
                "<Sex>" + sex + "</Sex>" +
                "<Province>" + "</Province>" +
                "<City>" + city + "</City>" +
                "<Area>" + "</Area>" +
                "<Address>" + address + "</Address>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<Price>" + price + "</Price>" +
                "<Img>" + "</Img>" +
                "</attributes>";
        // Rental signing pair.
        String mac = MacUtils.getMac(attribute + date + "20160803" + "Rental");
        // Command RentalNew through ServiceApi.submit.
        return HttpModel.http().create(ServiceApi.class).
                submit(buildParams("Rental", "RentalNew", attribute, mac));
    }

    /**
     * 获取租房历史记录
     *
     * @param userId   用户id
     * @param page     获取数据页数
     * @param pageSize 获取数据个数
     */
    public Observable<String> getRentalHistoryList(String userId, int page, int pageSize)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // UserId with Page and PageSize, after Empty.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "<Page>" + page + "</Page>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        // Rental signing pair.
        String mac = MacUtils.getMac(attribute + date + "20160803" + "Rental");
        // Command RentalHistoryList through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("Rental", "RentalHistoryList", attribute, mac));
    }



    /**
     * 获取积分余额及支持的费用类别
     *
     * @param mobile   手机号
     */
    public Observable<String> getPointBalance(String mobile)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // A null or empty mobile is written as an empty element.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<Mobile>")
                .append(StringUtils.isEmpty(mobile) ? "" : mobile)
                .append("</Mobile>")
                .append("</attributes>")
                .toString().trim();
        // AppPoint_JF signs with the literal 20181212 in both point calls.
        String mac = MacUtils.getMac(attribute + date + "20181212" + "AppPoint_JF");
        // Command GetPointBalanceAndSupportCosts through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("AppPoint_JF", "GetPointBalanceAndSupportCosts", attribute, mac));
    }

    /**
     * 生成缴费订单(可使用积分抵现)
     *
     * @param custId       用户id
     * @param roomId       房间id
     * @param communityID  小区ID
     * @param mobile       手机号
     * @param feesIds      费用ID 集合(逗号分割)
     * @param usePoint     使用积分
     */
    public Observable<String> pointPay(String custId, String roomId, String communityID, String mobile, String feesIds, int usePoint)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Every String is guarded, so missing values become empty elements. usePoint is an int,
        // e.g. 500 gives <UsePoint>500</UsePoint>, and Mobile comes last though it is the fourth
        // parameter.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CustID>")
                .append(StringUtils.isEmpty(custId) ? "" : custId)
                .append("</CustID>")
                .append("<RoomID>")
                .append(StringUtils.isEmpty(roomId) ? "" : roomId)
                .append("</RoomID>")
                .append("<CommunityId>")
                .append(StringUtils.isEmpty(communityID) ? "" : communityID)
                .append("</CommunityId>")
                .append("<FeesIds>")
                .append(StringUtils.isEmpty(feesIds) ? "" : feesIds)
                .append("</FeesIds>")
                .append("<UsePoint>")
                .append(usePoint)
                .append("</UsePoint>")
                .append("<Mobile>")
                .append(StringUtils.isEmpty(mobile) ? "" : mobile)
                .append("</Mobile>")
                .append("</attributes>")
                .toString().trim();
        // AppPoint_JF signing pair.
        String mac = MacUtils.getMac(attribute + date + "20181212" + "AppPoint_JF");
        // Command PointPay through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("AppPoint_JF", "PointPay", attribute, mac));
    }

    /**
     * 加入购物车
     *
     * @param resourcesId   商品id
     * @param bId           商户id
     * @param userId        用户id
     * @param propertysId   商品属性id
     * @param corpId        机构id
     */
    public static Observable<String> setShoppingCar(String resourcesId, String bId,
                                                  String userId, String propertysId, int corpId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // propertysId precedes ResourcesID in the element order; corpId is an int.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "<PropertysId>" + propertysId + "</PropertysId>" +
                "<ResourcesID>" + resourcesId + "</ResourcesID>" +
                "<BussId>" + bId + "</BussId>" +
                "<CorpID>" + corpId + "</CorpID>" +
                "</attributes>";
        // ShoppingCar signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161121" + "ShoppingCar");
        // Command SetShoppingCar through ServiceApi.submit.
        return HttpModel.http().create(ServiceApi.class).
                submit(buildParams("ShoppingCar", "SetShoppingCar", attribute, mac));
    }

    /**
     * 收藏商品
     *
     * @param userId     用户id
     * @param resourceId 商品id
     * @param corpId     商户id
     */
    public static Observable<String> setResourcesCollection(String userId,
                                                       String resourceId, String corpId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // corpId is a String here and fills BussId.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "<ResourcesID>" + resourceId + "</ResourcesID>" +
                "<BussId>" + corpId + "</BussId>" +
                "</attributes>";
        // ResourcesDetails signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Command SetResourcesCollection through ServiceApi.submit.
        return HttpModel.http().create(ServiceApi.class).
                submit(buildParams("ResourcesDetails", "SetResourcesCollection", attribute, mac));
    }

    /**
     * 查询商品是否已被收藏
     *
     * @param userId     用户id
     * @param resourcesID 商品id
     */
    public static Observable<String> getResourcesIsCollected(String userId, String resourcesID)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // UserId and ResourcesID after Empty.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "<ResourcesID>" + resourcesID + "</ResourcesID>" +
                "</attributes>";
        // ResourcesDetails signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Command GetResourcesIsCollected through ServiceApi.submit.
        return HttpModel.http().create(ServiceApi.class).
                submit(buildParams("ResourcesDetails", "GetResourcesIsCollected", attribute, mac));
    }

    /**
     * 获取商品详情
     * @param resourceId 商品id
     */
    public static Observable<String> getResourcesDetails(String resourceId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // Only the product id after Empty.
        String attribute = "<attributes>" +
                "<Empty>" + "</Empty>" +
                "<ResourcesID>" + resourceId + "</ResourcesID>" +
                "</attributes>";
        // ResourcesDetails signing pair.
        String mac = MacUtils.getMac(attribute + date + "20161103" + "ResourcesDetails");
        // Command GetResourcesDetailsModel through ServiceApi.submit.
        return HttpModel.http().create(ServiceApi.class).
                submit(buildParams("ResourcesDetails", "GetResourcesDetailsModel", attribute, mac));
    }

    /**
     * 获取电子发票历史记录
     *
     * @param communityId  小区ID
     * @param custId       用户id
     * @param pageIndex    页码
     * @param pageSize     页数
     * @param invoiced     状态
     * @param roomID       房间ID
     */
    public static Observable<String> getReceHistory(String communityId, String custId,
                                                  int pageIndex, int pageSize, String invoiced, String roomID)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // custId fills UserID, and PageSize precedes PageIndex; invoiced is a status String
        // written as given.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommID>")
                .append(communityId)
                .append("</CommID>")
                .append("<UserID>")
                .append(custId)
                .append("</UserID>")
                .append("<PageSize>")
                .append(pageSize)
                .append("</PageSize>")
                .append("<PageIndex>")
                .append(pageIndex)
                .append("</PageIndex>")
                .append("<Invoiced>")
                .append(invoiced)
                .append("</Invoiced>")
                .append("<RoomID>")
                .append(roomID)
                .append("</RoomID>")
                .append("</attributes>")
                .toString().trim();
        // EInvoiceManage_JF signs with the literal 20190523 in all three invoice calls.
        String mac = MacUtils.getMac(attribute + date + "20190523" + "EInvoiceManage_JF");
        // Command GetReceHistory through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("EInvoiceManage_JF", "GetReceHistory", attribute, mac));
    }

    /**
     * 获取缴费记录可开票金额
     *
     * @param communityId  小区ID
     * @param receId       缴费记录ID
     */
    public static Observable<String> getCanInvoiceAmount(String communityId, String receId)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // CommID and ReceID only.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommID>")
                .append(communityId)
                .append("</CommID>")
                .append("<ReceID>")
                .append(receId)
                .append("</ReceID>")
                .append("</attributes>")
                .toString().trim();
        // EInvoiceManage_JF signing pair.
        String mac = MacUtils.getMac(attribute + date + "20190523" + "EInvoiceManage_JF");
        // Sent through ServiceApi.request with the Command text exactly as written.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("EInvoiceManage_JF", "GetCanInvioceAmount", attribute, mac));
    }

    /**
     * 提交开具发票请求
     *
     * @param communityId     小区ID
     * @param receId          缴费记录 id
     * @param custName        客户抬头
     * @param taxpayerNumber  纳税人识别号
     * @param tel             联系电话
     * @param email           邮箱
     * @param bankName        开户行名称
     * @param bankAccount     开户银行账号
     * @param address         地址
     * @param invoiceRemarks  备注
     */
    public static Observable<String> makeInvoice(String communityId, String receId, String custName,
                                                  String taxpayerNumber, String tel, String email,
                                                  String bankName, String bankAccount, String address, String invoiceRemarks)
    {
        String date = DateUtils.getCurrentDate("yyyyMMdd");
        // tel fills Phone and invoiceRemarks fills Remark; the ten values are written as given in
        // parameter order.
        String attribute = new StringBuilder()
                .append("<attributes>")
                .append("<CommID>")
                .append(communityId)
                .append("</CommID>")
                .append("<ReceID>")
                .append(receId)
                .append("</ReceID>")
                .append("<CustName>")
                .append(custName)
                .append("</CustName>")
                .append("<TaxpayerNumber>")
                .append(taxpayerNumber)
                .append("</TaxpayerNumber>")
                .append("<Phone>")
                .append(tel)
                .append("</Phone>")
                .append("<Email>")
                .append(email)
                .append("</Email>")
                .append("<BankName>")
                .append(bankName)
                .append("</BankName>")
                .append("<BankAccount>")
                .append(bankAccount)
                .append("</BankAccount>")
                .append("<Address>")
                .append(address)
                .append("</Address>")
                .append("<Remark>")
                .append(invoiceRemarks)
                .append("</Remark>")
                .append("</attributes>")
                .toString().trim();
        // EInvoiceManage_JF signing pair.
        String mac = MacUtils.getMac(attribute + date + "20190523" + "EInvoiceManage_JF");
        // Command MakeInvoice through ServiceApi.request.
        return HttpModel.http().create(ServiceApi.class).
                request(buildParams("EInvoiceManage_JF", "MakeInvoice", attribute, mac));
    }


}
