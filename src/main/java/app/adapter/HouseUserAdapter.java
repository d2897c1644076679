/*
 * Lists HousePresentBean entries as rows inflated from item_house_user, each with a head picture,
 * a name, an identity label and a remove button. Rows are created by createItemHolder and filled
 * by bindItem, which RecyclerView reaches through onCreateViewHolder and onBindViewHolder.
 * setBeans replaces the data and rebinds everything. A tap on a row's remove button hands that
 * row's bean to the RemoveListener given to the constructor; the adapter itself does not drop the
 * item from its list.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemHouseUserBinding;

import util.StringUtils;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.User.HousePresentBean;

public class HouseUserAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<HousePresentBean> beans;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives each remove-button tap; it is held for the adapter's lifetime and called from the
     * click handler on the main thread.
     */
    private RemoveListener removeListener;

    public HouseUserAdapter(Context context, RemoveListener removeListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.removeListener = removeListener;
        this.beans = new ArrayList<>();
    }

    public void setBeans(List<HousePresentBean> beans) {
        // A null list becomes an empty one, which keeps beans non-null for the get and size calls;
        // the given list is stored without copying.
        this.beans = beans == null ? new ArrayList<HousePresentBean>() : beans;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemHouseUserBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_house_user, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        // Null entries are skipped entirely, leaving a recycled row's earlier text, image and
        // click handler in place.
        final HousePresentBean bean = beans.get(position);
        if (bean != null) {
            String identity = "";
            // The format differs from HousePresentAdapter. An empty mobile yields just the label
            // plus a space, and otherwise the tail-number prefix always appears inside the
            // brackets. For example, 13812345678 becomes label (prefix5678) through substring(7,
            // 11), while 123, being four characters or fewer, becomes label (prefix123).
            switch (bean.getIdentity()) {
                case 0:
                    identity = StringUtils.isEmpty(bean.getMobile()) ? "业主 " : (bean.getMobile().length() > 4 ? new StringBuilder().append("业主 (").append(StringUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号" +bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length())).append(")").toString() : new StringBuilder().append("业主 (").append(StringUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号"+ bean.getMobile()).append(")").toString());
                    break;
                case 1:
                    identity = StringUtils.isEmpty(bean.getMobile()) ? "家属 " : (bean.getMobile().length() > 4 ? new StringBuilder().append("家属 (").append(StringUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号" +bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length())).append(")").toString() : new StringBuilder().append("家属 (").append(StringUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号"+ bean.getMobile()).append(")").toString());
                    break;
                case 2:
                    identity = StringUtils.isEmpty(bean.getMobile()) ? "租户 " : (bean.getMobile().length() > 4 ? new StringBuilder().append("租户 (").append(StringUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号" +bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length())).append(")").toString() : new StringBuilder().append("租户 (").append(StringUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号"+ bean.getMobile()).append(")").toString());
                    break;
                default:
                    identity = StringUtils.isEmpty(bean.getMobile()) ? "未知 " : (bean.getMobile().length() > 4 ? new StringBuilder().append("未知 (").append(StringUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号" +bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length())).append(")").toString() : new StringBuilder().append("未知 (").append(StringUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号"+ bean.getMobile()).append(")").toString());
                    break;
            }

            ItemHouseUserBinding binding = (ItemHouseUserBinding) holder.getBinding();
            if (!StringUtils.isEmpty(bean.getUserPic()))
                Picasso.with(context).load(bean.getUserPic()).error(R.mipmap.my_head).into(binding.ivHead);
            else {
                // Cancelling first stops a load started earlier for this recycled ImageView from
                // finishing later and replacing the default head.
                Picasso.with(context).cancelRequest(binding.ivHead);
                binding.ivHead.setImageResource(R.mipmap.my_head);
            }
            binding.tvName.setText(bean.getName());
            binding.tvIdentity.setText(identity);
            // The listener is set again on every bind, and the anonymous class captures the final
            // bean of this position. A recycled row therefore reports the bean it currently shows,
            // not an earlier one.
            binding.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeListener.remove(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans != null && beans.size() != 0 ? beans.size() : 0;
    }

    /**
     * Callback for a remove tap; the bean passed is the same object held in the adapter's list, so
     * it can be located there by reference.
     */
    public interface RemoveListener{
        void remove(HousePresentBean bean);
    }
}
