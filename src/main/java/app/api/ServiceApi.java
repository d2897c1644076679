/*
 * Retrofit interface for the app's server calls. Almost every method posts form fields to the same
 * relative path, Service.ashx, so the server tells the calls apart only by the fields in the map,
 * never by the URL. Each call emits the raw response body as a String, which callers parse
 * themselves. The two upload methods send a prebuilt body instead of fields, and getUpdateInfo
 * takes its full address per call. Retrofit therefore needs a converter that yields String and an
 * RxJava call adapter for Observable.
 */
package app.api;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 服务接口: every call is a form POST to Service.ashx with the fields ServiceRequests builds.
 */
public interface ServiceApi {

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getCityList(@FieldMap Map<String, String> params);

    /**
     * The Java method name is not sent anywhere; two methods given the same map send the same
     * request.
     */
    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> login(@FieldMap Map<String, String> params);

    /**
     * Each subscription to the returned Observable sends its own POST, so subscribing twice makes
     * two requests.
     */
    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getVerifyCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> registerUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> updateUserPwd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getIncidentHistoryList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getCommList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getBindingRoomList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getCommunityInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getBuildingList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getFloorRoomList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> verifyRoomInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getBindingUserList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getIdentityAndBindingCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> unbinding(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getFeesStatistics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getDebtsFeesList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getFeesHistoryList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getIncidentDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> unbindingRelation(@FieldMap Map<String, String> params);

    @POST("Service.ashx")
    Observable<String> uploadFiles(@Body RequestBody body);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> saveUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> submitIncident(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getCommunityNotification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getCommunityQQTSList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getCommunitySQZXList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<String> getUpdateInfo(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getNoticeDeskTop(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> submitEvaluation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getExpressList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> receiveExpress(@FieldMap Map<String, String> params);

    /**
     * Like every form method here, this returns the server's reply unparsed; any order data must
     * be read from the String by the caller.
     */
    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> generateAlipayOrder(@FieldMap Map<String, String> params);

    /**
     * Posts to the same endpoint as the named methods; which server action runs depends only on
     * the fields in params.
     */
    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> request(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> submitProposal(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getCommunityServiceTel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> inviteRequest(@FieldMap Map<String, String> params);

    /**
     * Same shape as uploadFiles: the RequestBody is sent unchanged, with its own content type.
     */
    @POST("Service.ashx")
    Observable<String> uploadImages(@Body RequestBody body);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getCommunityServices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getIncidentType(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getIncidentRegional(@FieldMap Map<String, String> params);

    /**
     * Same form and path as generateAlipayOrder; only the fields in params make the two requests
     * differ.
     */
    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> generateWeiXinOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> entranceRequest(@FieldMap Map<String, String> params);

    /**
     * Cold like the rest: nothing is sent until subscription, and every new subscription posts
     * again.
     */
    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> openDoor(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getMainPageInfos(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getChatBarList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> agreeInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> bbsRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> getVisitorRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> visitorRequest(@FieldMap Map<String, String> params);

    /**
     * Another generic form post to Service.ashx; params alone decide which action the server
     * performs.
     */
    @FormUrlEncoded
    @POST("Service.ashx")
    Observable<String> submit(@FieldMap Map<String, String> params);
}
