/*
 * Turns on-screen views or a remote image into an image file and hands it to the system share
 * chooser; it also wraps the QQ, WeChat, Weibo and Alipay SDKs for login, web-page sharing and
 * payment. Each share entry point calls onLoading, then launches a main-thread coroutine. That
 * coroutine captures bitmaps, composes them where needed, saves on IO through saveBitmap, and then
 * calls onCompletion and shareSystem. SDK handles and app ids are read once from manifest
 * meta-data when the object is first accessed. Login and pay results arrive asynchronously: QQ and
 * Weibo through onActivityResult, and WeChat through handleWxIntent into onResp, which reports to
 * the single shared loginCallback.
 */
package app.share

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import app.log.BitmapFileSaver
import log.Logger
import app.util.runSafely

import cn.ixdalia.pianist.base.PNApp

import com.alipay.sdk.app.PayTask

import com.bumptech.glide.Glide

import com.sina.weibo.sdk.api.share.IWeiboShareAPI
import com.sina.weibo.sdk.api.share.WeiboShareSDK
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WeiboAuthListener
import com.sina.weibo.sdk.auth.sso.SsoHandler
import com.sina.weibo.sdk.exception.WeiboException
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import java.io.File

/**
 * 社交分享组件
 */
object ShareHelper : IWXAPIEventHandler {
    /**
     * Prefix put in front of every log message with no separator, e.g. "OneShareshareSystem开始".
     */
    const val logTag="OneShare"
    /**
     * Read when the object is first touched, so PNApp.instance must already be set by then; used
     * as the Context for package queries, SDK creation and FileProvider.
     */
    private val app: PNApp = PNApp.instance
    /**
     * Filled once by registerInstalledPlatforms with five keys; stays empty if init stops before
     * that call, so lookups then report false.
     */
    private val platformInstalled: HashMap<String, Boolean> = HashMap(6) //是否安装APP

    /**
     * SDK handles stay null until the init block reaches them; every use goes through ?. or let,
     * so a failed init turns those calls into no-ops.
     */
    private var tencent: Tencent? = null
    private var wxApi: IWXAPI? = null
    private var weiboApi: IWeiboShareAPI? = null
    /**
     * Kept from the latest loginWeibo so onActivityResult can forward the authorization result to
     * it; replaced on each login.
     */
    private var ssoHandler: SsoHandler? = null

    //各个平台的app id
    private var qqAppId: String? = null
    private var wxAppId: String? = null
    private var weiboAppId: String? = null
    private var weiboRedirectUri: String? = null
    /**
     * Set by loginQq and passed to Tencent.onActivityResultData; while null, QQ results in
     * onActivityResult are dropped.
     */
    private var qqListener: QqAuthListener? = null
    /**
     * Reset by every loginWeibo so the success callback of that login fires at most once.
     */
    private var weiboLoginHandled = false

    /**
     * One slot shared by loginWx and payWx; onResp reports to whichever set it last, and it is
     * never cleared, so any later WeChat response still reaches the last callback.
     */
    private var loginCallback: ((data: Bundle?, msg: String) -> Unit)? = null

    /**
     * Runs once, on first access to ShareHelper, in the order QQ, WeChat, Weibo, then platform
     * detection; an exception in any step ends the block there, leaving later handles null and
     * platformInstalled empty.
     */
    init {
        Logger.info("${logTag}OneShare初始化开始")
        runSafely {
            val ai = app.packageManager.getApplicationInfo(
                    app.packageName,
                    PackageManager.GET_META_DATA
            )

            // Strips the "tencent" prefix from the manifest value, e.g. "tencent123" becomes
            // "123"; a missing key leaves qqAppId null.
            qqAppId = ai.metaData.getString("QQ_APPID")?.replace("tencent", "")
            tencent = Tencent.createInstance(qqAppId, PNApp.instance)
            Logger.info("${logTag}QQ初始化完成，appId: $qqAppId")

            wxAppId = ai.metaData.getString("WX_APPID")
            // The handle is registered with the same id right after creation, before any sendReq
            // or handleIntent call uses it.
            wxApi = WXAPIFactory.createWXAPI(app, wxAppId, true)
            wxApi?.registerApp(wxAppId)
            Logger.info("${logTag}微信初始化完成，appId: $wxAppId")

            // Read with the untyped accessor plus toString because a numeric meta-data value comes
            // back as an Integer, for which getString would give null; a missing key yields the
            // text "null". The "wb" prefix is then removed, e.g. "wb456" becomes "456".
            weiboAppId = ai.metaData["WEIBO_APPID"].toString().replace("wb", "")
            weiboRedirectUri = ai.metaData.getString("WEIBO_REDIRECT_URI")
            weiboApi = WeiboShareSDK.createWeiboAPI(app, weiboAppId)
            Logger.info("${logTag}微博初始化完成，appId: $weiboAppId")

            // Runs last, so it is reached only if all three SDK setups finished without an
            // exception.
            registerInstalledPlatforms()
        }
        Logger.info("${logTag}OneShare初始化完成")
    }

    /**
     * 保存bitmap到文件
     */
    private suspend fun saveBitmap(bitmap: Bitmap): File {
        Logger.info("${logTag}saveBitmap开始 - bitmap: ${bitmap.width}x${bitmap.height}")
        val result = withContext(Dispatchers.IO) {
            try {
                val file = BitmapFileSaver.save(PNApp.instance, bitmap)
                Logger.info("${logTag}saveBitmap完成 - 文件路径: ${file.path}, 大小: ${file.length()} bytes")
                file
            } catch (e: Exception) {
                Logger.error("${logTag}保存bitmap时发生异常${e}")
                throw e
            }
        }
        return result
    }

    /**
     * 分享view+qrView
     */
    fun shareViewWithQr(activity: FragmentActivity, view: View, qrView: View, onLoading: (() -> Unit)? = null, onCompletion: (() -> Unit)? = null) {
        Logger.info("${logTag}=== 开始分享流程 ===")
        Logger.info("${logTag}Activity: ${activity.javaClass.simpleName}, isFinishing: ${activity.isFinishing}")
        Logger.info("${logTag}View: ${view.javaClass.simpleName}, width: ${view.width}, height: ${view.height}")
        Logger.info("${logTag}QrView: ${qrView.javaClass.simpleName}, width: ${qrView.width}, height: ${qrView.height}")

        // 检查view的可见性
        Logger.info("${logTag}View可见性 - view.visibility: ${view.visibility}, qrView.visibility: ${qrView.visibility}")
        Logger.info("${logTag}View布局状态 - view已布局: ${view.width > 0 && view.height > 0}, qrView已布局: ${qrView.width > 0 && qrView.height > 0}")

        Logger.info("${logTag}调用onLoading回调")
        onLoading?.invoke()
        Logger.info("${logTag}启动协程...")
        // GlobalScope on Main: the work is not tied to the activity's lifecycle, view access stays
        // on the main thread, and only saving moves to IO.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                Logger.info("${logTag}协程内部开始执行")
                Logger.info("${logTag}开始获取view的绘制缓存...")
                val viewCache = getViewDrawingCache(view)
                Logger.info("${logTag}view绘制缓存结果: ${if (viewCache == null) "null" else "成功 - ${viewCache.width}x${viewCache.height}"}")

                Logger.info("${logTag}开始获取qrView的绘制缓存...")
                val qrViewCache = getViewDrawingCache(qrView)
                Logger.info("${logTag}qrView绘制缓存结果: ${if (qrViewCache == null) "null" else "成功 - ${qrViewCache.width}x${qrViewCache.height}"}")

                // Both caches must exist; if either is null, nothing is shared and both views'
                // caches are destroyed.
                if (viewCache == null || qrViewCache == null) {
                    Logger.error("${logTag}绘制缓存获取失败！viewCache为null: ${viewCache == null}, qrViewCache为null: ${qrViewCache == null}")
                    Logger.info("${logTag}销毁绘制缓存...")
                    view.destroyDrawingCache()
                    qrView.destroyDrawingCache()
                    Logger.info("${logTag}调用onCompletion回调（失败）")
                    onCompletion?.invoke()
                    return@launch
                }

                // 合成Bitmap
                Logger.info("${logTag}开始合成bitmap...")
                // composeBitmap recycles viewCache and qrViewCache, so neither may be drawn again
                // after this line.
                val bitmap = composeBitmap(viewCache, qrViewCache)
                Logger.info("${logTag}bitmap合成结果: ${if (bitmap.isRecycled) "已回收" else "成功 - ${bitmap.width}x${bitmap.height}"}")

                if (bitmap.isRecycled) {
                    Logger.error("${logTag}合成的bitmap已被回收！")
                    Logger.info("${logTag}调用onCompletion回调（bitmap回收）")
                    onCompletion?.invoke()
                    return@launch
                }

                // 保存bitmap
                Logger.info("${logTag}开始保存bitmap到文件...")
                val file = saveBitmap(bitmap)
                Logger.info("${logTag}文件保存结果: ${file.path}, 文件大小: ${file.length()} bytes, 文件存在: ${file.exists()}")

                // 销毁缓存
                Logger.info("${logTag}销毁绘制缓存...")
                view.destroyDrawingCache()
                qrView.destroyDrawingCache()

                Logger.info("${logTag}调用onCompletion回调（成功）")
                // Called before shareSystem, so the loading state ends as the chooser opens; the
                // chooser itself is not awaited.
                onCompletion?.invoke()

                // 分享给系统
                Logger.info("${logTag}开始系统分享...")
                shareSystem(activity, file)
                Logger.info("${logTag}=== 分享流程完成 ===")
            } catch (e: Exception) {
                Logger.error("${logTag}分享过程中发生异常${e}")
                onCompletion?.invoke()
            }
        }
    }

    /**
     * 分享单个view到系统
     */
    fun shareSingleView(activity: FragmentActivity, view: View, onLoading: (() -> Unit)? = null, onCompletion: (() -> Unit)? = null) {
        Logger.info("${logTag}=== 开始单View分享流程 ===")
        Logger.info("${logTag}Activity: ${activity.javaClass.simpleName}")
        Logger.info("${logTag}View: ${view.javaClass.simpleName}, ${view.width}x${view.height}")

        onLoading?.invoke()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val viewCache = getViewDrawingCache(view)

                // 检查绘制缓存是否已回收
                if (viewCache != null && viewCache.isRecycled) {
                    Logger.error("${logTag}单View分享 - 绘制缓存已回收")
                    onCompletion?.invoke()
                    return@launch
                }

                viewCache?.let { bitmap ->
                    Logger.info("${logTag}单View分享 - 开始保存bitmap")
                    val file = saveBitmap(bitmap)
                    Logger.info("${logTag}单View分享 - 文件保存完成: ${file.path}")
                    view.destroyDrawingCache()
                    shareSystem(activity, file)
                }

                // Runs after shareSystem in this flow, unlike shareViewWithQr and shareThreeViews,
                // which call onCompletion first.
                onCompletion?.invoke()
                Logger.info("${logTag}=== 单View分享流程完成 ===")
            } catch (e: Exception) {
                Logger.error("${logTag}单View分享过程中发生异常${e}")
                onCompletion?.invoke()
            }
        }
    }

    /**
     * Downloads url through Glide on IO, saves the image and shares it; download errors land in
     * the catch, which only calls onCompletion.
     */
    fun shareUrl(activity: FragmentActivity, url: String, onLoading: (() -> Unit)? = null, onCompletion: (() -> Unit)? = null) {
        Logger.info("${logTag}=== 开始URL分享流程 ===")
        Logger.info("${logTag}URL: $url")

        onLoading?.invoke()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                Logger.info("${logTag}开始从URL获取bitmap")
                // Suspends until the whole image is decoded; the main thread is not blocked
                // because getBitmap switches to IO.
                val bitmap = getBitmap(activity, url)

                // 检查bitmap是否已回收
                if (bitmap.isRecycled) {
                    Logger.error("${logTag}URL分享 - 从URL获取的bitmap已回收")
                    onCompletion?.invoke()
                    return@launch
                }
                Logger.info("${logTag}URL bitmap获取成功: ${bitmap.width}x${bitmap.height}")

                val file = saveBitmap(bitmap)
                Logger.info("${logTag}URL分享 - 文件保存完成: ${file.path}")

                shareSystem(activity, file)
                onCompletion?.invoke()
                Logger.info("${logTag}=== URL分享流程完成 ===")
            } catch (e: Exception) {
                Logger.error("${logTag}URL分享过程中发生异常${e}")
                onCompletion?.invoke()
            }
        }
    }

    /**
     * 获取view的绘制bitmap
     * view未布局时先测量和布局
     */
    private fun captureViewBitmap(view: View): Bitmap? {
        return try {
            Logger.info("${logTag}获取View bitmap: ${view.javaClass.simpleName}")

            // 如果view未布局，先测量布局
            if (view.width <= 0 || view.height <= 0) {
                Logger.info("${logTag}View未布局，开始测量...")
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                Logger.info("${logTag}View测量完成: ${view.measuredWidth}x${view.measuredHeight}")
            }

            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // draw renders the view and its children in the view's own coordinates, starting at
            // the bitmap's top-left corner.
            view.draw(canvas)
            Logger.info("${logTag}View bitmap创建成功: ${bitmap.width}x${bitmap.height}")
            bitmap
        } catch (e: Exception) {
            Logger.error("${logTag}获取View bitmap时发生异常: $e")
            null
        }
    }

    /**
     * 获取view的绘制缓存
     */
    private fun getViewDrawingCache(view: View): Bitmap? {
        Logger.info("${logTag}getViewDrawingCache - View: ${view.javaClass.simpleName}")
        Logger.info("${logTag}View状态 - width: ${view.width}, height: ${view.height}, visibility: ${view.visibility}")
        Logger.info("${logTag}View状态 - isAttachedToWindow: ${view.isAttachedToWindow}, isShown: ${view.isShown}")

        return try {
            Logger.info("${logTag}启用绘制缓存...")
            // Caching stays enabled on the view after this call.
            view.isDrawingCacheEnabled = true

            Logger.info("${logTag}构建绘制缓存...")
            view.buildDrawingCache()

            val cache = view.drawingCache
            Logger.info("${logTag}绘制缓存结果: ${if (cache == null) "null" else "成功 - ${cache.width}x${cache.height}, isRecycled: ${cache.isRecycled}"}")

            cache
        } catch (e: Exception) {
            Logger.error("${logTag}获取绘制缓存时发生异常${e}")
            null
        }
    }

    /**
     * 获取网络bitmap
     */
    private suspend fun getBitmap(activity: FragmentActivity, url: String): Bitmap {
        return withContext(Dispatchers.IO) {
            val bitmapGet = Glide.with(activity).asBitmap().load(url).submit()
            bitmapGet.get()
        }
    }

    /**
     * 合并bitmap
     */
    private fun composeBitmap(contentBitmap: Bitmap, qrBitmap: Bitmap): Bitmap {
        Logger.info("${logTag}composeBitmap开始")
        Logger.info("${logTag}contentBitmap: ${contentBitmap.width}x${contentBitmap.height}, isRecycled: ${contentBitmap.isRecycled}")
        Logger.info("${logTag}qrBitmap: ${qrBitmap.width}x${qrBitmap.height}, isRecycled: ${qrBitmap.isRecycled}")

        val resultWidth = contentBitmap.width
        val resultHeight = contentBitmap.height + qrBitmap.height
        Logger.info("${logTag}新bitmap尺寸: ${resultWidth}x${resultHeight}")

        return try {
            val resultBitmap = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888)
            // At the content's density, so drawBitmap draws the captures (the screen's scaled density) unscaled.
            resultBitmap.density = contentBitmap.density
            Logger.info("${logTag}新bitmap创建成功")

            val canvas = Canvas(resultBitmap)

            Logger.info("${logTag}开始绘制contentBitmap到位置(0, 0)")
            canvas.drawBitmap(contentBitmap, 0f, 0f, null)

            Logger.info("${logTag}开始绘制qrBitmap到位置(0, ${contentBitmap.height})")
            canvas.drawBitmap(qrBitmap, 0f, contentBitmap.height.toFloat(), null)

            canvas.save()
            canvas.restore()

            // 回收旧的bitmap
            Logger.info("${logTag}回收原始bitmap")
            // Recycling happens only after both drawBitmap calls, because a recycled bitmap cannot
            // be drawn.
            contentBitmap.recycle()
            qrBitmap.recycle()

            Logger.info("${logTag}composeBitmap完成，新bitmap: ${resultBitmap.width}x${resultBitmap.height}")
            resultBitmap
        } catch (e: Exception) {
            Logger.error("${logTag}合成bitmap时发生异常${e}")
            contentBitmap.recycle()
            qrBitmap.recycle()
            throw e
        }
    }

    /**
     * 分享给系统
     */
    private fun shareSystem(activity: FragmentActivity, file: File) {
        Logger.info("${logTag}shareSystem开始")
        Logger.info("${logTag}Activity isFinishing: ${activity.isFinishing}")
        Logger.info("${logTag}文件路径: ${file.path}, 存在: ${file.exists()}, 大小: ${file.length()}")

        // No chooser is started from a finishing activity; the saved file is left in place.
        if (activity.isFinishing) {
            Logger.warn("${logTag}Activity已结束，取消分享")
            return
        }

        try {
            val it = Intent()
            it.action = Intent.ACTION_SEND
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            it.type = "image/*"

            val uri = FileProvider.getUriForFile(app, "${app.packageName}.provider", file)
            Logger.info("${logTag}分享URI: $uri")

            it.putExtra(Intent.EXTRA_STREAM, uri)
            // addFlags keeps the NEW_TASK flag set by the assignment above; the read grant lets
            // the receiving app open the content URI.
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            Logger.info("${logTag}启动分享选择器")
            activity.startActivity(Intent.createChooser(it, "分享到"))
            Logger.info("${logTag}shareSystem完成")
        } catch (e: Exception) {
            Logger.error("${logTag}系统分享时发生异常${e}")
        }
    }

    /**
     * 分享网页到微信
     */
    fun shareWebpageToWx(webpageUrl: String?, title: String?, description: String?, bitmap: Bitmap) {
        if (wxApi?.isWXAppInstalled == false) return
        val webpage = WXWebpageObject()
        webpage.webpageUrl = webpageUrl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        msg.setThumbImage(bitmap)
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession //分享到好友
        wxApi?.sendReq(req)
    }

    /**
     * 分享到QQ
     */
    @Suppress("unused")
    fun shareToQq(activity: Activity?, targetUrl: String?, title: String?, summary: String?) {
        val params = Bundle()
        params.putInt("req_type", 1) //分享的类型
        params.putString("title", title) //分享的标题
        params.putString("summary", summary) //分享的消息摘要
        params.putString("targetUrl", targetUrl) //这条分享消息被好友点击后的跳转URL。
        params.putString("imageUrl", "https://cdn.example/static/logoBig.png") //分享的图片URL
        params.putString("appName", "Sample App")
        tencent?.shareToQQ(activity, params, null)
    }

    /**
     * 处理微信回调Intent
     */
    fun handleWxIntent(intent: Intent) {
        wxApi?.handleIntent(intent, this)
    }

    /**
     * 系统是否安装App
     */
    fun hasInstalledPlatform(): Boolean {
        val installedPlatform = HashMap<String, Boolean>()
        for ((key, value) in platformInstalled) {
            if (value) {
                installedPlatform[key] = value
            }
        }
        return installedPlatform.isNotEmpty()
    }

    /**
     * getPackageInfo throws for an absent package; the exception is caught and printed, so the
     * result is false.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        var result = false
        try {
            result = app.packageManager.getPackageInfo(packageName, 0) != null
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return result
    }

    /**
     * 从activity中取回结果
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // QQ登录及分享的请求码
        if (requestCode == 11101 || requestCode == 10103) {
            if (qqListener != null) Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
            return
        }
        //微博授权
        val weiboAuthCode = 32973
        // ssoHandler is null until loginWeibo has run, so a result that arrives earlier is
        // dropped.
        if (requestCode == weiboAuthCode) ssoHandler?.authorizeCallBack(requestCode, resultCode, data)
    }

    /**
     * qq登录
     */
    fun loginQq(activity: Activity, callback: (data: Bundle?, msg: String?) -> Unit) {
        tencent?.let {
            if (!it.isSessionValid) {
                qqListener = QqAuthListener(callback)
                it.login(activity, "get_simple_userinfo", qqListener)
            } else {
                callback(null, "登录失败")
            }
        }
    }

    /**
     * qq登录回调
     */
    class QqAuthListener(var callback: (data: Bundle?, msg: String?) -> Unit) : IUiListener {
        var done: Boolean = false
        override fun onComplete(o: Any) {
            if (!done) {
                // The payload is cast to JSONObject, so any other type throws ClassCastException
                // here; jsonToBundle then flattens its keys and values to strings.
                callback(jsonToBundle(o as JSONObject), "")
                done = true
            }
        }

        override fun onError(uiError: UiError?) {
            // errorMessage is null when uiError is null, so the callback then receives two nulls.
            callback(null, uiError?.errorMessage)
        }

        override fun onCancel() {
            callback(null, "取消登录")
        }
    }

    /**
     * json转bundle
     */
    private fun jsonToBundle(json: JSONObject): Bundle {
        val params = Bundle()
        val iter = json.keys()
        while (iter.hasNext()) {
            val key = iter.next()
            runSafely{
                params.putString(key,json[key].toString()) }
        }
        return params
    }

    /**
     * 微信回调
     */
    override fun onReq(baseReq: BaseReq?) {}
    /**
     * Maps every WeChat response onto loginCallback. On ERR_OK the Bundle gets "code" for auth,
     * "type" for a share, "status" = "ok" for pay, or stays empty for other kinds, and the message
     * is "success". Cancel gives null with the cancel text, any other code gives null with errStr
     * and the code, and a null response is ignored.
     */
    override fun onResp(baseResp: BaseResp?) {
        if (baseResp != null) {
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    val b = Bundle()
                    if (baseResp is SendAuth.Resp) {
                        b.putString("code", baseResp.code)
                    } else if (baseResp is SendMessageToWX.Resp) {
                        b.putString("type", "SendMessageToWX.Resp")
                    } else if (baseResp is PayResp) {
                        b.putString("status", "ok")
                    }
                    // Share responses also end up here, so a web-page share made after loginWx
                    // reports to the login callback.
                    loginCallback?.invoke(b, "success")
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> loginCallback?.invoke(null, "取消")
                else -> loginCallback?.invoke(null, "错误:" + baseResp.errStr + "code:" + baseResp.errCode)
            }
        }
    }

    /**
     * 微信登录
     */
    fun loginWx(callback: (data: Bundle?, msg: String) -> Unit) {
        loginCallback = callback
        wxApi?.let {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "hicaomei"
            it.sendReq(req)
        }
    }

    /**
     * 微博登录
     */
    fun loginWeibo(activity: Activity, callback: (data: Bundle?, msg: String) -> Unit) {
        weiboLoginHandled = false
        val authInfo = AuthInfo(app, weiboAppId, weiboRedirectUri, "all")
        val handler = SsoHandler(activity, authInfo)
        ssoHandler = handler
        handler.authorize(object : WeiboAuthListener {
            override fun onCancel() {
                callback(null, "取消授权")
            }

            override fun onComplete(bundle: Bundle?) {
                // parseAccessToken reads the token fields from the returned bundle, and
                // isSessionValid decides between success and failure.
                val accessToken = Oauth2AccessToken.parseAccessToken(bundle)
                if (accessToken.isSessionValid) {
                    val resMap = Bundle()
                    resMap.putString("accessToken", accessToken.token)
                    resMap.putString("userID", accessToken.uid)
                    if (!weiboLoginHandled) {
                        callback(resMap, "登录成功")
                        weiboLoginHandled = true
                    }
                } else {
                    callback(null, "授权失败")
                }
            }

            override fun onWeiboException(e: WeiboException?) {
                callback(null, "微博授权异常")
            }
        })
    }

    /* 阿里支付 */
    fun aliPay(activity: FragmentActivity, orderInfo: String, callback: (data: Any?, msg: String) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                val alipay = PayTask(activity)
                alipay.payV2(orderInfo, true)
            }
            val resultInfo = result!!["resultStatus"]
            if (!TextUtils.isEmpty(resultInfo)) {
                if ("9000" == resultInfo) {
                    callback(result, "支付宝支付成功")
                } else {
                    callback(null, "支付宝支付失败")
                }
            } else {
                callback(null, "支付宝支付失败")
            }
        }
    }

    /* 微信支付 */
    fun payWx(payUrl: String, callback: (data: Any?, msg: String) -> Unit) {
        // Shares the slot with loginWx, so a login that is still waiting for its response loses
        // its callback.
        loginCallback = callback
        wxApi?.let {
            val uri = Uri.parse(payUrl)
            val req = PayReq()
            req.appId = uri.pathSegments[0]
            req.partnerId = uri.getQueryParameter("partnerId")
            req.prepayId = uri.getQueryParameter("prepayId")
            req.packageValue = "Sign=WXPay"
            req.nonceStr = uri.getQueryParameter("nonceStr")
            req.timeStamp = uri.getQueryParameter("timeStamp")
            req.sign = uri.getQueryParameter("sign")
            req.signType = uri.getQueryParameter("signType")
            it.sendReq(req)
        }
    }

    /**
     * 注册已安装平台
     */
    private fun registerInstalledPlatforms() {
        platformInstalled["qq"] = isPackageInstalled("com.tencent.mobileqq")
        platformInstalled["weixin"] = isPackageInstalled("com.tencent.mm")
        platformInstalled["weibo"] = isPackageInstalled("com.sina.weibo")
        platformInstalled["alipay"] = isPackageInstalled("com.eg.android.AlipayGphone")
        platformInstalled["facebook"] = isPackageInstalled("com.facebook.katana")
    }

    /**
     * 判断是否安装指定平台
     */
    @Suppress("unused")
    fun isPlatformInstalled(platformName: String): Boolean {
        return platformInstalled[platformName] ?: false
    }

    /**
     * 分享三个View拼接成一张图到系统
     */
    fun shareThreeViews(activity: FragmentActivity, topView: View, middleView: View, bottomView: View, onLoading: (() -> Unit)? = null, onCompletion: (() -> Unit)? = null) {
        Logger.info("${logTag}=== 开始三View拼接分享流程 ===")
        Logger.info("${logTag}TopView: ${topView.javaClass.simpleName}, ${topView.width}x${topView.height}")
        Logger.info("${logTag}MiddleView: ${middleView.javaClass.simpleName}, ${middleView.width}x${middleView.height}")
        Logger.info("${logTag}BottomView: ${bottomView.javaClass.simpleName}, ${bottomView.width}x${bottomView.height}")

        onLoading?.invoke()

        GlobalScope.launch(Dispatchers.Main) {
            try {
                Logger.info("${logTag}开始获取三个View的bitmap")

                // 使用captureViewBitmap获取bitmap
                val topBitmap = captureViewBitmap(topView)
                val middleBitmap = captureViewBitmap(middleView)
                val bottomBitmap = captureViewBitmap(bottomView)

                // Any single failed capture aborts the share and calls onCompletion.
                if (topBitmap == null || middleBitmap == null || bottomBitmap == null) {
                    Logger.error("${logTag}获取View bitmap失败")
                    onCompletion?.invoke()
                    return@launch
                }

                Logger.info("${logTag}开始拼接三个bitmap")
                // stitchVertical recycles all three inputs, on success and on failure.
                val result = stitchVertical(topBitmap, middleBitmap, bottomBitmap)

                if (result.isRecycled) {
                    Logger.error("${logTag}拼接后的bitmap已被回收")
                    onCompletion?.invoke()
                    return@launch
                }

                Logger.info("${logTag}开始保存拼接后的bitmap")
                val file = saveBitmap(result)

                onCompletion?.invoke()

                Logger.info("${logTag}开始系统分享")
                shareSystem(activity, file)

                Logger.info("${logTag}=== 三View拼接分享流程完成 ===")
            } catch (e: Exception) {
                Logger.error("${logTag}三View拼接分享过程中发生异常: $e")
                onCompletion?.invoke()
            }
        }
    }

    /**
     * 垂直拼接三个bitmap
     */
    private fun stitchVertical(topBitmap: Bitmap, middleBitmap: Bitmap, bottomBitmap: Bitmap): Bitmap {
        Logger.info("${logTag}开始垂直拼接三个bitmap")
        Logger.info("${logTag}TopBitmap: ${topBitmap.width}x${topBitmap.height}")
        Logger.info("${logTag}MiddleBitmap: ${middleBitmap.width}x${middleBitmap.height}")
        Logger.info("${logTag}BottomBitmap: ${bottomBitmap.width}x${bottomBitmap.height}")

        // 计算最终Bitmap的尺寸
        val maxWidth = maxOf(topBitmap.width, middleBitmap.width, bottomBitmap.width)
        val totalHeight = topBitmap.height + middleBitmap.height + bottomBitmap.height

        Logger.info("${logTag}拼接后尺寸: ${maxWidth}x${totalHeight}")

        return try {
            // 创建最终Bitmap
            val resultBitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)

            // 绘制三个bitmap
            Logger.info("${logTag}绘制顶部bitmap到位置(0, 0)")
            canvas.drawBitmap(topBitmap, 0f, 0f, null)

            val middleTop = topBitmap.height.toFloat()
            Logger.info("${logTag}绘制中间bitmap到位置(0, $middleTop)")
            canvas.drawBitmap(middleBitmap, 0f, middleTop, null)

            // Int plus Float gives a Float offset equal to the sum of the two heights above.
            val bottomTop = topBitmap.height + middleBitmap.height.toFloat()
            Logger.info("${logTag}绘制底部bitmap到位置(0, $bottomTop)")
            canvas.drawBitmap(bottomBitmap, 0f, bottomTop, null)

            canvas.save()
            canvas.restore()

            // 回收原始bitmap
            Logger.info("${logTag}回收原始bitmap")
            topBitmap.recycle()
            middleBitmap.recycle()
            bottomBitmap.recycle()

            Logger.info("${logTag}三bitmap拼接完成")
            resultBitmap
        } catch (e: Exception) {
            Logger.error("${logTag}拼接bitmap时发生异常: $e")
            topBitmap.recycle()
            middleBitmap.recycle()
            bottomBitmap.recycle()
            throw e
        }
    }
}
