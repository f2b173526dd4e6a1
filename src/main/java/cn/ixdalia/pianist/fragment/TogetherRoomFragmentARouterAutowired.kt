/*
 * Copies a TogetherRoomFragment's arguments into its fields when inject runs: sheetId as an Int,
 * and houseId, joinType and rhythmId as Strings. The target must be that fragment type and must
 * have arguments, or the cast or the !! throws. A missing sheetId reads as 0 and a missing string
 * as null.
 */
package cn.ixdalia.pianist.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import j4.h
import k4.a_2

/**
 *
 * 合奏房间(TogetherRoomFragment)
 *
 */
// <editor-fold desc="参数信息" defaultstatus="collapsed">
class `TogetherRoomFragment$$ARouter$$Autowired` : h {
// <editor-fold desc="生成参数">
    private var serializationService: SerializationService? = null
// </editor-fold>
    override fun inject(target: Any) {
        serializationService = a_2.i().o(SerializationService::class.java)

        val targetCasted = target as TogetherRoomFragment

        targetCasted.sheetId =  targetCasted.arguments!!.getInt("sheetId")
        targetCasted.houseId =  targetCasted.arguments!!.getString("houseId")
        targetCasted.joinType =  targetCasted.arguments!!.getString("joinType")
        targetCasted.rhythmId =  targetCasted.arguments!!.getString("rhythmId")
    }
}
// </editor-fold>
