/*
 * Copies the "id" intent extra into the activity's courseId field when ARouter injects fields into
 * a YaYaCourseUnitDetailActivity.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `YaYaCourseUnitDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val impl = target as YaYaCourseUnitDetailActivity
        // A missing extra skips the assignment, so courseId keeps its empty default.
        impl.intent.getStringExtra("id")?.let { impl.courseId = it }
    }
}
