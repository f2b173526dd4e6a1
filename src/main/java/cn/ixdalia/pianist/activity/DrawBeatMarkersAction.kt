/*
 * Invoking it makes the captured activity draw its beat markers, ignoring the argument.
 */
package cn.ixdalia.pianist.activity

class DrawBeatMarkersAction(private val activity: TogetherRhythmActivity) : (TogetherRhythmActivity) -> Unit {
    override fun invoke(it: TogetherRhythmActivity) {
        activity.drawBeatMarkers()
    }
}
