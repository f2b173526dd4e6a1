package sound

/** A rhythm tone's sound-font file name with the timebase and raw sheet that play it. */
data class ToneDefinition(val fileName: String, val timebase: Int, val raw: String?)
