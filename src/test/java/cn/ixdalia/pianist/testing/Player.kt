package cn.ixdalia.pianist.testing

import android.content.Intent
import android.os.HandlerThread
import android.os.Looper.getMainLooper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.SheetPlayerActivity
import cn.ixdalia.pianist.fragment.PianoPlayerFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What the sheet-player tests share: the player's frames are drawn on the main looper's clock and its
 * sequencer ticks on its own thread, so waiting on it runs both clocks ([runClockUntil]).
 */
fun runClockUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
        sequencerLoopers().forEach { it.idleFor(Duration.ofMillis(20)) }
        Thread.sleep(5)
    }
}

/** The loopers of the live sequencers' tick threads ("MidiSequencer-Tick"), where the player's note clock runs. */
fun sequencerLoopers() = Thread.getAllStackTraces().keys.filterIsInstance<HandlerThread>()
    .filter { it.name == "MidiSequencer-Tick" && it.isAlive }.map { shadowOf(it.looper) }

/** Opens the sheet player on sheet [id] as the sheet details do, and waits for its stages. */
fun openSheetPlayer(id: String): SheetPlayerActivity {
    val activity = Robolectric.buildActivity(SheetPlayerActivity::class.java, Intent().putExtra("id", id)).setup().get()
    runClockUntil { (activity.stagePager.adapter?.itemCount ?: 0) > 0 }
    return activity
}

val SheetPlayerActivity.stagePager: ViewPager2 get() = findViewById(R.id.stage_viewpager)

/** The stage list of page [page], built and bound as the pager does on screen. */
fun SheetPlayerActivity.stageList(page: Int): RecyclerView =
    (stagePager.getChildAt(0) as RecyclerView).bound(page).findViewById(R.id.stage_rv)

/** Item [position] of this list, built and bound as the list does on screen. */
fun RecyclerView.bound(position: Int): View {
    val a = adapter!!
    return a.createViewHolder(this, a.getItemViewType(position)).also { a.bindViewHolder(it, position) }.itemView
}

fun SheetPlayerActivity.player() =
    supportFragmentManager.fragments.filterIsInstance<PianoPlayerFragment>().firstOrNull()

/** The player once it has loaded its sheet into the practice view. */
fun SheetPlayerActivity.awaitPlayer(): PianoPlayerFragment {
    runClockUntil { player()?.let { it.hasBinding() && it.binding.sequencePlayerView.playingSequence != null } == true }
    return player() ?: throw AssertionError("the player did not open")
}
