/*
 * No-argument action that only calls the fragment's reset when invoked.
 */
package cn.ixdalia.pianist.fragment

internal class PlayerRefreshAction(private val fragment: PianoPlayerFragment) : () -> Unit {

    override fun invoke() {
        fragment.reset()
    }
}
