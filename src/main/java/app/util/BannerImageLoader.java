/*
 * Loads each banner image into its view with Picasso, choosing the load by the type of the path.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页轮播图片加载：资源 id 或图片地址交给 Picasso。
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // An Integer is taken as a resource id; any other value goes through String.valueOf, so a
        // null path becomes the text "null".
        if (path instanceof Integer) {
            Picasso.with(context).load((Integer) path).into(imageView);
        } else {
            Picasso.with(context).load(String.valueOf(path)).into(imageView);
        }
    }
}
