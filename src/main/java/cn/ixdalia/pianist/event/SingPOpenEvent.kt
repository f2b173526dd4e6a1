package cn.ixdalia.pianist.event

/** Tells the player whether sing-along play is switched on. */
class SingPOpenEvent(var isSingPOpen: Boolean)
