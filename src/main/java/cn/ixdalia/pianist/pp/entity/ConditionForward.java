/*
 * Public fields; PracticeEntry.totalParts sums totalSuccess over each config's forward condition.
 */
package cn.ixdalia.pianist.pp.entity;

public class ConditionForward {
    public int totalSuccess;
    public float avgScore;
    public int missedOrNonsense;
    public float costTimeRate;
}
