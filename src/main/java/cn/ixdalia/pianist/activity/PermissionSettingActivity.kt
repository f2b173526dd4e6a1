/*
 * Shows a screen with one row for the Bluetooth radio, one for device location services and five
 * for runtime permission groups: location, Bluetooth, camera, microphone and media files. Each row
 * is labelled either as on or as a prompt to go to settings. Every onResume calls
 * refreshPermissionStatus, which re-reads each state, recolours the labels and stores five granted
 * flags. The click listeners, bound from setupListeners, branch on those flags. A granted row
 * opens this app's system details page. An ungranted row asks PermissionHelper for the permission
 * and falls back to that details page on denial.
 */
package cn.ixdalia.pianist.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityPermissionSettingBinding
import cn.ixdalia.pianist.model.HomeViewModel

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.log.PermissionHelper

@Route(path = "/pop/PermissionSettingActivity")
class PermissionSettingActivity:
    BaseVMActivity2_0<HomeViewModel, ActivityPermissionSettingBinding>() {
    /**
     * Filled in setupListeners. getDefaultAdapter yields null on a device without Bluetooth, and
     * refreshPermissionStatus reads this with a safe call, so a null adapter shows the Bluetooth
     * row as not on.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var locationManager: LocationManager? = null

    /**
     * These flags hold the result of the latest refreshPermissionStatus. Each permission row's
     * click listener branches on its flag, and the onGranted callbacks below change only the
     * label, never these flags.
     */
    private var locationPermissionGranted = false
    private var bluetoothPermissionGranted = false
    private var cameraPermissionGranted = false
    private var audioPermissionGranted = false
    private var imagePermissionGranted = false

    private var locationPermissions = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
    /**
     * From Android 12 (S) the Bluetooth row checks scan, advertise and connect alongside fine
     * location. Before that, its array holds only fine location, the same content as
     * locationPermissions, so the two permission rows test the same permission.
     */
    private var bluetoothPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf<String>(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT,
        )
    } else {
        arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
    }
    private var cameraPermissions = arrayOf<String>(Manifest.permission.CAMERA)
    private var audioPermissions = arrayOf<String>(Manifest.permission.RECORD_AUDIO)
    /**
     * From Android 13 (TIRAMISU) the file row is judged by these three media permissions, passed
     * together to hasPermissions. Earlier versions use the single storage read permission.
     */
    private var imagePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
        )
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @JvmField
    @Autowired(name = "title")
    var title: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_permission_setting
    }

    override fun createBinding(): ActivityPermissionSettingBinding {
        return ActivityPermissionSettingBinding.inflate(layoutInflater)
    }

    /**
     * Resolves HomeViewModel through Koin's getViewModel instead of constructing it here.
     */
    override fun createViewModel(): HomeViewModel {
        return getViewModel<HomeViewModel>()
    }

    override fun setupViews() {
    }

    /**
     * Captures the default Bluetooth adapter that refreshPermissionStatus later queries, then
     * wires every row tap.
     */
    override fun setupListeners() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager

        bindClickListeners()
    }

    /**
     * True when either the GPS or the network provider is enabled. For example, GPS off with
     * network location on still counts as enabled, and the location row shows on.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Refreshing on every resume picks up changes the user made on the system settings pages that
     * the row taps open.
     */
    override fun onResume() {
        super.onResume()
        refreshPermissionStatus()
    }

    override fun setupData() {
    }

    /**
     * Every row follows one pattern: switch_on in the grey colour when its check passes, otherwise
     * go_setting_permission in the black colour. The first two rows test system switches and store
     * nothing. The last five test permission arrays through PermissionHelper and save the result
     * into the matching granted flag before setting the label.
     */
    private fun refreshPermissionStatus() {
        // Only STATE_ON counts. Turning on, turning off, off, or a null adapter all fall into the
        // prompt branch.
        if(bluetoothAdapter?.state == BluetoothAdapter.STATE_ON){
            binding.tvBleState.text = resources.getString(R.string.switch_on)
            binding.tvBleState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_grey_text))
        } else {
            binding.tvBleState.text = resources.getString(R.string.go_setting_permission)
            binding.tvBleState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_black_text))
        }

        // This row reflects the device-wide location switch, separate from whether this app holds
        // the location permission, which the next row checks.
        if(isLocationEnabled()){
            binding.tvLocaleState.text = resources.getString(R.string.switch_on)
            binding.tvLocaleState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_grey_text))
        } else {
            binding.tvLocaleState.text = resources.getString(R.string.go_setting_permission)
            binding.tvLocaleState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_black_text))
        }

        // Stored so that the rlAllowLocale tap can choose between opening the details page and
        // requesting the permission.
        locationPermissionGranted = PermissionHelper.hasPermissions(this, locationPermissions)
        if(locationPermissionGranted){
            binding.tvAllowLocaleState.text = resources.getString(R.string.switch_on)
            binding.tvAllowLocaleState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_grey_text))
        } else {
            binding.tvAllowLocaleState.text = resources.getString(R.string.go_setting_permission)
            binding.tvAllowLocaleState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_black_text))
        }

        // Saved for the rlAllowBle listener. The array checked depends on the Android version, as
        // chosen in bluetoothPermissions.
        bluetoothPermissionGranted = PermissionHelper.hasPermissions(this, bluetoothPermissions)
        if(bluetoothPermissionGranted){
            binding.tvAllowBleState.text = resources.getString(R.string.switch_on)
            binding.tvAllowBleState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_grey_text))
        } else {
            binding.tvAllowBleState.text = resources.getString(R.string.go_setting_permission)
            binding.tvAllowBleState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_black_text))
        }

        cameraPermissionGranted = PermissionHelper.hasPermissions(this, cameraPermissions)
        if(cameraPermissionGranted){
            binding.tvAllowCameraState.text = resources.getString(R.string.switch_on)
            binding.tvAllowCameraState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_grey_text))
        } else {
            binding.tvAllowCameraState.text = resources.getString(R.string.go_setting_permission)
            binding.tvAllowCameraState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_black_text))
        }

        audioPermissionGranted = PermissionHelper.hasPermissions(this, audioPermissions)
        if(audioPermissionGranted){
            binding.tvAllowMicState.text = resources.getString(R.string.switch_on)
            binding.tvAllowMicState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_grey_text))
        } else {
            binding.tvAllowMicState.text = resources.getString(R.string.go_setting_permission)
            binding.tvAllowMicState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_black_text))
        }

        // Saved for the rlFile listener, which requests through requestMediaPermissions rather
        // than passing imagePermissions itself.
        imagePermissionGranted = PermissionHelper.hasPermissions(this, imagePermissions)
        if(imagePermissionGranted){
            binding.tvAllowFileState.text = resources.getString(R.string.switch_on)
            binding.tvAllowFileState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_grey_text))
        } else {
            binding.tvAllowFileState.text = resources.getString(R.string.go_setting_permission)
            binding.tvAllowFileState.setTextColor(ContextCompat.getColor(this, R.color.color_black_zero_based_black_text))
        }
    }

    /**
     * Five permission rows share one shape. When the cached flag says granted, the tap opens this
     * app's details page. Otherwise PermissionHelper requests the group with a resource string;
     * onGranted switches the label to on, and onDenied opens the same details page. The Bluetooth
     * and location rows open system switch pages instead, and the network row always opens the
     * details page.
     */
    private fun bindClickListeners() {
        binding.backIv.setOnClickListener {
            finish()
        }
        // If no activity handles the Bluetooth settings action, the tap does nothing and shows no
        // message.
        binding.rlBle.setOnClickListener {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            if (intent.resolveActivity(packageManager) != null) { // 确保系统中有相应的 Activity 可以处理此 Intent
                startActivity(intent) // 启动蓝牙设置页面
            }
        }
        // Opens the device location switch page, which governs isLocationEnabled, not this app's
        // permission.
        binding.rlLocale.setOnClickListener {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            if (intent.resolveActivity(packageManager) != null) { // 确保系统中有相应的 Activity 可以处理此 Intent
                this.startActivity(intent) // 启动位置设置页面
            }
        }
        binding.rlAllowLocale.setOnClickListener {
            // Reads the flag from the last refresh. A grant made through the request below does
            // not change it, so another tap before the next resume still takes the request path.
            if(locationPermissionGranted){
                // The package URI scheme plus this app's packageName tells the details settings
                // action which app's page to show.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null) // 指定当前应用包名
                }
                startActivity(intent)
            } else {
                // Passes this activity, the allow_search text and the listener. Which permissions
                // are actually asked for is decided inside PermissionHelper.
                PermissionHelper.requestLocation(this,
                    resources.getString(R.string.allow_search),
                    object: PermissionHelper.PermissionListener{
                        // Both arguments are ignored. The label turns to on whatever allGranted
                        // reports, and locationPermissionGranted stays unchanged until the next
                        // refresh.
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            binding.tvAllowLocaleState.text = resources.getString(R.string.switch_on)
                            binding.tvAllowLocaleState.setTextColor(ContextCompat.getColor(this@PermissionSettingActivity, R.color.color_black_zero_based_grey_text))
                        }

                        // Denial sends the user to the details page, where the permission can be
                        // switched manually. Returning from it triggers onResume and a full
                        // refresh.
                        override fun onDenied(permissions: List<String>) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null) // 指定当前应用包名
                            }
                            startActivity(intent)
                        }
                    }
                )
            }
        }
        // Same flow as the location row, driven by bluetoothPermissionGranted and requestBluetooth
        // with the allow_ble_privacy text.
        binding.rlAllowBle.setOnClickListener {
            if(bluetoothPermissionGranted){
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null) // 指定当前应用包名
                }
                startActivity(intent)
            } else {
                PermissionHelper.requestBluetooth(this,
                    resources.getString(R.string.allow_ble_privacy),
                    object: PermissionHelper.PermissionListener{
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            binding.tvAllowBleState.text = resources.getString(R.string.switch_on)
                            binding.tvAllowBleState.setTextColor(ContextCompat.getColor(this@PermissionSettingActivity, R.color.color_black_zero_based_grey_text))
                        }

                        override fun onDenied(permissions: List<String>) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null) // 指定当前应用包名
                            }
                            startActivity(intent)
                        }
                    }
                )
            }
        }
        // Same flow for the camera, using cameraPermissionGranted and requestCamera with the
        // allow_qr_camera text.
        binding.rlCamera.setOnClickListener {
            if(cameraPermissionGranted){
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null) // 指定当前应用包名
                }
                startActivity(intent)
            } else {
                PermissionHelper.requestCamera(this,
                    resources.getString(R.string.allow_qr_camera),
                    object: PermissionHelper.PermissionListener{
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            binding.tvAllowCameraState.text = resources.getString(R.string.switch_on)
                            binding.tvAllowCameraState.setTextColor(ContextCompat.getColor(this@PermissionSettingActivity, R.color.color_black_zero_based_grey_text))
                        }

                        override fun onDenied(permissions: List<String>) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null) // 指定当前应用包名
                            }
                            startActivity(intent)
                        }
                    }
                )
            }
        }
        // Same flow for the microphone, using audioPermissionGranted and requestRecordAudio with
        // the allow_siri text.
        binding.rlMic.setOnClickListener {
            if(audioPermissionGranted){
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null) // 指定当前应用包名
                }
                startActivity(intent)
            } else {
                PermissionHelper.requestRecordAudio(this,
                    resources.getString(R.string.allow_siri),
                    object: PermissionHelper.PermissionListener{
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            binding.tvAllowMicState.text = resources.getString(R.string.switch_on)
                            binding.tvAllowMicState.setTextColor(ContextCompat.getColor(this@PermissionSettingActivity, R.color.color_black_zero_based_grey_text))
                        }

                        override fun onDenied(permissions: List<String>) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null) // 指定当前应用包名
                            }
                            startActivity(intent)
                        }
                    }
                )
            }
        }
        // Same flow for media files. requestMediaPermissions decides what is asked, while the
        // label a later refresh shows is judged by imagePermissions.
        binding.rlFile.setOnClickListener {
            if(imagePermissionGranted){
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null) // 指定当前应用包名
                }
                startActivity(intent)
            } else {
                PermissionHelper.requestMediaPermissions(this,
                    resources.getString(R.string.allow_image),
                    object: PermissionHelper.PermissionListener{
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            binding.tvAllowFileState.text = resources.getString(R.string.switch_on)
                            binding.tvAllowFileState.setTextColor(ContextCompat.getColor(this@PermissionSettingActivity, R.color.color_black_zero_based_grey_text))
                        }

                        override fun onDenied(permissions: List<String>) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null) // 指定当前应用包名
                            }
                            startActivity(intent)
                        }
                    }
                )
            }
        }
        // The network row has no label, cached state or request step; every tap opens the app
        // details page.
        binding.rlNet.setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", packageName, null) // 指定当前应用包名
            }
            startActivity(intent)
        }
    }
}
