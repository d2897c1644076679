// Stand-in for the JiGuang share SDK (cn.jiguang.share.qqmodel.QQ).
package cn.jiguang.share.qqmodel;

public class QQ {
    public static final String Name = "QQ";
}
