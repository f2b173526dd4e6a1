/*
 * Copies the title, phone and uid extras of the launching intent into a
 * ModifyPasswordPhoneActivity when ARouter injects it. When an extra is missing, getStringExtra
 * returns null, so that field keeps its current value; any other target type fails at the cast.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
class `ModifyPasswordPhoneActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ModifyPasswordPhoneActivity
        substitute.title = substitute.intent.getStringExtra("title") ?: substitute.title
        substitute.phone = substitute.intent.getStringExtra("phone") ?: substitute.phone
        substitute.uid = substitute.intent.getStringExtra("uid") ?: substitute.uid
    }
}
