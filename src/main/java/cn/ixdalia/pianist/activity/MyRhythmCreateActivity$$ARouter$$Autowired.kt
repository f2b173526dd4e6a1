/*
 * Sets MyRhythmCreateActivity.rhythmType from the launching intent's "type" string extra when
 * inject receives that activity, and uses an empty string when the extra is missing.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import j4.h
import k4.a_2

class `MyRhythmCreateActivity$$ARouter$$Autowired` : h {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = a_2.i().o(
            SerializationService::class.java
        )
        val activity = target as MyRhythmCreateActivity
        activity.rhythmType = (activity.intent.getStringExtra("type") ?: "")
    }
}
