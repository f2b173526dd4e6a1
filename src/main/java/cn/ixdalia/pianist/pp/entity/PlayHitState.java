/*
 * Judgement state of a note; every PlayNote starts at notCheck.
 */
package cn.ixdalia.pianist.pp.entity;

public enum PlayHitState {
    notCheck,
    hit,
    missed,
    nonsense
}
