// Stand-in for the JiGuang share SDK (cn.jiguang.share.android.api.ShareParams).
package cn.jiguang.share.android.api;

/** What is shared. The stand-in delivers no share, so nothing of it is kept. */
public class ShareParams {
    public void setShareType(int shareType) {
    }

    public void setTitle(String title) {
    }

    public void setUrl(String url) {
    }
}
