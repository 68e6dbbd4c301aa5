/*
 * Declares the account, profile, photo, avatar, location, list and share endpoints of the server
 * as a Retrofit interface. NetworkClient.getAPIservice() turns it into a proxy whose relative
 * paths resolve against the base URL set there. Most methods send a form-encoded POST whose body
 * fields are named by @Field; setAvatar and latest post multipart parts, and downloadPicFromNet
 * does a GET. Methods returning Observable send only when subscribed, on the io scheduler chosen
 * in NetworkClient, while a Call sends nothing until execute() or enqueue() and can run only once.
 * JSON replies become the declared type through the Gson converter.
 */
package com.selnelor.iparty.model.network;

import com.selnelor.iparty.model.entities.Profile;
import com.selnelor.iparty.model.response.CheckPhoneResponse;
import com.selnelor.iparty.model.response.LoginResponse;
import com.selnelor.iparty.model.response.MyMatchesResponse;
import com.selnelor.iparty.model.response.MyPartiesResponse;
import com.selnelor.iparty.model.response.PollListResponse;
import com.selnelor.iparty.model.response.QiniuTokenResponse;
import com.selnelor.iparty.model.response.RegionResponse;
import com.selnelor.iparty.model.response.RegisterResponse;
import com.selnelor.iparty.model.response.ShareDoneResponce;
import com.selnelor.iparty.model.response.SimpleResponse;
import com.selnelor.iparty.model.response.UserAlbumResponse;
import com.selnelor.iparty.model.response.UserAvatarResponse;
import com.selnelor.iparty.model.response.UserInfoResponse;
import com.selnelor.iparty.module.person.ModifyPasswordResponse;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Several methods share one endpoint, so the server tells them apart only by the fields sent:
 * user/info/put backs uploadUserInfo, setUserSignature, updateUserInfo and
 * updateUserInfoObservable, and user/info/photo/delete backs deletePhotoCall and deletePhoto. The
 * token travels as an HTTP header in setAvatar, getAvatar, updateUserInfo,
 * updateUserInfoObservable and updateUserLocation, and as a form field everywhere else.
 */
public interface APIService {

    /**
     * 手机号码是否可用
     */
    @FormUrlEncoded
	@POST("user/register/check")
    Observable<CheckPhoneResponse> checkPhone(@Field("phone") String phone);

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("user/register/new")
    Call<RegisterResponse> register(@Field("phone") String phoneNum, @Field("password") String password, @Field("deviceid") String mDeviceId, @Field("ostype") String mOSType, @Field("osversion") String mOSVersion,
                                          @Field("clientversion") String mVersion);
    
    /**
     * 发送验证码
     */
    @FormUrlEncoded
	@POST("user/register/send")
    Call<SimpleResponse> verifyCode(@Field("phone") String phone);
    
    
    
    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("user/login/login")
    Observable<LoginResponse> login(@Field("phone") String phone, @Field("password") String password, @Field("deviceid") String mIMEI, @Field("ostype") String mOSType, @Field("osversion") String mOSVersion, @Field("clientversion") String mVersion);


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/login/reset")
    Observable<ModifyPasswordResponse> resetPassword(@Field("phone") String phone, @Field("password")String rsaPwd, @Field("imei") String imei);

    /**
     * 用户最近使用的设备
     */
    @Multipart
    @POST("user/login/latest")
    Call<SimpleResponse> latest(@Part("phone") String phone);

    /**
     * 获取区域列表
     */
    @FormUrlEncoded
    @POST("common/region/list")
    Observable<RegionResponse> getRegions(@Field("token") String token);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("user/info/put")
    Call<SimpleResponse> uploadUserInfo(@Field("token") String token,
                                        @Field("userid") String userId,
                                        @Field("nickname") String name,
                                        @Field("sex") String sex,
                                        @Field("height") int height,
                                        @Field("birth") String birth,
                                        @Field("city") String district,
                                        @Field("career") String job,
                                        @Field("company") String company);

    /**
     * 获取个人信息
     */
    @FormUrlEncoded
    @POST("user/info/get")
    Observable<Profile> getUserInfo(@Field("token") String token, @Field("userid") String userid);

    /**
     * 获取照片
     * @param token 令牌
     * @param userid 目标用户id
     */
    @FormUrlEncoded
    @POST("user/info/photo/list")
    Call<UserAlbumResponse> getUserPhotoList(@Field("token") String token, @Field("userid") String userid);

    /**
     * 删除照片
     */
    @FormUrlEncoded
    @POST("user/info/photo/delete")
    Call<SimpleResponse> deletePhotoCall(@Field("token")String token,@Field("filekey") String filekey,@Field("img")String index);

    /**
     * 删除照片2
     */
    @FormUrlEncoded
    @POST("user/info/photo/delete")
    Observable<SimpleResponse> deletePhoto(@Field("token")String token,@Field("filekey") String filekey,@Field("img")String index);

    /**
     * Posts the token and a photo's filekey, the same field name the delete calls use, and reads
     * the reply as PollListResponse; FriendAPIService.pollPhoto writes to the matching
     * friend/photo/poll/add path.
     */
    @FormUrlEncoded
    @POST("user/info/photo/polls")
    Observable<PollListResponse> getPhotoPoller(@Field("token") String token, @Field("filekey") String filekey);
    /**
     * 上传头像
     * @param token 令牌
     * @param avatar avatar
     */
    @Multipart
    @POST("user/info/img/put")
    Call<UserAvatarResponse> setAvatar(@Header("token") String token, @Part("img\";filename=\"avatar.jpg\"") RequestBody avatar);

    @FormUrlEncoded
    @POST("user/info/img/get")
    Call<UserAvatarResponse> getAvatar(@Field("userid")String userid, @Header("token")String token);

    /**
     * 设置个性签名
     */
    @FormUrlEncoded
    @POST("user/info/put")
    Call<UserInfoResponse> setUserSignature(@Field("token")String token, @Field("message") String signature);

    /**
     * Each map entry becomes one form field, so a caller can send just the profile keys it
     * changes, e.g. a map holding only nickname=A posts only nickname=A; Retrofit rejects a null
     * map, null key or null value with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("user/info/put")
    Call<UserInfoResponse> updateUserInfo(@Header("token")String token, @FieldMap Map<String, String> map);

    /**
     * Builds the same request as updateUserInfo but returns an Observable, so nothing is sent
     * until subscription.
     */
    @FormUrlEncoded
    @POST("user/info/put")
    Observable<UserInfoResponse> updateUserInfoObservable(@Header("token")String token, @FieldMap Map<String, String> map);

    /**
     * 上传用户位置信息
     * @param token 令牌
     * @param city 城市
     * @param district 区县
     * @param latitude 纬度
     * @param longitude 经度
     */
    @FormUrlEncoded
    @POST("user/info/location")
    Call<SimpleResponse> updateUserLocation(@Header("token")String token, @Field("city")String city,
                                            @Field("district") String district, @Field("latitude") double latitude,
                                            @Field("longitude") double longitude);

    /**
     * 获取七牛token
     */
    @FormUrlEncoded
    @POST("user/info/qiniu")
    Observable<QiniuTokenResponse> getQiniuToken(@Field("token") String token);

    /**
     * 获取我的比赛列表
     */
    @FormUrlEncoded
    @POST("user/info/match")
    Observable<MyMatchesResponse> getMyMatchList(@Field("token") String token);

    /**
     * 获取我的派对列表
     */
    @FormUrlEncoded
    @POST("user/info/party")
    Observable<MyPartiesResponse> getMyPartyList(@Field("token")String token);

    /**
     * 分享完成
     * @param token 令牌
     * @param id 分享对象的id
     * @param shareType 分享类型
     */
    @FormUrlEncoded
    @POST("share/done")
    Observable<ShareDoneResponce> shareDone(@Field("token") String token, @Field("id") int id, @Field("sharetype") int shareType);

    @GET
    Observable<ResponseBody> downloadPicFromNet(@Url String fileUrl);


}
