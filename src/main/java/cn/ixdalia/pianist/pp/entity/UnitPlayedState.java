package cn.ixdalia.pianist.pp.entity;

import ze.c;

/**
 * Written as "0", "1" and "2" in declaration order.
 */
public enum UnitPlayedState {
    @c("0")
    finished,
    @c("1")
    fail,
    @c("2")
    success
}
