/*
 * Serves a list of prepared fragments to a ViewPager2 as its pages, one page per entry.
 */
package cn.ixdalia.pianist.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class SheetDetailTypeFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val mFragments = arrayListOf<Fragment>()

    override fun getItemCount(): Int = mFragments.size

    /**
     * Returns the stored instance instead of building one, so position must be below the list
     * size.
     */
    override fun createFragment(position: Int): Fragment = mFragments[position]

    fun addFragment(fragment: Fragment) {
        mFragments.add(fragment)
        notifyDataSetChanged()
    }

    fun clearFragments() {
        mFragments.clear()
        notifyDataSetChanged()
    }

    /**
     * Unlike addFragment and clearFragments, this does not call notifyDataSetChanged, so the pager
     * sees the new list only once it is attached or notified.
     */
    fun setFragments(fragments: List<Fragment>) {
        mFragments.clear()
        mFragments.addAll(fragments)
    }
}
