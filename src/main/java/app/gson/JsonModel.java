package app.gson;

/**
 * Marker interface with no members, carrying only its annotation.
 */
@fu.a_2
public interface JsonModel {
}
