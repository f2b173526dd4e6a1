/*
 * Shared player callback whose invocation does nothing.
 */
package cn.ixdalia.pianist.fragment

import player.PlayerCallback

object NoOpHandler : (PlayerCallback) -> Unit {
    override fun invoke(p1: PlayerCallback) {
    }
}
