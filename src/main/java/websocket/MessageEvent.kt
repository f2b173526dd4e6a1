package websocket

/**
 * One text frame from the together-play socket (or the error text when it fails, empty when it has
 * none), posted on the event bus for the room screens.
 */
class MessageEvent(message: String?) {
    val message: String = message.orEmpty()
}
