/*
 * Three strings, title, tip and suited, all reassignable after construction.
 */
package cn.ixdalia.pianist.pojo

data class FilledHeader(
    var title: String,
    var tip: String,
    var suited: String
)
