/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method pairs an HTTP verb and a
 * relative path with its parameters, and Retrofit builds the implementation that ApiServiceHolder
 * obtains from ApiClient.getInstance(1). Nearly every method returns an RxJava Flowable of
 * CommonResponse, so nothing is sent until a caller subscribes, and the server's payload arrives
 * as that wrapper's data. refreshToken alone returns a Call, because TokenAuthenticator executes
 * it synchronously inside OkHttp's 401 handling. Request data travels in three shapes: @Body
 * objects or maps serialized by the Retrofit converters, @Query or @QueryMap values appended to
 * the URL, and @Part files for multipart upload.
 */
package app.network;

import com.dorrotor.hlbaselibrary.certification.model.request.CompanyCertificationRequest;
import com.dorrotor.hlbaselibrary.certification.model.request.IndividualCertificationRequest;
import com.dorrotor.hlbaselibrary.certification.model.result.DetailUserInfo;
import com.dorrotor.hlbaselibrary.model.CarBean;
import com.dorrotor.hlbaselibrary.model.CashierResult;
import com.dorrotor.hlbaselibrary.model.UpdateBean;
import com.dorrotor.hlbaselibrary.model.request.ActivityRequest;
import com.dorrotor.hlbaselibrary.model.request.AddBankCardRequest;
import com.dorrotor.hlbaselibrary.model.request.AddBillingInfoRequest;
import com.dorrotor.hlbaselibrary.model.request.AppVersionRequest;
import com.dorrotor.hlbaselibrary.model.request.BankRequest;
import com.dorrotor.hlbaselibrary.model.request.DriverRequest;
import com.dorrotor.hlbaselibrary.model.request.OwnerRequest;
import com.dorrotor.hlbaselibrary.model.request.PoliceVerifyRequest;
import com.dorrotor.hlbaselibrary.model.request.ReceivingAddressRequest;
import com.dorrotor.hlbaselibrary.model.request.RegisterCarOwnerRequest;
import com.dorrotor.hlbaselibrary.model.result.ActivityResult;
import com.dorrotor.hlbaselibrary.model.result.AddBankCardResult;
import com.dorrotor.hlbaselibrary.model.result.AddressBeanExternal;
import com.dorrotor.hlbaselibrary.model.result.BackIdentityResult;
import com.dorrotor.hlbaselibrary.model.result.BankCardListResult;
import com.dorrotor.hlbaselibrary.model.result.BankCardResult;
import com.dorrotor.hlbaselibrary.model.result.BankResult;
import com.dorrotor.hlbaselibrary.model.result.BillingInfoListResult;
import com.dorrotor.hlbaselibrary.model.result.BusinessLicensePicResult;
import com.dorrotor.hlbaselibrary.model.result.CommonList;
import com.dorrotor.hlbaselibrary.model.result.CommonResponse;
import com.dorrotor.hlbaselibrary.model.result.DetailInfo;
import com.dorrotor.hlbaselibrary.model.result.DictionaryResult;
import com.dorrotor.hlbaselibrary.model.result.DriverIdentifyResult;
import com.dorrotor.hlbaselibrary.model.result.FileResult;
import com.dorrotor.hlbaselibrary.model.result.FrontIdentityResult;
import com.dorrotor.hlbaselibrary.model.result.GraphicResult;
import com.dorrotor.hlbaselibrary.model.result.LatestDriverResult;
import com.dorrotor.hlbaselibrary.model.result.PayAcctResult;
import com.dorrotor.hlbaselibrary.model.result.PersonCreditResult;
import com.dorrotor.hlbaselibrary.model.result.ReceivingAddressResult;
import com.dorrotor.hlbaselibrary.model.result.RegisterCodeResult;
import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;
import com.dorrotor.hlbaselibrary.model.result.StumpListDictionaryResult;
import com.dorrotor.hlbaselibrary.user.model.LoginInfo;
import com.dorrotor.hlbaselibrary.user.model.UserInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * The body is a raw Map, so key names and value types are checked only by the server, and
     * whatever entries the caller puts in are serialized by the registered converter as they
     * stand. The result is a raw CommonResponse, so a caller can read the wrapper's own fields but
     * must cast data itself. The owner registrations further down instead post typed OwnerRequest
     * or RegisterCarOwnerRequest bodies under vehicle paths.
     */
    @POST("vessel/owner/register/apply")
    Flowable<CommonResponse> registerVesselOwner(@Body Map body);

    /**
     * 查询当前用户角色信息及基础信息
     */
    @GET("mt/mtMember/getMember")
    Flowable<CommonResponse<RolesAndInfoResult>> getMemberRolesAndInfo(@Query("appType") String type);

    /**
     * Takes no parameters, so the server can tell whose record to return only from what travels
     * with the request outside this method, such as the Authorization header that
     * TokenAuthenticator rewrites after a refresh. It decodes into the same UserInfo type as
     * getCurrentUserInfo even though it calls a system/manage path, so a change to UserInfo
     * affects how both endpoints are read.
     */
    @GET("system/manage/user/getUser")
    Flowable<CommonResponse<UserInfo>> getSystemUser();

    /**
     * 唤醒收银台
     */
    @POST("settle/wake-up/cashier")
    Flowable<CommonResponse<CashierResult>> wakeUpCashier(@Body Map map);

    /**
     * 确认用户支付
     */
    @POST("settle/confirm/user/payment")
    Flowable<CommonResponse> confirmUserPayment(@Body Map body);

    /**
     * 注册货主
     */
    @POST("member-jp/open/member/jppt/consignor/regist")
    Flowable<CommonResponse> registerJpConsignor(@Body Map body);

    /**
     * Calls exactly the same path as getCurrentUserInfo below but decodes the response into
     * DetailUserInfo instead of UserInfo. The server sends one shape, and each caller sees only
     * the fields its own type declares. Editing this URL without editing that one makes the two
     * methods read different endpoints, so the two paths should move together wherever both are
     * meant to read the same record.
     */
    @GET("userinfo/current/userinfo/detail/get")
    Flowable<CommonResponse<DetailUserInfo>> getDetailUserInfo();

    /**
     * 加载区域选择器数据
     */
    @GET("baseserve/open/area/selector/data/load")
    Flowable<CommonResponse<List<AddressBeanExternal>>> loadAreaSelectorData();

    /**
     * 文件上传
     */
    @Multipart
    @POST("dfs/open/files/upload")
    Flowable<CommonResponse<FileResult>> uploadFile(@Part MultipartBody.Part file);

    /**
     * 文件上传(带其他参数)
     */
    @Multipart
    @POST("dfs/open/files/upload")
    Flowable<CommonResponse<FileResult>> uploadFileWithParams(@Part MultipartBody.Part file, @QueryMap Map<String, Object> params);

    /**
     * 获取滑动验证码图片
     */
    @GET("baseserve/open/captcha/slide/image/get")
    Flowable<CommonResponse<GraphicResult>> getSlideCaptchaImage(@Query("height") String height,
                                                                   @Query("width") String width);

    /**
     * Pairs with getSlideCaptchaImage under the same captcha/slide/image path. The requestId and
     * the x and y coordinates all go in the query string as strings, so a caller holding numbers
     * must convert them first. A null value is dropped from the URL rather than sent empty, and
     * the Boolean in data carries the server's verdict on the check.
     */
    @GET("baseserve/open/captcha/slide/image/check")
    Flowable<CommonResponse<Boolean>> checkSlideCaptcha(@Query("requestId") String requestId,
                                                          @Query("x") String x,
                                                          @Query("y") String y);

    /**
     * 客户端注册
     */
    @POST("userinfo/open/user/register/submit")
    Flowable<CommonResponse> registerUser(@Body Map<String, String> map);

    /**
     * 获取注册验证码
     */
    @POST("userinfo/open/user/register/verify/code/req")
    Flowable<CommonResponse<RegisterCodeResult>> requestRegisterVerifyCode(@Body Map<String, String> map);

    /**
     * 获取短信验证码
     */
    @GET("system/open/sendMessage")
    Flowable<CommonResponse<String>> sendMessage(@Query("phone") String phone, @Query("requestId") String requestId, @Query("type") int type);

    /**
     * 忘记密码短信验证
     */
    @GET("system/open/forgotPwd2")
    Flowable<CommonResponse> forgotPassword(@Query("phone") String phone, @Query("code") String code, @Query("pwd") String pwd);

    /**
     * 忘记密码设置重置密码
     */
    @POST("auth/login/resetPwd")
    Flowable<CommonResponse> resetPassword(@Query("passwod") String passwod, @Query("reqId") String reqId);

    /**
     * 登录
     */
    @GET("auth/login")
    Flowable<CommonResponse<LoginInfo>> login(@QueryMap Map<String, String> body);

    /**
     * 刷新token
     */
    @GET("auth/login/refreshToken")
    Call<CommonResponse<LoginInfo>> refreshToken(@Query("refreshToken") String refreshToken);

    /**
     * 当前登录信息
     */
    @GET("auth/login/info")
    Flowable<CommonResponse<LoginInfo>> queryLoginInfo();

    /**
     * 获取实名认证信息
     */
    @GET("userinfo/current/userinfo/detail/get")
    Flowable<CommonResponse<UserInfo>> getCurrentUserInfo();

    /**
     * 获取扫描身份证正面识别结果
     *
     * @param filePath 图片地址
     */
    @GET("vision/ai/vision-idcard/web/service/frontIdentity")
    Flowable<CommonResponse<FrontIdentityResult>> identifyFrontIdentity(@Query("imgFileUrlOrFileId") String filePath,
                                                                          @Query("systemId") String type);

    /**
     * 获取扫描身份证反面识别结果
     *
     * @param filePath 图片地址
     */
    @GET("vision/ai/vision-idcard/web/service/backIdentity")
    Flowable<CommonResponse<BackIdentityResult>> identifyBackIdentity(@Query("imgFileUrlOrFileId") String filePath,
                                                                        @Query("systemId") String type);

    /**
     * 获取营业执照识别结果
     *
     * @param urlOrFileId 图片地址
     */
    @GET("vision/ai/vision-bl/web/service/identity")
    Flowable<CommonResponse<BusinessLicensePicResult>> identifyBusinessLicense(@Query("imgFileUrlOrFileId") String urlOrFileId,
                                                                                 @Query("systemId") String systemId);

    /**
     * 获取驾驶证识别结果
     *
     * @param urlOrFileId 图片地址
     */
    @GET("vision/ai/vision-dl/web/service/identity")
    Flowable<CommonResponse<DriverIdentifyResult>> identifyDriverLicense(@Query("imgFileUrlOrFileId") String urlOrFileId,
                                                                           @Query("systemId") String systemId);

    /**
     * 提交个人实名认证信息
     */
    @POST("userinfo/personal/realname/submit")
    Flowable<CommonResponse> submitPersonalRealname(@Body IndividualCertificationRequest individualCertificationRequest);

    /**
     * 提交企业认证
     */
    @POST("userinfo/enterprise/realname/submit")
    Flowable<CommonResponse> submitEnterpriseRealname(@Body CompanyCertificationRequest companyCertificationRequest);

    /**
     * 获取分页银行卡列表
     */
    @POST("userinfo/bank/acct/my/list/search")
    Flowable<CommonResponse<CommonList<BankCardListResult.BankCardBean>>> searchBankCards(@Body Map body);

    /**
     * 新增个人银行卡
     */
    @POST("userinfo/bank/acct/my/personal/add")
    Flowable<CommonResponse<AddBankCardResult>> addBankCard(@Body AddBankCardRequest bankCardRequest);

    /**
     * 获取银行卡识别结果
     *
     * @param urlOrFileId 图片地址
     */
    @GET("vision/ai/vision-bc/web/service/identity")
    Flowable<CommonResponse<BankCardResult>> identifyBankCard(@Query("imgFileUrlOrFileId") String urlOrFileId,
                                                                @Query("systemId") String systemId);

    /**
     * 查询银行列表、银行支行以及联行号
     */
    @POST("paybase/web/cnasp/bank/cnasp/query")
    Flowable<CommonResponse<CommonList<BankResult.Branch>>> queryBankBranches(@Body BankRequest bankRequest);

    /**
     * 新增机构银行卡
     */
    @POST("userinfo/bank/acct/my/enterprise/add")
    Flowable<CommonResponse<AddBankCardResult>> addEnterpriseBankCard(@Body AddBankCardRequest bankCardRequest);

    /**
     * 查询所有收款方
     */
    @POST("userinfo/drawee/my/list/search")
    Flowable<CommonResponse<CommonList<BillingInfoListResult.BillingInfoBean>>> searchBillingInfoList(@Body Map body);

    /**
     * 查询默认收款方信息
     */
    @GET("userinfo/drawee/by/uid")
    Flowable<CommonResponse<BillingInfoListResult.BillingInfoBean>> getBillingInfoByUserId(@Query("userId") String userId);

    /**
     * 设置默认收款方
     */
    @POST("userinfo/drawee/default/reset")
    Flowable<CommonResponse> resetDefaultDrawee(@Query("id") long id);

    /**
     * 新增收款方
     */
    @POST("userinfo/drawee/my/add")
    Flowable<CommonResponse> addBillingInfo(@Body AddBillingInfoRequest body);

    /**
     * 设置默认银行卡
     */
    @POST("userinfo/bank/acct/default/reset")
    Flowable<CommonResponse> resetDefaultBankAcct(@Query("id") long id);

    /**
     * 查询支付方式，收款方，转账规定
     */
    @GET("paycenter/web/payAcct/list")
    Flowable<CommonResponse<List<PayAcctResult>>> listPayAccounts();

    /**
     * 修改绑定手机
     */
    @POST("userinfo/user/setting/mobile/bind")
    Flowable<CommonResponse> bindMobile(@Body Map map);

    /**
     * 发送验证码验证
     */
    @POST("userinfo/user/setting/authz/verify/code/req")
    Flowable<CommonResponse<RegisterCodeResult>> requestAuthzVerifyCode(@Body Map body);

    /**
     * 获取授权code
     */
    @POST("userinfo/user/setting/authz/code/req")
    Flowable<CommonResponse<String>> requestAuthzCode(@Body Map body);

    /**
     * 验证原密码
     */
    @POST("userinfo/user/setting/authz/password/mod")
    Flowable<CommonResponse<Boolean>> verifyAuthzPassword(@Body Map body);

    /**
     * 确认新密码
     */
    @POST("userinfo/user/setting/confirm/password/mod")
    Flowable<CommonResponse> confirmPasswordMod(@Body Map body);

    /**
     * 获取短信验证码(绑定手机时用)
     */
    @POST("userinfo/user/setting/mobile/bind/verify/code/req")
    Flowable<CommonResponse<RegisterCodeResult>> requestMobileBindVerifyCode(@Body Map body);

    /**
     * 版本更新
     */
    @POST("release/open/app/version/detection")
    Flowable<CommonResponse<UpdateBean>> detectAppVersion(@Body AppVersionRequest appVersionRequest);

    /**
     * 身份信息验证
     */
    @GET("logink/logink/w/service/queryPersonCreditResponse")
    Flowable<CommonResponse<PersonCreditResult>> queryPersonCredit(@Query("countrySubdivisionCode") String type,
                                                                     @Query("identityDocumentNumber") String idCertificate,
                                                                     @Query("nameOfPerson") String name);

    /**
     * 获取码值
     */
    @GET("baseserve/dict/item/valid/options/get")
    Flowable<CommonResponse<List<DictionaryResult>>> getDictionaryOptions(@Query("entryCodes") String entryCodes,
                                                                            @Query("tenantId") String tenantId);

    /**
     * 获取码值
     */
    @GET("baseserve/open/dict/item/valid/options/get")
    Flowable<CommonResponse<List<DictionaryResult>>> getDictionaryOptionsOpen(@Query("entryCodes") String entryCodes, @Query("tenantId") String tenantId);

    /**
     * 获取树形结构码值
     */
    @GET("baseserve/dict/tree/valid/list/get")
    Flowable<CommonResponse<List<StumpListDictionaryResult>>> getStumpDictionaryTree(@Query("entryCode") String entryCode);

    /**
     * 人员身份核验
     */
    @POST("vision/open/ai/vision-face/web/service/personVerify")
    Flowable<CommonResponse<Integer>> verifyPolice(@Body PoliceVerifyRequest policeVerifyRequest);

    /**
     * 修正人脸认证信息
     */
    @POST("userinfo/user/face/verified/improving/submit")
    Flowable<CommonResponse> submitFaceVerifyImprove(@Body Map body);

    /**
     * 注册成为车主-机构
     */
    @POST("vehicle/owner/ent/register/apply")
    Flowable<CommonResponse> registerEntOwner(@Body OwnerRequest ownerRequest);

    /**
     * 注册成为车主-个人
     */
    @POST("vehicle/owner/per/register/apply")
    Flowable<CommonResponse> registerPersonalOwner(@Body OwnerRequest ownerRequest);

    /**
     * 注册成为司机
     */
    @POST("vehicle/driver/register/apply")
    Flowable<CommonResponse> registerDriver(@Body DriverRequest driverRequest);

    /**
     * 修改车主信息
     */
    @POST("vehicle/vc/proofread/vehicle/owner/mod")
    Flowable<CommonResponse> modVehicleOwner(@Body IndividualCertificationRequest body);

    /**
     * 查询业务轮播活动
     */
    @POST("activity/open/query")
    Flowable<CommonResponse<List<ActivityResult>>> queryActivityOpen(@Body Map body);

    /**
     * 查询业务轮播活动
     */
    @POST("activity/manage/query")
    Flowable<CommonResponse<List<ActivityResult>>> queryActivityManage(@Body ActivityRequest body);

    /**
     * 接收地址查询列表
     * 新增接收地址
     * 修改接收地址
     * 删除接收地址
     */
    @POST("userinfo/consignee/address/my/list/search")
    Flowable<CommonResponse<CommonList<ReceivingAddressResult>>> searchReceivingAddresses(@Body Map body);

    /**
     * Adds an address using the typed ReceivingAddressRequest body, which modReceivingAddress
     * reuses, so add and modify send the same field set. The result is a raw CommonResponse, so
     * any data returned is untyped; searchReceivingAddresses is the call that yields the typed
     * CommonList<ReceivingAddressResult>.
     */
    @POST("userinfo/consignee/address/my/add")
    Flowable<CommonResponse> addReceivingAddress(@Body ReceivingAddressRequest body);

    /**
     * Differs from addReceivingAddress only in the path. Since there is no separate id parameter,
     * the identity of the address being changed has to travel inside the ReceivingAddressRequest
     * itself.
     */
    @POST("userinfo/consignee/address/mod")
    Flowable<CommonResponse> modReceivingAddress(@Body ReceivingAddressRequest body);

    @POST("userinfo/consignee/address/del")
    Flowable<CommonResponse> deleteReceivingAddress(@QueryMap Map<String, String> body);

    /**
     * 绑定车主
     */
    @POST("vehicle/vc/proofread/vehicle/owner/bind")
    Flowable<CommonResponse> bindVehicleOwner(@Body Map body);

    /**
     * Registers an owner through the proofread flow with a RegisterCarOwnerRequest. Its body type
     * and path differ from registerEntOwner and registerPersonalOwner, which post OwnerRequest to
     * vehicle/owner paths, so choosing between them decides both the endpoint and the fields sent.
     * bindVehicleOwner, in the same proofread group, takes only an untyped Map.
     */
    @POST("vehicle/vc/proofread/vehicle/owner/register")
    Flowable<CommonResponse> registerVehicleOwner(@Body RegisterCarOwnerRequest body);

    /**
     * 车主信息详情
     */
    @GET("vehicle/vc/proofread/data/get/by/current")
    Flowable<CommonResponse<DetailInfo>> getProofreadDataByCurrent();

    /**
     * 车主校对车辆确认数据
     */
    @POST("vehicle/vc/proofread/vehicle/confirm")
    Flowable<CommonResponse> confirmVehicleProofread(@Body Map body);

    /**
     * 授权司机
     */
    @POST("vehicle/vc/proofread/vehicle/owner/authz/driver")
    Flowable<CommonResponse> authzDriver(@Body DriverRequest body);

    /**
     * 验证车主
     */
    @POST("vehicle/vc/proofread/vehicle/owner/match")
    Flowable<CommonResponse<DetailInfo>> matchVehicleOwner(@Body Map body);

    /**
     * 验证车主-by手机号
     */
    @GET("vehicle/vc/proofread/vehicle/owner/match/by/mobile")
    Flowable<CommonResponse<DetailInfo>> matchVehicleOwnerByMobile(@Query("mobile") String mobile);

    /**
     * 验证码发送验证
     */
    @POST("vehicle/vc/proofread/vehicle/owner/vercode/check")
    Flowable<CommonResponse> checkVehicleOwnerVercode(@Body Map body);

    /**
     * 查询当前登录司机最新状态
     *
     * @param uid 当前uid
     */
    @GET("vehicle/driver/apply/latest/get/by/uid")
    Flowable<CommonResponse<LatestDriverResult>> getLatestDriverApply(@Query("uid") String uid);

    /**
     * 添加个人认证
     */
    @POST("bdbase/user/addBdPersonalAuth")
    Flowable<CommonResponse> addBdPersonalAuth(@Body Map body);

    /**
     * 初始化基本信息
     */
    @POST("paycenter/web/memBase/baseInfoInit")
    Flowable<CommonResponse> initBaseInfo(@Body Map body);

    /**
     * 是否已初始化基本信息
     */
    @GET("paycenter/web/memBase/isMemInit")
    Flowable<CommonResponse<Boolean>> isMemberInitialized();

    /**
     * Returns a CommonList of CarBean rows. Like searchBankCards and searchReceivingAddresses, it
     * takes a raw Map body, so any filter or paging keys are whatever the caller places in that
     * map, and the server decides which ones it honours. It shares the mt/mtMember prefix with
     * getMemberRolesAndInfo.
     */
    @POST("mt/mtMember/searchByOwner")
    Flowable<CommonResponse<CommonList<CarBean>>> searchMemberByOwner(@Body Map body);
}
