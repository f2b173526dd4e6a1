/*
 * Holds a count alongside a list of ToneItem entries; the count is not checked against the list
 * size.
 */
package cn.ixdalia.pianist.pojo

data class ToneBean(
    val count:Int,
    val items:List<ToneItem>
)
