package cn.ixdalia.pianist.fragment

import android.animation.TimeInterpolator
import android.view.animation.DecelerateInterpolator
import cn.ixdalia.pianist.databinding.FragmentPianoPlayerBinding
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.pojo.LayoutStyle
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.SheetProgress
import cn.ixdalia.pianist.pojo.StageItem
import app.util.runIfAlive
import fragment.TaggedFragment

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor; an instance built
 * through it starts with every field null or false.
 */
class PianoPlayerFragment (private var sheetId: String? = null,
                           private var cursorTitle: String? = null,
                           private var stageTotal: String? = null,
                           private var playProgress: PlayProgressBean? = null,
                           private var stageItem: StageItem? = null,
                           private var keyIndicatorType: String? = null,
                                // 头部按钮点击跳转地址
                           private var headActionUri: String? = null,
                                // 记谱模式
                           private var notationMode: Boolean = false,
                                // 边弹边唱
                           private var isPlaySingModel: Boolean = false,
    ) : BaseVMFragment2_0<SheetViewModel, FragmentPianoPlayerBinding>(),
    TaggedFragment {
    private var layoutStyle: LayoutStyle?  = null

    private val deviceProtocolListener = object : IDeviceProtocol.OnDeviceProtocolListener {
        override fun onDeviceComponentCountChanged(count: Int) {
            runIfAlive {
            }
        }
    }

    private var sheetProgress: SheetProgress? = null

    //使用参数类
    data class BubbleAnimationConfig(
        val fadeOutDuration: Long = 500L,
        val fadeOutDelay: Long = 0L,
        val cornerDuration: Long = 700L,
        val cornerDelay: Long = 150L,
        val heightDuration: Long = 600L,
        val heightDelay: Long = 250L,
        val fadeInterpolator: TimeInterpolator = DecelerateInterpolator(1.5f),
        val cornerInterpolator: TimeInterpolator = DecelerateInterpolator(2.0f),
        val heightInterpolator: TimeInterpolator = DecelerateInterpolator(1.8f)
    )

    //预设配置
    object BubbleAnimationPresets {

        /**
         * This preset does not equal BubbleAnimationConfig(). cornerDelay is 100 instead of 150,
         * heightDuration 500 instead of 600, and heightDelay 100 instead of 250. A larger
         * DecelerateInterpolator factor gives a stronger ease-out.
         */
        val DEFAULT = BubbleAnimationConfig(
            fadeOutDuration = 500,
            cornerDuration = 700,
            cornerDelay = 100,
            heightDuration = 500,
            heightDelay = 100,
            fadeInterpolator = DecelerateInterpolator(1.8f),
            cornerInterpolator = DecelerateInterpolator(2.2f),
            heightInterpolator = DecelerateInterpolator(2.0f)
        )

        /**
         * The interpolators and fadeOutDelay are not set here, so they take the class defaults
         * (1.5, 2.0, 1.8), not the sharper ones in DEFAULT.
         */
        val FAST = BubbleAnimationConfig(
            fadeOutDuration = 300,
            cornerDuration = 400,
            cornerDelay = 50,
            heightDuration = 350,
            heightDelay = 100
        )


        /**
         * Like FAST, this keeps the class-default interpolators and a fadeOutDelay of 0.
         */
        val SLOW = BubbleAnimationConfig(
            fadeOutDuration = 800,
            cornerDuration = 1000,
            cornerDelay = 200,
            heightDuration = 900,
            heightDelay = 400
        )

    }
    /**
     * This is the expanding counterpart of BubbleAnimationConfig: it fades in instead of fading
     * out, and height comes first.
     */
    private data class BubbleExpandConfig(
        val heightDuration: Long = 500L,
        val heightDelay: Long = 0L,
        val cornerDuration: Long = 600L,
        val cornerDelay: Long = 100L,
        val fadeInDuration: Long = 400L,
        val fadeInDelay: Long = 150L,
        val heightInterpolator: TimeInterpolator = DecelerateInterpolator(1.5f),
        val cornerInterpolator: TimeInterpolator = DecelerateInterpolator(2.0f),
        val fadeInterpolator: TimeInterpolator = DecelerateInterpolator(1.3f)
    )

    private object BubbleExpandPresets {

        /**
         * heightDelay is left at 0. The other timings all differ from the class defaults.
         */
        val DEFAULT = BubbleExpandConfig(
            heightDuration = 600L,
            cornerDuration = 700L,
            cornerDelay = 100L,
            fadeInDuration = 500L,
            fadeInDelay = 200L,
            heightInterpolator = DecelerateInterpolator(1.8f),
            cornerInterpolator = DecelerateInterpolator(2.2f),
            fadeInterpolator = DecelerateInterpolator(1.5f)
        )

        /**
         * This keeps the class-default interpolators (1.5, 2.0, 1.3) and a heightDelay of 0.
         */
        val FAST = BubbleExpandConfig(
            heightDuration = 300L,
            cornerDuration = 400L,
            cornerDelay = 50L,
            fadeInDuration = 250L,
            fadeInDelay = 100L
        )

        /**
         * Unlike FAST, this sets its own, stronger interpolators. heightDelay stays 0.
         */
        val SLOW = BubbleExpandConfig(
            heightDuration = 800L,
            cornerDuration = 900L,
            cornerDelay = 150L,
            fadeInDuration = 600L,
            fadeInDelay = 300L,
            heightInterpolator = DecelerateInterpolator(2.5f),
            cornerInterpolator = DecelerateInterpolator(3.0f),
            fadeInterpolator = DecelerateInterpolator(2.0f)
        )
    }

    private var lastPosition = 0

    private var sheetTitle: String? = null

    private var blurSkinUrl: String? = null

    companion object {
        /**
         * Arguments are passed by position, so their order must match the constructor exactly.
         * indicatorType feeds keyIndicatorType, notationModel feeds notationMode and playSingModel
         * feeds isPlaySingModel. Unlike the constructor, the first five arguments are non-null
         * here.
         */
        fun create2(sheetId: String, cursorTitle: String, stageTotal: String,
                    playProgress: PlayProgressBean, stageItem: StageItem, indicatorType: String?,
                    headActionUri: String? = null, notationModel: Boolean = false,
                    playSingModel: Boolean = false
            ) = PianoPlayerFragment(
            sheetId, cursorTitle, stageTotal, playProgress, stageItem, indicatorType, headActionUri,
            notationModel, playSingModel
        )
    }
}
