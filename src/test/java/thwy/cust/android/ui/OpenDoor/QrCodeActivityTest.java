/*
 * Renders QrCodeActivity from intent extras and reads the drawn QR bitmap back with ZXing to check
 * its content. One path passes a ready QR string. The other passes SDK keys, an action id and a
 * flag, so the activity fetches the code from the stub server, whose door_actions table decides
 * whether the action is accepted. decode reads pixels from the ImageView's BitmapDrawable, so it
 * works only after a drawable has been set.
 */
package thwy.cust.android.ui.OpenDoor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import thwy.cust.android.R;
import thwy.cust.android.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    private String key(String deviceId) {
        // Reads a device's SDKKey straight from the seeded server rows, so the keys sent match the
        // server's devices.
        return server.row("door_devices", "DeviceId", deviceId).get("SDKKey").getAsString();
    }

    private static QrCodeActivity start(Intent intent) {
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        // Idle after setup delivers any server answer before the assertions run.
        TestSupport.idle();
        return activity;
    }

    private static String decode(QrCodeActivity activity) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        // One ARGB int per pixel, width times height, row by row, the layout RGBLuminanceSource
        // takes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white; QRCodeReader.decode throws if it
        // finds no QR code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void drawsTheGivenTextWithTheValidityHighlighted() throws Exception {
        QrCodeActivity activity = start(new Intent().putExtra(QrCodeActivity.QrCode, "JF|101|0A1B2C3D|P1001"));
        assertEquals("JF|101|0A1B2C3D|P1001", decode(activity));
        Spanned hint = (Spanned) ((TextView) activity.findViewById(R.id.tv_hint)).getText();
        // Takes the first ForegroundColorSpan in the hint; the test expects only the validity
        // period to be coloured.
        ForegroundColorSpan span = hint.getSpans(0, hint.length(), ForegroundColorSpan.class)[0];
        assertEquals("5分钟", hint.subSequence(hint.getSpanStart(span), hint.getSpanEnd(span)).toString());
    }

    @Test
    public void keysAndActionIdFetchTheCodeOrShowTheServersRefusal() throws Exception {
        // Adds action ACT1 so the server accepts it; ACT9 stays absent for the refusal case below.
        server.table("door_actions").add(JsonParser.parseString("{\"ActionId\":\"ACT1\"}"));
        QrCodeActivity activity = start(new Intent().putExtra(QrCodeActivity.SdkKeys, key("1") + "," + key("2"))
                .putExtra(QrCodeActivity.actionId, "ACT1").putExtra(QrCodeActivity.isJinDiRequest, true));
        // The two keys come back as device codes joined by a dot, in the order they were sent; the
        // part after the last checked pipe is not compared.
        assertTrue(decode(activity).startsWith("LL|C|ACT1|JD101001.JD101002|"));
        assertEquals("访客二维码开门", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // A second start without the isJinDiRequest extra and with an action id that the server
        // does not know.
        activity = start(new Intent().putExtra(QrCodeActivity.SdkKeys, key("1")).putExtra(QrCodeActivity.actionId, "ACT9"));
        assertEquals("门禁设备或动作无效", ShadowToast.getTextOfLatestToast());
        // No drawable means nothing was drawn after the refusal.
        assertNull(((ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable());
    }
}
