/*
 * Feeds a ViewPager2 from fragments added one at a time, returning the stored instance for each
 * position.
 */
package cn.ixdalia.pianist.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class PracticeCalendarFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = ArrayList<Fragment>()

    /**
     * Appends and refreshes the whole pager; the list is never shrunk here, so each position keeps
     * its fragment.
     */
    fun addFragment(f: Fragment) {
        fragments.add(f)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
