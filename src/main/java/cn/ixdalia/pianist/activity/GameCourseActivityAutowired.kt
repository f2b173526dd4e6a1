/*
 * Copies the "id" string extra from the launching intent into GameCourseActivity.courseId, falling
 * back to an empty string when the extra is absent; a target of any other type makes the cast
 * throw.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService

import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter

// Injects the router extras into GameCourseActivity
class `GameCourseActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        target as GameCourseActivity
        target.run {
            courseId = intent.getStringExtra("id") ?: ""
        }
    }
}
