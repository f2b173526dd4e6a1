package callback

/** Told when the player has started playing (the sheet player screen is one). */
interface PlayStartListener {
    fun onPlayStart()
}
