package cn.ixdalia.pianist.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import j4.h
import k4.a_2

/**
 * Copies the "id" argument into courseId. Throws if the fragment has no arguments.
 */
class `YaYaCourseUnitsFragment$$ARouter$$Autowired` : h {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = a_2.i().o(SerializationService::class.java)


        val substitute = target as YaYaCourseUnitsFragment

        // A missing "id" becomes "".
        substitute.courseId = substitute.arguments!!.getString("id") ?: ""
    }
}
