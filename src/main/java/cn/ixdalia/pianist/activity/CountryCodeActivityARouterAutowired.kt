/*
 * Copies the "title" extra from the launching intent into CountryCodeActivity.title during ARouter
 * injection; a missing extra leaves title null, replacing its empty-string default.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CountryCodeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as CountryCodeActivity
        target.title = target.intent.getStringExtra("title")
    }
}
