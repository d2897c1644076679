// Stand-in for the JiGuang share SDK (cn.jiguang.share.wechat.WechatFavorite).
package cn.jiguang.share.wechat;

public class WechatFavorite {
    public static final String Name = "WechatFavorite";
}
