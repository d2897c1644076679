/*
 * Shows a list of HousePresentBean entries as rows inflated from item_house_remove through data
 * binding, each with a head picture, a name and an identity label. setBeans replaces the backing
 * list and triggers a full rebind. RecyclerView then calls onCreateViewHolder, which delegates to
 * createItemHolder, and onBindViewHolder, which delegates to bindItem. The holder keeps its
 * binding object, so bindItem can cast it back and fill the views without looking them up again.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemHouseRemoveBinding;

import util.StringUtils;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.User.HousePresentBean;

public class HousePresentAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Never null: the constructor starts it empty, and setBeans swaps a null argument for a new
     * empty list.
     */
    private List<HousePresentBean> beans;
    private Context context;
    private LayoutInflater inflater;

    public HousePresentAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.beans = new ArrayList<>();
    }

    public void setBeans(List<HousePresentBean> beans) {
        // The caller's list is stored by reference, not copied, and notifyDataSetChanged then asks
        // RecyclerView to rebind every visible row.
        this.beans = beans == null ? new ArrayList<HousePresentBean>() : beans;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // binding is stored on the holder so bindItem can reuse it.
        ItemHouseRemoveBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_house_remove, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        // A null entry is skipped, so the holder keeps whatever a previous bind put in its views.
        final HousePresentBean bean = beans.get(position);
        if (bean != null) {
            String identity = "";
            // The label is picked by identity code 0, 1 or 2, and any other value gets a fallback
            // label. A mobile longer than four characters is cut to its last four: 13812345678
            // gives substring(7, 11) = 5678 after the tail-number prefix. A mobile of four or
            // fewer characters, such as 1234, is shown whole.
            switch (bean.getIdentity()) {
                case 0:
                    identity = new StringBuilder().append("业主(")
                            .append(StringUtils.isEmpty(bean.getMobile()) ? "" : (bean.getMobile().length() > 4 ? "手机尾号" + bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length()) + " )" : bean.getMobile() + " )"))
                            .toString();
                    break;
                case 1:
                    identity = new StringBuilder().append("家属(")
                            .append(StringUtils.isEmpty(bean.getMobile()) ? "" : (bean.getMobile().length() > 4 ? "手机尾号" + bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length()) + " )" : bean.getMobile() + " )"))
                            .toString();
                    break;
                case 2:
                    identity = new StringBuilder().append("租户(")
                            .append(StringUtils.isEmpty(bean.getMobile()) ? "" : (bean.getMobile().length() > 4 ? "手机尾号" + bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length()) + " )" : bean.getMobile() + " )"))
                            .toString();
                    break;
                default:
                    identity = new StringBuilder().append("未知(")
                            .append(StringUtils.isEmpty(bean.getMobile()) ? "" : (bean.getMobile().length() > 4 ? "手机尾号" + bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length()) + " )" : bean.getMobile() + " )"))
                            .toString();
                    break;
            }

            ItemHouseRemoveBinding binding = (ItemHouseRemoveBinding) holder.getBinding();
            // With no picture URL a pending load is cancelled and the default head is shown, so a
            // recycled row does not keep its previous image.
            if (!StringUtils.isEmpty(bean.getUserPic()))
                Picasso.with(context).load(bean.getUserPic()).error(R.mipmap.my_head).into(binding.ivHead);
            else {
                Picasso.with(context).cancelRequest(binding.ivHead);
                binding.ivHead.setImageResource(R.mipmap.my_head);
            }
            binding.tvName.setText(bean.getName());
            binding.tvIdentity.setText(identity);

        }
    }

    @Override
    public int getItemCount() {
        // Reports zero for a null list as well as an empty one, and otherwise the list size.
        return beans != null && beans.size() != 0 ? beans.size() : 0;
    }

}
