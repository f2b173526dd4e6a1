/*
 * Holds one immutable set of numeric, boolean, text and list settings decoded from JSON with
 * Moshi; it computes nothing, so callers decode it once and then only read its properties.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi's code generator builds this class's adapter at compile time;
 * since no property is nullable or has a default, decoding throws JsonDataException when any key
 * is missing or null.
 */
@JsonClass(generateAdapter = true)
data class Config(
    val backAllowed: Boolean,
    val blockKeyboard: Boolean,
    val correctionLimit: Int,
    val diffGrade: List<Double>,
    val fingeringHand: Int,
    val hand: Int,
    val hints: List<Hint>,
    val id: Int,
    val langGoodLevel1: String,
    val langGoodLevel2: String,
    val langGoodLevel3: String,
    val langGoodLevel4: String,
    val langSlowdown: String,
    val langTooFast: String,
    val langTooSlow: String,
    val langWrongHits: String,
    val langWrongRhythm: String,
    val lightHint: Boolean,
    val localNotePlay: Int,
    val lowestScore: Int,
    val metronome: Boolean,
    val mode: Int,
    val nonsenseEdge: Int,
    val nonsenseFactor: Double,
    val noteCheckLimit: Double,
    val paddingInterval: Int,
    val passScore: Int,
    val resultStyle: String,
    val scoreGrade: List<Int>,
    val showFinger: Boolean,
    val showHitNote: Int,
    val showNoteDistance: Int,
    val leftHand: Int,
    val rightHand: Int,
    val showPlayStar: Boolean,
    val speed: Double,
    val starGrade: List<Int>,
    val version: Int,
    val waitingBeforeLightOn: Int
)
