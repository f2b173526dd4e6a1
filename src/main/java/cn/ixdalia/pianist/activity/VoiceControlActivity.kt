/*
 * Shows a list of voice keywords loaded through VoiceViewModel and plays the result of a tapped
 * keyword or a spoken phrase by speaking text, sounding notes and lighting keys on the connected
 * piano. A tap goes to runKeywordAction. A voice result goes to matchKeyword, which either reuses
 * cached actions or asks the view model. Results arrive in onVoiceActionLoaded and flow through
 * playActionBean into playAction, which dispatches each action by type. Timed steps are posted on
 * one handler and move forward through actionIndex and playNextAction, sharing currentActions,
 * interrupted, heldNote and lightsOn. interruptSequence must run before a new sequence starts so
 * that old steps, notes and lights do not carry over.
 */
package cn.ixdalia.pianist.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.VoiceKeywordAdapter
import cn.ixdalia.pianist.databinding.ActivityVoiceControlBinding
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.model.VoiceViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.VoiceAction
import cn.ixdalia.pianist.pojo.VoiceActionBean
import cn.ixdalia.pianist.pojo.VoiceKeywordBean
import cn.ixdalia.pianist.voice.ChangToneBottomSheetDialogFragment
import cn.ixdalia.pianist.voice.VoiceBottomSheetDialogFragment

import com.alibaba.android.arouter.facade.annotation.Route
import app.router.RouterConfig
import com.alibaba.android.arouter.launcher.ARouter

import app.tone.AudioEngineProxy

import device.DeviceUtils

import app.dialog.PopDialog

import app.util.dpToPx
import app.util.showToastNow

import navigation.DefaultNavigationCallback

import app.router.PopRouter

import app.speech.DefaultSpeakCallback
import app.speech.SpeakCallback

import app.log.AppUtils
import app.log.PermissionHelper
import app.log.PreferenceStore

import cn.ixdalia.pianist.widget.POPEmptyView
import android.widget.TextView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/VoiceControl", extras = RouterConfig.LIMIT)
class VoiceControlActivity : BaseVMActivity<VoiceViewModel, ActivityVoiceControlBinding>() {

    /**
     * Disposed in onDestroy if it has been set.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    // The layout's views, by the names the screen uses for them.
    private val empty_view: POPEmptyView get() = findViewById(R.id.empty_view)
    private val voice_key_rv: RecyclerView get() = findViewById(R.id.voice_key_rv)
    private val voice_tip_tv: TextView get() = findViewById(R.id.voice_tip_tv)
    private val voice_rl: View get() = findViewById(R.id.voice_rl)
    private val back_iv: ImageView get() = findViewById(R.id.back_iv)
    private val setting_iv: ImageView get() = findViewById(R.id.setting_iv)

    /**
     * The full keyword list from the last successful load. matchKeyword searches all of it, not
     * just the five entries shown.
     */
    private var keywordBeans: List<VoiceKeywordBean>? = null

    private val keywordAdapter = VoiceKeywordAdapter()

    /**
     * Maps a keyword title to the actions last played for it. playActionBean fills it when the
     * bean carries a keyWord, matchKeyword reads it for type-3 keywords to avoid asking again, and
     * onDestroy clears it.
     */
    private var actionsByKeyword = hashMapOf<String, List<VoiceAction>?>()

    /**
     * Set by interruptSequence, by dismissing the voice sheet and by onPause. Cleared only when a
     * new action list starts. speakCurrentAction checks it before speaking.
     */
    private var interrupted = false

    /**
     * Set on the first voice result and never cleared here, so from then on speakCurrentAction
     * writes all read texts into the voice sheet.
     */
    private var voiceInput = false

    /**
     * The action list being played. Type-3 actions and speakCurrentAction index it with
     * actionIndex rather than using the action they were given.
     */
    private var currentActions: List<VoiceAction>? = null

    /**
     * Loaded from the "choice_piano_light" preference in onResume and sent to the view model as 1
     * or 0. A keyword tap sets it to false until the next resume.
     */
    private var choicePianoLight = false

    /**
     * The position in currentActions. It is reset to 0 before each new list and advanced only by
     * playNextAction.
     */
    private var actionIndex = 0

    override fun createViewModel(): VoiceViewModel = getViewModel()

    /**
     * Routes both LiveData results into the playback path. Keywords fill the list, and actions are
     * played.
     */
    override fun initEvents() {
        viewModel.keywordResult.observe(this) {
            onKeywordsLoaded(it)
        }
        viewModel.actionResult.observe(this){
            onVoiceActionLoaded(it)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_voice_control


    /**
     * Created on first use and reused, so repeated unsupported results show the same dialog.
     */
    private var unsupportedDialog: PopDialog? = null

    /**
     * Every timed note and light step is posted here, and each step posts the next one, so one
     * removeCallbacksAndMessages(null) ends the whole chain.
     */
    private val handler = Handler()
    /**
     * The last note sent note-on, so an interruption can send the matching note-off.
     */
    private var heldNote: Byte? = null
    // Set when a step lights keys; an interruption resets them only then.
    private var lightsOn = false

    override fun initOnce() {

    }

    /**
     * Starts the audio engine and shows the wave loading state until keywords arrive. Tablets get
     * a two-column grid; other devices get a single list.
     */
    override fun initView() {
        AudioEngineProxy.init(applicationContext)

        empty_view.visibility = View.VISIBLE
        empty_view.startWaveLoading()
        empty_view.setOnErrorReloadClick {
            empty_view.visibility = View.VISIBLE
            empty_view.startWaveLoading()
            initOnce()
        }


        voice_key_rv.adapter = keywordAdapter
        if (DeviceUtils.isTablet(this)) {
            voice_key_rv.layoutManager = GridLayoutManager(this, 2)
        } else {
            voice_key_rv.layoutManager = LinearLayoutManager(this)
        }

        applyVoiceButtonBackground()
        bindClickListeners()
    }

    /**
     * On success, shows five random keywords but keeps the whole list for matching. For example,
     * 12 loaded keywords give 5 visible rows and 12 match candidates. On error, only the empty
     * view is shown, in its error state, and the exception message is toasted.
     */
    private fun onKeywordsLoaded(result: Result<List<VoiceKeywordBean>>) {
        if (result is Result.Success) {
            keywordAdapter.clearItems()
            // Only five randomly picked keywords are shown
            keywordAdapter.addItems(result.data.shuffled().take(5))
            keywordBeans = result.data
            empty_view.visibility = View.GONE
            voice_key_rv.visibility = View.VISIBLE
            voice_tip_tv.visibility = View.VISIBLE
            voice_rl.visibility = View.VISIBLE
        } else if (result is Result.Error) {
            empty_view.visibility = View.VISIBLE
            voice_key_rv.visibility = View.GONE
            voice_tip_tv.visibility = View.GONE
            voice_rl.visibility = View.GONE
            empty_view.showError()
            showToastNow(this, result.exception.message)
        }
    }


    private fun bindClickListeners() {
        back_iv.setOnClickListener { finish() }
        voice_rl.setOnClickListener {
            requestVoicePermission()
        }
        setting_iv.setOnClickListener {
            ARouter.getInstance().build("/pop/ChoicePianoLightActivity")
                .withBoolean("reChoice", true)
                .navigation(this, DefaultNavigationCallback())
        }
        // The earlier sequence is interrupted first, so its posted steps, held note and lights do
        // not overlap the new one.
        keywordAdapter.setItemClickListener { pos, item ->
            interruptSequence()
            keywordAdapter.startPlayingAnimation(pos)
            choicePianoLight = false
            runKeywordAction(item)
        }
    }

    /**
     * Listening starts only from onGranted. If permission is refused, nothing happens here.
     */
    private fun requestVoicePermission() {
        val string = resources.getString(R.string.pp_assiant_tips)
        PermissionHelper.requestRecordAudio(this, string, object : PermissionHelper.PermissionListener {
            override fun onGranted(permissions: List<String>, all: Boolean) {
                startVoiceListening()
            }
        })
    }

    /**
     * Builds an oval with a linear gradient between the two colors and a 6dp light stroke as the
     * record button background.
     */
    private fun applyVoiceButtonBackground() {
        val colors = intArrayOf(
            Color.parseColor("#4F1BF4"),
            Color.parseColor("#F93861")
        )
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.colors = colors
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.setStroke(6.dpToPx().toInt(), Color.parseColor("#E9E2F7"))
        voice_rl.background = drawable
    }


    private fun showUnsupportedDialog() {
        if (unsupportedDialog == null) {
            unsupportedDialog = PopDialog(this)
        }
        unsupportedDialog?.let {
            it.show()
            it.setIconResource(R.drawable.icon_oops)
            it.setMessage("这台琴不支持此功能")
        }
    }


    // interrupted stops speakCurrentAction from speaking; light and note steps already posted to
    // handler are removed, a note still held is released and lit keys are reset.
    private fun interruptSequence() {
        AudioEngineProxy.stop()
        // Clearing all posted runnables stops both the note chains and the light chains, because
        // the next step is scheduled only from inside the current one.
        handler.removeCallbacksAndMessages(null)
        heldNote?.let { PPDeviceHolder.playNoteOff(it, 0) }
        if (lightsOn) PPDeviceHolder.device().resetLightsIfPossible()
        lightsOn = false
        interrupted = true
    }

    private fun startVoiceListening() {
        keywordAdapter.stopPlayingAnimations()
        actionIndex = 0
        interruptSequence()
        // Places the sheet 300dp above the bottom of the screen. For a 2000px screen at density 3,
        // the margin is 2000 − 900 = 1100px.
        voiceSheet.topMargin = AppUtils.getScreenHeight(this) - 300.dpToPx().toInt()
        voiceSheet.show(supportFragmentManager, "voice")
        // Both listeners are reassigned on each show of the same lazily created sheet.
        voiceSheet.voiceResultListener = { res ->
            voiceInput = true
            matchKeyword(res)
        }
        voiceSheet.dismissListener = {
            actionIndex = 0
            AudioEngineProxy.stop()
            interrupted = true
        }
    }

    /**
     * Takes the first keyword whose title is a prefix of the recognized text, so the list order
     * decides when several titles match. A type-3 match replays cached actions when they exist and
     * otherwise asks with the full text. Other matched types run as if tapped. No match sends the
     * full text to the view model.
     */
    private fun matchKeyword(text: String) {
        if (keywordBeans.isNullOrEmpty()) {
            return
        }
        val matched = keywordBeans?.firstOrNull { text.startsWith(it.title) }
        matched?.let {
            when (it.actionType) {
                3 -> {
                    val actions = actionsByKeyword[it.title]
                    if (!actions.isNullOrEmpty()) {
                        interrupted = false
                        actionIndex = 0
                        playActionBean(VoiceActionBean(actions, it.title))
                    }else{
                        viewModel.ask(text, "", if (choicePianoLight) 1 else 0)
                    }
                }

                else -> {
                    runKeywordAction(it)
                }
            }
        } ?: viewModel.ask(text, "", if (choicePianoLight) 1 else 0)
    }

    /**
     * A successful result resets actionIndex and interrupted before playing, so a sequence that
     * was stopped earlier can run again.
     */
    private fun onVoiceActionLoaded(res: Result<VoiceActionBean>) {
        if (res is Result.Success) {
            actionIndex = 0
            interrupted = false
            playActionBean(res.data)
        } else if (res is Result.Error) {
            showToastNow(this, res.exception.message)
        }
    }

    /**
     * With no actions, shows the not-supported text in the voice sheet, plus the dialog when
     * supportable is null or below 1. A non-empty list still plays after that dialog. The list
     * becomes currentActions and is cached under its keyword.
     */
    private fun playActionBean(actionsBean: VoiceActionBean) {
        val actions = actionsBean.actions
        if (actions.isNullOrEmpty()) {
            if ((actionsBean.supportable ?: 0) < 1) {
                showUnsupportedDialog()
            }
            voiceSheet.setContentText("泡泡语音助手暂不支持此功能，欢迎到问题反馈页提问")
            keywordAdapter.stopPlayingAnimations()
            return
        }

        if ((actionsBean.supportable ?: 0) < 1) {
            showUnsupportedDialog()
        }

        currentActions = actionsBean.actions
        actionsBean.keyWord?.let {
            actionsByKeyword[it] = actionsBean.actions
        }
        // Only the first action starts here. Later ones follow through playNextAction from the
        // speech callbacks.
        playAction(actions.first())
    }

    /**
     * Types 2, 6, 7 and 8 speak and then continue from onError. Types 4, 3 and 9 finish by
     * stopping the keyword animation instead of advancing, so the list ends with them. Types 10
     * and 1 navigate.
     */
    private fun playAction(action: VoiceAction) {
        when (action.actionType) {
            4 -> {
                playVoiceSequence(action) { keywordAdapter.stopPlayingAnimations() }
            }

            2 -> speakCurrentAction()
            // Reads currentActions[actionIndex], which is the same action as the argument when
            // reached through playActionBean or playNextAction.
            3 -> playLightSequence(currentActions!![actionIndex], 0) { keywordAdapter.stopPlayingAnimations() }
            6 -> speakCurrentAction(closeVoice = true, closeLight = true)
            7 -> speakCurrentAction(closeVoice = true)
            8 -> speakCurrentAction(closeLight = true, openVoice = true)
            9 -> playVoiceSequence(action, openLight = true) { keywordAdapter.stopPlayingAnimations() }
            10 -> {
                if (!TextUtils.isEmpty(action.content.route)) {
                    // A missing route or one naming "changeTone" opens the tone sheet
                    if (action.content.route?.contains("changeTone") != false) {
                        // Works out to exactly 100dp: the screen height minus (screen height −
                        // 100dp).
                        changeToneSheet.topMargin = AppUtils.getScreenHeight(this) - (AppUtils.getScreenHeight(this) - 100.dpToPx().toInt())
                        // Prevents showing the fragment a second time while it is already added.
                        if (!changeToneSheet.isAdded) {
                            changeToneSheet.show(supportFragmentManager, "changeTone")
                        }
                    } else {
                        PopRouter.navigate(action.content.route)
                    }
                }
            }

            1 -> {
                if (!TextUtils.isEmpty(action.content.vedio)) {
                    PopRouter.navigate(action.content.vedio)
                }
            }
        }
    }

    /**
     * With voiceInput set, joins every read text into the sheet. For example, reads "A", null and
     * "B" give "AB". The function then stops if the index has run past the list or playback was
     * interrupted. Otherwise it speaks the current read text, or "" when it is null.
     */
    private fun speakCurrentAction(closeVoice: Boolean = false, closeLight: Boolean = false, openVoice: Boolean = false) {
        if (currentActions.isNullOrEmpty()) {
            return
        }
        if (voiceInput) {
            val string = currentActions!!.asSequence().mapNotNull {
                it.content.read
            }.reduce { t1, t2 ->
                "$t1$t2"
            }
            voiceSheet.setContentText(string)
        }
        if (actionIndex >= currentActions!!.size || interrupted) {
            return
        }
        AudioEngineProxy.speak(currentActions!![actionIndex].content.read ?: "", object : SpeakCallback {
            override fun onSpeakBegin() {
            }

            override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
            }

            override fun onSpeakPaused() {
            }

            override fun onSpeakResumed() {
            }

            // onError is the only callback here that continues. closeVoice plays notes, lit when
            // closeLight is set without openVoice (type 6 lit, type 7 unlit). openVoice lights all
            // keys at once (type 8). Otherwise (type 2) it moves to the next action.
            override fun onError(code: Int, msg: String) {
                if (closeVoice) {
                    playVoiceSequence(currentActions!![actionIndex], openLight = !openVoice && closeLight) { playNextAction() }
                } else if (openVoice) {
                    playLightSequence(currentActions!![actionIndex], 0, openVoice = true) { playNextAction() }
                } else {
                    playNextAction()
                }
            }
        })
    }

    private fun playVoiceSequence(
        action: VoiceAction,
        i: Int = 0,
        openLight: Boolean = false,
        onFinish: () -> Unit
    ) {
        // voice is a comma-separated list of note numbers. Each step sends note-on with velocity
        // 100 on channel 0, waits voiceDuration, resets lights, sends note-off and recurses with i
        // + 1. Two entries give two steps and then onFinish. A null voice returns without calling
        // onFinish.
        val sequenceStr = action.content.voice
        val voiceSequence = sequenceStr?.split(",")
        if (voiceSequence.isNullOrEmpty()) {
            return
        }

        if (i >= voiceSequence.size) {
            onFinish()
            return
        }

        if (openLight) {
            val light = action.content.light
            val lights = light?.split(",")
            if (!lights.isNullOrEmpty()) {
                // lights[i] is read for each note, so light needs at least as many entries as
                // voice.
                PPDeviceHolder.device().turnOnLight(lights[i].toInt().toByte())
                lightsOn = true
            }
        }

        val currentNote = voiceSequence[i]
        val note = currentNote.toInt().toByte()
        PPDeviceHolder.playNoteOn(note, 100.toByte(), 0)
        heldNote = note
        handler.postDelayed({
            PPDeviceHolder.device().resetLightsIfPossible()
            PPDeviceHolder.playNoteOff(note, 0)
            playVoiceSequence(action, i + 1, openLight, onFinish)
        }, action.content.voiceDuration)
    }

    // With openVoice all lights go on together, otherwise they are stepped one at a time
    private fun playLightSequence(
        action: VoiceAction,
        i: Int,
        openVoice: Boolean = false,
        onFinish: () -> Unit
    ) {
        // light is a comma-separated list of key numbers. Stepped mode lights one key per
        // lightDuration, so three entries take three durations before onFinish. With openVoice,
        // onFinish runs after a single lightDuration and the lights are reset. A null light
        // returns without calling onFinish.
        val lightStr = action.content.light
        val lightSequence = lightStr?.split(",")
        if (lightSequence.isNullOrEmpty()) {
            return
        }

        if (openVoice) {
            PPDeviceHolder.device().turnOnLights(lightSequence.map { it.toInt().toByte() }.toByteArray())
            lightsOn = true
            handler.postDelayed({
                onFinish()
                PPDeviceHolder.device().resetLightsIfPossible()
            }, action.content.lightDuration)
        } else {
            if (i >= lightSequence.size) {
                onFinish()
                return
            }
            PPDeviceHolder.device().turnOnLight(lightSequence[i].toInt().toByte())
            lightsOn = true
            handler.postDelayed({
                PPDeviceHolder.device().resetLightsIfPossible()
                playLightSequence(action, i + 1, openVoice, onFinish)
            }, action.content.lightDuration)
        }
    }

    /**
     * Past the last action, playback ends by stopping the keyword animation.
     */
    private fun playNextAction() {
        ++actionIndex
        if (actionIndex < currentActions!!.size) {
            playAction(currentActions!![actionIndex])
        } else {
            keywordAdapter.stopPlayingAnimations()
        }
    }

    /**
     * Handles a keyword by its own type. Type 1 opens its video route, type 2 speaks its words,
     * type 3 asks the view model with its key, and type 4 opens a route or the tone sheet. For
     * type 2, the animation is stopped only in onError.
     */
    private fun runKeywordAction(item: VoiceKeywordBean) {
        when (item.actionType) {
            1 -> {
                PopRouter.navigate(item.vedio)
                keywordAdapter.stopPlayingAnimations()
            }

            2 -> {
                if (!TextUtils.isEmpty(item.words)) {
                    AudioEngineProxy.speak(item.words ?: "", object : DefaultSpeakCallback() {
                        override fun onError(code: Int, msg: String) {
                            keywordAdapter.stopPlayingAnimations()
                        }
                    })
                }
            }

            // The answer returns through actionResult into onVoiceActionLoaded.
            3 -> viewModel.ask("", item.key, if (choicePianoLight) 1 else 0)
            4 -> {
                if (!TextUtils.isEmpty(item.route)) {
                    // A missing route or one naming "changeTone" opens the tone sheet
                    if (item.route?.contains("changeTone") != false) {
                        changeToneSheet.topMargin = AppUtils.getScreenHeight(this) - (AppUtils.getScreenHeight(this) - 100.dpToPx().toInt())
                        changeToneSheet.show(supportFragmentManager, "changeTone")
                    } else {
                        PopRouter.navigate(item.route)
                    }
                }
                keywordAdapter.stopPlayingAnimations()
            }
        }
    }

    /**
     * Created once and reused for every listening session, which is why startVoiceListening
     * reassigns its listeners each time.
     */
    private val voiceSheet by lazy {
        VoiceBottomSheetDialogFragment()
    }

    private val changeToneSheet by lazy {
        ChangToneBottomSheetDialogFragment()
    }

    /**
     * Clears the cache, resets the keys, drops pending steps, stops the animations and releases
     * the audio engine.
     */
    override fun onDestroy() {
        super.onDestroy()
        actionsByKeyword.clear()
        PPDeviceHolder.device().resetLightsIfPossible()
        handler.removeCallbacksAndMessages(null)
        keywordAdapter.stopPlayingAnimations()
        AudioEngineProxy.destroy()
        disposable?.dispose()
    }

    /**
     * Speech stops and later speakCurrentAction calls return early. Steps already posted on the
     * handler are not removed here.
     */
    override fun onPause() {
        super.onPause()
        interrupted = true
        AudioEngineProxy.stop()
    }

    /**
     * Re-reads the light preference each time the screen returns, so a change made in the light
     * settings screen reached from setting_iv applies to the next request.
     */
    override fun onResume() {
        super.onResume()
        choicePianoLight = PreferenceStore.getInstance().get("choice_piano_light", false)
        viewModel.getAction(if (choicePianoLight) 1 else 0)
    }

}
