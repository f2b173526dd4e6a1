/*
 * Lists rhythm tones, styles each row as locked, checked or plain, and lets the user preview a
 * tone through the shared RhythmMidiPlayer. Each bind attaches a ToneClickListener that holds the
 * item and two callbacks. Those callbacks swap the listen icon between a running frame animation
 * and the still play icon. A click loads the tone's sound font, registers a stop callback, starts
 * playback and flags the item as playing. The stop callback clears the flag and restores the icon.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemChoicesRhythmToneBinding
import cn.ixdalia.pianist.midi.RhythmMidiPlayer
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.pojo.RhythmToneInfo

import app.tone.SoundFontManager
import app.util.runIfAlive
import app.util.runSafely

class RhythmToneListAdapter : BaseBindingAdapter<RhythmToneInfo, ItemChoicesRhythmToneBinding>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DataBindingViewHolder<ItemChoicesRhythmToneBinding> {
        return DataBindingViewHolder(
            ItemChoicesRhythmToneBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemChoicesRhythmToneBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.rhythmToneInfo = mList[position]
        // Locked takes precedence over isChecked. A locked row shows the lock icon and a dimmed
        // name but keeps the listen button, so a locked tone can still be previewed.
        if (mList[position].isLocked) {
            holder.binding.checkIv.setImageResource(R.drawable.icon_mine_lock)
            holder.binding.toneNameTv.setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    R.color.textFontColorOpacity
                )
            )
            holder.binding.defaultTv.visibility = View.GONE
            holder.binding.listenIv.visibility = View.VISIBLE
        } else {
            holder.binding.toneNameTv.setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    R.color.white
                )
            )
            // Every branch sets checkIv, defaultTv and listenIv explicitly, so a recycled row
            // carries no state over from its previous item.
            if (mList[position].isChecked) {
                holder.binding.checkIv.setImageResource(R.drawable.icon_course_catalog_checked)
                holder.binding.defaultTv.visibility = View.VISIBLE
                holder.binding.listenIv.visibility = View.GONE
            } else {
                holder.binding.checkIv.setImageResource(R.drawable.icon_rhythm_check_normal)
                holder.binding.defaultTv.visibility = View.GONE
                holder.binding.listenIv.visibility = View.VISIBLE
            }
        }
        holder.binding.listenIv.setOnClickListener(
            ToneClickListener(mList[position],
                {
                    holder.binding.listenIv.setImageResource(R.drawable.anim_rhythm_playing)
                    // The cast is wrapped in runSafely. It holds only if anim_rhythm_playing
                    // resolves to an AnimationDrawable.
                    runSafely {
                        (holder.binding.listenIv.drawable as AnimationDrawable).start()
                    }
                },
                {
                    // The animation is stopped before the drawable is replaced, because after
                    // setImageResource the old drawable is no longer reachable from listenIv.
                    runSafely {
                        (holder.binding.listenIv.drawable as AnimationDrawable).stop()
                    }
                    holder.binding.listenIv.setImageResource(R.drawable.icon_play_rhythm_normal)
                })
        )
        holder.binding.executePendingBindings()
    }

    class ToneClickListener(
        private var rhythm: RhythmToneInfo,
        private var onPlaying: (() -> Unit)? = null,
        private var onStop: (() -> Unit)? = null,
    ) :
        View.OnClickListener {

        override fun onClick(v: View) {
            // Any preview already running on the shared player turns this click into a no-op.
            if (RhythmMidiPlayer.shared().isPlaying) return
            // The file name is the tone's filename plus ".sf2", so "piano" becomes "piano.sf2". It
            // is loaded for the left hand, and this happens before the playing check.
            SoundFontManager.loadSoundFont(rhythm.filename + ".sf2", PlayHand.left)
            if (!rhythm.playing) {
                // The stop callback is registered before play is called. It resets the flag and
                // the icon of this item only.
                RhythmMidiPlayer.shared().setOnPlayStopCallback {
                    runIfAlive {
                        rhythm.playing = false
                        onStop?.invoke()
                    }
                }
                RhythmMidiPlayer.shared().play(rhythm.raw, rhythm.timebase)
                rhythm.playing = true
                onPlaying?.invoke()
            }
        }
    }


}
