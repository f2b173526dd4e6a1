/*
 * Holds a single string value in the field t.
 */
package cn.ixdalia.pianist.pojo

data class VerifyCodeBean(
    val t: String
)
