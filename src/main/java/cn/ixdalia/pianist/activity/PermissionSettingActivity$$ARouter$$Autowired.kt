/*
 * Copies the "title" string extra from the activity's launching intent into its title field when
 * inject runs; the argument must be a PermissionSettingActivity, or the cast throws.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PermissionSettingActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(instance: Any?) {
        serializationService = ARouter.getInstance().navigation( SerializationService::class.java)
        val target = instance as PermissionSettingActivity

        target.title = target.intent.getStringExtra("title")

    }
}
