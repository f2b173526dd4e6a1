/*
 * Fills BindPhoneActivity.title from the launching intent's "title" extra, keeping the current
 * value when the extra is absent.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `BindPhoneActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws if target is null or is not a BindPhoneActivity.
        val targetObj = target as BindPhoneActivity
        targetObj.title = targetObj.intent.getStringExtra("title") ?: targetObj.title
    }
}
