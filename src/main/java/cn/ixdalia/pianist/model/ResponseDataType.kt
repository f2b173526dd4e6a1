package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.ResponseData
import com.google.gson.reflect.TypeToken as a_2

// Keeps the generic type ResponseData<Any> available at runtime for parsing.
class ResponseDataType : a_2<ResponseData<Any>>()
