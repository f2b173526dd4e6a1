/*
 * Feeds a ViewPager2 from a list of ready-made Fragment instances, and createFragment hands back
 * the stored instance instead of building a new one. addFragment and clearFragments refresh the
 * pager themselves. setFragments only swaps the list, so whoever calls it has to trigger the
 * refresh.
 */
package cn.ixdalia.pianist.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BaseLearnHistoryTypeFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragments = ArrayList<Fragment>()

    fun addFragment(f: Fragment) {
        fragments.add(f)
        notifyDataSetChanged()
    }

    fun clearFragments() {
        fragments.clear()
        notifyDataSetChanged()
    }

    fun setFragments(fragments: List<Fragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Ids come from each fragment's hashCode, and containsItem checks the same values, so the
     * pager can tell which pages survive a list change.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

}
