/*
 * Copies the "type" string from a MyRhythmCreateFragment's arguments into its type field, falling
 * back to an empty string when the key is absent.
 */
package cn.ixdalia.pianist.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects route arguments into [MyRhythmCreateFragment]; ARouter finds this class by its name.
 */
class `MyRhythmCreateFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MyRhythmCreateFragment
        // The !! throws if the fragment was created without an arguments Bundle.
        substitute.type = substitute.arguments!!.getString("type") ?: ""
    }
}
