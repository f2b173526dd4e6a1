/*
 * Tracks one fragment per tag in a process-wide map and decides whether a request creates, reuses
 * or rebuilds it. addFragment runs only for a new tag or a rebuild, and its result replaces the
 * map entry.
 */
package fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.ixdalia.pianist.R

object FragmentStack {

    @JvmField
    val fragments: HashMap<String, TaggedFragment> = HashMap<String, TaggedFragment>()

    @JvmField
    var currentFragment: Fragment? = null

    fun showFragment(
        tag: String,
        args: Bundle?,
        notify: Boolean = false,
        clearBackStack: Boolean = false,
        addFragment: () -> TaggedFragment
    ) {
        if (fragments.containsKey(tag)) {
            if (notify) {
                fragments[tag]?.onReceiveArgs(args)
            }
            // A rebuild happens only when asked for, when more than one tag is tracked, and when
            // the fragment is not the one in right_fl_container. In that case the back-stack entry
            // named by the tag is first popped inclusively.
            if (clearBackStack && fragments[tag] is Fragment && fragments.size > 1) {
                val fragment = fragments[tag] as Fragment
                val lastFragment =
                    fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.right_fl_container)
                if (fragment != lastFragment) {
                    if(fragment is TaggedFragment && fragment.getFragmentTag() == tag){
                        fragment.requireActivity().supportFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                    fragments[tag] = addFragment()
                }
            }
        } else {
            fragments[tag] = addFragment()
        }
    }

    fun removeFragment(tag: String?) {
        if (fragments.containsKey(tag)) {
            fragments.remove(tag)
        }
    }
}
