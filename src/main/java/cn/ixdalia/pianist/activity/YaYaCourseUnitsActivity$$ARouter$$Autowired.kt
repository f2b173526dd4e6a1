/*
 * Fills the activity's courseId from the launching intent's "id" string extra, or with an empty
 * string when that extra is missing. The cast means inject only works on a YaYaCourseUnitsActivity
 * and throws for any other target.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `YaYaCourseUnitsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as YaYaCourseUnitsActivity
        substitute.courseId = substitute.intent.getStringExtra("id") ?: ""
    }
}
