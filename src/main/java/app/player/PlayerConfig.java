/*
 * Holds one global mutable flag, false by default, shared across the process.
 */
package app.player;

public class PlayerConfig {

    public static boolean enabled = false;
}
