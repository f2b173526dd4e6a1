package cn.ixdalia.pianist.pojo

/** The command a user answer may carry; the app reads none of its fields. */
class Command
