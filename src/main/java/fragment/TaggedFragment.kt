/*
 * Hooks for fragments tracked by FragmentStack; each member has a default.
 */
package fragment

import android.os.Bundle

interface TaggedFragment {
    fun getFragmentTag(): String? = null

    fun onReceiveArgs(args: Bundle?) {}

    fun onResize(width: Int, height: Int) {}
}
