package cn.ixdalia.pianist.databinding

import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())

    @Test
    fun viewBindingLayoutsFindTheirViews() {
        val privacy = AgreePrivacyDialogLayoutBinding.inflate(inflater)
        assertNotNull(privacy.agreeButton)
        assertNotNull(privacy.contentText)
        val tip = TipMessageDialogLayoutBinding.inflate(inflater)
        assertNotNull(tip.titleTv)
        assertNotNull(tip.messageTv)
        assertNotNull(tip.doneTv)
    }
}
