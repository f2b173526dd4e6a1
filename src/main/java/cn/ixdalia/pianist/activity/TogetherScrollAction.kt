/*
 * Sets the beat color scroll view's vertical offset to the value captured at construction,
 * ignoring the argument.
 */
package cn.ixdalia.pianist.activity

class TogetherScrollAction(private val activity: TogetherRhythmActivity, private val scrollY: Int) :
    (TogetherRhythmActivity) -> Unit {
    override fun invoke(it: TogetherRhythmActivity) {
        activity.binding.beatsColorRectSv?.scrollY = scrollY
    }
}
