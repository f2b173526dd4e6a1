/*
 * Fills a YaYaCourseUnitsFragment's courseId from the "id" entry in its arguments, using an empty
 * string when that entry is missing.
 */
package cn.ixdalia.pianist.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe as h
import com.alibaba.android.arouter.launcher.ARouter

class `YaYaCourseUnitsFragment$$ARouter$$Autowired` : h {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)


        // Throws if the target is not a YaYaCourseUnitsFragment, and the next line throws if its
        // arguments are null.
        val substitute = target as YaYaCourseUnitsFragment

        substitute.courseId = substitute.arguments!!.getString("id") ?: ""
    }
}
