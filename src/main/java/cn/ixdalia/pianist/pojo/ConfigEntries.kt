/*
 * Immutable value holder for four string settings, compared and copied field by field as a data
 * class.
 */
package cn.ixdalia.pianist.pojo

data class ConfigEntries(
    val faqEntry: String,
    val mallEntry: String,
    val videoBle: String,
    val videoUsb: String
)
