/*
 * A zero-argument factory that returns a new RhythmListFragment each time it is invoked.
 */
package cn.ixdalia.pianist.fragment

internal object RhythmListFactory : () -> RhythmListFragment { override fun invoke(): RhythmListFragment = RhythmListFragment() }
