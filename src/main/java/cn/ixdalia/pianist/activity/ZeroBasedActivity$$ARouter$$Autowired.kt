/*
 * Copies the "id", "title" and "direct_lesson" string extras from the launching intent into
 * ZeroBasedActivity's matching fields, using an empty string for any extra that is absent.
 */
package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe as h
import com.alibaba.android.arouter.launcher.ARouter

class `ZeroBasedActivity$$ARouter$$Autowired` : h {
  private var serializationService: SerializationService? = null
  /**
   * The cast throws ClassCastException if target is not a ZeroBasedActivity.
   */
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    (target as ZeroBasedActivity).let { _target ->

      _target.courseId = _target.intent.getStringExtra("id") ?: ""

      _target.courseTitle = _target.intent.getStringExtra("title") ?: ""

      _target.directLesson = _target.intent.getStringExtra("direct_lesson") ?: ""

    }
  }
}
