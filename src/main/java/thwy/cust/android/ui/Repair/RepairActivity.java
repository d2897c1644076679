/*
 * The activity is the passive view of the repair form. onCreate builds a RepairPresenter with a
 * new UserModel and calls initView, after which the presenter calls back into the View methods to
 * set up the title bar, image grid, listeners and field drawables. Taps and text edits are
 * forwarded to the presenter, which answers by asking for list dialogs, the camera or album, or
 * server requests. Every request goes through the private request helper, which shows progress,
 * reports failures and passes a successful answer's data string on, usually to another presenter
 * method. Submitting is a chain: the images upload first, the returned addresses go to doReport,
 * and the final submit closes the screen.
 */
package thwy.cust.android.ui.Repair;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import adapter.ImageAdapter;
import app.api.ServiceRequests;
import app.databinding.ActivityRepairBinding;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import thwy.cust.android.R;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Repair.JhRepairRegionalBean;
import thwy.cust.android.bean.RepairTypeSelect.JhRepairTypeBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.BaseActivity;
import util.DensityUtil;

/**
 * 报事报修: the repair form that RepairPresenter drives.
 */
public class RepairActivity extends BaseActivity implements RepairFormContract.View {

    /**
     * These codes travel through the presenter and back to toCameraView and toSelectView;
     * onActivityResult treats only REQUEST_CAMERA as a camera result, so any other code follows
     * the album branch.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    /**
     * Set in onCreate before the presenter exists, so every View method the presenter calls during
     * initView can use it.
     */
    private ActivityRepairBinding binding;
    private RepairFormContract.Presenter presenter;
    /**
     * Created in initImageRecyclerView; setImageList depends on it, so that init must run before
     * the presenter pushes any images.
     */
    private ImageAdapter imageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // The binding must exist before the presenter is built and initView runs, because initView
        // calls back into methods that touch the binding's views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repair);
        presenter = new RepairPresenter(this, new UserModel());
        presenter.initView();
    }

    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        // The back arrow is scaled to a 20dp square; setCompoundDrawables draws only drawables
        // whose bounds are already set, so this step is needed.
        drawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20), (int) DensityUtil.dip2px(this, 20));
        binding.tvTitle.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initImageRecyclerView() {
        // The listener passes the tapped image's path back unchanged, so removeImage receives the
        // same string that addImage stored.
        imageAdapter = new ImageAdapter(this);
        // A tap on an image takes it out of the report.
        imageAdapter.setListener(new ImageAdapter.ImageListener() {
            @Override
            public void onImageClick(String image) {
                presenter.removeImage(image);
            }
        });
        // Three images per row.
        binding.rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvImage.setAdapter(imageAdapter);
    }

    @Override
    public void initListener() {
        // One listener serves every clickable view and branches by identity against the binding's
        // views; a view left out of the loop below never reaches it.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.tvTitle) {
                    // The title carries the back arrow set in initTitleBar, so tapping it closes
                    // the form.
                    finish();
                } else if (v == binding.tvHouse) {
                    presenter.bindHouse();
                } else if (v == binding.tvSelectDuty) {
                    presenter.showDutyDialog();
                } else if (v == binding.tvSelectArea) {
                    presenter.showAreaDialog();
                } else if (v == binding.tvSelectRegional) {
                    presenter.loadRegionalList();
                } else if (v == binding.tvSelectType) {
                    presenter.selectRepairType();
                } else if (v == binding.ivAddImage) {
                    presenter.showImageSourceDialog();
                } else if (v == binding.btnSubmit) {
                    // The argument order follows submitRepair(content, house, visitTime,
                    // contactName, contactPhone): etRepair is the contact name and etMobile the
                    // phone. Those two and the content are trimmed; house and time pass as
                    // displayed.
                    presenter.submitRepair(binding.etContent.getText().toString().trim(), binding.tvHouse.getText().toString(),
                            binding.tvSelectTime.getText().toString(), binding.etRepair.getText().toString().trim(),
                            binding.etMobile.getText().toString().trim());
                }
            }
        };
        // tvSelectTime gets no listener here; its text changes only through tvSelectTimeText.
        for (View view : new View[]{binding.tvTitle, binding.tvHouse, binding.tvSelectDuty, binding.tvSelectArea,
                binding.tvSelectRegional, binding.tvSelectType, binding.ivAddImage, binding.btnSubmit}) {
            view.setOnClickListener(listener);
        }
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends the whole current text, so the presenter recomputes the counter
                // from scratch instead of from the change.
                presenter.updateContentCount(s.toString());
            }
        });
    }

    /**
     * Puts a 12dp square icon on the right and clears the other three sides; the six
     * initTv…Drawable methods all come here with the resource the presenter chose.
     */
    private void setRightDrawable(TextView view, int resId) {
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        drawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 12), (int) DensityUtil.dip2px(this, 12));
        view.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void initTvSelectHouseDrawable(int resId) {
        setRightDrawable(binding.tvHouse, resId);
    }

    @Override
    public void initTvSelectDutyDrawable(int resId) {
        setRightDrawable(binding.tvSelectDuty, resId);
    }

    @Override
    public void initTvSelectAreaDrawable(int resId) {
        setRightDrawable(binding.tvSelectArea, resId);
    }

    @Override
    public void initTvSelectRegionalDrawable(int resId) {
        setRightDrawable(binding.tvSelectRegional, resId);
    }

    @Override
    public void initTvSelectTypeDrawable(int resId) {
        setRightDrawable(binding.tvSelectType, resId);
    }

    @Override
    public void initTvSelectTimeDrawable(int resId) {
        setRightDrawable(binding.tvSelectTime, resId);
    }

    @Override
    public void tvSelectTimeText(String text) {
        binding.tvSelectTime.setText(text);
    }

    @Override
    public void setTvMobileText(String text) {
        binding.etMobile.setText(text);
    }

    @Override
    public void setEtRepairText(String text) {
        binding.etRepair.setText(text);
    }

    @Override
    public void setTvContentCountTextColor(int colorRes) {
        // colorRes is a colour resource ID and is resolved here, not a colour value.
        binding.tvContentCount.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    public void setTvContentCountText(String text) {
        binding.tvContentCount.setText(text);
    }

    /** A list dialog; the chosen position goes to the listener. */
    private void pick(String title, String[] items, DialogInterface.OnClickListener listener) {
        // Callers build the items in the same order as their source list, so the chosen position
        // indexes that list directly.
        new AlertDialog.Builder(this).setTitle(title).setItems(items, listener).show();
    }

    /** Runs a request with the progress shown; a successful answer's data goes to onData. */
    private void request(Observable<String> observable, final Consumer<String> onData) {
        addRequest(observable, new BaseObserver() {
            @Override
            protected void onSuccess(boolean isOk, Object data) {
                super.onSuccess(isOk, data);
                // A not-ok answer's data is shown as the message, so the server's own text reaches
                // the user and onData never runs.
                if (!isOk) {
                    showMsg(data.toString());
                    return;
                }
                // Anything onData throws, such as a Gson parse error in toSelectTypeActivity,
                // becomes a message here instead of escaping the callback.
                try {
                    onData.accept(data.toString());
                } catch (Exception e) {
                    showMsg(e.getMessage());
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean networkError, String msg) {
                // The message is shown whether or not networkError is set.
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void showImageSelectMethodView() {
        pick("添加图片", new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Position 0 is 拍照; any other position opens the album.
                if (which == 0) {
                    presenter.openCamera(REQUEST_CAMERA);
                } else {
                    presenter.openImageSelector(REQUEST_ALBUM);
                }
            }
        });
    }

    @Override
    public void toCameraView(int requestCode) {
        // No output file is given, so the camera returns its picture as a Bitmap in the result's
        // "data" extra, which onActivityResult reads.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    @Override
    public void toSelectView(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and empty results are dropped without any message.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The photo (the camera's picture, or a copy of the album's) is kept in the app's folders
        // for the upload.
        File file = new File(requestCode == REQUEST_CAMERA ? AppConfig.getPhotoDir() : AppConfig.getImageDir(),
                System.currentTimeMillis() + ".jpg");
        // The stream closes on every path, including the failure path that returns below.
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == REQUEST_CAMERA) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks; the loop ends when read returns -1 at the end of the
                    // stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing extra, an unreadable URI or a write error, shows this
            // message, and the image is not added.
            showMsg("图片读取失败");
            return;
        }
        // Only a path whose file was written without error reaches the presenter.
        presenter.addImage(file.getAbsolutePath());
    }

    @Override
    public void setImageList(List<String> images) {
        // The adapter gets an array copy, so it sees later changes to the presenter's list only
        // when this method is called again.
        imageAdapter.setImages(images.toArray(new String[0]));
    }

    @Override
    public void House(String commId, String userId, String mobile) {
        // Each request uses a new ServiceRequests; the raw data string goes to the presenter for
        // parsing.
        request(new ServiceRequests().getBindingRoomList(commId, userId, mobile), new Consumer<String>() {
            @Override
            public void accept(String data) {
                presenter.onHousesLoaded(data);
            }
        });
    }

    @Override
    public void showDialog(final List<HousesBean> houses) {
        String[] items = new String[houses.size()];
        for (int i = 0; i < items.length; i++) {
            // Each row reads "community room", built in list order so that which indexes houses.
            items[i] = houses.get(i).getCommName() + " " + houses.get(i).getRoomName();
        }
        pick("选择房屋", items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.selectHouse(houses.get(which));
            }
        });
    }

    @Override
    public void tvHouseText(String text) {
        binding.tvHouse.setText(text);
    }

    @Override
    public void uploadImage(String commId, List<String> images) {
        request(new ServiceRequests().uploadIncidentFiles(commId, images), new Consumer<String>() {
            @Override
            public void accept(String data) {
                // The upload answer's data becomes imgUrl for the report, which is the second step
                // of the submit chain.
                presenter.doReport(data);
            }
        });
    }

    @Override
    public void reportSubmit(String commId, String custId, String content, String roomId, String phone, String imgUrl,
                             String reserveDate, String incidentMan, String duty, String incidentPlace,
                             String corpTypeId, int isTouSu, String regionalId) {
        request(new ServiceRequests().submitIncident(commId, custId, content, roomId, phone, imgUrl, reserveDate,
                incidentMan, duty, incidentPlace, corpTypeId, isTouSu, regionalId), new Consumer<String>() {
            @Override
            public void accept(String data) {
                // On success the server's text is shown and the form closes; a not-ok answer
                // leaves the form open through request.
                showMsg(data);
                finish();
            }
        });
    }

    @Override
    public void showSelectDutyDialog(final List<String> duties) {
        pick("报事分类", duties.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.setDuty(duties.get(which));
            }
        });
    }

    @Override
    public void tvSelectDutyText(String text) {
        binding.tvSelectDuty.setText(text);
    }

    @Override
    public void showSelectAreaDialog(final List<String> areas) {
        pick("问题项目", areas.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.setArea(areas.get(which));
            }
        });
    }

    @Override
    public void tvSelectAreaText(String text) {
        binding.tvSelectArea.setText(text);
    }

    @Override
    public void setRlRegionalVisible(int visibility) {
        // visibility is a View constant such as VISIBLE or GONE, passed straight through.
        binding.rlRegional.setVisibility(visibility);
    }

    @Override
    public void toSelectTypeActivity(String duty) {
        // The method opens no activity. It asks for the types of the current community and the
        // given duty, reading the community from a new UserModel, then shows them in a list
        // dialog.
        request(new ServiceRequests().getIncidentType(new UserModel().loadCommunity().getId(), duty), new Consumer<String>() {
            @Override
            public void accept(String data) {
                // The data must be a JSON array of JhRepairTypeBean; a parse failure is caught by
                // request and shown as a message.
                final List<JhRepairTypeBean> types = new Gson().fromJson(data, new TypeToken<List<JhRepairTypeBean>>() {
                }.getType());
                String[] items = new String[types.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = types.get(i).getTypeName();
                }
                pick("问题类别", items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setRepairType(types.get(which));
                    }
                });
            }
        });
    }

    @Override
    public void setTvSelectTypeText(String text) {
        binding.tvSelectType.setText(text);
    }

    @Override
    public void getIncidentRegionalList(String commId) {
        request(new ServiceRequests().getIncidentRegional(commId), new Consumer<String>() {
            @Override
            public void accept(String data) {
                // The raw list string goes back to the presenter, which parses it and decides what
                // to show.
                presenter.onRegionalListLoaded(data);
            }
        });
    }

    @Override
    public void showSelectRegionalDialog(final List<JhRepairRegionalBean> regionals) {
        String[] items = new String[regionals.size()];
        for (int i = 0; i < items.length; i++) {
            // Rows show each regional's place, in list order.
            items[i] = regionals.get(i).getRegionalPlace();
        }
        pick("公区位置", items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.setRegional(regionals.get(which));
            }
        });
    }

    @Override
    public void setTvSelectRegionalText(String text) {
        binding.tvSelectRegional.setText(text);
    }
}
