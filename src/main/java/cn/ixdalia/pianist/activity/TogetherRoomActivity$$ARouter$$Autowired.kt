/*
 * Copies the route's extras from the launching intent into a TogetherRoomActivity. The target
 * passed to inject must be that activity, or the cast throws.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TogetherRoomActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TogetherRoomActivity
        // sheetId keeps its current value when its extra is absent. The three string fields take
        // getStringExtra directly, so each becomes null when its extra is missing.
        substitute.sheetId = substitute.intent.getIntExtra("sheetId", substitute.sheetId)
        substitute.houseId = substitute.intent.getStringExtra("houseId")
        substitute.joinType = substitute.intent.getStringExtra("joinType")
        substitute.rhythmId = substitute.intent.getStringExtra("rhythmId")
    }
}
