/*
 * Marker interface with no members; Keep stops shrinking tools from removing or renaming it.
 */
package app.gson;

@androidx.annotation.Keep
public interface JsonModel {
}
