package cn.ixdalia.pianist.databinding

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.DataBinderMapperImpl
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.pojo.RightTitle
import cn.ixdalia.pianist.pojo.ToneItem
import cn.ixdalia.pianist.pojo.VotingSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())

    @Test
    fun dataBindingLayoutsInflateThroughTheMapperAndBindTheirVariable() {
        // DataBindingUtil goes through the app's mapper, which picks the Impl from the root's tag.
        val tone = DataBindingUtil.inflate<ItemDeviceToneLayoutBinding>(
            inflater, R.layout.item_device_tone_layout, null, false
        )
        assertTrue(tone is ItemDeviceToneLayoutBindingImpl)
        assertNotNull(tone.toneImage)
        tone.toneItem = ToneItem("a.png", "", 3, "b.png", "Grand piano", 3, 0)
        tone.executePendingBindings()
        assertEquals("Grand piano", tone.toneTitle.text.toString())

        // The binding's own inflate, for a class written for a layout that had none.
        val vote = ItemSearchResultVotingLayoutBinding.inflate(inflater, null, false)
        assertTrue(vote is ItemSearchResultVotingLayoutBindingImpl)
        vote.votingSheet = VotingSheet(null, 1, RightTitle("#000000", "12 votes"), "", "Moonlight")
        vote.executePendingBindings()
        assertEquals("Moonlight", vote.titleTv.text.toString())
        assertEquals("12 votes", vote.voteNumTv.text.toString())
        // bind() on an inflated root hands back the binding already attached to it.
        assertSame(vote, DataBindingUtil.bind<ItemSearchResultVotingLayoutBinding>(vote.root))
    }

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

    @Test
    fun registerScreenInflatesItsDataBinding() {
        // RegisterActivity's createBinding: the data-binding form picks the Impl from the root's tag.
        val register = ActivityRegisterBinding.inflate(inflater)
        assertTrue(register is ActivityRegisterBindingImpl)
        assertNotNull(register.sendTv)
        assertNotNull(register.agreementCb)
    }

    @Test
    fun everyMappedLayoutInflatesToItsImpl() = inflateAll()

    @Test
    @Config(qualifiers = "land")
    fun everyMappedLayoutInflatesToItsImplInLandscape() = inflateAll()

    // Each layout the mapper knows goes through DataBindingUtil under the app's theme: a missing tag,
    // view or wrong view type in a layout throws here.
    private fun inflateAll() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val ids = DataBinderMapperImpl.internalIds
        assertTrue(ids.size() > 200)
        for (i in 0 until ids.size()) {
            val name = context.resources.getResourceEntryName(ids.keyAt(i))
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context), ids.keyAt(i), FrameLayout(context), false
            )
            assertTrue(name, binding!!.javaClass.simpleName.endsWith("Impl"))
        }
    }
}
