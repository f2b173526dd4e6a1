/*
 * Singleton no-argument function that builds a new ChooseToneDialogFragment on each call.
 */
package cn.ixdalia.pianist.fragment

object ChooseToneDialogFactory : () -> ChooseToneDialogFragment {
    override fun invoke(): ChooseToneDialogFragment {
        return ChooseToneDialogFragment()
    }
}
