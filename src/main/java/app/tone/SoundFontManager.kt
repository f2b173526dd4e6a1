/*
 * Drives three SoundFont synthesizers: tsfGlue plays the right hand, otherTsfGlue plays the left
 * hand, and tsfGlueSingP plays a voice font that stands in for the right-hand piano on some notes.
 * init must run first, because the synth fields are lateinit and every other method uses them.
 * loadChosenTones reads each hand's saved tone and loads it from assets or from the download
 * folder, recording what is loaded in rightTone and leftTone. Every note passes through mapNote,
 * which may shift its pitch according to PNApp.pianist_type before it reaches a synth.
 */
package app.tone

import android.text.TextUtils

import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.pp.OtherTsfGlue
import cn.ixdalia.pianist.pp.TsfGlue
import cn.ixdalia.pianist.pp.TsfGlueSingP

import java.io.File

import app.download.DownloadManager

import app.log.PreferenceStore

import log.Logger

object SoundFontManager {

    // Per-model note remapping tables used by mapNote; notes not listed are played unchanged.
    val noteMapPrimary: Map<Int, Int> = mapOf(
        21 to 20, 26 to 25, 33 to 32, 38 to 37, 45 to 44,
        50 to 49, 57 to 56, 62 to 61, 69 to 68, 74 to 73,
        81 to 80, 86 to 85, 93 to 92, 98 to 97, 105 to 104
    )

    /**
     * Each entry moves a note by one semitone, up or down; for example, here 29 plays as 30 while
     * 26 plays as 25.
     */
    val noteMapSecondary: Map<Int, Int> = mapOf(
        26 to 25, 29 to 30, 38 to 37, 41 to 42, 50 to 49,
        53 to 54, 62 to 61, 65 to 66, 74 to 73, 77 to 78,
        86 to 85, 89 to 90, 98 to 97, 101 to 102
    )

    val noteMapTertiary: Map<Int, Int> = mapOf(
        21 to 20, 23 to 22,
        28 to 27, 33 to 32, 35 to 34, 40 to 39, 45 to 44, 47 to 46,
        52 to 51, 57 to 56, 59 to 58, 64 to 63, 69 to 68, 71 to 70,
        76 to 75, 81 to 80, 83 to 82, 88 to 87, 93 to 92, 95 to 94,
        100 to 99, 105 to 104, 107 to 106
    )

    val noteMapQuaternary: Map<Int, Int> = mapOf(
        23 to 22,
        28 to 27, 35 to 34, 40 to 39, 47 to 46, 52 to 51, 59 to 58, 64 to 63,
        71 to 70, 76 to 75, 83 to 82, 88 to 87, 95 to 94, 100 to 99, 107 to 106
    )

    val noteMapQuinary: Map<Int, Int> = mapOf(
        21 to 20, 23 to 22,
        26 to 25, 28 to 27, 33 to 32, 35 to 34, 38 to 37, 40 to 39, 45 to 44,
        47 to 46, 50 to 49, 52 to 51, 57 to 56, 59 to 58, 62 to 61, 64 to 63,
        69 to 68, 71 to 70, 74 to 73, 76 to 75, 81 to 80, 83 to 82, 86 to 85,
        88 to 87, 93 to 92, 95 to 94, 98 to 97, 100 to 99, 105 to 104, 107 to 106
    )

    /**
     * These are assigned only in init, so any use before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tsfGlue: TsfGlue
    lateinit var tsfGlueSingP: TsfGlueSingP
    lateinit var otherTsfGlue: OtherTsfGlue

    /**
     * These hold the asset file name after loadSoundFont, or the bare tone name after
     * loadToneFile. loadChosenTones only checks whether they contain "Grandpiano" to decide if the
     * default must be reloaded.
     */
    var leftTone: String = ""
    var rightTone: String = ""

    fun init() {
        tsfGlue = TsfGlue()
        tsfGlueSingP = TsfGlueSingP()
        otherTsfGlue = OtherTsfGlue()

        tsfGlue.loadAsset(PNApp.context.assets, "Grandpiano.sf2")
        tsfGlueSingP.loadAsset(PNApp.context.assets, "solfege_voice.sf2")
        otherTsfGlue.loadAsset(PNApp.context.assets, "Grandpiano.sf2")

        leftTone = "Grandpiano.sf2"
        rightTone = "Grandpiano.sf2"
    }

    @Deprecated(message = "loadChoseSound2()")
    fun loadChosenTonesQuietly() {
        try {
            loadChosenTones()
        } catch (e: Exception) {
            Logger.log("loadChoseSound $e")
        }
    }

    /**
     * Returns 1 when loadChosenTones completes, and 0 when it throws, logging the exception
     * instead of passing it on.
     */
    fun tryLoadChosenTones(): Int {
        try {
            loadChosenTones()
            return 1
        } catch (e: Exception) {
            Logger.log("loadChoseSound $e")
        }
        return 0
    }

    fun loadChosenTones() {
        val chosePianoSound = PreferenceStore.getInstance()
            .get("phone_tone", "Grandpiano").toString()
        // A non-default name X is loaded from the file tone/X.sf2 under the download root path.
        if (!TextUtils.isEmpty(chosePianoSound) && chosePianoSound != "Grandpiano") {
            tsfGlue.stop()
            loadToneFile(
                chosePianoSound,
                DownloadManager.getInstance().getConfig().getRootPath() + File.separator + "tone" + File.separator + chosePianoSound + ".sf2"
            )
        } else {
            // For the default tone, the asset is reloaded only when the right hand does not
            // already hold the grand piano, which avoids a needless stop and reload.
            if (!rightTone.contains("Grandpiano")) {
                tsfGlue.stop()
                loadSoundFont("Grandpiano.sf2")
            }
        }

        val toneLeft = PreferenceStore.getInstance()
            .get("phone_tone_left", "Grandpiano").toString()
        // The left hand goes through the same decision, using its own preference key and
        // otherTsfGlue.
        if (!TextUtils.isEmpty(toneLeft) && toneLeft != "Grandpiano") {
            otherTsfGlue.stop()
            loadToneFile(
                toneLeft,
                DownloadManager.getInstance().getConfig().getRootPath() + File.separator + "tone" + File.separator + toneLeft + ".sf2",
                PlayHand.left
            )
        } else {
            if (!leftTone.contains("Grandpiano")) {
                otherTsfGlue.stop()
                loadSoundFont("Grandpiano.sf2", PlayHand.left)
            }
        }
    }

    /**
     * The target synth is stopped before loading so that no notes from the previous font keep
     * sounding. The right hand is the default.
     */
    fun loadSoundFont(fileName: String, hand: PlayHand = PlayHand.right) {
        if (hand == PlayHand.right) {
            tsfGlue.stop()
            tsfGlue.loadAsset(PNApp.context.assets, fileName)
            rightTone = fileName
        } else {
            otherTsfGlue.stop()
            otherTsfGlue.loadAsset(PNApp.context.assets, fileName)
            leftTone = fileName
        }
    }

    fun loadToneFile(toneName: String, path: String?, hand: PlayHand = PlayHand.right) {
        if (hand == PlayHand.right) {
            tsfGlue.stop()
            tsfGlue.loadFile(path)
            rightTone = toneName
        } else {
            otherTsfGlue.stop()
            otherTsfGlue.loadFile(path)
            leftTone = toneName
        }
    }

    /**
     * pianist_a8 returns the note unchanged. Other known types look it up in their table, and a
     * note missing from that table, or any unknown type, passes through as is. For example, with
     * pianist_a2 note 21 becomes 20 while 22 stays 22.
     */
    fun mapNote(note: Int): Int {
        if (PNApp.pianist_type == PNApp.pianist_a8) {
            return note
        }

        val noteMap: Map<Int, Int>? = when (PNApp.pianist_type) {
            PNApp.pianist_a2 -> noteMapPrimary
            PNApp.pianist_a5 -> noteMapSecondary
            PNApp.pianist_p -> noteMapTertiary
            PNApp.pianist_b -> noteMapQuaternary
            PNApp.pianist_c -> noteMapQuinary
            else -> null
        }

        return noteMap?.get(note) ?: note
    }

    /**
     * The note is released on all three synths whatever the hand, so it stops on whichever synth
     * noteOn chose.
     */
    fun noteOff(note: Int, hand: PlayHand = PlayHand.right) {
        val mappedNote = mapNote(note)
        tsfGlue.noteOff(0, mappedNote)
        tsfGlueSingP.noteOff(0, mappedNote)
        otherTsfGlue.noteOff(0, mappedNote)
    }

    fun noteOn(note: Int, velocity: Int, hand: PlayHand = PlayHand.right) {
        val mappedNote = mapNote(note)
        if (hand == PlayHand.right) {
            // The voice font takes a right-hand note only when both sound flags are set and the
            // mapped note lies within 48..83. For example, 60 goes to tsfGlueSingP, while 84 falls
            // back to the piano.
            if (PNApp.isSelPlaySound && PNApp.isOpenPlaySound && mappedNote in 48..83) {
                Logger.log("noteOn1 $mappedNote $velocity $hand")
                tsfGlueSingP.noteOn(0, mappedNote, velocity)
            } else {
                Logger.log("noteOn2 $mappedNote $velocity $hand")
                tsfGlue.noteOn(0, mappedNote, velocity)
            }
        } else {
            otherTsfGlue.noteOn(0, mappedNote, velocity)
        }
    }

    fun resetSynths() {
        tsfGlue.reset()
        tsfGlueSingP.reset()
        otherTsfGlue.reset()
    }

    /**
     * Only the right-hand and voice synths are restored; otherTsfGlue, rightTone and leftTone are
     * left unchanged.
     */
    fun reloadDefaultFonts() {
        tsfGlue.stop()
        tsfGlueSingP.stop()

        tsfGlue.loadAsset(PNApp.context.assets, "Grandpiano.sf2")
        tsfGlueSingP.loadAsset(PNApp.context.assets, "solfege_voice.sf2")
    }

    fun stopAll() {
        tsfGlue.stop()
        tsfGlueSingP.stop()
        otherTsfGlue.stop()
    }
}
