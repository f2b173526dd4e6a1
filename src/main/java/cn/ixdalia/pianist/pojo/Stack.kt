package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One entry of a stage item's or auto-play's stack: the play results (forward) the stage nodes add
 * up, how its practice runs (light hint, keyboard blocked, play stars shown; recite items block
 * the keyboard and hide the stars), and the hand it is played with (RhythmCreateActivity sets 0).
 * The rest is the practice config as the server sends it (the fields of Config that a
 * PracticeConfig has, hands as their numbers, mode 0-3), which PracticeEntry.create hands on to
 * the practice unit as a PracticeConfig; a value the server leaves out stays null and the
 * PracticeConfig default holds.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class Stack(
    var forward: Forward? = null,
    var lightHint: Boolean = false,
    var blockKeyboard: Boolean = false,
    var showPlayStar: Boolean = true,
    var hand: Int = 0,
    var id: Int? = null,
    var version: Int? = null,
    var mode: Int? = null,
    var speed: Double? = null,
    var lowestScore: Int? = null,
    var passScore: Int? = null,
    var scoreGrade: List<Int>? = null,
    var starGrade: List<Int>? = null,
    var diffGrade: List<Double>? = null,
    var showFinger: Boolean? = null,
    var metronome: Boolean? = null,
    var backAllowed: Boolean? = null,
    var nonsenseFactor: Double? = null,
    var nonsenseEdge: Int? = null,
    var noteCheckLimit: Double? = null,
    var showHitNote: Int? = null,
    var showNoteDistance: Int? = null,
    var localNotePlay: Int? = null,
    var fingeringHand: Int? = null,
    var paddingInterval: Int? = null,
    var waitingBeforeLightOn: Int? = null,
    var langGoodLevel1: String? = null,
    var langGoodLevel2: String? = null,
    var langGoodLevel3: String? = null,
    var langGoodLevel4: String? = null,
    var langWrongHits: String? = null,
    var langWrongRhythm: String? = null,
    var langTooFast: String? = null,
    var langTooSlow: String? = null,
    var langSlowdown: String? = null,
    var hints: List<Hint>? = null,
) : Parcelable
