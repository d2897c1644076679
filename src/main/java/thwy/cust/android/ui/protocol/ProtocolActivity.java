/*
 * Builds its view in code as a padded TextView inside a ScrollView. The text is the title extra, a
 * blank line, then the statement text. The statement is found by the name of a string resource
 * passed in the intent, so any string resource can be shown without a layout.
 */
package thwy.cust.android.ui.protocol;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ScrollView;
import android.widget.TextView;

import thwy.cust.android.ui.Base.BaseActivity;
import util.DensityUtil;

/**
 * 协议/声明: shows the statement whose string resource is named STATEMENT_NAME, under
 * STATEMENT_TITLE.
 */
public class ProtocolActivity extends BaseActivity {

    public static final String STATEMENT_NAME = "statement_name";
    public static final String STATEMENT_TITLE = "statement_title";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // Looks up the string resource by name at run time. getIdentifier returns 0 when no
        // resource has that name, and the body is then left empty.
        int textId = getResources().getIdentifier(getIntent().getStringExtra(STATEMENT_NAME), "string", getPackageName());
        TextView text = new TextView(this);
        // Converts 16dp to pixels so the padding keeps its physical size across screen densities.
        int padding = (int) DensityUtil.dip2px(this, 16);
        text.setPadding(padding, padding, padding, padding);
        text.setText(getIntent().getStringExtra(STATEMENT_TITLE) + "\n\n" + (textId == 0 ? "" : getString(textId)));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
