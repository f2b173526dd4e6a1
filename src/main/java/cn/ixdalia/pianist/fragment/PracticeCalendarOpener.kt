/*
 * Creates a PracticeCalendarFragment tagged "practiceCalendar" with the caller's source, shows it
 * in the host's right container with slide animations, and returns it.
 */
package cn.ixdalia.pianist.fragment

import cn.ixdalia.pianist.R
import fragment.TaggedFragment

/**
 * Each call builds and shows a new calendar fragment instance.
 */
internal class PracticeCalendarOpener(
    private val source: String,
    private val host: PracticePadTabFragment
) : () -> TaggedFragment {
    override fun invoke(): TaggedFragment {
        return PracticeCalendarFragment.newInstance("practiceCalendar", source).also { f ->
            host.showFragment(
                R.id.right_fl_container, f,
                R.anim.anim_fragment_right_in, R.anim.anim_fragment_left_out,
                R.anim.anim_fragment_left_in, R.anim.anim_fragment_right_out
            )
        }
    }
}
