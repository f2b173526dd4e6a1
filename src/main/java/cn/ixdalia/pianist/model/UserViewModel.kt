/*
 * Exposes user account, login, profile, settings, feedback, reward and skin requests to the UI as
 * one ViewModel. Most public methods follow one path: they launch a coroutine with launchOnUI, run
 * a repository function or a request object either inside withContext(Dispatchers.IO) or directly,
 * then assign the result to that feature's MutableLiveData for observers. Several LiveData fields
 * are shared by more than one method, so an observer sees whichever of them finished last.
 * loadCountryList reads bundled JSON assets synchronously, and logoutDb and setLoginUser block
 * their caller with runBlocking.
 */
package cn.ixdalia.pianist.model

import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import account.UserManager
import app.repository.UserRepository
import app.repository.logoffCoroutine
import app.repository.logoutCoroutine
import app.repository.logoutDbCoroutine
import app.repository.submitFeedbackCoroutine
import app.repository.unbindCoroutine
import app.repository.updateNoticeSettingCoroutine
import app.util.readAllText
import app.util.runSafely
import app.repository.getMineData
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.db.entity.AnswerEntity
import cn.ixdalia.pianist.pojo.AccountSettingBean
import cn.ixdalia.pianist.pojo.BackgroundStyle
import cn.ixdalia.pianist.pojo.CountryBean
import cn.ixdalia.pianist.pojo.CountryCodeListBean
import cn.ixdalia.pianist.pojo.CourseListBean
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.EmptyDataBean
import cn.ixdalia.pianist.pojo.FeedbackMessageBean
import cn.ixdalia.pianist.pojo.FreeAvatarData
import cn.ixdalia.pianist.pojo.InviteRewardBean
import cn.ixdalia.pianist.pojo.MedalBean
import cn.ixdalia.pianist.pojo.MedalCardDetail
import cn.ixdalia.pianist.pojo.MineBean
import cn.ixdalia.pianist.pojo.MineEntry
import cn.ixdalia.pianist.pojo.NicknameInfoBean
import cn.ixdalia.pianist.pojo.NoticeSettingBean
import cn.ixdalia.pianist.pojo.PayOrderBean
import cn.ixdalia.pianist.pojo.QRLoginBean
import cn.ixdalia.pianist.pojo.QRScanLoginBean
import cn.ixdalia.pianist.pojo.RechargeRewardBean
import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.ResponseData2
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RewardDay
import cn.ixdalia.pianist.pojo.SkinBean
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.pojo.VerifyCodeBean
import cn.ixdalia.pianist.pojo.VipProductBean
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Holds no state beyond its LiveData fields and the mineEntries list, and each request is
 * independent. Calling the same method twice writes two results to the same field, and the call
 * that finishes later overwrites the earlier one.
 */
class UserViewModel : BaseViewModel() {

    // ========== 个人中心 ==========
    val mineData = MutableLiveData<Result<MineBean>>()
    /**
     * Bound list holding the entries from the last successful getMineData; it keeps its old
     * contents when a later request fails.
     */
    val mineEntries = ObservableArrayList<MineEntry>()

    /**
     * Publishes the whole Result first. Only on Result.Success does it then replace mineEntries,
     * using clear followed by addAll, so data-binding observers get a removal notification and
     * then an insertion.
     */
    fun getMineData() = launchOnUI {
        val result = withContext(Dispatchers.IO) { UserRepository.getMineData() }
        mineData.value = result
        if (result is Result.Success) {
            mineEntries.clear()
            mineEntries.addAll(result.data.entries)
        }
    }

    // ========== VIP商品 ==========
    val vipProducts = MutableLiveData<Result<VipProductBean>>()

    fun getVipProducts(scene: String = "") = launchOnUI {
        // GetVipProductsCall(scene)() builds a request object and invokes it at once; the same
        // construct-then-invoke pattern is used by every Call and Request object below.
        val result = withContext(Dispatchers.IO) { GetVipProductsCall(scene)() }
        vipProducts.value = result
    }

    // ========== 充值 ==========
    val payOrderResult = MutableLiveData<Result<PayOrderBean>>()

    /**
     * The defaults send scene "popup" and type "link". All four arguments pass straight to
     * requestPaySuspend, and the order result, success or failure, lands in payOrderResult.
     */
    fun requestPay(way: String, productId: String, scene: String = "popup", type: String = "link") = launchOnUI {
        val result = withContext(Dispatchers.IO) { requestPaySuspend(way, productId, scene, type) }
        payOrderResult.value = result
    }

    // ========== 登录 ==========
    val loginResult = MutableLiveData<Result<UserBean>>()

    /**
     * All five login methods write into the single loginResult. An observer therefore handles
     * phone, Facebook, QQ, WeChat and Weibo outcomes in one place and cannot tell from the value
     * which method produced it.
     */
    fun loginPhone(phone: String, password: String, countryCode: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { LoginPhoneCall(phone, password, countryCode)() }
        loginResult.value = result
    }

    fun authFaceBookLogin(access_token: String, uid: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { authFaceBookLoginCoroutine(access_token, uid) }
        loginResult.value = result
    }

    /**
     * token is nullable and is passed to authQqLoginCoroutine as is; the same holds for the WeChat
     * code and for the Weibo token and userId.
     */
    fun authQQLogin(token: String?) = launchOnUI {
        val result = withContext(Dispatchers.IO) { authQqLoginCoroutine(token) }
        loginResult.value = result
    }

    fun authWechatLogin(code: String?) = launchOnUI {
        val result = withContext(Dispatchers.IO) { authWechatLoginCoroutine(code) }
        loginResult.value = result
    }

    fun authWeiboLogin(token: String?, userId: String?) = launchOnUI {
        val result = withContext(Dispatchers.IO) { authWeiboLoginCoroutine(token, userId) }
        loginResult.value = result
    }

    // ========== 登出 ==========
    val logoutResult = MutableLiveData<Result<Any?>>()

    /**
     * Reads the token from UserManager at the moment of the call; with no logged-in user, orEmpty
     * sends an empty string instead of throwing.
     */
    fun logout() = launchOnUI {
        val result = withContext(Dispatchers.IO) { logoutCoroutine(UserManager.getUser()?.token.orEmpty()) }
        logoutResult.value = result
    }

    /**
     * Shares logoutResult with logout, so observers react the same way to either path.
     */
    fun logoutTv() = launchOnUI {
        val result = withContext(Dispatchers.IO) { logoutTvResultCoroutine() }
        logoutResult.value = result
    }

    /**
     * runBlocking makes this a blocking call. The calling thread waits until logoutDbCoroutine
     * returns, so code after logoutDb can rely on it having finished.
     */
    fun logoutDb() {
        runBlocking { logoutDbCoroutine() }
    }

    // ========== 注销 ==========
    val logoffResult = MutableLiveData<Result<Any?>>()

    /**
     * Each nullable field is turned into an empty string with orEmpty, so the request always
     * carries all three values.
     */
    fun logoff(reason: String?, other: String?, extra: String?) = launchOnUI {
        val result = withContext(Dispatchers.IO) { logoffCoroutine(reason.orEmpty(), other.orEmpty(), extra.orEmpty()) }
        logoffResult.value = result
    }

    // ========== 解绑 ==========
    val unbindResult = MutableLiveData<Result<Any?>>()

    /**
     * A null phone becomes an empty string; way is passed unchanged.
     */
    fun unbind(phone: String?, way: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { unbindCoroutine(phone.orEmpty(), way) }
        unbindResult.value = result
    }

    // ========== 用户信息刷新 ==========
    val refreshUserInfoResult = MutableLiveData<Result<UserBean>>()

    fun refreshUserInfo() = launchOnUI {
        val result = withContext(Dispatchers.IO) { RefreshUserInfoRequest()() }
        refreshUserInfoResult.value = result
    }

    // ========== 消息通知开关 ==========
    val updateNoticeSettingResult = MutableLiveData<Result<Any?>>()

    /**
     * The Int value is sent as its decimal string, so 1 becomes "1" and 0 becomes "0".
     */
    fun updateNoticeSetting(noticeKey: String, value: Int) = launchOnUI {
        val result = withContext(Dispatchers.IO) { updateNoticeSettingCoroutine(noticeKey, value.toString()) }
        updateNoticeSettingResult.value = result
    }

    // ========== 注册 ==========
    val registerPhoneResult = MutableLiveData<Result<UserBean>>()

    fun registerPhone(phone: String, password: String, verifyToken: String, code: String, countryCode: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { registerPhoneSuspend(phone, password, verifyToken, code, countryCode) }
        registerPhoneResult.value = result
    }

    // ========== 手机绑定 ==========
    val phoneBindResult = MutableLiveData<Result<EmptyDataBean?>>()

    /**
     * Takes the same five arguments as registerPhone and resetPassword, but goes through
     * UserRepository.phoneBind and reports into phoneBindResult.
     */
    fun phoneBind(phone: String, password: String, verifyToken: String, code: String, countryCode: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { UserRepository.phoneBind(phone, password, verifyToken, code, countryCode) }
        phoneBindResult.value = result
    }

    // ========== 三方绑定 ==========
    val bindResult = MutableLiveData<Result<Any?>>()

    /**
     * bindQQ, bindWechat and bindWeibo share bindResult in the same way that the login methods
     * share loginResult.
     */
    fun bindQQ(token: String?) = launchOnUI {
        val result = withContext(Dispatchers.IO) { BindQqRequest(token)() }
        bindResult.value = result
    }

    fun bindWechat(token: String?) = launchOnUI {
        val result = withContext(Dispatchers.IO) { BindWechatRequest(token)() }
        bindResult.value = result
    }

    fun bindWeibo(token: String?, userId: String?) = launchOnUI {
        val result = withContext(Dispatchers.IO) { BindWeiboRequest(token, userId)() }
        bindResult.value = result
    }

    // ========== 重置密码 ==========
    val resetPasswordResult = MutableLiveData<Result<EmptyDataBean?>>()

    fun resetPassword(phone: String, password: String, verifyToken: String, code: String, countryCode: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { resetPasswordSuspend(phone, password, verifyToken, code, countryCode) }
        resetPasswordResult.value = result
    }

    // ========== 验证码（统一发送） ==========
    val sendVerifyCodeResult = MutableLiveData<Result<VerifyCodeBean?>>()

    /**
     * token, sessionId and sig default to empty strings and are forwarded to SendVerifyCodeCall
     * together with type, phone and countryCode.
     */
    fun sendVerifyCode(type: String, phone: String, countryCode: String, token: String = "", sessionId: String = "", sig: String = "", id: String = "") = launchOnUI {
        val result = withContext(Dispatchers.IO) { SendVerifyCodeCall(type, phone, countryCode, token, sessionId, sig)() }
        sendVerifyCodeResult.value = result
    }

    // ========== 验证码校验 ==========
    val checkAuthCodeResult = MutableLiveData<Result<Any?>>()

    fun checkAuthCode(phone: String, code: String, countryCode: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { CheckAuthCodeRequest(phone, code, countryCode)() }
        checkAuthCodeResult.value = result
    }

    // ========== 重置手机号验证 ==========
    val verifyResetPhoneResult = MutableLiveData<Result<Any?>>()

    fun verifyResetPhoneCode(type: String, verifyToken: String, code: String, countryCode: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { UserRepository.verifyCode(type, verifyToken, code, countryCode) }
        verifyResetPhoneResult.value = result
    }

    // ========== 用户信息 ==========
    val userInfo = MutableLiveData<UserBean?>()

    /**
     * Calls UserRepository.loginUser directly inside the coroutine, without
     * withContext(Dispatchers.IO). userInfo holds the raw nullable UserBean rather than a Result
     * wrapper.
     */
    fun getUserInfo() = launchOnUI {
        val result = UserRepository.loginUser()
        userInfo.value = result
    }

    // ========== 上课记录 ==========
    val courseListResult = MutableLiveData<Result<CourseListBean>>()

    /**
     * Paging values go to UserRepository.courseList unchanged, with size defaulting to 20. Each
     * page replaces courseListResult rather than appending to it, so accumulating pages is left to
     * the observer.
     */
    fun courseList(offset: Int, size: Int = 20) = launchOnUI {
        val result = UserRepository.courseList(offset, size)
        courseListResult.value = result
    }

    // ========== 反馈 ==========
    val feedbackListResult = MutableLiveData<Result<FeedbackMessageBean>>()

    /**
     * offsetId is a string cursor rather than a numeric offset. scene and sceneId default to
     * "setting" and "0", matching the defaults of submitFeedback.
     */
    fun feedbackList(offsetId: String, size: Int = 20, scene: String = "setting", sceneId: String = "0") = launchOnUI {
        val result = withContext(Dispatchers.IO) { feedbackListSuspend(offsetId, size, scene, sceneId) }
        feedbackListResult.value = result
    }

    val submitFeedbackResult = MutableLiveData<Result<Any?>>()

    /**
     * Both file and desc may be null. device defaults to DeviceInfo.deviceInfo, and Kotlin
     * evaluates that default on each call.
     */
    fun submitFeedback(file: File? = null, desc: String? = null, text: String = "", scene: String = "setting", sceneId: String = "0", device: String = DeviceInfo.deviceInfo) = launchOnUI {
        val result = withContext(Dispatchers.IO) { submitFeedbackCoroutine(file, desc, text, scene, sceneId, device) }
        submitFeedbackResult.value = result
    }

    /**
     * Writes to submitFeedbackResult like submitFeedback does, so an observer of that field
     * receives the results of both methods.
     */
    fun submitFeedToServer(cvsn_id: String, text: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { SubmitFeedbackCall(cvsn_id, text)() }
        submitFeedbackResult.value = result
    }

    // ========== 自动应答 ==========
    val autoAnswerList = MutableLiveData<List<AnswerEntity>?>()

    /**
     * The value is a plain nullable list, not a Result, so this field carries no error state of
     * its own.
     */
    fun getAutoAnswerlist(word: String) = launchOnUI {
        val result = UserRepository.autoAnswers(word)
        autoAnswerList.value = result
    }

    // ========== 勋章 ==========
    val medalResult = MutableLiveData<Result<MedalBean>>()

    fun medalCards() = launchOnUI {
        val result = UserRepository.medalCards()
        medalResult.value = result
    }

    val medalDetail = MutableLiveData<ResponseData<MedalCardDetail>>()

    /**
     * The anonymous TypeToken subclass keeps the full generic type ResponseData<MedalCardDetail>
     * at runtime despite type erasure. medalCardSyncSuspend receives that type together with the
     * url.
     */
    fun getMedalDetail(url: String) = launchOnUI {
        val type = object : TypeToken<ResponseData<MedalCardDetail>>() {}.type
        val result = withContext(Dispatchers.IO) { medalCardSyncSuspend(url, type) }
        medalDetail.value = result
    }

    // ========== 领取课程 ==========
    val receiveCourseResult = MutableLiveData<ResponseData2<Any?>>()

    /**
     * Uses the same TypeToken technique as getMedalDetail, here for ResponseData2<Any?>; the raw
     * wrapper is published, not a Result.
     */
    fun receiveCourse(url: String) = launchOnUI {
        val type = object : TypeToken<ResponseData2<Any?>>() {}.type
        val result = withContext(Dispatchers.IO) { ReceiveCourseRequest(url, type)() }
        receiveCourseResult.value = result
    }

    // ========== 激活码 ==========
    val activateCouponResult = MutableLiveData<Result<Any?>>()

    fun activateCoupon(code: String) = launchOnUI {
        val result = UserRepository.activateCoupon(code)
        activateCouponResult.value = result
    }

    // ========== 账户设置 ==========
    val accountSettingsResult = MutableLiveData<Result<AccountSettingBean>>()

    fun accountSettings() = launchOnUI {
        val result = UserRepository.accountSettings()
        accountSettingsResult.value = result
    }

    // ========== 通知设置 ==========
    val noticeSettingsResult = MutableLiveData<Result<NoticeSettingBean>>()

    fun noticeSettings() = launchOnUI {
        val result = UserRepository.noticeSettings()
        noticeSettingsResult.value = result
    }

    // ========== 编辑资料（含头像） ==========
    val updateProfileResult = MutableLiveData<Result<UserBean>>()

    /**
     * avatarFile defaults to null and is passed as is alongside nickname. Because the defaulted
     * parameter comes first, a caller that omits the file must name nickname.
     */
    fun updateProfile(avatarFile: File? = null, nickname: String) = launchOnUI {
        val result = UserRepository.updateProfile(avatarFile, nickname)
        updateProfileResult.value = result
    }

    // ========== 国家区号 (从 assets 加载) ==========
    val countryList = MutableLiveData<List<CountryBean>?>()

    /**
     * Runs synchronously on the caller's thread rather than in launchOnUI. It assigns
     * countryList.value directly, which LiveData allows only on the main thread.
     */
    fun loadCountryList() {
        runSafely {
            // A locale such as "zh_CN", or any locale containing "zh", picks zh_country_list.json.
            // "en_US" or an empty locale picks en_country_list.json.
            val filename = if (!TextUtils.isEmpty(DeviceInfo.locale) && DeviceInfo.locale.contains("zh")) {
                "zh_country_list.json"
            } else {
                "en_country_list.json"
            }
            val open = PNApp.application.assets.open(filename)
            val readAllText = open.readAllText()
            // A Gson TypeToken supplies the java.lang.reflect.Type for the list, and Moshi's
            // adapter accepts that Type directly; a new Moshi instance is built on every call.
            val type = object : TypeToken<List<CountryCodeListBean?>?>() {}.type
            val nameList: List<CountryCodeListBean>? = Moshi.Builder().build().adapter<List<CountryCodeListBean>>(type).fromJson(readAllText)
            val countries = mutableListOf<CountryBean>()
            // The asset is grouped: each CountryCodeListBean carries a data list, and these lists
            // are concatenated in file order into one flat list. A null parse result yields an
            // empty list rather than null.
            nameList?.forEach {
                countries.addAll(it.data)
            }
            // This assignment is the last step inside runSafely, so countryList is updated only
            // when reading and parsing both reached this point.
            countryList.value = countries
        }
    }

    // ========== 学习统计 ==========
    val learningStatResult = MutableLiveData<Result<QRScanLoginBean>>()

    /**
     * learningStatResult is typed with QRScanLoginBean, so observers receive that bean for this
     * request.
     */
    fun learningStat() = launchOnUI {
        val result = withContext(Dispatchers.IO) { GetLearningStatCall()() }
        learningStatResult.value = result
    }

    // ========== 奖励 ==========
    val rechargeRewardResult = MutableLiveData<Result<RechargeRewardBean>>()

    fun rechargeReward() = launchOnUI {
        val result = withContext(Dispatchers.IO) { RechargeRewardRequest()() }
        rechargeRewardResult.value = result
    }

    // ========== 邀请 ==========
    val inviteDetailsResult = MutableLiveData<Result<InviteRewardBean>>()

    fun inviteDetails() = launchOnUI {
        val result = withContext(Dispatchers.IO) { GetInviteDetailsCall()() }
        inviteDetailsResult.value = result
    }

    val verifyInviteCodeResult = MutableLiveData<Result<RewardDay>>()

    fun verifyInviteCode(code: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { verifyInviteCodeCoroutine(code) }
        verifyInviteCodeResult.value = result
    }

    // ========== 皮肤 ==========
    val skinResult = MutableLiveData<Result<SkinBean>>()

    /**
     * The arguments are reordered for getSkinListSuspend, which takes checkOn first and myUpload
     * second. Because myUpload comes first and defaults to false, checkOn must be named when
     * myUpload is omitted.
     */
    fun getSkinList(myUpload: Boolean = false, checkOn: Int) = launchOnUI {
        val result = withContext(Dispatchers.IO) { getSkinListSuspend(checkOn, myUpload) }
        skinResult.value = result
    }

    val selectSkinResult = MutableLiveData<Result<String>>()

    fun selectSkin(id: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { selectSkinSuspend(id) }
        selectSkinResult.value = result
    }

    // ========== 昵称颜色 ==========
    val selectNicknameColorResult = MutableLiveData<Result<Any?>>()

    fun selectNicknameColor(color: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { selectNicknameColorSuspend(color) }
        selectNicknameColorResult.value = result
    }

    // ========== 播放页背景模糊 ==========
    val playBackgroundBlurResult = MutableLiveData<Result<String>>()

    fun playBackgroundBlur(userId: String, checkOn: Int) = launchOnUI {
        val result = withContext(Dispatchers.IO) { PlayBackgroundBlurRequest(userId, checkOn)() }
        playBackgroundBlurResult.value = result
    }

    // ========== 上传播放页背景 ==========
    val uploadPlayBackgroundResult = MutableLiveData<Result<Any?>>()

    /**
     * filekey defaults to "1" and backgroundFile to null; both go straight to
     * UserRepository.uploadPlayBackground without an IO dispatcher switch here.
     */
    fun uploadPlayBackground(backgroundFile: File? = null, filekey: String = "1") = launchOnUI {
        val result = UserRepository.uploadPlayBackground(backgroundFile, filekey)
        uploadPlayBackgroundResult.value = result
    }

    // ========== 播放页背景样式 ==========
    val playerBackgroundResult = MutableLiveData<Result<BackgroundStyle>>()

    fun playerBackground() = launchOnUI {
        val result = withContext(Dispatchers.IO) { PlayerBackgroundRequest()() }
        playerBackgroundResult.value = result
    }

    // ========== 举报 ==========
    val reportIllegalResult = MutableLiveData<Result<Any?>>()

    fun reportIllegal(types: String, content: String, uid: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { reportIllegalSuspend(types, content, uid) }
        reportIllegalResult.value = result
    }

    // ========== 免费头像 ==========
    val setFreeAvatarResult = MutableLiveData<Result<Any?>>()

    fun setFreeAvatar(coverId: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { SetFreeAvatarCall(coverId)() }
        setFreeAvatarResult.value = result
    }

    val defaultAvatarsResult = MutableLiveData<Result<FreeAvatarData>>()

    fun defaultAvatars() = launchOnUI {
        val result = withContext(Dispatchers.IO) { DefaultAvatarsRequest()() }
        defaultAvatarsResult.value = result
    }

    // ========== 昵称信息 ==========
    val nicknameInfoResult = MutableLiveData<Result<NicknameInfoBean>>()

    fun nicknameInfo() = launchOnUI {
        val result = withContext(Dispatchers.IO) { nicknameInfoCoroutine() }
        nicknameInfoResult.value = result
    }

    // ========== 登录二维码 ==========
    val showLoginQrResult = MutableLiveData<Result<QRLoginBean>>()

    fun showLoginQr() = launchOnUI {
        val result = withContext(Dispatchers.IO) { ShowLoginQrCall()() }
        showLoginQrResult.value = result
    }

    val queryLoginStatusResult = MutableLiveData<Result<UserBean>>()

    /**
     * Reports into queryLoginStatusResult, not loginResult, so observers of the other login
     * methods do not see this outcome.
     */
    fun queryLoginStatus(uid: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) { QueryLoginStatusRequest(uid)() }
        queryLoginStatusResult.value = result
    }

    // ========== 用户持久化 ==========
    fun setLoginUser(userBean: UserBean) {
        // runBlocking holds the calling thread until SetLoginUserCall returns, so the call has
        // finished by the time setLoginUser returns.
        runBlocking {
            SetLoginUserCall(userBean)()
        }
    }

    /**
     * Fire-and-forget: the coroutine's result is discarded and no LiveData is updated, so neither
     * success nor failure reaches the UI.
     */
    fun updatePushToken(pushToken: String) = launchOnUI { updatePushTokenCoroutine(pushToken) }
}
