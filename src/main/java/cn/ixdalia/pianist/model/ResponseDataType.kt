package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.ResponseData
import ef.a_2

// Keeps the generic type ResponseData<Any> available at runtime for parsing.
class ResponseDataType : a_2<ResponseData<Any>>()
