/*
 * Shows a course PDF from a URL, rendering a cached copy when one exists and otherwise downloading
 * it first with a Retrofit client that reports progress. startPdfLoad works out the cache path and
 * which route to take, and loadPdf either renders the file or downloads it. Progress goes from the
 * interceptor's listener into the downloaded and total fields. It then passes as what-codes 1 and
 * 2 through the main-looper handler to the progress views. A failure opens a dialog to close the
 * page or retry, and onDestroy disposes the download and clears the handler.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import app.dialog.NetworkCheckDialog
import app.log.AppUtils
import app.log.Md5Hasher
import app.log.PermissionCheck
import log.Logger
import app.network.CourseApi
import app.network.ProgressResponseBody
import app.player.PlayerConfig
import app.util.dpToPx
import retrofit2.Retrofit
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityCoursePdfBinding
import cn.ixdalia.pianist.model.CourseViewModel
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.net.MalformedURLException
import java.util.concurrent.TimeUnit

@Route(path = "/pop/CoursePDF")
class CoursePDFActivity : BaseVMActivity2_0<CourseViewModel, ActivityCoursePdfBinding>() {
    /**
     * Bytes read so far and the expected content length, written by the progress listener and read
     * by the handler's what-1 branch.
     */
    private var downloaded: Long = 0
    private var total: Long = 0
    private var loadingDialog: NetworkCheckDialog? = null

    /**
     * 主线程的Handler
     */
    private var handler: Handler? = null

    /**
     * Holds the download subscription so onDestroy can dispose it; each retry from the dialog adds
     * one more.
     */
    private val disposables = CompositeDisposable()

    @Autowired(name = "title")
    @JvmField
    var title: String = ""

    @Autowired(name = "downloadUrl")
    @JvmField
    var downloadUrl: String = ""

    // 定义缓存目录名
    private val cacheDirName = "pdfCache"

    /**
     * 加载pdf
     */
    private fun loadPdf(filePath: String, dirPath: String, fileName: String, url: String) {
        // Whether the cached file exists under dirPath decides between rendering at once and
        // downloading first. Both branches render vertically from page 0 with double-tap and
        // annotations on.
        try {
            binding.apply {
                val pdfFile = File("$dirPath${File.separator}$fileName.pdf")
                if (pdfFile.exists()) {
                    pdfView.fromFile(pdfFile)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .enableAnnotationRendering(true)
                        .password(null)
                        .load()
                } else {
                    // The listener only stores the byte counts and posts what-codes to handler, so
                    // all view changes happen on the main looper; while handler is null the
                    // messages are dropped.
                    disposables.add(
                        createCourseApi { bytesRead, contentLength, done ->
                            downloaded = bytesRead
                            total = contentLength
                            handler?.sendEmptyMessage(1)
                            if (done) {
                                handler?.sendEmptyMessage(2)
                            }
                        }.downloadPdf(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                            .map {
                                // The response body is handed to AppUtils.downloadFile on the io
                                // scheduler, and the path string it returns is what onNext
                                // receives after the switch to the main thread.
                                AppUtils.downloadFile(filePath, dirPath, it)
                            }.observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableObserver<String>() {
                                override fun onNext(filePath: String) {
                                    if (!TextUtils.isEmpty(filePath)) {
                                        binding.pdfView.fromFile(pdfFile)
                                            .enableSwipe(true)
                                            .swipeHorizontal(false)
                                            .enableDoubletap(true)
                                            .defaultPage(0)
                                            .enableAnnotationRendering(true)
                                            .password(null)
                                            .load()
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    // Failures are logged, the progress views are hidden and the
                                    // choice dialog lets the user close the page or load again.
                                    Logger.d(e?.message)
                                    binding.progressLayout.visibility = View.GONE
                                    binding.progressBar.visibility = View.GONE
                                    showPermissionDialog(filePath, dirPath, fileName)
                                }

                                override fun onComplete() {

                                }
                            })
                    )
                }
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    private fun createCourseApi(progressListener: ProgressResponseBody.ProgressListener): CourseApi {
        // Each call builds a new OkHttp client with 10-second connect, read and write timeouts and
        // a ProgressInterceptor carrying this download's listener, so progress is reported per
        // request.
        val client = OkHttpClient().newBuilder().retryOnConnectionFailure(true)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(ProgressInterceptor(progressListener)).build()

        return Retrofit.Builder().baseUrl("https://c.service.example").client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
            .create(CourseApi::class.java)
    }

    override fun createBinding(): ActivityCoursePdfBinding {
        return ActivityCoursePdfBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): CourseViewModel = getViewModel<CourseViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_course_pdf
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        binding.titleTv.text = title
        startPdfLoad()
    }

    override fun setupData() {

    }

    override fun setupListeners() {
        binding.simpleProgressBar.setBarHeight(dpToPx(6))
        binding.simpleProgressBar.setReachedBarColor(Color.parseColor("#0DB45F"))
        binding.simpleProgressBar.setUnreachedBarColor(Color.parseColor("#DDDDDD"))
        binding.backIv.setOnClickListener {
            finish()
        }
        // Bound to mainLooper so progress updates touch views on the UI thread. What 1 shows the
        // progress layout with the current percentage, and what 2 hides both progress views when
        // the download is done.
        handler = object : Handler(mainLooper) {
            override fun handleMessage(message: Message) {
                super.handleMessage(message)
                when (message.what) {
                    1 -> {
                        // Float division gives the percent, e.g. downloaded 512 and total 2048
                        // give 51200 / 2048 = 25. With total 0 the result is NaN or Infinity,
                        // which toInt turns into 0 or Int.MAX_VALUE.
                        val percentage = ((downloaded * 100).toFloat() / total).toInt()
                        binding.simpleProgressBar.setProgress(percentage)
                        binding.progressLayout.visibility = View.VISIBLE
                    }

                    2 -> {
                        binding.progressLayout.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a running download chain. Removing pending messages and then nulling
        // handler turns later progress sends from the listener into no-ops.
        if (!disposables.isDisposed) disposables.dispose()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }


    private fun hasStoragePermission(): Boolean {
        // True only when the storage-and-camera check returns PERMISSION_GRANTED and
        // PlayerConfig.enabled is false; startPdfLoad then shows the choice dialog before any
        // download.
        return PermissionCheck.checkStorageAndCamera(this) == PackageManager.PERMISSION_GRANTED && !PlayerConfig.enabled
    }

    /**
     * 弹窗选择：0 关闭页面，1 继续加载
     */
    private fun showPermissionDialog(filePath: String, dirPath: String, fileName: String) {
        // One dialog is created lazily and reused. Its choice listener is replaced on every call
        // so a retry uses the current paths: 0 finishes the activity and 1 calls loadPdf again
        // with downloadUrl.
        if (this.loadingDialog == null) {
            this.loadingDialog = NetworkCheckDialog(this)
        }
        if (this.loadingDialog != null && !isFinishing) {
            loadingDialog?.setChoiceListener { which ->
                when (which) {
                    0 -> {
                        finish()
                    }

                    1 -> {
                        loadPdf(filePath, dirPath, fileName, downloadUrl)
                    }
                }
            }
            loadingDialog?.show()
        }
    }

    private fun startPdfLoad() {
        val url = downloadUrl

        // The MD5 of the URL is the cache file name, so the same URL maps to the same file and a
        // different URL is downloaded anew.
        val fileName = Md5Hasher.md5(url)
        val dirPath = "${filesDir.absolutePath}${File.separator}${cacheDirName}"
        val filePath = "${filesDir.absolutePath}${File.separator}${fileName}.pdf"

        // 检查文件是否已存在于缓存目录
        val pdfFile = File("$dirPath${File.separator}${fileName}.pdf")
        // A cached file is rendered directly; otherwise hasStoragePermission decides whether the
        // user is asked first or the download starts at once.
        if (pdfFile.exists()) {
            loadPdf(filePath, dirPath, fileName, url)
        } else {
            if (hasStoragePermission()) {
                showPermissionDialog(filePath, dirPath, fileName)
            } else {
                loadPdf(filePath, dirPath, fileName, url)
            }
        }
    }

}
