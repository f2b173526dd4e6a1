/*
 * Obtains the device OAID through MdidSdkHelper and sends it to the backend once per pair of OAID
 * and user. initSdk first loads the PEM certificate from assets and registers it with the SDK. If
 * an OAID is already cached, it reports it at once; otherwise it starts the SDK with oaidListener.
 * The SDK hands the identifier to onSupport, which caches it and calls reportOaid. reportOaid
 * allows one upload at a time, runs on the IO dispatcher, and skips the upload when the stored
 * last-reported pair matches. It records the pair only after a success result.
 */
package app.log

import android.content.Context
import cn.ixdalia.pianist.pojo.Result
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import java.io.BufferedReader
import java.io.InputStreamReader
import app.repository.UserRepository
import account.UserManager
import log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 负责初始化 OAID SDK、获取 OAID 并上报到后端。
 */
object OaidReporter {
    private const val CERT_ASSET_NAME = "cn.ixdalia.pianist.cert.pem"
    /**
     * Set before the SDK init call and cleared only if that call throws, so later initSdk calls
     * without a cached OAID return early.
     */
    @Volatile private var initInProgress = false
    @Volatile private var certLoaded = false
    /**
     * Written by onSupport even when the result is empty, so an empty result replaces any earlier
     * cached value.
     */
    @Volatile private var cachedOaid: String = ""
    /**
     * Cleared in the finally block of the launched coroutine, including when the report is skipped
     * as already done.
     */
    @Volatile private var reportInFlight = false

    private val oaidListener = object : IIdentifierListener {
        override fun onSupport(idSupplier: IdSupplier?) {
            if (idSupplier == null) { Logger.w("OAID supplier is null"); return }
            // A null OAID becomes an empty string, and surrounding whitespace is trimmed before
            // caching.
            val oaid = idSupplier.oaid.orEmpty().trim()
            cachedOaid = oaid
            if (oaid.isEmpty()) {
                Logger.w("OAID is empty, supported=${idSupplier.isSupported}, limited=${idSupplier.isLimited}")
                return
            }
            reportOaid(oaid)
        }
    }

    /**
     * 返回已缓存的 OAID，未获取时为空字符串。
     */
    fun getOaid(): String = cachedOaid

    /**
     * 初始化入口。
     */
    fun init(context: Context) { initSdk(context) }

    /**
     * 若已缓存 OAID，优先直接上报以避免重复初始化。
     */
    fun initSdk(context: Context) {
        val appContext = context.applicationContext
        // The certificate must be registered before anything else; if it fails, nothing is
        // reported, not even a cached OAID.
        if (!initCert(appContext)) {
            Logger.e("OAID cert init failed")
            return
        }
        // 有缓存时直接上报，避免重复初始化
        if (cachedOaid.isNotEmpty()) {
            reportOaid(cachedOaid)
            return
        }
        // The unlocked check handles the common case, and the recheck under the lock lets only one
        // caller go on to InitSdk.
        if (initInProgress) return
        synchronized(this) { if (initInProgress) return; initInProgress = true }

        try {
            // 设置全局超时时间（毫秒）
            MdidSdkHelper.setGlobalTimeout(5000L)
        } catch (e: Throwable) {
            Logger.e("OAID set timeout failed: ${e.message}")
        }

        // The listener may be called during this call or later on another thread; the return code
        // is only logged and does not change the flow.
        val code = try {
            MdidSdkHelper.InitSdk(appContext, false, true, false, false, oaidListener)
        } catch (e: Throwable) {
            Logger.e("OAID init sdk failed: ${e.message}")
            initInProgress = false
            return
        }

        // 按返回码记录初始化结果
        when (code) {
            1008610 -> {
                Logger.i("OAID init success(sync)")
            }
            1008611 -> {
                Logger.w("OAID manufacturer not support")
            }
            1008612 -> {
                Logger.w("OAID device not support")
            }
            1008613 -> {
                Logger.e("OAID config load failed")
            }
            1008614 -> {
                Logger.i("OAID init success(async)")
            }
            1008615 -> {
                Logger.e("OAID sdk call error")
            }
            1008616 -> {
                Logger.e("OAID cert invalid")
            }
            else -> {
                Logger.w("OAID init unknown code: $code")
            }
        }
    }

    /**
     * 初始化证书内容，证书文件需放在 assets 下。
     */
    private fun initCert(context: Context): Boolean {
        // Checked once without the lock and again inside it. A failed InitCert leaves certLoaded
        // false, so the next initSdk tries again.
        if (certLoaded) return true
        synchronized(this) {
            if (certLoaded) return true
            val pem = loadCertPem(context, CERT_ASSET_NAME)
            // An empty string means the asset could not be read, so InitCert is not attempted.
            if (pem.isEmpty()) return false
            val ok = try {
                MdidSdkHelper.InitCert(context, pem)
            } catch (e: Throwable) {
                Logger.e("OAID init cert exception: ${e.message}")
                false
            }
            certLoaded = ok
            return certLoaded
        }
    }

    /**
     * 读取证书文本内容，逐行保留换行符。
     */
    private fun loadCertPem(context: Context, assetName: String): String {
        // Every line, including the last, gets a trailing newline, so the PEM keeps its line
        // structure. Any read error gives an empty string.
        return try {
            context.assets.open(assetName).use { input ->
                BufferedReader(InputStreamReader(input)).use { reader ->
                    val sb = StringBuilder()
                    var line = reader.readLine()
                    while (line != null) {
                        sb.append(line).append('\n')
                        line = reader.readLine()
                    }
                    sb.toString()
                }
            }
        } catch (e: Throwable) {
            Logger.e("OAID load pem failed: ${e.message}")
            ""
        }
    }

    private fun getCurrentUserId(): String {
        return UserManager.getUser()?.id.orEmpty()
    }

    /**
     * 通过已存储的 OAID 与当前用户 ID 判断是否需要重复上报。
     */
    private fun isReportNeeded(oaid: String, userId: String): Boolean {
        val lastOaid = PreferenceStore.getInstance().get("last_reported_oaid", "")
        val lastUserId = PreferenceStore.getInstance().get("last_reported_oaid_user_id", "")
        // A change in either value triggers a new report; for example, the same OAID after
        // switching from user A to user B is sent again. An empty user ID is compared like any
        // other value.
        return lastOaid != oaid || lastUserId != userId
    }

    /**
     * 保存最近一次成功上报的 OAID 与用户 ID，便于后续去重。
     */
    private fun saveReported(oaid: String, userId: String) {
        PreferenceStore.getInstance().put("last_reported_oaid", oaid)
        PreferenceStore.getInstance().put("last_reported_oaid_user_id", userId)
    }

    /**
     * 在去重与 in-flight 防护下触发 OAID 上报。
     */
    private fun reportOaid(oaid: String) {
        // The flag is tested and set under the object lock, so two triggers cannot both start
        // uploads; the second trigger is dropped, not queued.
        synchronized(this) {
            if (reportInFlight) {
                Logger.d("OAID report is in flight, skip duplicate trigger")
                return
            }
            reportInFlight = true
        }
                // 使用协程防止主线程阻塞
                GlobalScope.launch(Dispatchers.IO) {
            try {
                val userId = getCurrentUserId()
                if (!isReportNeeded(oaid, userId)) {
                    Logger.d("OAID already reported for userId=$userId")
                    return@launch
                }

                // Only a Success saves the pair. An Error or any other result leaves the stored
                // pair unchanged, so the next trigger tries again.
                val result = UserRepository.reportOaid(oaid)
                when (result) {
                    is Result.Success<*> -> {
                        saveReported(oaid, userId)
                        Logger.d("OAID report success, userId=$userId")
                    }
                    is Result.Error -> Logger.e("OAID report failed: ${result.exception.message}")
                    else -> { }
                }
            } finally {
                reportInFlight = false
            }
        }
    }
}
