/*
 * Shows a list of rhythms, each row with a select icon, a listen icon and three nested horizontal
 * lists built from the rhythm's base64 sheet. Selection is single-choice: choosing one row clears
 * the flag on every item, refreshes the whole list and reports the id through the listener given
 * to setOnSelectRhythm. Tapping listen goes through the shared RhythmMidiPlayer, which starts and
 * stops a frame animation on that row. The tone info and sound font are loaded on the first tap,
 * and the tone info is shared by every row.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.RhythmItemNewLayoutBinding
import cn.ixdalia.pianist.midi.RhythmMidiPlayer
import cn.ixdalia.pianist.midi.SheetParser
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.pojo.Rhythm
import cn.ixdalia.pianist.pojo.RhythmLengthBean
import cn.ixdalia.pianist.pojo.RhythmTitleChooseBean
import cn.ixdalia.pianist.pojo.RhythmToneInfo

import app.log.PreferenceStore
import app.tone.SoundFontManager
import app.util.runIfAlive
import app.util.runSafely

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RhythmListNewAdapter : BaseBindingAdapter<Rhythm, RhythmItemNewLayoutBinding>() {

    /**
     * Receives the rhythm id and whether it is now selected; it stays null until setOnSelectRhythm
     * is called, and until then selection changes are not reported.
     */
    private var rhythmSelectListener: ((Int, Boolean) -> Unit)? = null

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out RhythmItemNewLayoutBinding>,
        position: Int
    ) {
        // The icon is reset from isAddition on every bind because holders are recycled and may
        // still show another row's state.
        if (mList[position].isAddition) {
            holder.binding.ivRhythmChoose.setImageResource(R.drawable.app_logo_checked)
        } else {
            holder.binding.ivRhythmChoose.setImageResource(R.drawable.app_logo_normal)
        }
        holder.binding.titleTv.text = mList[position].title
        // A new listener is built on each bind and captures this holder, so the playing and stop
        // callbacks change the view this row is using now.
        holder.binding.ivRhythmListen.setOnClickListener(
            RhythmClickListener(
                mList[position],
                playingCallback = {
                    holder.binding.ivRhythmListen.setImageResource(R.drawable.anim_rhythm_playing)
                    runSafely {
                        val frameAnimation = holder.binding.ivRhythmListen.drawable as AnimationDrawable
                        frameAnimation.start()
                    }
                },
                stopCallback = {
                    runSafely {
                        // The animation is stopped before the static icon replaces the drawable
                        // that is running it.
                        val frameAnimation = holder.binding.ivRhythmListen.drawable as AnimationDrawable
                        frameAnimation.stop()
                    }
                    holder.binding.ivRhythmListen.setImageResource(R.drawable.icon_play_rhythm_normal)
                }
            )
        )
        // The position is the one captured at bind time. Deselecting changes only this row, while
        // selecting clears the others first.
        holder.binding.ivRhythmChoose.setOnClickListener {
            if (mList[position].isAddition) {
                mList[position].isAddition = false
                holder.binding.ivRhythmChoose.setImageResource(R.drawable.app_logo_normal)
                rhythmSelectListener?.invoke(mList[position].id, false)
            } else {
                // Clearing every flag keeps at most one rhythm selected.
                for (rhythm in mList) {
                    rhythm.isAddition = false
                }
                mList[position].isAddition = true
                holder.binding.ivRhythmChoose.setImageResource(R.drawable.app_logo_checked)
                rhythmSelectListener?.invoke(mList[position].id, true)
                // A full refresh is needed so the row that was selected before redraws with the
                // normal icon.
                notifyDataSetChanged()
            }
        }

        val raw = mList[position].raw
        val timebase = mList[position].timebase
        val letterList = mList[position].letterList
        val recyclerOfTitle = holder.binding.recyclerTitle
        val recyclerOfDuration = holder.binding.recyclerLength
        val recyclerOfLetter = holder.binding.recyclerLetter

        // A null raw or letter list is replaced with an empty value, so populateRecyclers always
        // gets non-null input.
        populateRecyclers(raw ?: "", timebase, letterList ?: ArrayList(), recyclerOfTitle, recyclerOfDuration, recyclerOfLetter)

        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DataBindingViewHolder<RhythmItemNewLayoutBinding> {
        return DataBindingViewHolder(
            RhythmItemNewLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun setOnSelectRhythm(onSelectRhythm: (Int, Boolean) -> Unit) {
        this.rhythmSelectListener = onSelectRhythm
    }

    /**
     * Plays the rhythm only when the shared player is idle and this rhythm is not already marked
     * as playing. The stop callback is registered on the shared player before playback starts, so
     * it clears the flag and restores the row's icon when playback ends.
     */
    inner class RhythmClickListener constructor(
        val rhythm: Rhythm,
        val playingCallback: (() -> Unit)? = null,
        val stopCallback: (() -> Unit)? = null
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Taps are ignored while any rhythm is playing.
            if (RhythmMidiPlayer.shared().isPlaying) return
            // When no tone is stored, toneInfo stays null, so the default sound font is loaded
            // again on every tap.
            if (toneInfo == null) loadToneAndSoundFont()

            if (!rhythm.playing) {
                RhythmMidiPlayer.shared().setOnPlayStopCallback {
                    runIfAlive(this) {
                        rhythm.playing = false
                        stopCallback?.invoke()
                    }
                }
                // The notes passed are null when the default sound font is used.
                RhythmMidiPlayer.shared().playSelectTone(
                    rhythm.raw, rhythm.timebase,
                    toneInfo?.notes
                )
                rhythm.playing = true
                playingCallback?.invoke()
            }
        }
    }

    /**
     * 播放音频资源的音色信息
     */
    private var toneInfo: RhythmToneInfo? = null

    /**
     * 读取音频资源的音色信息和加载音色
     */
    private fun loadToneAndSoundFont() {
        // Reads the JSON stored under "rhythm_tone" and parses it with Moshi. If nothing is stored
        // or parsing gives null, "congas.sf2" is loaded; otherwise the stored filename plus ".sf2"
        // is loaded. Either way it goes to the left hand.
        runSafely {
            // 读取音色信息
            val tone = PreferenceStore.getInstance().get("rhythm_tone", "").toString()
            if (tone.isNotBlank()) {
                val moshi = Moshi.Builder().build()
                val jsonAdapter: JsonAdapter<RhythmToneInfo> =
                    moshi.adapter(RhythmToneInfo::class.java)
                toneInfo = jsonAdapter.fromJson(tone)
            }
            // 音色加载
            if (null == toneInfo) {
                // 默认节奏音色加载
                SoundFontManager.loadSoundFont(
                    "congas.sf2",
                    PlayHand.left
                )
            } else {
                if (toneInfo != null)
                    SoundFontManager.loadSoundFont(
                        toneInfo!!.filename + ".sf2",
                        PlayHand.left
                    )
            }
        }
    }

    /**
     * Parses the sheet and walks its events to build two strings. rhythmStr gets one letter per
     * note ("B" for note 52, otherwise "S") and "0" for a detected rest. timeStr gets one beat
     * length per symbol. dur adds up beat lengths, and a space is written into rhythmStr each time
     * it reaches one beat. For example, notes of 100, 200 and 100 give 0.25+0.5+0.25 = 1, so
     * rhythmStr becomes "SSS " and timeStr becomes "0.25拍 0.5拍 0.25拍 ".
     */
    fun populateRecyclers(
        raw: String,
        timebase: Int,
        letterList: ArrayList<String>,
        recyclerOfTitle: RecyclerView,
        recyclerOfDuration: RecyclerView,
        recyclerOfLetter: RecyclerView
    ) {
        val sequence = SheetParser.parseFromBase64(raw, timebase, 4)
        // When parsing yields nothing, the three nested lists are left without an adapter.
        if (sequence != null && sequence.getMidiEvents() != null) {
            val events = sequence.getMidiEvents()
            val len = events!!.size
            var timeStr = ""
            var rhythmStr = ""
            var dur = 0.0
            for (i in 0 until len) {
                if (events[i].noteMessage != null) {
                    // A rest "0" is inserted before this note when the previous event has a
                    // durationTick of 0 and the tick gap is over 100. The rest's length comes from
                    // this note's own duration.
                    if (i > 0 && events[i - 1].durationTick == 0 && events[i].tick - events[i - 1].tick > 100) {
                        val duration: Long = events[i].noteMessage!!.duration
                        // 节奏时值长度转化
                        if (1 <= duration && duration < 151) {
                            dur += 0.25
                            rhythmStr += "0"
                            // dur is reset to zero rather than carrying over. For example, 0.75 +
                            // 0.5 = 1.25 writes a space and drops the extra 0.25.
                            if (dur >= 1) {
                                rhythmStr += " "
                                dur = 0.0
                            }
                            timeStr += "0.25拍 "
                        } else if (151 <= duration && duration < 301) {
                            dur += 0.50
                            rhythmStr += "0"
                            if (dur >= 1) {
                                rhythmStr += " "
                                dur = 0.0
                            }
                            timeStr += "0.5拍 "
                        } else if (301 <= duration && duration < 451) {
                            dur += 0.75
                            rhythmStr += "0"
                            if (dur >= 1) {
                                rhythmStr += " "
                                dur = 0.0
                            }
                            timeStr += "0.75拍 "
                        } else if (451 <= duration && duration < 601) {
                            dur += 1.00
                            rhythmStr += "0"
                            if (dur >= 1) {
                                rhythmStr += " "
                                dur = 0.0
                            }
                            timeStr += "1拍 "
                        }
                    }
                    // Notes with a duration outside 1–600 add no letter and no length.
                    val duration: Long = events[i].noteMessage!!.duration
                    // 节奏时值长度转化
                    if (1 <= duration && duration < 151) {
                        rhythmStr += if (events[i].noteMessage!!.note.toString() == "52") "B" else "S"
                        dur += 0.25
                        if (dur >= 1) {
                            rhythmStr += " "
                            dur = 0.0
                        }
                        timeStr += "0.25拍 "
                    } else if (151 <= duration && duration < 301) {
                        rhythmStr += if (events[i].noteMessage!!.note.toString() == "52") "B" else "S"
                        dur += 0.50
                        if (dur >= 1) {
                            rhythmStr += " "
                            dur = 0.0
                        }
                        timeStr += "0.5拍 "
                    } else if (301 <= duration && duration < 451) {
                        rhythmStr += if (events[i].noteMessage!!.note.toString() == "52") "B" else "S"
                        dur += 0.75
                        if (dur >= 1) {
                            rhythmStr += " "
                            dur = 0.0
                        }
                        timeStr += "0.75拍 "
                    } else if (451 <= duration && duration < 601) {
                        rhythmStr += if (events[i].noteMessage!!.note.toString() == "52") "B" else "S"
                        // A one-beat note writes a space here, and since dur is then at least 1,
                        // it writes a second one. The split below yields an empty segment, which
                        // the isNotEmpty check drops.
                        rhythmStr += " "
                        dur += 1.00
                        if (dur >= 1) {
                            rhythmStr += " "
                            dur = 0.0
                        }
                        timeStr += "1拍 "
                    }
                }
            }
            val rhythmTitleAdapter = RhythmChooseTitleAdapter()
            recyclerOfTitle.adapter = rhythmTitleAdapter
            recyclerOfTitle.layoutManager =
                LinearLayoutManager(recyclerOfTitle.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerOfTitle.isNestedScrollingEnabled = false
            val rhythmTitleBeanList: MutableList<RhythmTitleChooseBean> =
                ArrayList()
            // Each space-separated group of symbols becomes one entry in the title list.
            val rhythmTitleArr: List<String> = rhythmStr.split(" ")
            val rhythmLengthAdapter = RhythmLengthAdapter()
            recyclerOfDuration.adapter = rhythmLengthAdapter
            recyclerOfDuration.layoutManager =
                LinearLayoutManager(recyclerOfTitle.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerOfDuration.isNestedScrollingEnabled = false
            val rhythmLengthBeanList: MutableList<RhythmLengthBean> =
                ArrayList()
            val rhythmLengthArr: List<String> = timeStr.split(" ")
            for (i in rhythmTitleArr.indices) {
                if (rhythmTitleArr[i].isNotEmpty()) {
                    // Each title bean holds one beat group together with the whole timeStr.
                    rhythmTitleBeanList.add(
                        RhythmTitleChooseBean(
                            rhythmTitleArr[i],
                            timeStr
                        )
                    )
                }
            }
            rhythmTitleAdapter.clear()
            rhythmTitleAdapter.addAll(rhythmTitleBeanList)
            for (i in rhythmLengthArr.indices) {
                if (rhythmLengthArr[i] != "") {
                    // Each length bean holds the full rhythm with spaces removed, plus one beat
                    // length.
                    rhythmLengthBeanList.add(
                        RhythmLengthBean(
                            rhythmStr.replace(" ", ""),
                            rhythmLengthArr[i]
                        )
                    )
                }
            }
            rhythmLengthAdapter.clear()
            rhythmLengthAdapter.addAll(rhythmLengthBeanList)

            val rhythmLetterAdapter = RhythmLetterAdapter()
            //设置适配器以及布局管理器
            recyclerOfLetter.adapter = rhythmLetterAdapter
            recyclerOfLetter.layoutManager = LinearLayoutManager(
                recyclerOfTitle.context, LinearLayoutManager.HORIZONTAL, false
            )
            recyclerOfLetter.isNestedScrollingEnabled = false
            //添加数据
            rhythmLetterAdapter.clear()
            // The letter list comes straight from the rhythm and does not depend on the parsed
            // events.
            rhythmLetterAdapter.addAll(letterList)
        } else {
            // The adapters are cleared so a recycled holder does not keep showing the previous
            // row's nested lists.
            recyclerOfTitle.adapter = null
            recyclerOfDuration.adapter = null
            recyclerOfLetter.adapter = null
        }
    }
}
