/*
 * Totals of one practice run: note counts by outcome, scores, time taken, timeout flag, star, a
 * reason string, and finished and total part counts.
 */
package cn.ixdalia.pianist.pp.entity;

public class PracticeResult {
    public int total;
    public int hit;
    public int hitPassed;
    // 漏弹
    public int missed;
    // 多弹
    public int nonsense;
    public int totalScore;
    /**
     * speedGrade is the only field left out of toString.
     */
    public int speedGrade = 0; // 速度等级

    public long costTime;
    public boolean timeOut;
    public float avgScore;
    public int star;
    public String reason;
    public int finishedParts;

    public int totalParts;

    @Override
    public String toString() {
        // A null reason prints as null inside the quotes.
        return "PracticeResult{" +
                "total=" + total +
                ", hit=" + hit +
                ", hitPassed=" + hitPassed +
                ", missed=" + missed +
                ", nonsense=" + nonsense +
                ", totalScore=" + totalScore +
                ", costTime=" + costTime +
                ", timeOut=" + timeOut +
                ", avgScore=" + avgScore +
                ", star=" + star +
                ", reason='" + reason + '\'' +
                ", finishedParts=" + finishedParts +
                ", totalParts=" + totalParts +
                '}';
    }
}
