package cn.ixdalia.pianist.model

import androidx.lifecycle.MutableLiveData
import app.repository.VoiceRepository
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.VoiceActionBean
import cn.ixdalia.pianist.pojo.VoiceKeywordBean

/**
 * The voice-control screen's data: the keywords it offers and the actions a spoken question (or a
 * tapped keyword) asks for. A connected piano makes the app "controllable"; hasLight says whether
 * the piano's lights may be used.
 */
class VoiceViewModel : BaseViewModel() {

    val keywordResult = MutableLiveData<Result<List<VoiceKeywordBean>>>()
    val actionResult = MutableLiveData<Result<VoiceActionBean>>()

    private fun controllable(): Int = if (DeviceManager.isDeviceConnected()) 1 else 0

    fun ask(question: String, keyword: String, hasLight: Int) = launchOnUI {
        actionResult.value = VoiceRepository.ask(question, keyword, controllable().toString(), hasLight.toString())
    }

    fun getAction(hasLight: Int) = launchOnUI {
        keywordResult.value = VoiceRepository.getActionList(controllable(), hasLight)
    }
}
