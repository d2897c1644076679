// Stand-in for the JiGuang share SDK (cn.jiguang.share.qqmodel.QZone).
package cn.jiguang.share.qqmodel;

public class QZone {
    public static final String Name = "QZone";
}
