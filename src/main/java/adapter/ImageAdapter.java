/*
 * Shows an array of image paths as square thumbnails loaded through Picasso, choosing a network or
 * a file load for each entry, and reports taps to an optional listener. setImages turns null into
 * an empty array, so getItemCount and binding never see null. The click handler is attached at
 * bind time, so setListener affects only rows bound after it is called.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import util.DensityUtil;

/**
 * 图片列表: web addresses or local files, shown as thumbnails; a tap hands the image to the
 * listener when one is set.
 */
public class ImageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ImageListener {
        void onImageClick(String image);
    }

    private final Context context;
    private ImageListener listener;
    private String[] images = new String[0];

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ImageListener listener) {
        this.listener = listener;
    }

    public void setImages(String[] images) {
        this.images = images == null ? new String[0] : images;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // 90 dp is converted to pixels so every cell has the same physical size on any screen, and
        // the image is cropped to fill the square.
        int size = (int) DensityUtil.dip2px(context, 90);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BaseViewHolder(image);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // An entry starting with "http" (which also covers "https") is loaded as a URL, and
        // anything else as a local file path; the loading mipmap shows until Picasso finishes.
        final String image = images[position];
        (image.startsWith("http") ? Picasso.with(context).load(image) : Picasso.with(context).load(new File(image)))
                .placeholder(R.mipmap.loading).into((ImageView) holder.itemView);
        // Passing null when no listener is set also clears a handler left from an earlier bind of
        // a recycled view.
        holder.itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(image);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.length;
    }
}
