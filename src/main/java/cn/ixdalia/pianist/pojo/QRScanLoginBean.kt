/*
 * A mutable record of a QR string, an optional user, played time and hand counts.
 */
package cn.ixdalia.pianist.pojo

data class QRScanLoginBean(
        var user: UserBean?,
        var playedTime: String,
        var bothHandCount: Int,
        var rightHandCount: Int,
        var qr: String
)
