/*
 * Carries two package-private int counters, continuousFail and missedOrNonsense, both defaulting
 * to zero.
 */
package cn.ixdalia.pianist.pp.entity;

public class ConditionBackward {
    int continuousFail;
    int missedOrNonsense;
}
