/*
 * Pairs a list of rhythm units with an optional list of ads.
 */
package cn.ixdalia.pianist.pojo

/**
 * items can't be null, but ads may be, so callers must check it.
 */
data class RhythmUnitBean(
        val items: List<RhythmUnit>,
        val ads: List<RhythmAds>?
)
