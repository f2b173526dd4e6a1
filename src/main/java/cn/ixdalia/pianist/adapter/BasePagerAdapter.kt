/*
 * Base for FragmentStatePagerAdapter subclasses that also keeps the live page fragments in
 * fragmentArray, keyed by position, so an attached page's fragment can be looked up.
 */
package cn.ixdalia.pianist.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class BasePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    val fragmentArray = SparseArray<Fragment>()

    /**
     * Drops the entry before the page is torn down, so fragmentArray holds only positions that are
     * currently instantiated.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragmentArray.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentArray.put(position, fragment)
        return fragment
    }
}
