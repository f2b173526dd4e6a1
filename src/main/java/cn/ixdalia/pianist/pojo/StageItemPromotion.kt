package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The offer a stage notice carries: its title and picture, a coupon and the action that opens it. */
@Parcelize
data class StageItemPromotion(
    val title: String? = null,
    val image: String? = null,
    val coupon: PromotionCoupon? = null,
    val action: PromotionAction? = null,
) : Parcelable
