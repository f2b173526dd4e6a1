/*
 * Carries a practice calendar's title, subtitle, colors and years, and writes its Parcelable form
 * by hand. writeToParcel writes each list as a count followed by its items, with the two strings
 * in between. CREATOR reads the same fields in the same order, so the two methods must change
 * together.
 */
package cn.ixdalia.pianist.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PracticeCalendar(
    val colors: List<CalendarColor>,
    val subTitle: String,
    val title: String,
    val years: List<Year>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(colors.size)
        colors.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(subTitle)
        out.writeString(title)
        out.writeInt(years.size)
        years.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PracticeCalendar> {
        override fun createFromParcel(parcel: Parcel): PracticeCalendar {
            val colorsCount = parcel.readInt()
            val colors = ArrayList<CalendarColor>(colorsCount)
            // Each item is rebuilt through its parcelize creator, which must read exactly what
            // that item's writeToParcel wrote.
            repeat(colorsCount) { colors.add(parcelableCreator<CalendarColor>().createFromParcel(parcel)) }
            // The !! throws if a null string is read, which happens only when the parcel data does
            // not match this layout.
            val subTitle = parcel.readString()!!
            val title = parcel.readString()!!
            val yearsCount = parcel.readInt()
            val years = ArrayList<Year>(yearsCount)
            repeat(yearsCount) { years.add(parcelableCreator<Year>().createFromParcel(parcel)) }
            return PracticeCalendar(colors, subTitle, title, years)
        }

        override fun newArray(size: Int): Array<PracticeCalendar?> {
            return arrayOfNulls(size)
        }

    }
}
