package speech

import org.json.JSONException
import org.json.JSONObject

/**
 * Text of one dictation (IAT) result: the result JSON lists the words under "ws", each with its
 * candidates under "cw"; the first candidate's "w" of every word, joined. Text that is not such
 * JSON gives "".
 */
object IatResultParser {
    fun parse(json: String): String {
        val text = StringBuilder()
        try {
            val words = JSONObject(json).optJSONArray("ws") ?: return ""
            for (i in 0 until words.length()) {
                val candidates = words.optJSONObject(i)?.optJSONArray("cw") ?: continue
                candidates.optJSONObject(0)?.optString("w")?.let { text.append(it) }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return text.toString()
    }
}
