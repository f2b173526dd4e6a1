/*
 * Describes one instrument tone backed by a .sf2 sound font file, and tracks whether that file is
 * on disk and whether the tone is selected. Construction looks in the download directory and reads
 * the saved right-hand choice, falling back to Grandpiano when nothing is saved. select() saves
 * the choice for one hand, posts refresh events through EventBus, then loads the sound font.
 */
package cn.ixdalia.pianist.pojo

import android.text.TextUtils
import cn.ixdalia.pianist.event.SheetEvent
import cn.ixdalia.pianist.event.SingPOpenEvent
import cn.ixdalia.pianist.midi.entity.PlayHand
import app.download.DownloadManager
import app.log.PreferenceStore
import startup.DownloadInitializer
import app.tone.SoundFontManager
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * Description: 音色对象
 */
data class PhoneToneData(
    var toneName: String,
    var toneFileName: String,
    var needToDownload: Boolean = true,
    var existed: Boolean = false,
    var loading: Boolean = false,
    var downloadLength: Long = 0,
    var fileLength: Long = 0,
    var downloadId: Long = 0,
) {

    /**
     * Defaults to the right hand; select() uses its own parameter and leaves this field unchanged.
     */
    var hand: PlayHand = PlayHand.right
    var toneFilePath: File? = null

    // Declared before init so the selection computed there is not reset afterwards
    var selected: Boolean = false
        private set

    init {
        // getInstance().config below needs the download manager set up first.
        if (!DownloadManager.initialized) {
            DownloadInitializer.initialize()
        }

        val sep = File.separator
        val toneFile =
            File(DownloadManager.getInstance().config.rootDir + sep + "tone" + sep + toneFileName + ".sf2")
        // existed is set to the check's result on every construction, true or false, while
        // toneFilePath stays null when the file is missing.
        if (toneFile.exists().also {
                existed = it
            }) {
            toneFilePath = toneFile
        }
        // Only the right-hand choice decides selected here; the left-hand keys are never read.
        val currentToneName = PreferenceStore.getInstance().get("phone_right_tone", "").toString()
        if (TextUtils.isEmpty(currentToneName)) {
            if (toneFileName == "Grandpiano") {
                selected = true
            }
        } else {
            selected = currentToneName == toneName
        }
    }

    fun getToneDownloadUrl(): String {
        // This changes the field itself, so "A&B" becomes "AB" and a later select() saves and
        // loads that stripped name.
        toneFileName = toneFileName.replace("&", "")
        // Served under the app's API host (the api_host setting), as the backend's other files are.
        return "${DeviceInfo.getApiHost()}/apptones/$toneFileName.sf2"
    }

    fun select(hand: PlayHand) {

        if (hand == PlayHand.left) {
            PreferenceStore.getInstance().put("phone_tone_left", toneFileName)
            PreferenceStore.getInstance().put("phone_left_tone", toneName)
            EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH))
        } else {
            PreferenceStore.getInstance().put("phone_tone", toneFileName)
            PreferenceStore.getInstance().put("phone_right_tone", toneName)
            EventBus.getDefault().post(SheetEvent(SheetEvent.STAGE_REFRESH))
            EventBus.getDefault().post(SingPOpenEvent(false));
        }

        // Grandpiano loads by file name without a disk check; other tones load only if existed was
        // true at construction, yet selected becomes true either way.
        if ("Grandpiano" == toneFileName) {
            SoundFontManager.loadSoundFont("$toneFileName.sf2", hand)
        } else if (existed) {
            SoundFontManager.loadToneFile(toneFileName, toneFilePath?.absolutePath, hand)
        }
        selected = true
    }

    /**
     * Clears only the flag; saved preferences stay as they are.
     */
    fun unSelect() {
        selected = false
    }

}
