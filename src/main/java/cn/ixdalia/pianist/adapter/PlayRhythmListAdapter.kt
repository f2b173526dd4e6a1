/*
 * Binds each Meta into a rhythm list row and lets the user play that rhythm through the shared
 * RhythmMidiPlayer singleton. A score label appears only for positive scores. The title and the
 * play icon both get a RhythmClickListener that calls play, sets meta.playing and switches the
 * icon to a running animation. A stop callback registered just before play clears the flag and
 * restores the static icon. Each Meta's playing flag, together with the player's own playing
 * state, decides whether a click starts anything.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.formatNumber
import app.util.runIfAlive
import app.util.runSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemPlayRhythmLayoutBinding
import cn.ixdalia.pianist.midi.RhythmMidiPlayer
import cn.ixdalia.pianist.pojo.Meta

class PlayRhythmListAdapter :
    BaseBindingAdapter<Meta, ItemPlayRhythmLayoutBinding>() {
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemPlayRhythmLayoutBinding>, position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.meta = mList[position]
        // A score of 0 or below hides the label. A score of 1500, for example, is shown through
        // formatNumber. Both branches set visibility so a recycled row never keeps the previous
        // item's state.
        if (mList[position].myScore > 0) {
            holder.binding.scoreTv.visibility = View.VISIBLE
            holder.binding.scoreTv.text = mList[position].myScore.formatNumber()
        } else {
            holder.binding.scoreTv.visibility = View.GONE
        }
        // The title and the icon get separate listeners with identical lambdas, and both lambdas
        // only change playStateIv, so either tap animates the icon.
        holder.binding.titleTv.setOnClickListener(RhythmClickListener(mList[position], {
            holder.binding.playStateIv.setImageResource(R.drawable.anim_rhythm_playing)
            // The drawable is only cast after anim_rhythm_playing has been set as the image, and
            // the cast runs inside runSafely.
            runSafely { (holder.binding.playStateIv.drawable as AnimationDrawable).start() }
        }, {
            // The animation is stopped before the image is swapped back, because the cast needs
            // the animation drawable to still be present.
            runSafely { (holder.binding.playStateIv.drawable as AnimationDrawable).stop() }
            holder.binding.playStateIv.setImageResource(R.drawable.icon_play_rhythm_normal)
        }))
        holder.binding.playStateIv.setOnClickListener(RhythmClickListener(mList[position], {
            holder.binding.playStateIv.setImageResource(R.drawable.anim_rhythm_playing)
            runSafely { (holder.binding.playStateIv.drawable as AnimationDrawable).start() }
        }, {
            runSafely { (holder.binding.playStateIv.drawable as AnimationDrawable).stop() }
            holder.binding.playStateIv.setImageResource(R.drawable.icon_play_rhythm_normal)
        }))
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemPlayRhythmLayoutBinding> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPlayRhythmLayoutBinding.inflate(layoutInflater, parent, false)
        return DataBindingViewHolder(binding)
    }

    inner class RhythmClickListener(
        private val meta: Meta,
        private val onPlaying:(() -> Unit)?=null,
        private val onStop:(() -> Unit)?=null
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Clicks are ignored while the shared player is playing anything, so a second row
            // cannot start over a running rhythm.
            if (RhythmMidiPlayer.shared().isPlaying()) return
            if (!meta.playing) {
                // The stop callback is set before play so it is in place when this playback ends.
                // It clears the flag so the row can be played again.
                RhythmMidiPlayer.shared().setOnPlayStopCallback {
                    runIfAlive {
                        meta.playing = false
                        onStop?.invoke()
                    }
                }
                RhythmMidiPlayer.shared().play(meta.raw, meta.timebase)
                meta.playing = true
                onPlaying?.invoke()
            }
        }
    }
}
