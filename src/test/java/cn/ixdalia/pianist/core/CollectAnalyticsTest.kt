package cn.ixdalia.pianist.core

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.activity.VideoPlayerActivity
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import startup.AppInitializer

/** The video screen reports a guide video's start, with the video's id and length, to the backend. */
@RunWith(RobolectricTestRunner::class)
class CollectAnalyticsTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun aStartedGuideVideoIsReported() {
        AppInitializer.initialize()
        val video = backend.baseUrl() + "/files/video/guide-1.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(75_000, 0))
        // As guide 1's link opens the screen.
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity::class.java)
            .putExtra("id", "1").putExtra("title", "Sitting at the piano").putExtra("video", video)
        val screen = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val reported = screen.getViewModel<HomeViewModel>().videoEvent
        idleUntil { reported.value != null }
        assertTrue("${reported.value}", reported.value is Result.Success)

        // The same report once more counts two: the screen's named this video, its start and its length.
        val again = HomeViewModel()
        val count = await(again.videoEvent) { again.videoEvent("1", "start", 75_000) }
        assertEquals(2.0, ((count as Result.Success).data as Map<*, *>)["count"])
    }
}
