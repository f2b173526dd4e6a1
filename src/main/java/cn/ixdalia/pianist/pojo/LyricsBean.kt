/*
 * Wraps a list of lyric strings.
 */
package cn.ixdalia.pianist.pojo

data class LyricsBean(val lyrics: List<String>)
