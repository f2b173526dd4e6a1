package cn.ixdalia.pianist.pojo

/** Base of the answers that may carry a command for the app; it adds no fields of its own. */
open class CommandBean
