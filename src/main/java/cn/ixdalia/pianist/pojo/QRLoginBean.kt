/*
 * An immutable pair holding a QR string and a uid string.
 */
package cn.ixdalia.pianist.pojo

data class QRLoginBean(
        val qr: String,
        val uid: String
)
