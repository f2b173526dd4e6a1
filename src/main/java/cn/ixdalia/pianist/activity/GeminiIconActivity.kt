package cn.ixdalia.pianist.activity

/**
 * Splash screen under a separate activity name.
 */
class GeminiIconActivity : SplashActivity()
