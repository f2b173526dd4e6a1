/*
 * Fills BindNewPhoneActivity's routed fields from its launch intent: inject casts the target to
 * that activity, then copies the "title" and "uid" string extras into title and userId. It uses an
 * empty string when an extra is absent, so neither field is ever null.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindNewPhoneActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute: BindNewPhoneActivity = target as BindNewPhoneActivity

        substitute.title = substitute.intent.getStringExtra("title") ?: ""
        substitute.userId = substitute.intent.getStringExtra("uid") ?: ""
    }

}
