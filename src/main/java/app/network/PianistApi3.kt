/*
 * Declares the client's HTTP calls as a Retrofit service: each suspend method maps to one request
 * whose path comes from a constant in the companion object, and Retrofit builds the implementation
 * at runtime. GET methods send their arguments as query parameters, while POST methods send
 * multipart forms whose named parts the caller must already have wrapped as RequestBody values.
 * Each response is parsed into ResponseData with a per-call payload type. The interface holds no
 * state, so any ordering between calls lives in the code that uses it.
 */
package app.network

import cn.ixdalia.pianist.pojo.AccountSettingBean
import cn.ixdalia.pianist.pojo.BackgroundStyle
import cn.ixdalia.pianist.pojo.CourseListBean
import cn.ixdalia.pianist.pojo.EmptyDataBean
import cn.ixdalia.pianist.pojo.FeedbackMessageBean
import cn.ixdalia.pianist.pojo.FreeAvatarData
import cn.ixdalia.pianist.pojo.InviteRewardBean
import cn.ixdalia.pianist.pojo.MedalBean
import cn.ixdalia.pianist.pojo.MineBean
import cn.ixdalia.pianist.pojo.NicknameInfoBean
import cn.ixdalia.pianist.pojo.NoticeSettingBean
import cn.ixdalia.pianist.pojo.PayOrderBean
import cn.ixdalia.pianist.pojo.QRLoginBean
import cn.ixdalia.pianist.pojo.QRScanLoginBean
import cn.ixdalia.pianist.pojo.RechargeRewardBean
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.RewardDay
import cn.ixdalia.pianist.pojo.SkinBean
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.pojo.VerifyCodeBean
import cn.ixdalia.pianist.pojo.VipProductBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Because the methods return the body type rather than a Response wrapper, a non-2xx reply makes
 * the suspend call throw HttpException instead of returning a ResponseData.
 */
interface PianistApi3 {

    /**
     * This uses page-number paging: page and page_size are sent as decimal strings, for example
     * page=2&page_size=20.
     */
    @GET(courseList)
    suspend fun fetchCourseList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): ResponseData<CourseListBean>

    /**
     * This posts to /yaya/requestBuy and sends the product under the part name "id". requestPay
     * below sends the same value as "product_id" to a /pianist path, so the two cannot be swapped.
     */
    @Multipart
    @POST(requestBuy)
    suspend fun requestBuy(
        @Part("way") way: RequestBody,
        @Part("id") productId: RequestBody,
        @Part("scene") scene: RequestBody,
        @Part("type") type: RequestBody
    ): ResponseData<PayOrderBean>

    /**
     * The parts match requestBuy apart from the product part name and the path.
     */
    @Multipart
    @POST(requestPay)
    suspend fun requestPay(
        @Part("way") way: RequestBody,
        @Part("product_id") productId: RequestBody,
        @Part("scene") scene: RequestBody,
        @Part("type") type: RequestBody
    ): ResponseData<PayOrderBean>

    /**
     * This registers with /auth/phoneRegister, combining the password with the verification code
     * and its token "t".
     */
    @Multipart
    @POST(registerPhone)
    suspend fun registerPhone(
        @Part("phone") phone: RequestBody,
        @Part("password") password: RequestBody,
        @Part("t") token: RequestBody,
        @Part("code") authCode: RequestBody,
        @Part("country_code") countryCode: RequestBody
    ): ResponseData<UserBean>

    /**
     * The path is written as a literal here, though it equals the verifyResetPhoneCode constant,
     * so the two must be kept equal by hand.
     */
    @Multipart
    @POST("/pianist/verifyResetPhoneCode")
    suspend fun verifyResetPhoneCode(
        @Part("type") type: RequestBody,
        @Part("t") token: RequestBody,
        @Part("code") code: RequestBody,
        @Part("country_code") countryCode: RequestBody
    ): ResponseData<Any>


    /**
     * The bindAccount constant resolves to /auth/unbind. "way" selects which linked login is
     * removed, and tToken is sent alongside it.
     */
    @Multipart
    @POST(bindAccount)
    suspend fun unbind(
        @Part("tToken") tToken: RequestBody,
        @Part("way") way: RequestBody
    ): ResponseData<Any>


    /**
     * This is a password login that needs no code. The country code travels separately from the
     * phone number.
     */
    @Multipart
    @POST(loginPhone)
    suspend fun loginWithPhone(
        @Part("phone") phone: RequestBody,
        @Part("password") password: RequestBody,
        @Part("country_code") countryCode: RequestBody
    ): ResponseData<UserBean>


    /**
     * The parts match registerPhone, but the call goes to /auth/resetPassword and returns an
     * EmptyDataBean.
     */
    @Multipart
    @POST(resetPassword)
    suspend fun resetPassword(
        @Part("phone") phone: RequestBody,
        @Part("password") password: RequestBody,
        @Part("t") token: RequestBody,
        @Part("code") code: RequestBody,
        @Part("country_code") countryCode: RequestBody
    ): ResponseData<EmptyDataBean>


    /**
     * This sends seven parts, which makes it the widest form here. Every part is a non-null
     * RequestBody, so callers must supply a body even for values they do not use.
     */
    @Multipart
    @POST(requestCode)
    suspend fun requestVerifyCode(
        @Part("type") type: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("country_code") countryCode: RequestBody,
        @Part("authToken") authToken: RequestBody,
        @Part("sid") sessionId: RequestBody,
        @Part("sig") signature: RequestBody,
        @Part("id") id: RequestBody
    ): ResponseData<VerifyCodeBean>;

    /**
     * This checks a code without consuming a registration or reset, and its payload is untyped
     * (Any).
     */
    @Multipart
    @POST(checkAuthCode)
    suspend fun checkAuthCode(
        @Part("phone") phone: RequestBody,
        @Part("code") code: RequestBody,
        @Part("country_code") countryCode: RequestBody
    ): ResponseData<Any>


    /**
     * The part is named "types" (plural) even though the parameter is called type.
     */
    @Multipart
    @POST(reportIllegal)
    suspend fun reportIllegal(
        @Part("types") type: RequestBody,
        @Part("content") content: RequestBody,
        @Part("uid") userId: RequestBody
    ): ResponseData<Any>

    @GET(defaultHeads)
    suspend fun fetchDefaultHeads(): ResponseData<FreeAvatarData>

    /**
     * The chosen avatar's id is sent as "id", and the server answers with the updated UserBean.
     */
    @Multipart
    @POST(setDefaultHead)
    suspend fun setDefaultHead(
        @Part("id") coverId: RequestBody
    ): ResponseData<UserBean>


    @GET(nicknameInfo)
    suspend fun fetchNicknameInfo(): ResponseData<NicknameInfoBean>

    @GET(invite)
    suspend fun fetchInvite(): ResponseData<InviteRewardBean>

    /**
     * The invite code is passed as a raw query string; Retrofit URL-encodes it.
     */
    @GET(verifyInvite)
    suspend fun verifyInvite(@Query("code") inviteCode: String): ResponseData<RewardDay>

    @GET(tabMine)
    suspend fun fetchTabMine(): ResponseData<MineBean>

    @GET(chargeReward)
    suspend fun fetchRechargeReward(): ResponseData<RechargeRewardBean>

    /**
     * Here scene is a query value, whereas in requestBuy and requestPay the same name is a
     * multipart part.
     */
    @GET(products)
    suspend fun fetchProducts(@Query("scene") scene: String): ResponseData<VipProductBean>


    /**
     * This is half of a QR login. The returned QRLoginBean is shown, and queryLoginStatus is then
     * called with a uid until it yields a UserBean.
     */
    @GET(showLoginQr)
    suspend fun showLoginQr(): ResponseData<QRLoginBean>

    @GET(queryLoginStatus)
    suspend fun queryLoginStatus(@Query("uid") uid: String): ResponseData<UserBean>

    @GET(learningStat)
    suspend fun fetchLearningStat(): ResponseData<QRScanLoginBean>

    /**
     * 绑定手机号：验证码、区号与来源，不带密码
     */
    @Multipart
    @POST(phoneBind)
    suspend fun phoneBind(
        @Part("phone") phone: RequestBody,
        @Part("code") code: RequestBody,
        @Part("country_code") countryCode: RequestBody,
        @Part("t") token: RequestBody,
        @Part("source") source: RequestBody
    ): ResponseData<EmptyDataBean>

    /**
     * This posts to the same phoneBind path as phoneBind above, but it sends a password and omits
     * "source", so the server tells the two apart only by which parts are present.
     */
    @Multipart
    @POST(phoneBind)
    suspend fun bindPhone(
        @Part("phone") phone: RequestBody,
        @Part("password") password: RequestBody,
        @Part("t") token: RequestBody,
        @Part("code") code: RequestBody,
        @Part("country_code") countryCode: RequestBody
    ): ResponseData<EmptyDataBean>

    /**
     * This logout and pianistLogout send the same "token" part but go to /auth/logout and
     * /pianist/logout respectively.
     */
    @Multipart
    @POST(logout)
    suspend fun logout(
        @Part("token") token: RequestBody
    ): ResponseData<Any>

    @Multipart
    @POST(pianistLogout)
    suspend fun pianistLogout(
        @Part("token") token: RequestBody
    ): ResponseData<Any>

    /**
     * This combines the session token with the tToken/way pair that unbind also sends, posting
     * them to /auth/logoff.
     */
    @Multipart
    @POST(logoffAccount)
    suspend fun logoffAccount(
        @Part("token") token: RequestBody,
        @Part("tToken") tToken: RequestBody,
        @Part("way") way: RequestBody
    ): ResponseData<Any>

    /**
     * Each third-party service needs a different credential shape: WeChat takes a code, QQ an
     * access token, and Weibo an access token plus uid. The login methods below follow the same
     * split.
     */
    @Multipart
    @POST(bindWechat)
    suspend fun bindWechat(
        @Part("code") code: RequestBody
    ): ResponseData<Any>

    @Multipart
    @POST(bindQQ)
    suspend fun bindQq(
        @Part("access_token") accessToken: RequestBody
    ): ResponseData<Any>

    @Multipart
    @POST(bindWeibo)
    suspend fun bindWeibo(
        @Part("access_token") accessToken: RequestBody,
        @Part("uid") uid: RequestBody
    ): ResponseData<Any>

    /**
     * The file part has no name because a MultipartBody.Part carries its own name and headers. It
     * defaults to null, and Retrofit skips a null part, so text-only feedback works.
     */
    @Multipart
    @POST(submitFeedback)
    suspend fun submitFeedback(
        @Part file: MultipartBody.Part? = null,
        @Part("text") text: RequestBody,
        @Part("scene") scene: RequestBody,
        @Part("scene_id") sceneId: RequestBody,
        @Part("device") device: RequestBody
    ): ResponseData<Any>

    /**
     * This pages by offset_id rather than by page number, and scene and scene_id narrow the list
     * in the same way they tag submitFeedback.
     */
    @GET(feedbackList)
    suspend fun fetchFeedbackList(
        @Query("offset_id") offsetId: String,
        @Query("page_size") pageSize: Int,
        @Query("scene") scene: String,
        @Query("scene_id") sceneId: String
    ): ResponseData<FeedbackMessageBean>

    @GET(medalCards)
    suspend fun fetchMedalCards(): ResponseData<MedalBean>

    @GET(accountSettings)
    suspend fun fetchAccountSettings(): ResponseData<AccountSettingBean>

    @GET(noticeSettings)
    suspend fun fetchNoticeSettings(): ResponseData<NoticeSettingBean>

    /**
     * Both values arrive as RequestBody, so enabled must be serialized by the caller into whatever
     * text the server expects.
     */
    @Multipart
    @POST(updateNoticeSetting)
    suspend fun updateNoticeSetting(
        @Part("notice_key") noticeKey: RequestBody,
        @Part("enabled") enabled: RequestBody
    ): ResponseData<Any>

    @Multipart
    @POST(updatePushToken)
    suspend fun updatePushToken(@Part("push_token") token: RequestBody): ResponseData<Any>

    @Multipart
    @POST(oaidReport)
    suspend fun oaidReport(@Part("oaid") oaid: RequestBody): ResponseData<Any>

    /**
     * The optional file follows the same null-skipping rule as submitFeedback, so the nickname can
     * be updated without an upload.
     */
    @Multipart
    @POST(updateProfile)
    suspend fun updateProfile(
        @Part file: MultipartBody.Part? = null,
        @Part("nickname") nickname: RequestBody,
    ): ResponseData<UserBean>

    @Multipart
    @POST(refreshUserInfo)
    suspend fun refreshUserInfo(@Part("token") token: RequestBody): ResponseData<UserBean>

    /**
     * This sends only page_size, with no page or offset, so each call asks for the first page.
     */
    @GET(skinList)
    suspend fun fetchSkinList(@Query("page_size") pageSize: Int): ResponseData<SkinBean>

    /**
     * The payload here is a plain String rather than a bean, and playBackgroundBlur below does the
     * same.
     */
    @Multipart
    @POST(selectSkin)
    suspend fun selectSkin(@Part("id") id: RequestBody): ResponseData<String>

    @Multipart
    @POST(selectNicknameColor)
    suspend fun selectNicknameColor(@Part("color") color: RequestBody): ResponseData<Any>

    /**
     * filekey is always sent, while the file itself may be omitted.
     */
    @Multipart
    @POST(uploadPlayBackground)
    suspend fun uploadPlayBackground(
        @Part file: MultipartBody.Part? = null,
        @Part("filekey") filekey: RequestBody
    ): ResponseData<Any>

    /**
     * The user id is sent explicitly here as "userId" (camel case), unlike the snake_case names
     * used elsewhere.
     */
    @Multipart
    @POST(playBackgroundBlur)
    suspend fun playBackgroundBlur(
        @Part("userId") userId: RequestBody,
        @Part("blur") blur: RequestBody
    ): ResponseData<String>

    @GET(mySkin)
    suspend fun fetchMySkin(): ResponseData<BackgroundStyle>

    @Multipart
    @POST(activateCoupon)
    suspend fun activateCoupon(@Part("code") code: RequestBody): ResponseData<Any>

    /**
     * This mirrors bindWechat with the same "code" part, but returns a UserBean for a new session
     * instead of Any.
     */
    @Multipart
    @POST(loginWechat)
    suspend fun loginWithWechat(@Part("code") code: RequestBody): ResponseData<UserBean>

    @Multipart
    @POST(loginQQ)
    suspend fun loginWithQq(@Part("access_token") accessToken: RequestBody): ResponseData<UserBean>

    /**
     * Weibo and Facebook logins share one shape, an access token plus the provider's uid.
     */
    @Multipart
    @POST(loginWeibo)
    suspend fun loginWithWeibo(
        @Part("access_token") accessToken: RequestBody,
        @Part("uid") uid: RequestBody
    ): ResponseData<UserBean>

    @Multipart
    @POST(loginFacebook)
    suspend fun loginWithFacebook(
        @Part("access_token") accessToken: RequestBody,
        @Part("uid") uid: RequestBody
    ): ResponseData<UserBean>


    /**
     * The values are const val so they can be used as annotation arguments. Each path starts with
     * "/", so Retrofit resolves it against the host of the base URL and drops any path the base
     * URL has.
     */
    companion object {

        // The prefixes differ by endpoint (/pianist, /learner, /auth, /practice, /yaya), and all
        // of them sit under the same base URL host.
        const val accountSettings: String = "/pianist/accountSettings"
        const val updateProfile: String = "/pianist/updateProfile"
        const val phoneBind: String = "/pianist/phoneBind"
        const val bindQQ: String = "/pianist/bindQQ"
        const val bindWechat: String = "/pianist/bindWechat"
        const val bindWeibo: String = "/pianist/bindWeibo"
        const val noticeSettings: String = "/pianist/noticeSettings"
        const val feedbackList: String = "/pianist/feedbackList"
        const val submitFeedback: String = "/pianist/submitFeedback"
        const val refreshUserInfo: String = "/pianist/refreshUserInfo"
        const val updateNoticeSetting: String = "/pianist/updateNoticeSetting"
        const val updatePushToken: String = "/pianist/updatePushToken"
        // Unlike the other settings-style calls, this one lives under /auth.
        const val oaidReport: String = "/auth/oaidReport"
        const val skinList: String = "/pianist/skinList"
        const val selectSkin: String = "/pianist/selectSkin"
        const val selectNicknameColor: String = "/pianist/selectNicknameColor"
        const val uploadPlayBackground: String = "/pianist/uploadPlayBackground"
        const val playBackgroundBlur: String = "/pianist/playBackgroundBlur"
        const val mySkin: String = "/pianist/mySkin"
        const val reportIllegal: String = "/learner/reportIllegal"
        const val defaultHeads: String = "/learner/defaultHeads"
        const val setDefaultHead: String = "/learner/setDefaultHead"
        const val nicknameInfo: String = "/learner/nicknameInfo"
        const val invite: String = "/learner/invite"
        const val verifyInvite: String = "/learner/verifyInvite"
        const val tabMine: String = "/pianist/tabMine"
        const val chargeReward: String = "/learner/chargeReward"
        const val products: String = "/pianist/products"
        const val showLoginQr: String = "/pianist/showLoginQr"
        const val loginPhone: String = "/auth/phone"
        const val queryLoginStatus: String = "/pianist/queryLoginStatus"
        const val registerPhone: String = "/auth/phoneRegister"
        const val learningStat: String = "/practice/learningStat"
        const val resetPassword: String = "/auth/resetPassword"
        const val requestCode: String = "/auth/requestVerifyCode"
        const val checkAuthCode: String = "/auth/checkAuthCode"
        const val verifyResetPhoneCode: String = "/pianist/verifyResetPhoneCode"
        const val logout: String = "/auth/logout"
        const val pianistLogout: String = "/pianist/logout"
        const val logoffAccount: String = "/auth/logoff"
        // The name says bind, but the value is the unbind path used by unbind().
        const val bindAccount: String = "/auth/unbind"
        // These six constants are plain words, not paths. They share this companion but do not
        // start with "/".
        const val registerType: String = "register"
        const val resetType: String = "reset"
        const val bindType: String = "bind"
        const val resetPhoneType: String = "resetPhone"
        const val reBindType: String = "reBind"
        const val logoffType: String = "logoff"
        const val loginQQ: String = "/auth/qq"
        const val loginWechat: String = "/auth/wechat"
        const val loginWeibo: String = "/auth/weibo"
        const val loginFacebook: String = "/auth/facebook"
        const val activateCoupon: String = "/pianist/activateCoupon"
        const val medalCards: String = "/pianist/medalCards"
        const val requestPay: String = "/pianist/requestPay"
        // Only the two /yaya endpoints, requestBuy and courseList, use this prefix.
        const val requestBuy: String = "/yaya/requestBuy"
        const val courseList: String = "/yaya/courseList"
    }
}
