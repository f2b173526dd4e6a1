/*
 * String and Long helpers: one reads a text asset into a single string, two find or highlight the
 * runs of digits in a string, and two parse or format dates with fixed patterns in the default
 * time zone. Each helper stands alone, and none shares state.
 */
package app.util

import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

fun String.readAssetText(resources: Resources): String? {
    // Lines are joined with no separator, so line breaks are dropped, and on failure the text read
    // so far, possibly empty, is returned rather than null.
    var assetReader = ""
    try {
        val inputReader = InputStreamReader(resources.assets.open(this))
        val bufferReader = BufferedReader(inputReader)
        bufferReader.use {
            while (true) {
                val line: String? = bufferReader.readLine()
                if (line == null) {
                    break
                } else {
                    assetReader += line;
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace();
    }
    return assetReader;
}

fun String.parseFirstInt(): Int {
    val pattern = Pattern.compile("\\d+") // 匹配一个或多个数字
    val matcher = pattern.matcher(this)
    return if (matcher.find()) { // 查找第一个匹配的数字
        // Only the first run of digits counts, so "ab12cd34" gives 12, and a run too long for an
        // Int makes toInt() throw.
        matcher.group().toInt() // 把匹配的数字转换成 Int 类型并返回
    } else {
        0 // 如果没有找到数字，返回 0
    }
}

fun String.highlightNumbers(numberFontSize: Int = -1, numberTextColor: Int): SpannableStringBuilder {
    val pattern = Pattern.compile("\\d+")
    val spannable = SpannableStringBuilder()
    spannable.append(this)
    val matcher = pattern.matcher(this)
    while (matcher.find()) {
        spannable.setSpan(ForegroundColorSpan(numberTextColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // -1 keeps the existing text size, and any other value is set as an absolute size in
        // pixels.
        if(numberFontSize != -1){
            spannable.setSpan(AbsoluteSizeSpan(numberFontSize), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }
    return spannable
}

@SuppressLint("SimpleDateFormat")
fun String.parseDateTime(): Calendar {
    // Parsing stops where the pattern ends, so any text after the seconds field is ignored.
    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this, ParsePosition(0))
    val calendar = Calendar.getInstance()
    calendar.time = date
    return calendar
}

@SuppressLint("SimpleDateFormat")
fun Long.formatDate(): String {
    // The Long is read as seconds since the epoch and multiplied by 1000 for Date's milliseconds,
    // so 86400 is one day after the epoch.
    return SimpleDateFormat("yyyy-MM-dd").format(Date(this * 1000))
}
