/*
 * Singleton no-argument function that builds a new PlaySettingDialogFragment on each call.
 */
package cn.ixdalia.pianist.fragment

object PlaySettingDialogFactory : () -> PlaySettingDialogFragment {
    override fun invoke(): PlaySettingDialogFragment {
        return PlaySettingDialogFragment()
    }
}
