/*
 * Tests the my-posts list against the stub server: paging by pulling up, deleting a row, opening a
 * post, and showing the empty view for a user with no posts. open stores a user holding only an id
 * and idles so the first page has loaded.
 */
package thwy.cust.android.ui.MyPost;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Posting.PostingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPostActivityTest {

    /**
     * Kept so a test can check the posts table after a delete.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    private MyPostActivity open(String userId) {
        UserBean user = new UserBean();
        user.setId(userId);
        new UserModel().deleteAllUser();
        new UserModel().saveUserBean(user);
        MyPostActivity activity = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        TestSupport.idle();
        return activity;
    }

    /**
     * A RecyclerView binds rows only after measure and layout; the tall box lets the rows be
     * bound, so findViewHolderForAdapterPosition does not return null.
     */
    private RecyclerView list(MyPostActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_my_post);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        return list;
    }

    @Test
    public void postsLoadPageDeleteAndOpenThePostingScreen() {
        MyPostActivity activity = open("1001");
        MaterialRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // The user has 12 posts: the first page shows 10, one pull-up adds the last 2, and a
        // further pull-up adds nothing.
        assertEquals(10, list(activity).getAdapter().getItemCount());
        refresh.pullUp();
        TestSupport.idle();
        assertEquals(12, list(activity).getAdapter().getItemCount());
        refresh.pullUp();
        TestSupport.idle();
        assertEquals(12, list(activity).getAdapter().getItemCount());

        // Newest first: the first row is P12.
        list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        TestSupport.idle();
        assertNull(server.row("posts", "ID", "P12"));
        // After the delete the list shows the first page again: 11 posts remain but only 10 are
        // shown.
        assertEquals(10, list(activity).getAdapter().getItemCount());

        View row = list(activity).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("邻里帖子11", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.ll_content).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostingActivity.class.getName(), next.getComponent().getClassName());
        // The row's post id is passed to the posting screen in the infoId extra.
        assertEquals("P11", next.getStringExtra("infoId"));
    }

    @Test
    public void noPostsShowTheEmptyView() {
        // User 1003 has no posts, so the empty view replaces the list.
        MyPostActivity activity = open("1003");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_my_post).getVisibility());
    }
}
