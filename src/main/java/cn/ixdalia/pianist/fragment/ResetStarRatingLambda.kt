/*
 * Holds a function that clears the play-time rating bar once its stars reach the total.
 */
package cn.ixdalia.pianist.fragment

private class ResetStarRatingLambda(private val
        fragment: PianoPlayerFragment) {
    val resetStarRating: () -> Unit = 
                        {
                            if ((this.fragment.binding.playTimeRatingBar?.star ?: 0) >= (this.fragment.binding.playTimeRatingBar?.getTotal() ?: 0)) {
                                this.fragment.binding.run {
                                    playTimeRatingBar?.star = 0
                                }
                            }
                        }    
}
