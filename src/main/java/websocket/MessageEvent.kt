package websocket

/**
 * One text frame from the together-play socket (or the error text when it fails), posted on the
 * event bus for the room screens.
 */
class MessageEvent(val message: String?)
