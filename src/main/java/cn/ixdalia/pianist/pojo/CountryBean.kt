package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

/** One country of the country-code list: its name and dialling code. */
@JsonClass(generateAdapter = true)
data class CountryBean(val name: String, val code: String)
