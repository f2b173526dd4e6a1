package cn.ixdalia.pianist.pp.entity;

import pj.g;

import ze.c;

/**
 * Both annotations carry the same numeric string per phase. Keep them equal when adding a phase.
 */
public enum PracticePhase {
    /**
     * 学习
     */
    @g(name = "0")
    @c("0")
    learn,
    /**
     * 巩固
     */
    @g(name = "1")
    @c("1")
    consolidate,
    /**
     * 自由练习
     */
    @g(name = "2")
    @c("2")
    freePlay,
    /**
     * 速过
     */
    @g(name = "3")
    @c("3")
    goOver,
    /**
     * 实战
     */
    @g(name = "4")
    @c("4")
    fighting,
    /**
     * 观摩
     */
    @g(name = "5")
    @c("5")
    listen
}
