package cn.ixdalia.pianist.course

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.PianoGuideActivity
import cn.ixdalia.pianist.activity.VideoPlayerActivity
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.tapHolder
import cn.ixdalia.pianist.testing.showing
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.video.VideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import startup.AppInitializer

/** A guide in the piano guide list opens the video player, which plays that guide's video. */
@RunWith(RobolectricTestRunner::class)
class GuideVideoTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun aGuideOpensThePlayerOnItsVideo() {
        AppInitializer.initialize()
        val guides = Robolectric.buildActivity(PianoGuideActivity::class.java).setup().get()
        val list = guides.findViewById<RecyclerView>(R.id.guide_rv)
        idleUntil { list.childCount > 1 }
        // The category heads the first of its guides only.
        assertNotNull(list.getChildAt(0).showing("Basics"))
        assertNull(list.getChildAt(1).showing("Basics"))
        // A touch on the guide's title goes to the first clickable view holding it.
        tapHolder(list.showing("Sitting at the piano"))

        val intent = nextStartedActivity()
        assertEquals(VideoPlayerActivity::class.java.name, intent!!.component!!.className)
        // Robolectric's platform player is told how long the served video is.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent!!.getStringExtra("video")), ShadowMediaPlayer.MediaInfo(75_000, 0))
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val total = player.findViewById<TextView>(R.id.total_time)
        idleUntil { total.text.isNotEmpty() }
        assertEquals("01:15", total.text.toString())
        assertEquals("Sitting at the piano", player.findViewById<TextView>(R.id.title_tv).text.toString())
        assertTrue(player.findViewById<VideoView>(R.id.help_video).isPlaying())
    }
}
