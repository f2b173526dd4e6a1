/*
 * Gson type token for ResponseData<MedalCardDetail>, suitable as medalCardSyncSuspend's type
 * argument.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.MedalCardDetail
import cn.ixdalia.pianist.pojo.ResponseData
import com.google.gson.reflect.TypeToken

class MedalCardTypeToken : TypeToken<ResponseData<MedalCardDetail>>()
