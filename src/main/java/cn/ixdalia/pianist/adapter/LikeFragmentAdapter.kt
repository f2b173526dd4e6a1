/*
 * Feeds a ViewPager2 with fragments added at run time. The stored instances are returned by
 * position in insertion order, and each addition triggers a full data-change notification so the
 * pager sees the new count.
 */
package cn.ixdalia.pianist.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class LikeFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    val fragmentList = ArrayList<Fragment>()

    fun addFragment(f: Fragment) {
        fragmentList.add(f)
        // Without this notification the pager would keep the old item count and never show the new
        // page.
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int = fragmentList.size
}
