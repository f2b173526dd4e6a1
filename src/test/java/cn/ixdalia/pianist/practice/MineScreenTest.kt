package cn.ixdalia.pianist.practice

import android.graphics.Rect
import android.os.Looper.getMainLooper
import android.view.View
import cn.ixdalia.pianist.activity.MineActivity
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import startup.AppInitializer

/** "Mine" on a phone (/pop/Mine) lists the entries the backend sends for the signed-in player; each opens its screen. */
@RunWith(RobolectricTestRunner::class)
class MineScreenTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        AppInitializer.initialize()
        UserViewModel().logoutDb()
    }

    @Test
    @Config(qualifiers = "w390dp-h844dp-port")
    fun mineShowsThePlayerHisLikesAndTheServersEntries() {
        signIn("13800000002", "keys4ever")
        val screen = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        idleUntil { screen.binding.refreshLayout.visibility == View.VISIBLE && screen.binding.nickNameTv.text.isNotEmpty() }

        assertEquals("Chen Mo", screen.binding.nickNameTv.text.toString())
        // Zhou Yu liked one of Chen Mo's performances.
        assertEquals("1", screen.binding.tvZan.text.toString())
        assertEquals(16, screen.binding.mineRv.adapter?.itemCount)
        // On a phone the last entry is laid out and shows once the screen is scrolled down.
        screen.binding.scrollView.fullScroll(View.FOCUS_DOWN)
        shadowOf(getMainLooper()).idle()
        assertTrue(screen.binding.mineRv.getChildAt(15).getGlobalVisibleRect(Rect()))

        // The rows for the screens that only a server link reaches open those screens.
        val rows = screen.binding.mineRv
        val opened = (7 until 16).map { i ->
            rows.scrollToPosition(i)
            idleUntil { rows.findViewHolderForAdapterPosition(i) != null }
            rows.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            nextStartedActivity()!!.component!!.className.substringAfterLast('.')
        }
        assertEquals(listOf("CourseManageActivity", "AppliedSheetsActivity", "HonorDetailActivity", "CharacterActivity", "NoticeSettingActivity",
            "PianoControlActivity", "PianoGuideActivity", "LanguageSettingActivity", "AboutUsActivity"), opened)
    }
}
