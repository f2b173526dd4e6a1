/*
 * Data holder pairing a product id with a URL, both immutable Strings.
 */
package cn.ixdalia.pianist.pojo

data class PayRequest(
    val productId: String,
    val url: String
)
