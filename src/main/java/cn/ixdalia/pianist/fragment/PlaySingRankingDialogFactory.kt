/*
 * Singleton no-argument function that builds a new PlaySingRankingDialogFragment on each call.
 */
package cn.ixdalia.pianist.fragment

object PlaySingRankingDialogFactory : () -> PlaySingRankingDialogFragment {
    override fun invoke(): PlaySingRankingDialogFragment {
        return PlaySingRankingDialogFragment()
    }
}
