package cn.ixdalia.pianist.pojo

/** One country of the country-code list: its name and dialling code. */
data class CountryBean(val name: String, val code: String)
