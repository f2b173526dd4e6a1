/*
 * Binds a grid of rhythm cards that the user picks from while creating, each showing a letter
 * tile, a title, a preview button and a change button. The update methods set shared flags
 * (isPlaying, playingPosition, isDisabled, showControls), and onBindViewHolder reads them. Each
 * update method calls notifyDataSetChanged, so every visible card is rebound to the new state at
 * once. A tap on preview goes through RhythmPreviewClickListener, which loads the saved tone on
 * first use and starts the shared RhythmMidiPlayer. The player's stop callback clears the rhythm's
 * playing flag and restores the icon. A tap on change passes the rhythm and its position to the
 * registered callback.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.log.AppUtils
import app.log.PreferenceStore
import app.tone.SoundFontManager
import app.util.dpToPx
import app.util.runIfAlive
import app.util.runSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemRhythmCreateChooseLayoutBinding
import cn.ixdalia.pianist.midi.RhythmMidiPlayer
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.pojo.Rhythm
import cn.ixdalia.pianist.pojo.RhythmToneInfo
import com.squareup.moshi.Moshi
import device.DeviceUtils

class RhythmCreateChooseAdapter : BaseBindingAdapter <Rhythm, ItemRhythmCreateChooseLayoutBinding>() {

    private var rhythmClickCallback: ((Rhythm, position: Int) -> Unit)? = null
    private var isPlaying: Boolean = false
    private var isDisabled: Boolean = false
    private var toneInfo: RhythmToneInfo? = null
    private var showControls: Boolean = true
    /**
     * -1 means no card is the playing one, because bound positions start at 0 and can never match
     * it.
     */
    private var playingPosition = -1

    /**
     * Both this array and letters are indexed directly by adapter position, so the list is
     * expected to hold at most nine rhythms.
     */
    private val bgColors = arrayOf(
        R.color.rhythm_create_bg_1,
        R.color.rhythm_create_bg_2,
        R.color.rhythm_create_bg_3,
        R.color.rhythm_create_bg_4,
        R.color.rhythm_create_bg_5,
        R.color.rhythm_create_bg_6,
        R.color.rhythm_create_bg_7,
        R.color.rhythm_create_bg_8,
        R.color.rhythm_create_bg_9
    )

    private val letters = arrayOf("A", "B", "C", "D", "E", "F", "G","H","I")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemRhythmCreateChooseLayoutBinding> {
        return DataBindingViewHolder(ItemRhythmCreateChooseLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemRhythmCreateChooseLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // On tablets the outer card is a square a quarter of the screen width wide, and the inner
        // card is 20dp smaller and centred in it, leaving a 10dp ring. For example, a 1600px-wide
        // screen at density 2 gives an outer card of 400px and an inner card of 400 - 40 = 360px,
        // with 20px on each side.
        if (DeviceUtils.isTablet(holder.binding.root.context)){
            val cardLayoutParams = FrameLayout.LayoutParams((AppUtils.getScreenWidth(holder.binding.root.context)/4),(AppUtils.getScreenWidth(holder.binding.root.context)/4))
            val cardWithoutStrokeLayoutParams = FrameLayout.LayoutParams((AppUtils.getScreenWidth(holder.binding.root.context)/4)-dpToPx(20).toInt(),(AppUtils.getScreenWidth(holder.binding.root.context)/4)-dpToPx(20).toInt())
            cardWithoutStrokeLayoutParams.gravity = Gravity.CENTER
            holder.binding.cardSelected.layoutParams = cardLayoutParams
            holder.binding.cardRhythmChoose.layoutParams = cardWithoutStrokeLayoutParams
        }

        if (showControls) {
            holder.binding.ivRhythmListen.visibility = View.VISIBLE
            holder.binding.ivRhythmChange.visibility = View.VISIBLE

        } else {
            holder.binding.ivRhythmListen.visibility = View.GONE
            holder.binding.ivRhythmChange.visibility = View.GONE
        }
        // While a preview plays, every card is disabled and shaded. Only the card at
        // playingPosition gets a white frame and a full progress ring. updatePlaying leaves
        // playingPosition unchanged, so the card set by the last updatePlayingState call stays
        // highlighted.
        if (isPlaying) {
            //播放时禁用预加载中的所有按钮
            holder.binding.root.isEnabled = false
            holder.binding.viewRhythmShadow.visibility = View.VISIBLE
            if(playingPosition == position){
                holder.binding.circleProgressBar.setProgress(100)
                holder.binding.circleProgressBar.visibility = View.VISIBLE
                holder.binding.cardSelected.setCardBackgroundColor(
                    ContextCompat.getColor(
                        holder.binding.root.context,
                        R.color.white
                    )
                )
            }else{
                holder.binding.circleProgressBar.visibility = View.GONE
                holder.binding.cardSelected.setCardBackgroundColor(
                    ContextCompat.getColor(
                        holder.binding.root.context,
                        R.color.rhythm_choose_list_bg
                    )
                )
            }
        } else {
            holder.binding.circleProgressBar.visibility = View.GONE
            holder.binding.cardSelected.setCardBackgroundColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    R.color.rhythm_choose_list_bg
                )
            )
            // isDisabled is read only when nothing is playing, because the playing branch above
            // already disables every card.
            if(isDisabled){
                holder.binding.root.isEnabled = false
                holder.binding.viewRhythmShadow.visibility = View.VISIBLE
            }else{
                holder.binding.root.isEnabled = true
                holder.binding.viewRhythmShadow.visibility = View.GONE
            }
        }
        holder.binding.cardRhythmChoose.setCardBackgroundColor(
            ContextCompat.getColor(
                holder.binding.root.context, bgColors[position]
            )
        )
        holder.binding.titleTv.text = mList[position].title.toString()
        holder.binding.tvTitleLetter.text = letters[position]
        // A fresh listener is built on every bind. Its lambdas capture this holder, so the icon
        // animation runs on whichever item the holder's views show when playback starts or stops.
        holder.binding.ivRhythmListen.setOnClickListener(
            RhythmPreviewClickListener(
                mList[position],
                onPlaying = {
                    holder.binding.ivRhythmListen.setImageResource(R.drawable.anim_rhythm_playing_white)
                    runSafely {
                        (holder.binding.ivRhythmListen.drawable as AnimationDrawable).start()
                    }
                },
                onStop = {
                    runSafely {
                        (holder.binding.ivRhythmListen.drawable as AnimationDrawable).stop()
                    }
                    holder.binding.ivRhythmListen.setImageResource(R.drawable.listen_rhythm_icon_white)
                }
            )
        )
        // Passes the position captured at bind time, together with the rhythm at that index.
        holder.binding.ivRhythmChange.setOnClickListener {
            rhythmClickCallback?.invoke(mList[position], position)
        }
        holder.binding.executePendingBindings()
    }

    fun updatePlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        notifyDataSetChanged()
    }
    fun updateDisabled(isDisabled: Boolean) {
        this.isDisabled = isDisabled
        notifyDataSetChanged()
    }

    /**
     * Sets the playing flag and the highlighted card together, so a single rebind shows both.
     */
    fun updatePlayingState(isPlaying: Boolean, position: Int) {
        this.isPlaying = isPlaying
        playingPosition = position
        notifyDataSetChanged()
    }

    fun updateShowControls(show: Boolean) {
        showControls = show
        notifyDataSetChanged()
    }

    fun setOnRhythmClickListener(onRhythmClick: (Rhythm, position: Int) -> Unit) {
        rhythmClickCallback = onRhythmClick
    }

    inner class RhythmPreviewClickListener(
        private var rhythm: Rhythm,
        private var onPlaying: (() -> Unit)? = null,
        private var onStop: (() -> Unit)? = null
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Taps are ignored while the shared player is busy, so only one preview can run at a
            // time.
            if (RhythmMidiPlayer.shared().isPlaying) {
                return
            }
            // The tone is loaded lazily. Once a saved tone has been parsed, toneInfo stays set and
            // later taps skip loading. If nothing is saved, toneInfo stays null and the load runs
            // again on every tap.
            if (toneInfo == null) {
                loadChosenTone()
            }
            if (!rhythm.playing) {
                // The stop callback is registered on the shared player before playback starts.
                // Each new preview replaces it, so only the most recently started rhythm is told
                // about the stop.
                RhythmMidiPlayer.shared().setOnPlayStopCallback {
                    this@RhythmPreviewClickListener.runIfAlive {
                        rhythm.playing = false
                        onStop?.invoke()
                    }
                }
                // When no tone was saved, toneInfo?.notes is null.
                RhythmMidiPlayer.shared().playSelectTone(rhythm.raw, rhythm.timebase, toneInfo?.notes)
                rhythm.playing = true
                onPlaying?.invoke()
            }
        }
    }

    /**
     * Reads the JSON string stored under "rhythm_tone" and parses it with Moshi into
     * RhythmToneInfo. It then loads that tone's sound font for the left hand, all inside
     * runSafely.
     */
    private fun loadChosenTone() {
        runSafely {
            val chosenToneStr =
                PreferenceStore.getInstance().getString("rhythm_tone", "").toString()
            if (chosenToneStr.isNotBlank()) {
                toneInfo = Moshi.Builder().build().adapter(
                    RhythmToneInfo::class.java
                ).fromJson(chosenToneStr)
            }
            // With no saved tone, congas.sf2 is used. Otherwise the file name is the tone's
            // filename plus ".sf2", so "bongo" becomes "bongo.sf2".
            if (toneInfo == null) {
                SoundFontManager.loadSoundFont("congas.sf2", PlayHand.left)
            } else {
                toneInfo?.let {
                    SoundFontManager.loadSoundFont(it.filename + ".sf2", PlayHand.left)
                }
            }
        }
    }
}
