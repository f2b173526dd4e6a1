/*
 * Links a mutable note position with an event index.
 */
package render

class NoteEvent(var notePosition: NotePosition, var eventIndex: Int)
