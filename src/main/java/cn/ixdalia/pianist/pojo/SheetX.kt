package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The sheet a share card is about: its title. */
@Parcelize
data class SheetX(val title: String? = null) : Parcelable
