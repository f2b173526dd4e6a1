/*
 * Pairs two mutable strings, text and star, so either can be changed in place.
 */
package cn.ixdalia.pianist.pojo

data class TrackTab(var text: String, var star: String)
