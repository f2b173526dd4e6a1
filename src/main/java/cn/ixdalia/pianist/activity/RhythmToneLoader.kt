/*
 * Reads the saved tone JSON from the "rhythm_tone" preference and, when the text is non-blank,
 * parses it with Moshi into the activity's toneInfo.
 */
package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.pojo.RhythmToneInfo
import com.squareup.moshi.Moshi
import app.log.PreferenceStore

class RhythmToneLoader(private val activity: SheetRhythmPlayActivity) : () -> Unit {
    override fun invoke() {
        val toneJson = PreferenceStore.getInstance().get("rhythm_tone", "").toString()
        // A blank string leaves toneInfo as it was.
        if (!toneJson.isBlank()) {
            val adapter = Moshi.Builder().build().adapter(RhythmToneInfo::class.java)
            activity.toneInfo = adapter.fromJson(toneJson)
        }
    }

}
