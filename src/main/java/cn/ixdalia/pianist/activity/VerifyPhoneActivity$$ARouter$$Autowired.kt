/*
 * Copies the title, phone and uid extras from the launching intent into a VerifyPhoneActivity. The
 * target passed to inject must be that activity, or the cast throws.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VerifyPhoneActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VerifyPhoneActivity
        // A missing extra gives null, so the elvis operator keeps the field's declared value
        // instead.
        substitute.title = substitute.intent.getStringExtra("title") ?: substitute.title
        substitute.phone = substitute.intent.getStringExtra("phone") ?: substitute.phone
        substitute.uid = substitute.intent.getStringExtra("uid") ?: substitute.uid
    }
}
