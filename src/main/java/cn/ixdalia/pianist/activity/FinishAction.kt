/*
 * Callback that closes the captured activity by calling its finish method.
 */
package cn.ixdalia.pianist.activity

class FinishAction(private val activity: TogetherRhythmActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
