/*
 * When ARouter injects RegisterActivity, copies the launching intent's "title" extra into
 * pageTitle, using an empty string if the extra is absent, and looks up the SerializationService.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RegisterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val activity = target as RegisterActivity
        activity.pageTitle = activity.intent.getStringExtra("title") ?: ""
    }
}
