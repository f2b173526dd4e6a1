package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.ResponseData
import com.google.gson.reflect.TypeToken

// Keeps the generic type ResponseData<Any> available at runtime for parsing.
class ResponseDataType : TypeToken<ResponseData<Any>>()
