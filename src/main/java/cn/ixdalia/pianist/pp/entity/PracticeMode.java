package cn.ixdalia.pianist.pp.entity;

import pj.g;

import ze.c;

/**
 * Both annotations carry the same numeric string per constant. Keep them equal.
 */
public enum PracticeMode {
    /**
     * 观摩模式
     */
    @g(name = "0")
    @c("0")
    listen,
    /**
     * 模仿模式
     */
    @g(name = "1")
    @c("1")
    imitate,
    /**
     * 慢练模式
     */
    @g(name = "2")
    @c("2")
    slowPractice,
    /**
     * 正式练习
     */
    @g(name = "3")
    @c("3")
    practice,
}
