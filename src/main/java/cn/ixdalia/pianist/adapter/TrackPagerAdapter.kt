package cn.ixdalia.pianist.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.ixdalia.pianist.fragment.TrackPagerFragment
import cn.ixdalia.pianist.pojo.TrackTab

class TrackPagerAdapter(var activity: FragmentActivity, var trackTabList: List<TrackTab>) :
    FragmentStateAdapter(activity) {

    /**
     * One fragment per tab, keyed by tab index and replaced whenever the pager creates that page.
     */
    private val trackFragments = SparseArray<Fragment>()

    init {
        for (i in trackTabList.indices) {
            // Each page is built from its tab's star value.
            val fragment = TrackPagerFragment.newInstance(trackTabList[i].star)
            trackFragments.put(i, fragment)
        }
    }

    override fun createFragment(position: Int): Fragment {

        // Returns a new fragment for this index and keeps it in the map.
        val fragment = TrackPagerFragment.newInstance(trackTabList[position].star)
        trackFragments.put(position, fragment)
        return fragment
    }

    override fun getItemCount(): Int {
        return trackTabList.size
    }

}
