/*
 * Lets the user pick a rhythm tone for the rhythm given by the router-injected rhythmId, and hands
 * the pick back to the caller. setupViews restores the last pick from the "rhythm_tone" preference
 * as Moshi JSON, then asks the view model for tones. The observer in setupData marks which tone is
 * checked, fills each tone's timebase and raw from a local table, and fills two lists: selectable
 * tones and locked tones. Clicking a selectable tone stores it, loads its .sf2 sound font for the
 * left hand and finishes with the tone as the result. onDestroy loads the stored pick's sound font
 * again and stops the shared rhythm player.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.log.PreferenceStore
import app.tone.SoundFontManager
import app.util.runSafely
import app.util.showToastFromActivity
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.RhythmToneListAdapter
import cn.ixdalia.pianist.databinding.ActivityChoiceRhythmToneBinding
import cn.ixdalia.pianist.midi.RhythmMidiPlayer
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmToneInfo
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import sound.ToneDefinition
import org.koin.androidx.viewmodel.ext.android.getViewModel

@Route(path = "/pop/ChoicesRhythmToneActivity")
class ChoicesRhythmToneActivity : BaseVMActivity2_0<SheetViewModel, ActivityChoiceRhythmToneBinding>() {
    @Autowired(name = "rhythmId") @JvmField
    var rhythmId = 0

    @Autowired(name = "chooseTone") @JvmField
    var chooseTone = ""
    /**
     * Last chosen tone, either restored from preferences or set on click; it stays null while
     * nothing has been stored.
     */
    private var selectedTone: RhythmToneInfo? = null
    /**
     * Holds the selectable tones; in this class only this adapter gets a click listener.
     */
    private val chooseAdapter = RhythmToneListAdapter()
    /**
     * Holds the locked tones, each flagged isLocked before it is added.
     */
    private val lockedAdapter = RhythmToneListAdapter()

    fun shouldCheckDevice(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_choice_rhythm_tone

    override fun createBinding(): ActivityChoiceRhythmToneBinding =
        ActivityChoiceRhythmToneBinding.inflate(layoutInflater)

    override fun createViewModel(): SheetViewModel = getViewModel()

    override fun setupViews() {
        // 取出存储的选择项
        runSafely {
            val toneStr = PreferenceStore.getInstance().getString("rhythm_tone", "").toString()
            // A blank string means no choice was ever stored, so parsing is skipped.
            if (toneStr.isNotBlank()) {
                val moshi: Moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<RhythmToneInfo> = moshi.adapter(RhythmToneInfo::class.java)
                selectedTone = jsonAdapter.fromJson(toneStr)
            }
        }

        // The answer arrives through getRhythmTone, which setupData observes.
        viewModel.rhythmTones(rhythmId.toString())
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun setupListeners() {
        binding.toneList.adapter = chooseAdapter
        binding.toneList.layoutManager = LinearLayoutManager(this)
        binding.toneVipList.adapter = lockedAdapter
        binding.toneVipList.layoutManager = LinearLayoutManager(this)
        chooseAdapter.setItemClickListener { pos, data ->
            // 存下本次选择
            runSafely {
                PreferenceStore.getInstance().putString("rhythm_tone",
                    Moshi.Builder().build().adapter(RhythmToneInfo::class.java).toJson(data)
                )
                selectedTone = data
            }

            // A tone with filename "MidConga" loads "MidConga.sf2" onto the left hand.
            SoundFontManager.loadSoundFont("${data.filename}.sf2", PlayHand.left)

            // 写结果并退出
            intent.putExtra("tone", data)
            // Returns the tone under the "tone" extra, reusing the intent that launched this
            // screen.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.backImage.setOnClickListener {
            finish()
        }
    }

    override fun setupData() {
        viewModel.getRhythmTone()
            .observe(this) { result ->
                if (result is Result.Success) {
                    // Defaults are applied first; a stored pick then overwrites every flag by id,
                    // so a stored id missing from the list leaves no tone checked.
                    result.data.avaliable?.forEach {
                        it.isChecked = it.isDefault
                    }
                    selectedTone?.let {
                        result.data.avaliable?.forEach { tone ->
                            tone.isChecked = it.id == tone.id
                        }
                    }
                    // Clearing first keeps a repeated emission from adding the same tones twice.
                    chooseAdapter.clear()
                    result.data.avaliable?.let {
                        // Runs before addAll so the adapter receives tones with timebase and raw
                        // already set.
                        applyToneDefinitions(it)
                    }
                    chooseAdapter.addAll(result.data.avaliable)

                    val locked = result.data.locked
                    // The locked section, its title and its hint appear only when at least one
                    // locked tone exists.
                    if (!locked.isNullOrEmpty()) {
                        lockedAdapter.clear()
                        locked.forEach { it.isLocked = true }
                        lockedAdapter.addAll(locked)
                        binding.vipTitleText.visibility = View.VISIBLE
                        binding.toneVipList.visibility = View.VISIBLE
                        showSvipHint()
                    } else {
                        binding.vipTitleText.visibility = View.GONE
                        binding.toneVipList.visibility = View.GONE
                    }
                } else {
                    // 请求失败提示
                    showToastFromActivity(this, R.string.request_failed)
                }
            }
    }

    /**
     * 填充 timebase + raw
     */
    private fun applyToneDefinitions(tones: List<RhythmToneInfo>) {
        val timbaleRaw = getString(R.string.congas)
        val turtleDrumRaw = getString(R.string.turtle_drum)
        val remodembeSlap1Raw = getString(R.string.remodembe_slap1)
        val midCongaRaw = getString(R.string.mid_conga)
        val metlDrums3DampRaw = getString(R.string.metl_drums_3Damp)
        val metlDrums1DampRaw = getString(R.string.metl_drums_1Damp)
        val metlDrums2DampRaw = getString(R.string.metl_drums_2Damp)
        val loCongaRaw = getString(R.string.lo_conga)
        val hiCongaBVRaw = getString(R.string.hi_conga_bv)
        val congaTimbaleRaw = getString(R.string.conga_timbale)
        val congaBatteryRaw = getString(R.string.conga_battery)

        // Each entry pairs a tone filename with a timebase and a raw string from resources; only
        // "conga2" uses 480, the rest 1024.
        val defs = arrayOf(
            ToneDefinition("conga2", 480, timbaleRaw),
            ToneDefinition("TurtleDrum", 1024, turtleDrumRaw),
            ToneDefinition("RemodembeSlap1", 1024, remodembeSlap1Raw),
            ToneDefinition("MidConga", 1024, midCongaRaw),
            ToneDefinition("MetlDrums3Damp", 1024, metlDrums3DampRaw),
            ToneDefinition("MetlDrums1Damp", 1024, metlDrums1DampRaw),
            ToneDefinition("MetlDrums2Damp", 1024, metlDrums2DampRaw),
            ToneDefinition("LoConga", 1024, loCongaRaw),
            ToneDefinition("HiCongaBV", 1024, hiCongaBVRaw),
            ToneDefinition("CongaTimbale", 1024, congaTimbaleRaw),
            ToneDefinition("CongaBattery", 1024, congaBatteryRaw)
        ).toList()

        // Matching is by exact filename: "LoConga" gets 1024 and the lo_conga string, while
        // "loconga" matches nothing and takes the conga2 values with 480.
        tones.forEach { tone ->
            val def = defs.firstOrNull { it.fileName == tone.filename }
            // Unmatched filenames take the first entry, "conga2".
            if (def != null) {
                // 替换 timebase 和 raw
                tone.timebase = def.timebase
                tone.raw = def.raw
            } else {
                // 兜底
                tone.timebase = defs.firstOrNull { it.fileName == "conga2" }?.timebase ?: 0
                tone.raw = defs.firstOrNull { it.fileName == "conga2" }?.raw
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the screen puts the stored pick's sound font back on the left hand, whatever was
        // clicked or previewed.
        selectedTone?.run {
            SoundFontManager.loadSoundFont("${selectedTone?.filename}.sf2", PlayHand.left)
        }
        RhythmMidiPlayer.shared().stop()
    }

    /**
     * Joins three strings and colours only the first, become_svip, in #FAB005; with
     * SPAN_EXCLUSIVE_INCLUSIVE, text inserted right at its end would take the colour too.
     */
    private fun showSvipHint() {
        val str = SpannableStringBuilder()
        val start = str.length
        str.append(getString(R.string.become_svip))
        val end = str.length
        str.append(getString(R.string.can_used))
        str.append(getString(R.string.more_tones))
        str.setSpan(ForegroundColorSpan(Color.parseColor("#FAB005")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.vipTitleText.text = str
    }
}
