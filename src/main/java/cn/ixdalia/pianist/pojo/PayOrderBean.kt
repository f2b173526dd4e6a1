/*
 * Data holder for a payment order; money is stored as a String, not a numeric type.
 */
package cn.ixdalia.pianist.pojo

data class PayOrderBean(
    val id: String,
    val money: String,
    val type: String,
    val url: String,
    val way: String
)
