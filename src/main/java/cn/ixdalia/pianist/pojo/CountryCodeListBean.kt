/*
 * Mutable pairing of a key with a CountryBean list, given a Moshi-generated JSON adapter.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryCodeListBean(
    var key: String,
    var data: List<CountryBean>
)
