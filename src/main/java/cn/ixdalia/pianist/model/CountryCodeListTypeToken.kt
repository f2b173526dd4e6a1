/*
 * Gson type token that captures List<CountryCodeListBean> for generic deserialization.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.CountryCodeListBean
import com.google.gson.reflect.TypeToken

class CountryCodeListTypeToken : TypeToken<List<CountryCodeListBean>>() {
}
