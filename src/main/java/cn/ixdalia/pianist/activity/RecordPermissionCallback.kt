/*
 * Forwards a permission result to the optional callback as true or false. On a grant, it also
 * initialises the audio recorder with the activity after the callback has run.
 */
package cn.ixdalia.pianist.activity

import audio.AudioRecorder
import app.log.PermissionHelper

class RecordPermissionCallback(
    private val callback: ((Boolean) -> Unit)?,
    private val activity: SheetRhythmPlayActivity
) :
    PermissionHelper.PermissionListener {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        callback?.invoke(true)
        AudioRecorder.initRecorder(activity)
    }

    override fun onDenied(permissions: List<String>) {
        callback?.invoke(false)
    }

}
