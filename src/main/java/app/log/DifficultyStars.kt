/*
 * Builds styled text in which each "#n#" or "#nn#" marker in the input becomes a star image
 * followed by a colored digit. The whole input is copied into a SpannableStringBuilder. Each regex
 * match then gets an ImageSpan over all but its last character, and that last "#" is swapped for
 * the first digit of the match and colored. Empty input returns an empty builder.
 */
package app.log

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.base.PNApp
import android.text.style.ImageSpan
import java.util.regex.Pattern

class DifficultyStars {
    companion object {
        fun buildStarText(text: String): SpannableStringBuilder {
            val resources = PNApp.application.resources
            val starDrawable =
                resources.getDrawable(R.drawable.icon_difficulty_star)
            starDrawable.setBounds(
                0, 0, starDrawable.getMinimumWidth(), starDrawable.getMinimumHeight()
            )
            val starMatcher = Pattern.compile("#\\d{1,2}#")
            val numberMatcher = Pattern.compile("\\d")
            val spannableText = SpannableStringBuilder()
            if (!TextUtils.isEmpty(text)) {
                spannableText.append(text)
                //匹配星星符合
                val mat = starMatcher.matcher(text)
                while (mat.find()) {
                    // Match offsets come from the original text. They stay valid in the builder
                    // because each replacement below swaps exactly one character for one digit.
                    spannableText.setSpan(
                        ImageSpan(starDrawable),
                        mat.start(),
                        mat.end() - 1,
                        1
                    )
                    //匹配数字
                    val numberMatch = numberMatcher.matcher(mat.group())
                    if (numberMatch.find()) {
                        // For "#3#" at index 0, the image covers indices 0 to 1, index 2 becomes
                        // "3", and that digit gets the color span.
                        spannableText.replace(
                            mat.end() - 1,
                            mat.end(),
                            numberMatch.group()
                        )
                        spannableText.setSpan(
                            ForegroundColorSpan(
                                Color.parseColor(
                                    "#EBAC00"
                                )
                            ),
                            mat.end() - 1,
                            mat.end(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }
            return spannableText
        }
    }
}
