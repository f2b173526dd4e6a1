/*
 * Holds ViewPager2 pages as fragment instances added one at a time; createFragment hands back the
 * stored instance for a position.
 */
package cn.ixdalia.pianist.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 投票和上传页面的适配器
 */
class VoteAndUploadFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragmentList = ArrayList<Fragment>()

    /**
     * A full refresh makes the pager read the new count; pages are appended and never removed.
     */
    fun addFragment(f: Fragment){
        fragmentList.add(f)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
