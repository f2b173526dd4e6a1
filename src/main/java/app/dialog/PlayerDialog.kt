package app.dialog

import android.app.Dialog
import android.content.Context

/**
 * The player's dialog, as PianoPlayerFragment names it for its `playerDialog` reference. Nothing
 * builds or calls it, so it has no members of its own.
 */
class PlayerDialog(context: Context) : Dialog(context)
