/*
 * Holds a single object of suspend functions for login, account binding, verification codes,
 * payment, profile, feedback and skin requests. Most of them run one ServiceManager service call
 * inside safeApiCall and hand the response to executeResponse, with string arguments converted by
 * rb(). A few also touch local state. refreshUserInfo and getMine store a fetched user through
 * setLoginUser, and loginUser reads the AppDB user table. logoutDb clears both the table and
 * UserManager, and autoAnswers queries the answer table. Local work runs on Dispatchers.IO, and
 * the upload functions build an optional multipart file part before the request.
 */
package app.repository

import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.pojo.parseUserInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import okhttp3.RequestBody.Companion.toRequestBody
import account.UserManager
import app.network.ServiceManager

/**
 * 用户和支付相关数据
 */
object UserRepository : BaseRepository() {

    /**
     * 登录用户信息并更新数据库
     * */
    suspend fun refreshUserInfo(token: String = ""): Result<UserBean> = safeApiCall({
        // The token is sent even when it is the empty default, so callers that omit it still call
        // the same endpoint.
        val result = ServiceManager.userService.refreshUserInfo(token.rb())
        // Only a succeeded result with non-null data is stored through setLoginUser, so a failed
        // call or a null data field leaves the current user as it was. Storing happens before
        // executeResponse, so the user is already set when the caller receives the Result.
        if (result.isSucceed()) {
            result.data?.let { setLoginUser(it) }
        }
        executeResponse(result)
    })

    /**
     * 登录后的用户信息
     * @param loginState 是否要判断登录状态
     * */
    suspend fun loginUser(loginState: Int = 1): UserBean? = withContext(Dispatchers.IO) {
        // Reads the stored login row on the IO dispatcher. A null entity makes both branches below
        // give null.
        val entity = AppDB.userDao().getLoginUser()
        val user = entity?.parseUserInfo()
        // With the default loginState 1, the user is returned only when the row's login_state is
        // 0. Any other loginState returns the parsed user whenever parsing gave non-null. Example:
        // for a row with login_state 1, loginUser() gives null but loginUser(0) gives the user.
        // With loginState 1 and login_state 0, the result is still null if parseUserInfo returned
        // null.
        if ((loginState == 1 && entity?.login_state == 0) || (loginState != 1 && user != null)) {
            user
        } else {
            null
        }
    }

    /**
     * 获取登录状态
     * */
    suspend fun queryLoginStatus(uid: String) = safeApiCall({
        // Unlike most calls here, uid is passed as a plain named value, not converted with rb().
        executeResponse(ServiceManager.userService.queryLoginStatus(uid = uid))
    })

    /**
     * 设置登录用户信息
     * */
    suspend fun setLoginUser(userBean: UserBean): Unit = withContext(Dispatchers.IO) {
        // The let block only passes userBean on to UserManager.setUser, which runs on the IO
        // dispatcher so callers can invoke this from any thread.
        userBean.let {
            UserManager.setUser(it)
        }
    }

    /**
     *
     * @param uid
     * @param access_token
     */
    suspend fun loginWithWeibo(access_token: String, uid: String) = safeApiCall({
        executeResponse(ServiceManager.userService.loginWithWeibo(accessToken = access_token.rb(), uid = uid.rb()))
    })

    /**
     * 绑定微信
     * @param code
     * */
    suspend fun bindWechat(code: String) = safeApiCall({
        executeResponse(ServiceManager.userService.bindWechat(code = code.rb()))
    })

    /**
     * 绑定微博
     * @param uid
     * @param access_token
     * */
    suspend fun bindWeibo(access_token: String, uid: String) = safeApiCall({
        executeResponse(
            ServiceManager.userService.bindWeibo(accessToken = access_token.rb(), uid = uid.rb())
        )
    })

    /**
     * 绑定QQ
     * @param access_token
     * */
    suspend fun bindQq(access_token: String) = safeApiCall({
        executeResponse(ServiceManager.userService.bindQq(accessToken = access_token.rb()))
    })

    /**
     * QQ登录
     * @param access_token
     * */
    suspend fun loginWithQq(access_token: String) = safeApiCall({
        executeResponse(ServiceManager.userService.loginWithQq(accessToken = access_token.rb()))
    })

    /**
     * 微信登录
     * @param code
     * */
    suspend fun loginWithWechat(code: String) = safeApiCall({
        executeResponse(ServiceManager.userService.loginWithWechat(code = code.rb()))
    })

    /**
     * facebook 登录
     * @param uid
     * @param access_token
     * */
    suspend fun loginWithFacebook(access_token: String, uid: String) = safeApiCall({
        executeResponse(ServiceManager.userService.loginWithFacebook(accessToken = access_token.rb(), uid = uid.rb()))
    })

    /**
     * 刷新课表
     * */
    suspend fun courseList(page: Int, page_size: Int) = safeApiCall({
        // Page and page_size are passed as plain Ints to basicService, with no rb() conversion.
        executeResponse(ServiceManager.basicService.fetchCourseList(page, page_size))
    })

    /**
     * 发送验证码
     * @param token
     * @param sessionId
     * @param sig
     * @param id
     * @param countryCode
     * @param phone
     * @param type
     */
    suspend fun sendVerifyCode(
        type: String,
        phone: String,
        countryCode: String,
        token: String = "",
        sessionId: String = "",
        sig: String = "",
        id: String
    ) = safeApiCall({
        // The token, sessionId and sig values default to empty strings, yet they are always
        // converted and sent with the required fields. The id value has no default and must always
        // be given.
        executeResponse(
            ServiceManager.userService.requestVerifyCode(type = type.rb(), phone = phone.rb(), countryCode = countryCode.rb(), authToken = token.rb(), sessionId = sessionId.rb(), signature = sig.rb(), id = id.rb())
        )
    })

    /**
     * 注册手机号
     * @param phone
     * @param verifyToken
     * @param countryCode
     * @param password
     * @param code
     */
    suspend fun registerPhone(
        phone: String, password: String, verifyToken: String, code: String, countryCode: String
    ) = safeApiCall({
        // The verifyToken value is sent under the name token and code under the name authCode.
        // resetPassword and phoneBind take the same five values but send code under the name code.
        executeResponse(
            ServiceManager.userService.registerPhone(phone = phone.rb(), password = password.rb(), token = verifyToken.rb(), authCode = code.rb(), countryCode = countryCode.rb())
        )
    })

    /**
     * 重置密码
     * @param code
     * @param verifyToken
     * @param countryCode
     * @param phone
     * @param password
     * */
    suspend fun resetPassword(
        phone: String, password: String, verifyToken: String, code: String, countryCode: String
    ) = safeApiCall({
        executeResponse(
            ServiceManager.userService.resetPassword(phone = phone.rb(), password = password.rb(), token = verifyToken.rb(), code = code.rb(), countryCode = countryCode.rb())
        )
    })

    /**
     * 绑定手机号
     * @param code
     * @param verifyToken
     * @param countryCode
     * @param phone
     * @param password
     * */
    suspend fun phoneBind(
        phone: String, password: String, verifyToken: String, code: String, countryCode: String
    ) = safeApiCall({
        executeResponse(
            ServiceManager.userService.bindPhone(phone = phone.rb(), password = password.rb(), token = verifyToken.rb(), code = code.rb(), countryCode = countryCode.rb())
        )
    })

    /**
     * 扫码登录二维码展示
     * */
    suspend fun showLoginQr() = safeApiCall({
        executeResponse(ServiceManager.userService.showLoginQr())
    })

    /**
     * 扫码登录
     * */
    suspend fun scanLogin() = safeApiCall({
        executeResponse(ServiceManager.userService.fetchLearningStat())
    })

    /**
     * 出击内容上报
     * @param types
     * @param content
     * @param uid
     */
    suspend fun reportIllegal(types: String, content: String, uid: String) = safeApiCall({
        // The types value goes out as type and uid as userId.
        executeResponse(
            ServiceManager.userService.reportIllegal(type = types.rb(), content = content.rb(), userId = uid.rb())
        )
    })

    /**
     * 举报oaid
     * */
    suspend fun reportOaid(oaid: String) = safeApiCall({
        executeResponse(ServiceManager.userService.oaidReport(oaid = oaid.rb()))
    })

    /**
     * 充值奖励
     * */
    suspend fun rechargeReward() = safeApiCall({
        // Served by rewardService rather than userService, as is medalCards.
        executeResponse(ServiceManager.rewardService.fetchRechargeReward())
    })

    /**
     * 邀请奖励
     * */
    suspend fun inviteDetails() = safeApiCall({
        executeResponse(ServiceManager.userService.fetchInvite())
    })

    /**
     * 上次建议文件
     * @param scene feed
     * @param sceneId uid
     * @param device
     * @param contentType image/jpeg
     * @param text content
     * @param file
     */
    suspend fun uploadFile(
        file: File? = null,
        contentType: String?,
        text: String = "",
        scene: String,
        sceneId: String,
        device: String
    ) = safeApiCall({
        // The filePart stays null when no file is given, and that null is passed to
        // submitFeedback, so feedback can be sent with text only.
        var filePart: MultipartBody.Part? = null

        if (file != null) {
            // A null contentType gives a null media type to asRequestBody. The form field name is
            // always "file", and the uploaded filename comes from file.name.
            val requestFile: RequestBody = file.asRequestBody(contentType?.toMediaType())
            filePart = MultipartBody.Part.createFormData(
                "file",
                file.name,
                requestFile
            )
        }

        // The text is sent even when empty, using the media type returned by mediaType().
        val content = text.toRequestBody(mediaType())

        executeResponse(
            ServiceManager.userService.submitFeedback(file = filePart, text = content, scene = scene.rb(), sceneId = sceneId.rb(), device = device.rb())
        )
    })

    /**
     * 设置头像
     * @param coverId
     */
    suspend fun setFreeAvatar(coverId: String) = safeApiCall({
        executeResponse(ServiceManager.userService.setDefaultHead(coverId = coverId.rb()))
    })

    /**
     * 默认头像
     * */
    suspend fun defaultAvatars() = safeApiCall({
        executeResponse(ServiceManager.userService.fetchDefaultHeads())
    })

    /**
     * 获取通知设置
     */
    suspend fun noticeSettings() = safeApiCall({
        executeResponse(ServiceManager.userService.fetchNoticeSettings())
    })

    /**
     * 更新通知设置
     * @param noticeKey
     * @param enabled
     */
    suspend fun updateNoticeSetting(noticeKey: String, enabled: String) = safeApiCall({
        executeResponse(ServiceManager.userService.updateNoticeSetting(noticeKey = noticeKey.rb(), enabled = enabled.rb()))
    })

    /**
     * 账号设置
     */
    suspend fun accountSettings() = safeApiCall({
        executeResponse(ServiceManager.userService.fetchAccountSettings())
    })

    /**
     * @param cvsnId
     */
    suspend fun submitFeedToServer(
        cvsnId: String, text: String, token: String = "YOUR_FEEDBACK_TOKEN", rqType: String = "ajax"
    ) = safeApiCall({
        // Usually only cvsnId and text are supplied. The token and rqType defaults, with rqType
        // being "ajax", are converted and sent the same way, and the call goes to toService.
        executeResponse(
            ServiceManager.toService.replyFeedback(
                cvsnId = cvsnId.rb(), text = text.rb(), token = token.rb(), rqType = rqType.rb()
            )
        )
    })

    /**
     * @param offsetId
     * @param page_size
     * @param scene
     * @param sceneId
     */
    suspend fun feedbackList(
        offsetId: String, page_size: Int, scene: String, sceneId: String
    ) = safeApiCall({
        // Values go to commonService without rb() conversion, and page_size is renamed pageSize.
        executeResponse(
            ServiceManager.commonService.fetchFeedbackList(
                offsetId = offsetId, pageSize = page_size, scene = scene, sceneId = sceneId
            )
        )
    })

    /**
     * @param code
     */
    suspend fun activateCoupon(code: String) = safeApiCall({
        executeResponse(ServiceManager.userService.activateCoupon(code = code.rb()))
    })

    /**
     * 兑换码领取奖励
     * @param code
     */
    suspend fun redeemCode(code: String) = safeApiCall({
        // Sends exactly the same activateCoupon request as activateCoupon, so both functions give
        // the same kind of result for a code.
        executeResponse(ServiceManager.userService.activateCoupon(code = code.rb()))
    })

    /**
     * 我的三个页面数据
     * */
    suspend fun getMine() = safeApiCall({
        // Same steps as refreshUserInfo called with its empty default token: a succeeded result
        // with non-null data is stored through setLoginUser before executeResponse runs.
        val result = ServiceManager.userService.refreshUserInfo("".rb())
        if (result.isSucceed()) {
            result.data?.let { setLoginUser(it) }
        }
        executeResponse(result)
    })

    /**
     * 获取Vip套餐列表
     * @param scene
     */
    suspend fun getVipProducts(scene: String) = safeApiCall({
        // The scene value is passed as a plain string, not converted with rb().
        executeResponse(ServiceManager.userService.fetchProducts(scene = scene))
    })

    /**
     * 余额购买
     *
     * @param way
     * @param productId
     * @param scene
     * @param type
     */
    suspend fun buyYaya(way: String, productId: String, scene: String, type: String) = safeApiCall({
        // The buyYaya and requestPay functions take the same four values but call requestBuy and
        // requestPay respectively.
        executeResponse(
            ServiceManager.userService.requestBuy(way = way.rb(), productId = productId.rb(), scene = scene.rb(), type = type.rb())
        )
    })

    /**
     * 充值
     *
     * @param way
     * @param productId
     * @param scene
     * @param type
     */
    suspend fun requestPay(way: String, productId: String, scene: String, type: String) = safeApiCall({
        executeResponse(
            ServiceManager.userService.requestPay(way = way.rb(), productId = productId.rb(), scene = scene.rb(), type = type.rb())
        )
    })

    /**
     * 认证验证码
     * @param phone
     * @param code
     * @param countryCode
     */
    suspend fun checkAuthCode(phone: String, code: String, countryCode: String) = safeApiCall({
        // Sends phone, code and countryCode, while verifyCode below sends a type and a verify
        // token instead of a phone.
        executeResponse(
            ServiceManager.userService.checkAuthCode(phone = phone.rb(), code = code.rb(), countryCode = countryCode.rb())
        )
    })

    /**
     * 校验验证码
     * @param type
     * @param verifyToken
     * @param code
     * @param countryCode
     */
    suspend fun verifyCode(type: String, verifyToken: String, code: String, countryCode: String) = safeApiCall({
        executeResponse(ServiceManager.userService.verifyResetPhoneCode(type = type.rb(), token = verifyToken.rb(), code = code.rb(), countryCode = countryCode.rb()))
    })

    /**
     * 注销账号
     * @param token
     * @param tToken
     * @param way
     */
    suspend fun logoff(token: String, tToken: String, way: String) = safeApiCall({
        // Sends both token and tToken together with way, while unbind sends its single token under
        // the name tToken.
        executeResponse(ServiceManager.userService.logoffAccount(token = token.rb(), tToken = tToken.rb(), way = way.rb()))
    })

    /**
     * 解绑
     * @param token
     * @param way
     */
    suspend fun unbind(token: String, way: String) = safeApiCall({
        executeResponse(ServiceManager.userService.unbind(tToken = token.rb(), way = way.rb()))
    })

    /**
     * 获取昵称信息
     * */
    suspend fun nicknameInfo() = safeApiCall({
        executeResponse(ServiceManager.userService.fetchNicknameInfo())
    })

    /**
     * 设置昵称颜色
     * */
    suspend fun nicknameColor(color: String) = safeApiCall({
        executeResponse(ServiceManager.userService.selectNicknameColor(color = color.rb()))
    })

    /**
     * 修改头像和昵称
     * @param file
     * @param nickname
     */
    suspend fun updateProfile(file: File? = null, nickname: String) = safeApiCall({
        var filePart: MultipartBody.Part? = null

        if (file != null) {
            // Unlike uploadFile, the content type here is fixed to image/jpeg whatever the file
            // holds.
            val requestFile: RequestBody = file.asRequestBody("image/jpeg".toMediaType())
            filePart = MultipartBody.Part.createFormData(
                "file",
                file.name,
                requestFile
            )
        }

        // The nickname is always sent, so with a null file only the nickname part carries data and
        // the file part is null.
        val content = nickname.toRequestBody(mediaType())

        // Arguments are passed by position, with the file part first and then the nickname body.
        executeResponse(ServiceManager.userService.updateProfile(filePart, content))
    })

    /**
     * 上报推送token
     * @param pushToken
     */
    suspend fun updatePushToken(pushToken: String) = safeApiCall({
        executeResponse(ServiceManager.userService.updatePushToken(token = pushToken.rb()))
    })

    /**
     * 勋章卡片
     * */
    suspend fun medalCards() = safeApiCall({
        executeResponse(ServiceManager.rewardService.fetchMedalCards())
    })

    /**
     * 皮肤列表
     * */
    suspend fun getSkinList(pageSize: Int) = safeApiCall({
        executeResponse(ServiceManager.basicService.fetchSkinList(pageSize))
    })

    /**
     * 皮肤选择
     * id
     * */
    suspend fun selectSkin(id: String) = safeApiCall({
        executeResponse(ServiceManager.userService.selectSkin(id = id.rb()))
    })

    /**
     * 上传歌词背景图
     *
     * @param filekey
     * @param file
     */
    suspend fun uploadPlayBackground(file: File? = null, filekey: String) = safeApiCall({
        var filePart: MultipartBody.Part? = null

        if (file != null) {
            // The content type is fixed to image/jpeg, and filekey is sent as a text part whether
            // or not a file is attached.
            val requestFile: RequestBody = file.asRequestBody("image/jpeg".toMediaType())
            filePart = MultipartBody.Part.createFormData(
                "file",
                file.name,
                requestFile
            )
        }

        val content = filekey.toRequestBody(mediaType())

        executeResponse(
            ServiceManager.userService.uploadPlayBackground(
                filePart, content
            )
        )
    })

    /**
     *
     * 获取歌词背景图列表
     */
    suspend fun playerBackground() = safeApiCall({
        executeResponse(ServiceManager.userService.fetchMySkin())
    })

    /**
     * 选择歌词背景图
     *
     * @param userId
     * @param blur
     */
    suspend fun playBackgroundBlur(userId: String, blur: String) = safeApiCall({
        // Both userId and blur are sent as converted strings, so a blur setting must be given in
        // string form.
        executeResponse(ServiceManager.userService.playBackgroundBlur(userId = userId.rb(), blur = blur.rb()))
    })

    /**
     * 登出
     * */
    suspend fun logout(token: String = "") = safeApiCall({
        // Both logout and logoutTv default to an empty token and call different endpoints, logout
        // and pianistLogout. Neither clears local data; that is done by logoutDb.
        executeResponse(ServiceManager.userService.logout(token = token.rb()))
    })

    /**
     * tv登出
     * */
    suspend fun logoutTv(token: String = "") = safeApiCall({
        executeResponse(ServiceManager.userService.pianistLogout(token = token.rb()))
    })

    /**
     * 自动回复问题列表
     *
     * @param word
     */
    suspend fun autoAnswers(word: String) = withContext(Dispatchers.IO) {
        // Local lookup only and not wrapped in safeApiCall, so an exception from the query reaches
        // the caller instead of becoming a Result.
        AppDB.answerDao().queryWord(word)
    }

    /**
     * 登出清空数据
     * */
    suspend fun logoutDb(): Unit = withContext(Dispatchers.IO) {
        // Logout clears the user table. The answer table used by autoAnswers is kept.
        AppDB.userDao().clear()
        // UserManager is cleared after the user table, both on the IO dispatcher. Later calls to
        // loginUser read from the emptied table.
        UserManager.clear()
    }

    /**
     * 手机登录
     * @param phone
     * @param password
     * @param countryCode
     */
    suspend fun loginPhone(phone: String,password:String,countryCode: String) = safeApiCall({
        // The password is sent together with phone and countryCode. Unlike refreshUserInfo, a
        // successful login result is not stored through setLoginUser here.
        executeResponse(ServiceManager.userService.loginWithPhone(phone = phone.rb(), password = password.rb(), countryCode = countryCode.rb()))
    })
}
