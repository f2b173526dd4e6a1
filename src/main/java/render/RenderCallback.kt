/*
 * onCreate and onStart default to no-ops; implementers must supply onStop.
 */
package render

interface RenderCallback {
    fun onCreate() {}

    fun onStart() {}

    fun onStop()
}
