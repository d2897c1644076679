/*
 * Shows a door-opening QR code at full brightness. presenter.init reads the launching intent. The
 * presenter then calls the view's request methods to fetch SDK keys, an action id and a QR code
 * string. The results come back through onKeysLoaded, onActionId and showQrCode, and the bitmap is
 * handed back through setImageBitmap. The public constants are intent extra keys. QrCode is the
 * one FlOpenActivity uses.
 */
package thwy.cust.android.ui.OpenDoor;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.api.ServiceRequests;
import app.databinding.ActivityQrCodeBinding;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import door.contract.QrCodePresenter;

import door.presenter.QrCodePresenterImpl;

import door.view.QrCodeView;

import java.util.List;

import util.DensityUtil;

import thwy.cust.android.R;
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;
import thwy.cust.android.ui.Base.BaseActivity;

public class QrCodeActivity extends BaseActivity implements QrCodeView {

    private ActivityQrCodeBinding binding;
    private QrCodePresenter presenter;
    public static final String QrCode = "QrCode";
    public static final String SdkKeys = "SdkKeys";
    public static final String actionId = "actionId";
    public static final String isJinDiRequest = "isJinDiRequest";

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        binding = DataBindingUtil.setContentView(this,R.layout.activity_qrcode);
        presenter = new QrCodePresenterImpl(this);
        // 255 is the top of the 0–255 scale Android uses for screen brightness.
        changeAppBrightness(this,255);
        presenter.init(getIntent());
    }

    @Override public void setImageBitmap(Bitmap bitmap) {
        binding.ivQrCode.setImageBitmap(bitmap);
    }

    @Override public void initActionBar(boolean isVisitorRequest) {
        // The title changes only for visitor requests. Otherwise the layout's own title stays.
        if (isVisitorRequest){
            binding.tvTitle.setText("访客二维码开门");
        }
        Drawable drawable = ContextCompat.getDrawable(this,R.mipmap.title_back_white);
        drawable.setBounds(0,0,(int) DensityUtil.dip2px(this,20),(int) DensityUtil.dip2px(this,20));
        binding.tvBack.setCompoundDrawables(drawable,null,null,null);
        SpannableStringBuilder builder = new SpannableStringBuilder("将二维码靠近读卡器垂直于LED灯处5-10cm，读卡器扫码成功后会有“嘀”声提示且背光灯颜色变为绿色。该二维码5分钟内有效，可重复扫码。请勿以图片形式轻易泄漏给他人，重新进入二维码将更新。\n");
        // The span covers characters 55 up to but not including 58, so three characters of the
        // hint take the warning color. Editing the text before that point shifts which characters
        // are colored.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.selectWarn)),55,58,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvHint.setText(builder);
    }

    @Override public void initListener() {
        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @Override public void getJinDiCardList(String accountId) {
        addRequest(new ServiceRequests().getSdkKey(accountId), new BaseObserver() {
            @Override protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success){
                    // The TypeToken keeps the element type JinDiDeViceBean through erasure when
                    // Gson parses the JSON array.
                    List<JinDiDeViceBean> jinDiCardList = new Gson().fromJson(data.toString(),new TypeToken<List<JinDiDeViceBean>>(){}.getType());
                    QrCodeActivity.this.presenter.onKeysLoaded(jinDiCardList);
                }else {
                    QrCodeActivity.this.showMsg(data.toString());
                }
            }

            @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                QrCodeActivity.this.showMsg(msg);
            }

            @Override protected void onStart() {
                QrCodeActivity.this.setProgressVisible(true);
            }

            @Override protected void onFinish() {
                QrCodeActivity.this.setProgressVisible(false);
            }
        });

    }



    @Override public void getQrCodeActionId() {
        addRequest(new ServiceRequests().getActionId(), new BaseObserver() {
            @Override protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success){
                    // The action id is passed on as plain text for the presenter to use in the
                    // next request.
                    QrCodeActivity.this.presenter.onActionId(data.toString());
                }else {
                    QrCodeActivity.this.showMsg(data.toString());
                }
            }

            @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                QrCodeActivity.this.showMsg(msg);
            }

            @Override protected void onStart() {
                QrCodeActivity.this.setProgressVisible(true);
            }

            @Override protected void onFinish() {
                QrCodeActivity.this.setProgressVisible(false);
            }
        });
    }

    @Override public void getCustomQrCode(String accountId, String actionId) {
        addRequest(new ServiceRequests().getQRCode(accountId, actionId, 0), new BaseObserver() {
            @Override protected void onSuccess(boolean success, Object data) {
                super.onSuccess(success, data);
                if (success){
                    // On success the QR code string goes to presenter.showQrCode.
                    QrCodeActivity.this.presenter.showQrCode(data.toString());
                }else {
                    QrCodeActivity.this.showMsg(data.toString());
                }
            }

            @Override protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                QrCodeActivity.this.showMsg(msg);
            }

            @Override protected void onStart() {
                QrCodeActivity.this.setProgressVisible(true);
            }

            @Override protected void onFinish() {
                QrCodeActivity.this.setProgressVisible(false);
            }
        });

    }
}
