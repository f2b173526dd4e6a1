/*
 * Lifecycle states of AudioRecorder; release returns it to STATUS_NO_READY.
 */
package audio

enum class RecordStatus {
    STATUS_NO_READY,STATUS_READY,STATUS_START,STATUS_PAUSE,STATUS_STOP
}
