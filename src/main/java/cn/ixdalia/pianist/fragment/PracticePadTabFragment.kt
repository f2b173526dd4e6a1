package cn.ixdalia.pianist.fragment

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.ext.dp2px
import cn.ixdalia.pianist.pojo.RecommendVideo
import cn.ixdalia.pianist.pojo.UpgradeBean
import cn.ixdalia.pianist.route.RouteNavigator
import v1.PlayerCallback

internal object PracticePadShareCardFactory : () -> ShareCardDialogFragment {
    override fun invoke(): ShareCardDialogFragment = ShareCardDialogFragment()
}

internal object PracticePadNotifyDialogFactory : () -> NotifyDialogFragment {
    override fun invoke(): NotifyDialogFragment = NotifyDialogFragment()
}

internal object PracticePadTogetherPlayAction : () -> TogetherPlayRhythmScoreFragment {
    override fun invoke(): TogetherPlayRhythmScoreFragment = TogetherPlayRhythmScoreFragment()
}

/**
 * Makes the container visible, then starts the loading frames. The cast fails with
 * ClassCastException if loadingIv holds any other drawable.
 */
internal class PracticePadStartAnimation(private val host: PracticePadTabFragment) : () -> Unit {
    override fun invoke() {
        val dataBinding = host.getBinding()
        dataBinding.containerView.visibility = View.VISIBLE
        (dataBinding.loadingIv.drawable as AnimationDrawable).start()
    }
}

/**
 * The container stays visible; only the loading image is hidden and its frames stopped.
 */
internal class PracticePadStopAnimation(private val host: PracticePadTabFragment) : () -> Unit {
    override fun invoke() {
        val dataBinding = host.getBinding()
        dataBinding.containerView.visibility = View.VISIBLE
        dataBinding.loadingIv.visibility = View.GONE
        (dataBinding.loadingIv.drawable as AnimationDrawable).stop()
    }
}

/**
 * The new calendar fragment is returned so the caller can hold it as its PlayerCallback.
 */
internal class PracticePadCalendarAction(private val uid: String, private val host: PracticePadTabFragment) :
    () -> PlayerCallback {
    override fun invoke(): PlayerCallback {
        val fragment = PracticeCalendarFragment.newInstance("practiceCalendar", uid)
        host.showFragment(
            R.id.right_fl_container,
            fragment,
            R.anim.anim_fragment_right_in,
            R.anim.anim_fragment_left_out,
            R.anim.anim_fragment_left_in,
            R.anim.anim_fragment_right_out
        )

        return fragment
    }
}

internal class PracticePadVipCenterAction(private val uid: String, private val host: PracticePadTabFragment) :
    () -> PlayerCallback {
    override fun invoke(): PlayerCallback {
        val fragment = VipCenterFragment.newInstance("vipCenter", uid)
        host.showFragment(
            R.id.right_fl_container,
            fragment,
            R.anim.anim_fragment_right_in,
            R.anim.anim_fragment_left_out,
            R.anim.anim_fragment_left_in,
            R.anim.anim_fragment_right_out
        )

        return fragment
    }
}

internal class PracticePadHomeSheetAction(private val bd: Bundle?, private val host: PracticePadTabFragment) :
    () -> PlayerCallback {
    override fun invoke(): PlayerCallback {
        val fragment = HomeSheetListFragment.newInstance(bd)
        // Shown without the slide animations the other actions pass.
        host.showFragment(R.id.right_fl_container, fragment)

        return fragment
    }
}

internal class PracticePadSheetDetailsAction(private val bd: Bundle?, private val host: PracticePadTabFragment) :
    () -> PlayerCallback {
    override fun invoke(): PlayerCallback {
        val fragment =
            SheetDetailsFragment.newInstance(bd)
        host.showFragment(
            R.id.right_fl_container,
            fragment,
            R.anim.anim_fragment_right_in,
            R.anim.anim_fragment_left_out,
            R.anim.anim_fragment_left_in,
            R.anim.anim_fragment_right_out
        )

        return fragment
    }
}

/**
 * Opens the download URL in whatever app handles ACTION_VIEW. startActivity throws
 * ActivityNotFoundException if none does.
 */
internal class PracticePadOpenUpgradeUrl(private val bean: UpgradeBean, private val host: PracticePadTabFragment) :
    () -> Unit {
    override fun invoke() {
        host.startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(bean.downloadUrl)
            }
        )
    }
}

internal class PracticePadLearnHistoryAction(
    private val ext: Map<String, String>?,
    private val uid: String,
    private val host: PracticePadTabFragment
) : () -> PlayerCallback {
    override fun invoke(): PlayerCallback {
        // A null map or a missing key passes the text "null", because toString on null gives that
        // string.
        val f = LearnHistoryFragment.newInstance("history", ext?.get("userId").toString(), uid)
        host.showFragment(
            R.id.right_fl_container, f,
            R.anim.anim_fragment_right_in,
            R.anim.anim_fragment_left_out,
            R.anim.anim_fragment_left_in,
            R.anim.anim_fragment_right_out
        )

        return f
    }
}

internal object PracticePadOpenRecommendVideo : (Int, RecommendVideo) -> Unit {
    /**
     * Only the video's uri is used; index is ignored.
     */
    override fun invoke(index: Int, data: RecommendVideo) {
        RouteNavigator.navigate(data.uri)
    }
}

/** Splits the gap between the two columns of a grid. */
class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Even positions take 8dp on the right and odd ones 8dp on the left, giving a 16dp gap
        // between columns. NO_POSITION (-1) gives -1 % 2 == -1, so such a view takes the left
        // offset.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.right = 8.dp2px().toInt()
        } else {
            outRect.left = 8.dp2px().toInt()
        }
    }
}

/** Horizontal spacing for a row of four items, wider at both outer edges. */
class EdgeSpacingDecoration : RecyclerView.ItemDecoration() {
    /**
     * The outer edges get 10dp and each inner gap gets 6 + 6 = 12dp. Positions above 3 and
     * NO_POSITION get no offset.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when(parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.left = 10.dp2px().toInt()
                outRect.right = 6.dp2px().toInt()
            }
            1, 2 -> {
                outRect.left = 6.dp2px().toInt()
                outRect.right = 6.dp2px().toInt()
            }
            3 -> {
                outRect.left = 6.dp2px().toInt()
                outRect.right = 10.dp2px().toInt()
            }
        }
    }
}

/**
 * Same behaviour as PracticePadOpenUpgradeUrl.
 */
internal class PracticePadOpenUpgradeUrlAlt(private val bean: UpgradeBean, private val host: PracticePadTabFragment) :
    () -> Unit {
    override fun invoke() {
        host.startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(bean.downloadUrl)
            }
        )
    }
}
