/*
 * Singleton no-argument function that builds a new PianoSettingDialogFragment on each call.
 */
package cn.ixdalia.pianist.fragment

object PianoSettingDialogFactory : () -> PianoSettingDialogFragment {
    override fun invoke(): PianoSettingDialogFragment {
        return PianoSettingDialogFragment()
    }
}
