package cn.ixdalia.pianist.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import j4.h
import k4.a_2

class `ZeroBasedActivity$$ARouter$$Autowired` : h {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = a_2.i().o(SerializationService::class.java)
    (target as ZeroBasedActivity).let { _target ->

      _target.courseId = _target.intent.getStringExtra("id") ?: ""

      _target.courseTitle = _target.intent.getStringExtra("title") ?: ""

      _target.directLesson = _target.intent.getStringExtra("direct_lesson") ?: ""

    }
  }
}
