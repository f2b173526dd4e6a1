/*
 * Connects a piano's connection state and several server calls to observable holders that screens
 * can watch. Each server call runs its repository method inside withContext(Dispatchers.IO) within
 * launchOnUI, then writes the returned Result to a MutableLiveData or replaces the contents of an
 * ObservableArrayList. The inner DeviceListener is registered with DeviceManager by
 * registerDeviceListener and removed in onCleared. On each open or close event it refreshes
 * deviceInfo and deviceConnected.
 */
package cn.ixdalia.pianist.model

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import app.repository.DeviceRepository
import app.repository.UserRepository
import cn.ixdalia.pianist.midi.entity.PianoDeviceInfo
import cn.ixdalia.pianist.midi.entity.getDeviceInfo
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.pojo.AcceptVipBean
import cn.ixdalia.pianist.pojo.PianoVerifyBean
import cn.ixdalia.pianist.pojo.ProtocolBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.ToneBean
import cn.ixdalia.pianist.pojo.ToneItem
import cn.ixdalia.pianist.pojo.UserBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger

class DeviceViewModel : BaseViewModel() {

    /**
     * Time of the last accepted checkDevice call, so it starts at zero and the first call always
     * passes. For example, an accepted check at 5000 ms blocks a call at 5600 ms (600 < 1000), but
     * a call at 6000 ms passes. Only accepted calls move this value.
     */
    private var lastCheckTime = 0L
    private val minCheckInterval = 1000L

    /**
     * A single instance is kept, so the same object is checked, added and removed with
     * DeviceManager.
     */
    private val listener = DeviceListener()
    val deviceInfo = MutableLiveData<PianoDeviceInfo>()

    val toneList = ObservableArrayList<ToneItem>()
    val toneResult = MutableLiveData<Result<ToneBean>>()
    fun setSound() = launchOnUI {
        withContext(Dispatchers.IO) {
            DeviceRepository.setSound()
        }
    }

    /**
     * When DeviceManager returns no bundle, deviceInfo is left unchanged and observers keep its
     * previous value.
     */
    fun loadDeviceInfo() {
        val bundle = DeviceManager.getDeviceInfo()
        if (bundle != null) {
            deviceInfo.value = bundle.getDeviceInfo()
        }
    }

    fun acceptVip(
        connectId: String,
        scene: String = "popup"
    ) = launchOnUI {
        val result = withContext(Dispatchers.IO) {
            DeviceRepository.acceptVip(connectId, scene)
        }
        // The gift's VIP days go into the kept user, which the home screens read back.
        if (result is Result.Success) UserRepository.refreshUserInfo()
        acceptVipResult.value = result
    }

    fun checkDevice(token: String?) {
        val now = System.currentTimeMillis()
        // Ignore calls that arrive within the minimum interval of the previous check
        if (now - lastCheckTime < minCheckInterval) {
            return
        }
        lastCheckTime = now
        launchOnUI {
            val result = withContext(Dispatchers.IO) {
                // A null token is sent as an empty string.
                DeviceRepository.checkDevice(token ?: "")
            }
            protocolResult.value = result
        }
    }

    fun registerDeviceListener() {
        // The listener is added only when this check returns false, so calling the method again
        // does not add it a second time.
        if (!DeviceManager.getDeviceConnectStateListener(listener)) {
            DeviceManager.addOnDeviceConnectStateListener(listener)
        }
        // The current device info is loaded at once, so observers do not have to wait for the next
        // connect event.
        loadDeviceInfo()
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the listener so DeviceManager stops calling into this view model after it is
        // cleared.
        DeviceManager.removeOnDeviceConnectStateListener(listener)
    }

    val protocols = ObservableArrayList<ManufacturerProtocol>()
    var protocolResult = MutableLiveData<Result<ProtocolBean>>()
    val deviceConnected = MutableLiveData<Boolean>()

    fun getOtherPianoManufacturer() = launchOnUI {
        val result = withContext(Dispatchers.IO) {
            DeviceRepository.getOtherPianoManufacturer()
        }
        if (result is Result.Success) {
            // The list is cleared before the fetched items are added, so each call replaces them.
            protocols.clear()
            protocols.addAll(result.data.items)
        }
    }

    fun getTones() = launchOnUI {
        val result = withContext(Dispatchers.IO) {
            DeviceRepository.getTones()
        }
        // The list is cleared before the result is checked. A failed fetch therefore leaves
        // toneList empty, unlike protocols, which keeps its old items on failure.
        toneList.clear()
        if (result is Result.Success) {
            toneList.addAll(result.data.items)
        }
        toneResult.value = result
    }

    fun getUserInfo() {
        launchOnUI {
            // This call does not switch to Dispatchers.IO, so loginUser runs in the coroutine's
            // own context.
            userLiveData.value = UserRepository.loginUser()
        }
    }

    fun pianoVerify(seqNo: String) = launchOnUI {
        val result = withContext(Dispatchers.IO) {
            DeviceRepository.pianoVerify(seqNo)
        }
        pianoVerifyResult.value = result
    }

    var pianoVerifyResult = MutableLiveData<Result<PianoVerifyBean>>()

    var acceptVipResult = MutableLiveData<Result<AcceptVipBean>>()

    val userLiveData = MutableLiveData<UserBean>()

    inner class DeviceListener : OnDeviceConnectStateListener {

        override fun onConnecting() {
        }

        override fun onDeviceOpen(device: PPDevice?) {
            loadDeviceInfo()
            // The flag is read back from DeviceManager rather than set to true, so it reflects
            // what the manager reports.
            deviceConnected.value = DeviceManager.isDeviceConnected()
            Logger.log("DeviceViewModel onDeviceOpen 连接设备成功！")
        }

        override fun onDeviceClosed(device: PPDevice?, isByUser: Boolean, reason: String) {
            // Likewise read from DeviceManager rather than set to false.
            deviceConnected.value = DeviceManager.isDeviceConnected()
            Logger.log("DeviceViewModel onDeviceClosed 连接断开")
        }
    }
}
