/*
 * NormalIconActivity subclasses SplashActivity and adds no members of its own.
 */
package cn.ixdalia.pianist.activity

class NormalIconActivity : SplashActivity()
