/*
 * Tests the receipt screens against the StubServer seeded by PayTestData for room 7001. It covers
 * the history list with paging and refresh, choosing receipts to invoice, and submitting the
 * invoice form. Each step that makes a request is followed by TestSupport.idle(), because answers
 * reach the screen only when the main looper runs. The invoice test then reads the server's
 * invoices and receipts tables to check what the submit stored.
 */
package receipt.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;
import thwy.cust.android.ui.Payment.PayTestData;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server is reset to its seed before the payment data is stored, so rows written by
        // one test never reach the next.
        server = TestSupport.server();
        PayTestData.store(server, "7001");
    }

    private static int rows(android.app.Activity activity) {
        // Counts the adapter's items rather than the child views, so rows off screen are counted
        // too.
        return ((RecyclerView) activity.findViewById(R.id.rv_receipt)).getAdapter().getItemCount();
    }

    @Test
    public void historyLoadsPagesAndRefreshes() {
        ReceiptHistoryActivity activity = Robolectric.buildActivity(ReceiptHistoryActivity.class).setup().get();
        TestSupport.idle();
        // The first page holds 10 rows. Pulling up appends the remaining 2, and a refresh replaces
        // the list with the first page again.
        assertEquals(10, rows(activity));
        MaterialRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        refresh.pullUp();
        TestSupport.idle();
        assertEquals(12, rows(activity));
        refresh.autoRefresh();
        TestSupport.idle();
        assertEquals(10, rows(activity));
    }

    @Test
    public void chosenReceiptsShowTheAmountToInvoiceAndGoOnToTheInvoice() {
        ReceiptRecordActivity activity = Robolectric.buildActivity(ReceiptRecordActivity.class).setup().get();
        TestSupport.idle();
        assertEquals(8, rows(activity));
        // With nothing chosen, the next button only shows a toast and starts no activity.
        activity.findViewById(R.id.bt_next).performClick();
        assertEquals("请选择费项", ShadowToast.getTextOfLatestToast());
        PayTestData.clickRow((RecyclerView) activity.findViewById(R.id.rv_receipt), 0);
        PayTestData.clickRow((RecyclerView) activity.findViewById(R.id.rv_receipt), 2);
        TestSupport.idle();
        // Choosing rows 0 and 2 sums their amounts to 240.0, and the label updates after idle.
        assertEquals("可开票金额：240.0元", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
        activity.findViewById(R.id.bt_next).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoiceActivity.class.getName(), started.getComponent().getClassName());
        // Rows 0 and 2 become receipts 3001 and 3003. Each is written as a "1|id" pair, and the
        // pairs are joined with commas.
        assertEquals("1|3001,1|3003", started.getStringExtra("mReceiptId"));
    }

    @Test
    public void theInvoiceNeedsHeaderMobileAndMailAndIsSentInMakeInvoicesOrder() {
        // The invoice screen reads the receipts from the same mReceiptId extra that the record
        // screen sets.
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class, new Intent().putExtra("mReceiptId", "1|3001")).setup().get();
        String[][] steps = {{"et_header", "请输入个人名称或公司名称", "俊发物业"}, {"et_mobile", "请输入电话", "13800000001"}, {"et_mail", "请输入邮箱", "a@b.cn"}};
        // Each pass submits while the field is still empty, checks the toast that names it, and
        // then fills it. The required fields are therefore checked in this order: header, mobile,
        // mail.
        for (String[] step : steps) {
            activity.findViewById(R.id.bt_submit).performClick();
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
            ((EditText) activity.findViewById(activity.getResources().getIdentifier(step[0], "id", activity.getPackageName()))).setText(step[2]);
        }
        ((EditText) activity.findViewById(R.id.et_addr)).setText("昆明市俊发城");
        ((EditText) activity.findViewById(R.id.et_bank)).setText("建设银行");
        ((EditText) activity.findViewById(R.id.et_bank_no)).setText("6217000011112222");
        // Address and bank fields are filled after the loop because the submit never asks for
        // them. They are still stored with the invoice.
        activity.findViewById(R.id.bt_submit).performClick();
        TestSupport.idle();
        assertEquals("开票申请已提交", ShadowToast.getTextOfLatestToast());
        JsonObject invoice = server.table("invoices").get(0).getAsJsonObject();
        assertEquals("建设银行", invoice.get("BankName").getAsString());
        assertEquals("6217000011112222", invoice.get("BankAccount").getAsString());
        assertEquals("昆明市俊发城", invoice.get("Address").getAsString());
        // The submit also marks the covered receipt as invoiced on the server.
        assertEquals(1, server.row("receipts", "ReceID", "3001").get("IsInvoiced").getAsInt());
    }
}
