package ui

import android.app.Dialog
import android.content.Context

/**
 * The player's score dialog, as PianoPlayerFragment names it for its `scoreDialog` reference. The
 * fragment never builds or calls it (its scores show in StagePlayScoreFragment), so it has no
 * members of its own.
 */
class ScoreDialog(context: Context) : Dialog(context)
