/*
 * Copies the "title" extra from the launching intent into AboutUsActivity's title field when the
 * router injects it.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AboutUsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as AboutUsActivity
        // A missing extra becomes an empty string, so the non-null field always gets a value.
        target.title = target.intent.getStringExtra("title") ?: ""
    }

}
