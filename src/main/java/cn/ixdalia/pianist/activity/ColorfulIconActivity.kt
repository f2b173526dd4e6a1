/*
 * Starts a second activity class that keeps SplashActivity's behaviour unchanged.
 */
package cn.ixdalia.pianist.activity

class ColorfulIconActivity : SplashActivity() {
}
