// Stand-in for the JiGuang share SDK (cn.jiguang.share.android.api.Platform).
package cn.jiguang.share.android.api;

/** The platform (QQ, WeChat...) a share went to. */
public class Platform {
    Platform() {
    }
}
