/*
 * Data holder with a single Int id, gaining equals, hashCode and copy from being a data class.
 */
package cn.ixdalia.pianist.pojo

data class Params(
    val id: Int
)
