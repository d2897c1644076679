// Stand-in for the JiGuang share SDK (cn.jiguang.share.wechat.Wechat).
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
