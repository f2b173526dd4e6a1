package cn.ixdalia.pianist.pojo

/** The answer to accepting a piano's VIP gift: the same fields as the piano check's answer. */
typealias AcceptVipBean = PianoVerifyBean
