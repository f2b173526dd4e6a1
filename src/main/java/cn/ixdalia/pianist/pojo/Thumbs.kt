package cn.ixdalia.pianist.pojo

/** The thumbs-up state of a rhythm; the app reads none of its fields. */
class Thumbs
