package tip

/**
 * The player's demo tip, as PianoPlayerFragment names it for its `demoTip` reference. Nothing
 * builds or calls it, so it has no members of its own.
 */
class DemoTip
