/*
 * Copies the "id" intent extra into CourseDetailsActivity.courseId when ARouter injects that
 * activity; inject casts its target, so it accepts only that activity.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CourseDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: CourseDetailsActivity = target as CourseDetailsActivity
        // A missing extra leaves courseId as an empty string, never null.
        substitute.courseId = (substitute.intent.getStringExtra("id") ?: "")
    }
}
