/*
 * Singleton no-argument function that builds a new ChooseSkinDialogFragment on each call.
 */
package cn.ixdalia.pianist.fragment

object ChooseSkinDialogFactory : () -> ChooseSkinDialogFragment {
    override fun invoke(): ChooseSkinDialogFragment {
        return ChooseSkinDialogFragment()
    }
}
