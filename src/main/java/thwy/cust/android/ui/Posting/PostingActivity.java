/*
 * Shows the shared plain page titled 发帖, with the content line set to the "title" string extra
 * that the opening intent carries.
 */
package thwy.cust.android.ui.Posting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 发帖: 从我的帖子打开时显示所编辑帖子的标题。
 */
public class PostingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // The plain-page layout supplies both views looked up below, so the title and the content
        // need no layout of their own.
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText("发帖");
        ((TextView) findViewById(R.id.tv_page_content)).setText(getIntent().getStringExtra("title"));
    }
}
