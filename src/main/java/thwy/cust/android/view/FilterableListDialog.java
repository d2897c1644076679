/*
 * Lets the user narrow a list of people by phone number. On creation the full list is shown
 * through filter(""). Each edit in the text box re-runs filter, which rebuilds both the visible
 * user list and the adapter's strings in the same order. A tap hands the user at that position to
 * the listener.
 */
package thwy.cust.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Main.UserBean;

/**
 * 可筛选的人员电话列表对话框：输入框里的文字筛选号码，点一项回调所选人员。
 * 布局在 show() 时装入，含 tv_cancel 和 tv_call 两个按钮，由调用方设置点击。
 */
public class FilterableListDialog extends Dialog {
    /**
     * Held by reference, not copied; filter reads it on every keystroke.
     */
    private final List<UserBean> users;
    /**
     * Parallel to the adapter's rows: entry i is the user whose number is row i, so a click
     * position maps straight back to a user.
     */
    private final List<UserBean> shown = new ArrayList<>();
    private final OnListItemSelectedListener listener;
    private ArrayAdapter<String> adapter;

    public interface OnListItemSelectedListener {
        void onItemSelected(UserBean bean);
    }

    private FilterableListDialog(Context context, List<UserBean> users, OnListItemSelectedListener listener) {
        super(context);
        this.users = users;
        this.listener = listener;
    }

    public static FilterableListDialog create(Context context, List<UserBean> users, OnListItemSelectedListener listener) {
        return new FilterableListDialog(context, users, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filterable_list);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = findViewById(R.id.lv_filter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is not dismissed here; closing it is left to the listener or the
                // buttons.
                listener.onItemSelected(shown.get(position));
            }
        });
        ((EditText) findViewById(R.id.et_filter)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        filter("");
    }

    /**
     * Keeps users whose number contains the text as a substring, in their original order. Empty
     * text matches everyone, and a null number counts as "". For example, numbers "13800", "13911"
     * and null with text "139" leave only the second.
     */
    private void filter(String text) {
        shown.clear();
        adapter.clear();
        for (UserBean user : users) {
            String tel = user.getMobileTel() == null ? "" : user.getMobileTel();
            if (tel.contains(text)) {
                shown.add(user);
                adapter.add(tel);
            }
        }
    }
}
