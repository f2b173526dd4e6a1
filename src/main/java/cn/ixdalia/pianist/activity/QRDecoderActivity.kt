/*
 * Scans a QR code with the back camera and returns its text to the caller as the "params" extra of
 * a RESULT_OK result. Scanning starts only after the camera permission request reports that it was
 * granted, and onPause and onResume stop and restart the camera. Each read is throttled and,
 * depending on its content, Base64-decoded, and then the activity finishes.
 */
package cn.ixdalia.pianist.activity

import android.graphics.PointF
import android.text.TextUtils
import android.util.Base64
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityQrDecoderBinding
import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import app.log.PermissionHelper
import app.util.showToastNow

/**
 * Desc: 二维码扫描解码界面
 */
@Route(extras = RouterConfig.LIMIT, path = "/pop/QRDecoder")
class QRDecoderActivity : BaseActivity2_0<ActivityQrDecoderBinding>(), QRCodeReaderView.OnQRCodeReadListener {
    
    override fun getLayoutId(): Int = R.layout.activity_qr_decoder

    override fun createBinding(): ActivityQrDecoderBinding {
        return ActivityQrDecoderBinding.inflate(layoutInflater)
    }
    
    override fun initViews() {
    }
    
    override fun initData() {
        requestCameraPermission()
    }
    
    private fun requestCameraPermission() {
        val permissionTip = resources.getString(R.string.start_scan_tips)
        PermissionHelper.requestCamera(this, permissionTip,
            object : PermissionHelper.PermissionListener {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    startScanning()
                }
            })
    }
    
    private fun startScanning() {
        binding.qrDecoderView.setAutofocusInterval(2000L)
        // The listener is attached before the camera starts, so the first read already reaches
        // onQRCodeRead.
        binding.qrDecoderView.setOnQRCodeReadListener(this)
        binding.qrDecoderView.setBackCamera()
        binding.qrDecoderView.startCamera()
    }
    
    override fun onQRCodeRead(text: String?, points: Array<PointF>?) {
        // 处理QR码读取
        // 限制两次扫码结果的处理间隔
        if (!TextUtils.isEmpty(text)) {
            // A read within scanIntervalMs of the last accepted one returns here, which also skips
            // the overlay update below; for example, a read accepted at 10000 ms blocks further
            // reads until 12000 ms.
            if (System.currentTimeMillis() - lastScanTime < scanIntervalMs) return
            lastScanTime = System.currentTimeMillis()
            try {
                // Text that contains a slash is Base64-decoded to UTF-8 before it is returned, and
                // other text is returned unchanged; both branches put the result on the activity's
                // own intent.
                if (text?.contains("/") == true) {
                    setResult(
                        RESULT_OK,
                        intent.putExtra(
                            "params",
                            String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
                        )
                    )
                    finish()
                } else {
                    setResult(RESULT_OK, intent.putExtra("params", text))
                    finish()
                }
            } catch (e: Exception) {
                // Reached when decoding throws; the activity stays open, so scanning goes on.
                showToastNow(this, "无效二维码")
                e.printStackTrace()
            }
        }
        // This runs for every read that is not throttled, including reads with empty text, and
        // marks the detected points.
        binding.pointsOverlayView?.setPoints(points)
    }
    
    override fun onPause() {
        super.onPause()
        // The camera is released while the activity is paused and started again in onResume.
        binding.qrDecoderView?.stopCamera()
    }
    
    override fun onResume() {
        super.onResume()
        binding.qrDecoderView?.startCamera()
    }

    override fun isBackgroundHidden(): Boolean {
        return true
    }
    
    /**
     * Time of the last accepted read in epoch milliseconds; the starting value of 0 lets the first
     * read through.
     */
    private var lastScanTime = 0L
    private val scanIntervalMs = 2000L
}
