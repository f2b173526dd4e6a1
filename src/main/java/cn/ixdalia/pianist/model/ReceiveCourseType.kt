/*
 * Gson TypeToken that captures ResponseData2<Any?>, whose Type can be passed to
 * ReceiveCourseRequest.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.ResponseData2
import com.google.gson.reflect.TypeToken

class ReceiveCourseType : TypeToken<ResponseData2<Any?>>()
