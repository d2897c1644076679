/*
 * Renders rows of HousePresentAdapter and HouseUserAdapter under Robolectric. It checks the name
 * and identity labels, checks that the remove button passes its own row's bean to the listener,
 * and checks that rebinding a row to a member without a picture resets the head image. The members
 * are parsed afresh from JSON for each test instance, so every test starts from the same two
 * beans.
 */
package app.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.User.HousePresentBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HouseMemberAdaptersTest {

    /**
     * Two members: identity 0 with a mobile number, and identity 2 with an empty mobile, covering
     * both label forms.
     */
    private final List<HousePresentBean> members = new Gson().fromJson(
            "[{\"Identity\":0,\"Name\":\"张三\",\"Mobile\":\"13800000001\"},{\"Identity\":2,\"Name\":\"王五\",\"Mobile\":\"\"}]",
            new TypeToken<List<HousePresentBean>>() {
            }.getType());

    private View row(RecyclerView.Adapter<?> adapter, int position) {
        // A RecyclerView creates view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null and itemView throws.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void presentAdapterShowsNameAndIdentity() {
        // The adapter gets an activity that has not been set up; the row itself is laid out in a
        // separate, set-up activity.
        HousePresentAdapter adapter = new HousePresentAdapter(Robolectric.buildActivity(Activity.class).get());
        adapter.setBeans(members);
        View row = row(adapter, 0);
        assertEquals("张三", text(row, R.id.tv_name));
        // Identity 0 shows 业主 with the last four digits of 13800000001, that is 0001, before a
        // space and the closing bracket.
        assertEquals("业主(手机尾号0001 )", text(row, R.id.tv_identity));
    }

    @Test
    public void userAdapterShowsIdentityAndRemoveReachesTheListener() {
        final List<HousePresentBean> removed = new ArrayList<>();
        HouseUserAdapter adapter = new HouseUserAdapter(Robolectric.buildActivity(Activity.class).get(),
                new HouseUserAdapter.RemoveListener() {
                    @Override
                    public void remove(HousePresentBean bean) {
                        removed.add(bean);
                    }
                });
        adapter.setBeans(members);
        View row = row(adapter, 1);
        assertEquals("王五", text(row, R.id.tv_name));
        // Identity 2 with an empty mobile shows 租户 and a trailing space, with no number.
        assertEquals("租户 ", text(row, R.id.tv_identity));
        row.findViewById(R.id.btn_remove).performClick();
        // assertSame requires the very bean held at position 1 to reach the listener, not an equal
        // one.
        assertSame(members.get(1), removed.get(0));
    }

    @Test
    public void aMemberWithoutPictureShowsTheDefaultHeadInARowThatShowedAnother() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<HousePresentBean> pictured = new Gson().fromJson("[{\"Name\":\"李四\",\"UserPic\":\"http://127.0.0.1:1/li.png\"}]",
                new TypeToken<List<HousePresentBean>>() {
                }.getType());
        // Row 0 (李四) has a picture and row 1 (王五) has none.
        pictured.add(members.get(1));
        HousePresentAdapter present = new HousePresentAdapter(activity);
        // The listener is null, because remove is never clicked in this test.
        HouseUserAdapter user = new HouseUserAdapter(activity, null);
        present.setBeans(pictured);
        user.setBeans(pictured);
        for (RecyclerView.Adapter<BaseViewHolder> adapter : Arrays.<RecyclerView.Adapter<BaseViewHolder>>asList(present, user)) {
            // One holder is bound to position 0 and then to 1, as a recycled row would be, so a
            // picture left over from the first bind fails the check.
            BaseViewHolder row = adapter.createViewHolder(new FrameLayout(activity), 0);
            adapter.bindViewHolder(row, 0);
            adapter.bindViewHolder(row, 1);
            ImageView head = row.itemView.findViewById(R.id.iv_head);
            assertEquals(R.mipmap.my_head, shadowOf(head.getDrawable()).getCreatedFromResId());
        }
    }
}
