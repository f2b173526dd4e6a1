package cn.ixdalia.pianist.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.ixdalia.pianist.fragment.TrackPagerFragment
import cn.ixdalia.pianist.pojo.TrackTab

class TrackPagerAdapter(var activity: FragmentActivity, var trackTabList: List<TrackTab>) :
    FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {

        // Returns a new fragment for this index, built from its tab's star value.
        return TrackPagerFragment.newInstance(trackTabList[position].star)
    }

    override fun getItemCount(): Int {
        return trackTabList.size
    }

}
