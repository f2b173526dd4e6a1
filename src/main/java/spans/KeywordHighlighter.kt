/*
 * Builds a SpannableString of the text with a foreground colour span over each case-insensitive
 * match of the keyword.
 */
package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Colours every occurrence of a keyword in a text (ignoring case), for search suggestions. */
object KeywordHighlighter {
    fun highlight(color: Int, text: String?, keyword: String?): SpannableString {
        val spannable = SpannableString(text ?: "")
        // This check is also what stops the loop below: an empty keyword would match at the same
        // index forever.
        if (keyword.isNullOrEmpty()) return spannable
        var start = spannable.indexOf(keyword, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after the match, so overlaps are skipped: in "aaa", the keyword
            // "aa" colours only 0 to 2.
            start = spannable.indexOf(keyword, start + keyword.length, ignoreCase = true)
        }
        return spannable
    }
}
