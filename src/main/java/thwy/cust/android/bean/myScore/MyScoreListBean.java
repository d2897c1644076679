/*
 * Holds a point balance and a list of supported cost strings as plain fields with matching getters
 * and setters.
 */
package thwy.cust.android.bean.myScore;

import java.util.List;

public class MyScoreListBean {

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int PointBalance;
    private List<String> SupportCosts;

    public int getPointBalance() {
        return PointBalance;
    }

    public void setPointBalance(int PointBalance) {
        this.PointBalance = PointBalance;
    }

    /**
     * Returns the stored list itself, possibly null.
     */
    public List<String> getSupportCosts() {
        return SupportCosts;
    }

    public void setSupportCosts(List<String> SupportCosts) {
        this.SupportCosts = SupportCosts;
    }
}
