/*
 * Drives the sign-in screen's country button under Robolectric. The click must start the picker
 * for a result, and the picker is then built from that same intent so that it gets the request's
 * extras. The test taps the United Kingdom row and checks that the picker set RESULT_OK before
 * that result is handed back. The sign-in button must then read the chosen dialling code.
 */
package cn.ixdalia.pianist.account

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.CountryCodeActivity
import cn.ixdalia.pianist.activity.LoginActivity
import cn.ixdalia.pianist.adapter.CountryCodeAdapter
import cn.ixdalia.pianist.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** The sign-in screen's country picker lists the countries the app ships and hands the chosen dialling code back. */
@RunWith(RobolectricTestRunner::class)
class CountryCodeTest {

    @Test
    fun thePickedCountrysCodeIsTheSignInCode() {
        // App-wide setup must run before any screen is built, because the sign-in screen's
        // creation may rely on it.
        AppInitializer.initialize()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.country_bt).performClick()
        // The picker is started asynchronously. Peeking checks for it without consuming the
        // recorded intent, so the next line can still take it.
        idleUntil { shadowOf(login).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(login).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(CountryCodeActivity::class.java, asked.intent).setup().get()

        val list = picker.findViewById<RecyclerView>(R.id.country_rv)
        // The row is found by its adapter data rather than by a fixed position, so reordering the
        // shipped country list doesn't break the test.
        val uk = (list.adapter as CountryCodeAdapter).items.indexOfFirst { it.name == "United Kingdom" }
        list.scrollToPosition(uk)
        // A RecyclerView binds no rows until it is measured and laid out. Without these calls,
        // findViewHolderForAdapterPosition finds no holder and the `!!` fails.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(uk)!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The original request intent is passed back so the sign-in screen can match the result to
        // its request.
        shadowOf(login).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("+44", login.findViewById<TextView>(R.id.country_bt).text.toString())
    }
}
