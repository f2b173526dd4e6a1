/*
 * Signs in, routes to the medal screen through PopRouter, and builds that screen from the intent
 * the router started. It then waits for two lists to bind: the outer card list and the first
 * card's nested medal row. With both bound, it checks that the card title and the first medal's
 * label reach a 4.5 contrast ratio against the card's background, and that the earned medal shows
 * "1/1" with a laid-out bar. Finally it checks that tapping that medal opens
 * MedalCardDetailDialog.
 */
package cn.ixdalia.pianist.account

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.dialog.MedalCardDetailDialog
import app.router.PopRouter
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.MedalCardsActivity
import cn.ixdalia.pianist.databinding.ItemMedalCardLayoutBinding
import cn.ixdalia.pianist.databinding.ItemMedalCardRowLayoutBinding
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
import org.robolectric.shadows.ShadowDialog
import startup.AppInitializer

/** The medal cards, opened from the "Mine" entry's link; tapping a medal shows its detail. */
@RunWith(RobolectricTestRunner::class)
class MedalCardsTest {
    @get:Rule
    val backend = Backend()

    /**
     * Runs before every test, so each test starts with the app's services set up.
     */
    @Before
    fun setUp() = AppInitializer.initialize()

    @Test
    fun tappingAMedalShowsItsDetail() {
        signIn("13800000002", "keys4ever")
        PopRouter.navigate("pianoabc://Medal", "Medals")
        // Robolectric records a started activity but does not launch it, so the test builds the
        // screen from the captured intent.
        val intent = nextStartedActivity()
        val screen = Robolectric.buildActivity(MedalCardsActivity::class.java, intent).setup().get()
        val cards = screen.findViewById<RecyclerView>(R.id.medal_rv)
        // The nested medal list exists only once an outer card row is bound, so the two lists are
        // awaited one after the other.
        idleUntil { cards.childCount > 0 }
        val medals = cards.getChildAt(0).findViewById<RecyclerView>(R.id.card_row_rv)
        idleUntil { medals.childCount > 0 }
        // The card's title and its medals' labels read on the card's ground.
        val ground = (cards.getChildAt(0) as CardView).cardBackgroundColor.defaultColor
        // `getBinding` returns the binding attached to an inflated row, and `!!` fails the test if
        // the row wasn't built through data binding.
        val title = DataBindingUtil.getBinding<ItemMedalCardLayoutBinding>(cards.getChildAt(0))!!.timeText
        val row = DataBindingUtil.getBinding<ItemMedalCardRowLayoutBinding>(medals.getChildAt(0))!!
        // 4.5:1 is the WCAG AA minimum contrast ratio for normal-size text.
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, ground) >= 4.5)
        assertTrue(ColorUtils.calculateContrast(row.timeText.currentTextColor, ground) >= 4.5)
        // The earned medal's bar and its "1/1" both have height.
        assertEquals("1/1", row.progressText.text.toString())
        // Both heights are zero unless the views were laid out and visible, so this checks that
        // the bar and its label actually take up space.
        assertTrue(row.progressBar.height > 0 && row.progressText.height > 0)

        medals.getChildAt(0).performClick()

        // The dialog can appear only after the tap's handling runs on the looper, so the test
        // polls for it instead of checking at once.
        idleUntil { ShadowDialog.getLatestDialog() is MedalCardDetailDialog }
        val detail = ShadowDialog.getLatestDialog() as MedalCardDetailDialog
        assertTrue(detail.isShowing)
        assertEquals("1 practice days", detail.findViewById<TextView>(R.id.title_tv).text.toString())
    }
}
