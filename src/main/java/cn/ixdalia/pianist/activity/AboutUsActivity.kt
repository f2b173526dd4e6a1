/*
 * Runs the about screen. It shows the app version, opens social, shop, store and web pages, checks
 * for updates, and offers a log-upload button that appears after repeated taps on the save-file
 * icon. Code that logs locally needs setupListeners to have run first, because that call creates
 * both lateinit log managers and registers this activity as the switch listener; onDestroy removes
 * that registration. Update checks and uploads go through HomeViewModel, and their results come
 * back through the upgrade and uploadLogsResult observers set in setupData. An upload flushes
 * pending logs and lists the recent log files. It then sends one file as is, merges two to five
 * into a text file, or zips more, writing the merged or zipped file to the cache directory. Those
 * temporary files are deleted after a successful upload and on destroy.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import navigation.DefaultNavigationCallback
import app.dialog.CheckVersionDialog
import app.log.LocalLogManager
import app.log.LogSwitchManager
import app.log.PermissionHelper
import app.log.PreferenceStore
import app.util.postToast
import app.util.runSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityAboutUsBinding
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UpgradeBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/AboutUs")
class AboutUsActivity : BaseVMActivity2_0<HomeViewModel, ActivityAboutUsBinding>(), LogSwitchManager.LogSwitchListener {
    /**
     * Created on the first update dialog and reused afterwards, so each later result replaces the
     * download listener and texts on the same instance.
     */
    private var dialog: CheckVersionDialog? = null

    /**
     * Both managers are lateinit and assigned only in initLogManagers; reading either one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var localLogManager: LocalLogManager
    private lateinit var logSwitchManager: LogSwitchManager

    /**
     * Counts taps on the save-file icon and is never reset, so the fifth tap and every later one
     * re-run the reveal.
     */
    private var clickCount = 0

    override fun createBinding() = ActivityAboutUsBinding.inflate(layoutInflater)

    /**
     * Filled by the router's injector from the intent's "title" extra, or an empty string when the
     * extra is missing; setupListeners copies it into the title view.
     */
    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    override fun createViewModel(): HomeViewModel {
        return getViewModel<HomeViewModel>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun setupViews() {
        // Uses localLogManager, so initLogManagers must already have run when this is called.
        localLogManager.info(TAG, "初始化数据")
    }

    /**
     * 初始化界面与日志管理器，设置事件监听器
     */
    override fun setupListeners() {
        binding.titleTv.text = title

        // 初始化日志管理器
        initLogManagers()

        // 绑定点击事件
        bindClickListeners()

        // 显示版本信息
        showAppVersion()

        // 初始化日志开关状态
        initLogSwitch()
    }

    private fun initLogManagers() {
        // The managers are created first. This activity is then registered so onSwitchChanged
        // fires until onDestroy removes it, and its TAG joins the shared tags on the local
        // whitelist.
        logSwitchManager = LogSwitchManager.getInstance(this)
        localLogManager = LocalLogManager.getOrCreate(this)

        // 添加监听器
        logSwitchManager.addListener(this)

        // 配置本地日志标签白名单
        localLogManager.addAllowedTags(
            TAG,
            "NetworkRequest",
            "UserAction",
            "AppLifecycle",
            "Error"
        )

        Log.i(TAG, "日志管理器初始化完成，当前开关状态: ${logSwitchManager.isEnabled()}")
    }

    private fun bindClickListeners() {
        binding.backIv.setOnClickListener(::onBackClicked)
        binding.ivSaveFile.setOnClickListener(::onVersionClicked) // 彩蛋功能
        binding.reviewUpdateLogs.setOnClickListener(::onUploadLogClicked)
        // The long-press handler returns true, which consumes the event, so a long press never
        // also triggers the upload click.
        binding.reviewUpdateLogs.setOnLongClickListener(::onUploadLogLongClicked)
        binding.updateTv.setOnClickListener(::onCheckUpdateClicked)
        binding.reviewUsRl.setOnClickListener(::onRateUsClicked)
        binding.agreementRl.setOnClickListener(::onUserAgreementClicked)
        binding.llIcp.setOnClickListener(::onIcpClicked)
        binding.privacyRl.setOnClickListener(::onPrivacyClicked)
        binding.privacyRlPermission.setOnClickListener(::onPermissionClicked)


        // The QQ, WeChat and Tmall rows are hidden only when the stored api_host equals the first
        // host. When the key is unset, the default is the second host, so the rows show. The JD
        // row is never toggled here.
        if ("https://intc.vendor.example" == PreferenceStore.getInstance().getString("api_host",
                "https://c.vendor.example")){
            binding.qqRl.visibility = View.GONE
            binding.wechatRl.visibility = View.GONE
            binding.tmRl.visibility = View.GONE
        }else{
            binding.qqRl.visibility = View.VISIBLE
            binding.wechatRl.visibility = View.VISIBLE
            binding.tmRl.visibility = View.VISIBLE
        }


        binding.qqRl.setOnClickListener(::onQqGroupClicked)
        binding.wechatRl.setOnClickListener(::onWeChatClicked)
        binding.tmRl.setOnClickListener(::onTmallShopClicked)
        binding.jdRl.setOnClickListener(::onJdShopClicked)
    }


    /**
     * 设置数据观察
     */
    override fun setupData() {
        viewModel.apply {
            upgrade.observe(this@AboutUsActivity, ::onUpgradeResult)
            uploadLogsResult.observe(this@AboutUsActivity, ::onUploadResult)
        }
    }

    // 生命周期方法日志
    override fun onDestroy() {
        // After the base teardown, the switch listener is removed so the manager stops calling
        // back into this activity. Then any merged or zipped temp files in the cache directory are
        // deleted.
        super.onDestroy()

        // 移除监听器
        logSwitchManager.removeListener(this)

        // 清理临时文件
        cleanTempFiles()

        // 记录页面销毁日志
        if (logSwitchManager.isEnabled()) {
            // Written to the local log only while the switch is on; the logcat line below is
            // written either way.
            localLogManager.info(TAG, "AboutUsActivity销毁")
        }

        Log.i(TAG, "AboutUsActivity销毁完成")
    }

    override fun onPause() {
        super.onPause()
        localLogManager.info(TAG, "AboutUsActivity暂停")
    }

    override fun onResume() {
        super.onResume()
        localLogManager.info(TAG, "AboutUsActivity恢复")
    }


    /**
     * 显示日志开关信息（长按回调）
     */
    private fun showLogSwitchInfo() {
        // The combined report is shown as a toast and also written to the local log.
        val statusDescription = logSwitchManager.getStatusDescription()
        val stats = buildLogStats()
        val message = "日志开关信息:\n$statusDescription\n\n日志统计:\n$stats"

        postToast(this@AboutUsActivity,message)
        localLogManager.info(TAG, "显示日志开关信息: $message")
    }

    /**
     * 构建日志统计信息
     */
    private fun buildLogStats(): String {
        // Any exception from the log manager queries turns the whole report into one failure line
        // carrying the exception message.
        return try {
            val allFiles = localLogManager.listLogFiles()
            val recentFiles = localLogManager.listRecentLogFiles()
            val totalSize = localLogManager.getTotalLogSize()
            val validSize = localLogManager.getValidLogSize()
            // Sizes are integer-divided by 1024, so 2,560 bytes shows as 2KB and anything under
            // 1,024 bytes shows as 0KB.
            val pendingCount = localLogManager.getPendingCount()

            "总文件数: ${allFiles.size}\n" +
                    "有效文件数: ${recentFiles.size}(3天内)\n" +
                    "总大小: ${totalSize / 1024}KB\n" +
                    "有效大小: ${validSize / 1024}KB\n" +
                    "待写入: ${pendingCount}条"
        } catch (e: Exception) {
            "获取统计信息失败: ${e.message}"
        }
    }

    /**
     * 返回按钮点击
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    // 连续点击达到次数后显示上传日志按钮
    private fun onVersionClicked(view: View) {
        // Taps one to four only count. From the fifth tap on, the upload button is made visible,
        // and initLogSwitch then sees it visible and turns the log switch on if it is off.
        clickCount++
        if (clickCount >= EASTER_EGG_CLICKS) {
            binding.reviewUpdateLogs.setVisibility(View.VISIBLE)
            initLogSwitch()
        }
    }

    /**
     * QQ群按钮点击
     */
    private fun onQqGroupClicked(view: View) {
        localLogManager.info(TAG, "用户点击QQ群")
        // startActivity throws ActivityNotFoundException when no installed app handles the URI;
        // each external launch here runs inside runSafely.
        runSafely {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=QQ_GROUP_ID&key=QQ_GROUP_KEY&card_type=group&source=external"))
            startActivity(intent)
        }
    }

    /**
     * 微信按钮点击
     */
    private fun onWeChatClicked(view: View) {
        localLogManager.info(TAG, "用户点击微信")
        runSafely {
            val intent = Intent(Intent.ACTION_VIEW)
            // Opens the WeChat app through its URL scheme alone; no chat or account is addressed.
            intent.setData(Uri.parse("weixin://"))
            startActivity(intent)
        }
    }

    /**
     * 天猫店铺按钮点击
     */
    private fun onTmallShopClicked(view: View) {
        localLogManager.info(TAG, "用户点击天猫店铺")
        runSafely {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://shop.vendor.example/"))
            startActivity(intent)
        }
    }

    /**
     * 京东店铺按钮点击
     */
    private fun onJdShopClicked(view: View) {
        localLogManager.info(TAG, "用户点击京东店铺")
        runSafely {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("https://mall.jd.com/index-00000000.html"))
            startActivity(intent)
        }
    }

    /**
     * 上传日志按钮点击
     */
    private fun onUploadLogClicked(view: View) {
        localLogManager.info(TAG, "用户点击上传日志按钮")
        // Only starts the permission request; the collecting and uploading run later in the
        // listener's onGranted.
        uploadLogs()
    }

    /**
     * 上传日志按钮长按
     */
    private fun onUploadLogLongClicked(view: View): Boolean {
        showLogSwitchInfo()
        return true
    }

    /**
     * 检查更新按钮点击
     */
    private fun onCheckUpdateClicked(view: View) {
        localLogManager.info(TAG, "用户点击检查更新")
        // The answer arrives later through the upgrade observer and is handled by onUpgradeResult.
        viewModel.checkUpgrade()
    }

    /**
     * 评价我们按钮点击
     */
    private fun onRateUsClicked(view: View) {
        localLogManager.info(TAG, "用户点击评价我们")
        runSafely {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("market://details?id=cn.ixdalia.pianist"))
            startActivity(intent)
        }
    }

    /**
     * 用户协议点击
     */
    private fun onUserAgreementClicked(view: View) {
        localLogManager.info(TAG, "用户点击用户协议")
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.agreement))
        // The address ends with DeviceInfo.country as its locale parameter, so the page requested
        // depends on that value.
        bundle.putString("url", "https://www.vendor.example/agreements?locale=" + DeviceInfo.country)
        // Opens the router's /pop/Web route with a DefaultNavigationCallback; the bundle carries
        // the page title and address under "title" and "url".
        ARouter.getInstance().build("/pop/Web").with(bundle).navigation(this, DefaultNavigationCallback())
    }

    /**
     * ICP备案点击
     */
    private fun onIcpClicked(view: View) {
        localLogManager.info(TAG, "用户点击ICP备案")
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.tv_icp_title))
        bundle.putString("url", "https://beian.miit.gov.cn")
        ARouter.getInstance().build("/pop/Web").with(bundle).navigation(this, DefaultNavigationCallback())
    }

    /**
     * 隐私政策点击
     */
    private fun onPrivacyClicked(view: View) {
        localLogManager.info(TAG, "用户点击隐私政策")
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.privacy))
        bundle.putString("url", "https://www.vendor.example/privacy?locale=" + DeviceInfo.country)
        ARouter.getInstance().build("/pop/Web").with(bundle).navigation(this, DefaultNavigationCallback())
    }

    /**
     * 权限设置点击
     */
    private fun onPermissionClicked(view: View) {
        localLogManager.info(TAG, "用户点击权限设置")
        ARouter.getInstance().build("/pop/PermissionSettingActivity").navigation(this, DefaultNavigationCallback())
    }

    /**
     * 处理检查更新结果
     */
    private fun onUpgradeResult(result: Result<*>) {
        // A Success is expected to carry an UpgradeBean; any other payload type makes this cast
        // throw ClassCastException.
        if (result is Result.Success<*>) {
            val data = result.data as UpgradeBean
            localLogManager.info(TAG, "检查更新成功: ${data.title}")
            // With an empty or null download URL, only the title is toasted; otherwise the dialog
            // is shown with the bean's title, content, URL and force flag.
            if (!TextUtils.isEmpty(data.downloadUrl)) {
                showUpgradeDialog(data.title, data.content, data.downloadUrl, data.isForce)
            } else {
                postToast(this@AboutUsActivity,data.title)
            }
        } else if (result is Result.Error) {
            localLogManager.error(TAG, "检查更新失败: ${result.exception.message}")
            postToast(this@AboutUsActivity,result.exception.message)
        }
    }

    /**
     * 处理日志上传结果
     */
    private fun onUploadResult(result: Result<*>) {
        // Only Error results are handled. An Error with code 20000 takes the success path, which
        // toasts success and deletes the temp files. Any other code toasts the exception message.
        if (result is Result.Error) {
            if (result.code == 20000) {
                localLogManager.info(TAG, "日志上传成功")
                postToast(this@AboutUsActivity,resources.getString(R.string.upload_success))

                // 清理临时文件
                cleanTempFiles()
            } else {
                localLogManager.error(TAG, "日志上传失败: ${result.exception.message}")
                postToast(this@AboutUsActivity,result.exception.message)
            }
        }
    }

    /**
     * 清理临时文件
     */
    private fun cleanTempFiles() {
        try {
            val tempDir = externalCacheDir ?: cacheDir
            // Because && binds tighter than ||, the filter matches every name starting with
            // merged_logs_ whatever its extension, and names starting with app_logs_ only when
            // they end in .zip. listFiles returns null on an I/O error, and the safe call then
            // skips the loop.
            tempDir.listFiles { file ->
                file.name.startsWith("merged_logs_") ||
                        file.name.startsWith("app_logs_") && file.name.endsWith(".zip")
            }?.forEach { file ->
                if (file.delete()) {
                    // Only successful deletions are logged; files that fail to delete are passed
                    // over without a message.
                    localLogManager.debug(TAG, "清理临时文件: ${file.name}")
                }
            }
        } catch (e: Exception) {
            // Errors here are logged as warnings and not rethrown, so cleanup never interrupts
            // onDestroy or the upload result handling.
            localLogManager.warn(TAG, "清理临时文件失败 ${e.message}")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAppVersion() {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // The label reads the version string, then the name with the code in parentheses.
            val versionCode = packageInfo.versionCode
            val versionName = packageInfo.versionName
            binding.versionNameTv.text = "${getString(R.string.version)}$versionName($versionCode)"

            localLogManager.info(TAG, "应用版本信息: $versionName($versionCode)")
        } catch (e: PackageManager.NameNotFoundException) {
            // On failure the version text stays as the layout set it, and the stack trace goes to
            // the local log and to standard error.
            localLogManager.errorWithStackTrace(TAG, "获取版本信息失败", e)
            e.printStackTrace()
        }
    }

    private fun initLogSwitch() {
        // The button's visibility is the source of truth: visible means on, anything else means
        // off. setEnabled runs only when the state differs, with "InitFromUI" as the reason
        // argument.
        val isChecked = binding.reviewUpdateLogs.visibility == View.VISIBLE
        if (isChecked != logSwitchManager.isEnabled()) {
            logSwitchManager.setEnabled(isChecked, "InitFromUI")
        }

        localLogManager.info(TAG, "初始化日志开关状态: $isChecked")
    }

    /**
     * 日志开关状态变化回调
     */
    override fun onSwitchChanged(enabled: Boolean) {
        Log.i(TAG, "日志开关状态变化: $enabled")

        // When the switch turns off, the message goes only to logcat, not to the local log
        // manager.
        if (enabled) {
            localLogManager.info(TAG, "全局日志开关已开启")
        } else {
            Log.i(TAG, "全局日志开关已关闭")
        }
    }

    /**
     * 显示升级对话框
     */
    private fun showUpgradeDialog(title: String?, content: String?, downloadUrl: String?, isForce: Int) {
        localLogManager.info(TAG, "显示升级对话框: $title")

        // Lazily creates a single dialog for this activity instance.
        if (dialog == null) {
            dialog = CheckVersionDialog(this)
        }

        // Nothing is shown while the activity is finishing, since showing a dialog on a closing
        // window can fail.
        if (!this.isFinishing) {
            dialog?.apply {
                // The listener captures this call's downloadUrl and replaces any earlier one on
                // the reused dialog. Uri.parse throws on null, but onUpgradeResult calls this
                // method only with a non-empty URL.
                setOnDownListener {
                    localLogManager.info(TAG, "用户点击下载更新: $downloadUrl")
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(downloadUrl))
                    startActivity(intent)
                }
                // The texts and visibility are set after show(), on the already visible dialog;
                // isForce is passed unchanged to updateVisibility.
                show()
                setTitleText(title)
                setContentText(content)
                updateVisibility(isForce)
            }
        }
    }


    /**
     * 合并日志文件
     */
    private fun writeMergedLog(files: Array<File>): File? {
        return try {
            // 使用应用专属目录
            val cacheDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                externalCacheDir ?: cacheDir
            } else {
                cacheDir // 内部存储
            }

            // Names carry a timestamp to the second, in the form merged_logs_yyyyMMdd_HHmmss.txt,
            // and the prefix is the one cleanTempFiles matches.
            val mergedFile = File(
                cacheDir,
                "merged_logs_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.txt"
            )

            FileOutputStream(mergedFile).use { fos ->
                // 写入合并信息
                val header = buildString {
                    appendLine("=".repeat(60))
                    appendLine("合并日志文件 - 生成时间: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())}")
                    appendLine("设备信息: ${Build.MODEL} - Android ${Build.VERSION.RELEASE}")
                    // getPackageInfo can throw NameNotFoundException here; the outer catch then
                    // returns null instead of a file.
                    appendLine("应用版本: ${packageManager.getPackageInfo(packageName, 0).versionName}")
                    // The count covers every passed file, including any skipped below as missing
                    // or unreadable.
                    appendLine("日志文件数量: ${files.size}")
                    appendLine("=".repeat(60))
                    appendLine()
                }
                fos.write(header.toByteArray())

                // Files are sorted oldest first by last-modified time, so the merged text runs in
                // time order; missing or unreadable files get no section.
                files.sortedWith(LogFileComparator()).forEach { file ->
                    if (file.exists() && file.canRead()) {
                        val fileHeader = buildString {
                            appendLine()
                            appendLine("-".repeat(40))
                            appendLine("文件: ${file.name} (大小: ${file.length()}字节)")
                            appendLine("-".repeat(40))
                        }
                        fos.write(fileHeader.toByteArray())

                        // Raw bytes are copied unchanged, so each section keeps the original
                        // file's encoding beneath its header.
                        FileInputStream(file).use { fis ->
                            fis.copyTo(fos)
                        }

                        fos.write("\n".toByteArray())
                    }
                }

                val footer = buildString {
                    appendLine()
                    appendLine("=".repeat(60))
                    appendLine("合并完成 - 处理时间: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())}")
                    appendLine("=".repeat(60))
                }
                fos.write(footer.toByteArray())
            }

            // Logged after use has closed the stream, so length() reports the complete size.
            localLogManager.info(TAG, "日志文件合并成功: ${mergedFile.name}, 大小: ${mergedFile.length()}字节")
            mergedFile
        } catch (e: Exception) {
            localLogManager.errorWithStackTrace(TAG, "合并日志文件失败", e)
            Log.e(TAG, "合并日志文件失败", e)
            null
        }
    }

    /**
     * 打包日志文件为ZIP
     */
    private fun writeZipLog(logFiles: Array<File>): File? {
        return try {
            // 使用应用专属目录
            val cacheDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                externalCacheDir ?: cacheDir
            } else {
                cacheDir // 内部存储
            }

            // Same naming scheme as the merged file, but with the app_logs_ prefix and .zip
            // extension that cleanTempFiles deletes.
            val zipFile = File(
                cacheDir,
                "app_logs_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.zip"
            )

            ZipOutputStream(FileOutputStream(zipFile)).use { zos ->
                val deviceInfo = buildString {
                    append("设备信息报告\n")
                    append("生成时间: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())}\n")
                    append("设备型号: ${Build.MODEL}\n")
                    append("Android版本: ${Build.VERSION.RELEASE}\n")
                    append("应用版本: ${packageManager.getPackageInfo(packageName, 0).versionName}\n")
                    append("应用包名: $packageName\n")
                    append("日志文件数量: ${logFiles.size}\n")
                    // Sums the lengths of all passed files; File.length returns 0 for a missing
                    // file, and integer division shows 1,536 bytes as 1KB.
                    val totalSize = logFiles.sumOf { it.length() }
                    append("总大小: ${totalSize / 1024}KB\n")
                }

                // The device report is always the first entry, ahead of the log files.
                zos.putNextEntry(ZipEntry("device_info.txt"))
                zos.write(deviceInfo.toByteArray())
                zos.closeEntry()

                logFiles.forEach { file ->
                    if (file.exists() && file.canRead()) {
                        // Entries take the bare file name. Two logs with the same name make
                        // putNextEntry throw a ZipException, which the outer catch turns into
                        // null.
                        zos.putNextEntry(ZipEntry(file.name))
                        FileInputStream(file).use { fis ->
                            fis.copyTo(zos)
                        }
                        zos.closeEntry()
                    }
                }
            }

            localLogManager.info(TAG, "日志文件打包成功: ${zipFile.name}, 大小: ${zipFile.length()}字节")
            zipFile
        } catch (e: Exception) {
            localLogManager.errorWithStackTrace(TAG, "打包日志文件失败", e)
            Log.e(TAG, "打包日志文件失败", e)
            null
        }
    }

    /**
     * 日志文件比较器
     */
    private class LogFileComparator : Comparator<File> {
        override fun compare(file1: File, file2: File): Int {
            // Orders by lastModified ascending; equal timestamps compare as 0 and keep their input
            // order, because sortedWith is stable.
            return file1.lastModified().compareTo(file2.lastModified())
        }
    }

    /**
     * 上传日志
     */
    private fun uploadLogs() {
        localLogManager.info(TAG, "开始上传日志流程")

        val tips = resources.getString(R.string.upload_logs_tips)
        // Only onGranted is overridden, so nothing in this method reacts if the media permissions
        // are refused.
        PermissionHelper.requestMediaPermissions(this, tips, object : PermissionHelper.PermissionListener {

            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                try {
                    // The flush and a one-second pause come before listing, so queued entries are
                    // written before the files are picked. The sleep blocks whichever thread calls
                    // onGranted.
                    localLogManager.flushPendingLogs()
                    Thread.sleep(1000)

                    val logFiles = localLogManager.listRecentLogFiles()
                    localLogManager.info(TAG, "找到 ${logFiles.size} 个有效日志文件")

                    if (logFiles.isNotEmpty()) {
                        // One file is sent as is, two to five are merged into one text file, and
                        // six or more are zipped. For example, 4 files give a merged_logs_ file
                        // and 7 give an app_logs_ zip.
                        val uploadFile = when {
                            logFiles.size == 1 -> {
                                localLogManager.info(TAG, "只有一个日志文件，直接上传")
                                logFiles[0]
                            }
                            logFiles.size <= 5 -> {
                                localLogManager.info(TAG, "文件数量较少(${logFiles.size}个)，合并后上传")
                                writeMergedLog(logFiles)
                            }
                            else -> {
                                localLogManager.info(TAG, "文件数量较多(${logFiles.size}个)，打包成ZIP后上传")
                                writeZipLog(logFiles)
                            }
                        }

                        // A null here means merging or zipping failed, which those methods have
                        // already logged.
                        if (uploadFile != null && uploadFile.exists()) {
                            // Sent to the app's API host (the api_host setting), as every request.
                            viewModel.uploadLogs(uploadFile)

                            // The label comes from the chosen file's name and is used only in the
                            // log lines and the toast.
                            val fileType = when {
                                uploadFile.name.startsWith("merged_logs_") -> "合并文件"
                                uploadFile.name.endsWith(".zip") -> "ZIP打包文件"
                                else -> "单个日志文件"
                            }

                            localLogManager.info(TAG, "上传$fileType: ${uploadFile.name}, 大小: ${uploadFile.length()}字节")
                            Log.d("UploadLogs", "上传$fileType: ${uploadFile.name} 大小: ${uploadFile.length()} 字节")

                            postToast(this@AboutUsActivity,"正在上传$fileType...")
                        } else {
                            localLogManager.warn(TAG, "日志文件处理失败")
                            Log.w("UploadLogs", "日志文件处理失败")
                            postToast(this@AboutUsActivity,"日志文件处理失败")
                        }
                    } else {
                        localLogManager.warn(TAG, "没有找到有效的日志文件")
                        Log.w("UploadLogs", "没有找到有效的日志文件")
                        postToast(this@AboutUsActivity,"没有找到有效的日志文件，请先使用应用生成日志")
                    }

                    // 输出日志统计信息
                    val allFiles = localLogManager.listLogFiles()
                    // These statistics are logged on every path that reaches this point, including
                    // when no files were found.
                    val validSize = localLogManager.getValidLogSize()
                    val pendingCount = localLogManager.getPendingCount()

                    val statsMessage = "日志统计 - 总文件数: ${allFiles.size}, 有效文件数: ${logFiles.size}, " +
                            "有效大小: ${validSize / 1024}KB, 待写入: ${pendingCount}"

                    localLogManager.info(TAG, statsMessage)
                    Log.i("UploadLogs", statsMessage)

                } catch (e: Exception) {
                    // Any failure in the flow, including an interrupted sleep or a failed
                    // statistics query, ends here with a toast showing the exception message.
                    localLogManager.errorWithStackTrace(TAG, "上传日志失败", e)
                    Log.e("UploadLogs", "上传日志失败", e)
                    postToast(this@AboutUsActivity,"上传日志失败: ${e.message}")
                }
            }

        })
    }

    companion object {
        /**
         * Also placed on the local log whitelist in initLogManagers, so the screen's own messages
         * are kept.
         */
        const val TAG = "AboutUsActivity"
        const val ZIP_TYPE = "zip"

        const val MERGED_TYPE = "merged"

        // 彩蛋功能相关常量
        const val EASTER_EGG_CLICKS = 5
    }
}
