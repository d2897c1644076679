/*
 * Shows one post by joining three string extras from the starting intent: the title on the first
 * line, then the poster and time on the second, under a fixed page title.
 */
package thwy.cust.android.ui.ChatBarDetails;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 帖子详情: 标题、发帖人和时间, 由列表逐项传入。
 */
public class PostDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText("帖子详情");
        ((TextView) findViewById(R.id.tv_page_content)).setText(getIntent().getStringExtra("title") + "\n"
                + getIntent().getStringExtra("userName") + "  " + getIntent().getStringExtra("time"));
    }
}
