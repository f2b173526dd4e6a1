/*
 * Mutable record of one analytics entry: name, millisecond timestamp, optional value and numeric
 * type code.
 */
package cn.ixdalia.pianist.event

data class AnalyticsEvent(
  var e: String,
  var t: Long,
  var v: String?,
  var type: Int,
)
