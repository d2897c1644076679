/*
 * Runs the app's home screen as the HomeContract.View of a presenter that Dagger builds in
 * onActivityCreated, using the host MainActivity's component and an IndexModule that supplies this
 * fragment. Its view methods set up the banner, pull-to-refresh, reminder ticker and neighbour
 * list, start server loads and open other screens, for the presenter to call. Each load method
 * queues a ServiceRequests call through addRequest with a BaseObserver. It parses success
 * responses with Gson and hands the result to a presenter set method. Order matters: binding comes
 * from onCreateView, then the presenter is built and initialised, onResume reloads, and
 * onStart/onStop toggle banner autoplay.
 */
package app.home;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.ServiceRequests;
import app.databinding.DialogOpenListBinding;
import app.databinding.FragmentIndexBinding;
import app.neighbour.NeighbourAdapter;
import app.neighbour.NeighbourPresenter;
import adapter.DeviceListAdapter;
import app.util.BannerImageLoader;
import util.DensityUtil;
import util.StringUtils;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import thwy.cust.android.R;
import thwy.cust.android.bean.Community.NotifyInfoBean;
import thwy.cust.android.bean.Main.UserBean;
import thwy.cust.android.bean.Neighbour.NeighbourBean;
import thwy.cust.android.bean.News.MainPageInfoBean;
import thwy.cust.android.bean.News.RemindBean;
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Allwork.AllworkActivity;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.Caller.CallerActivity;
import thwy.cust.android.ui.ChatBar.ChatBarActivity;
import thwy.cust.android.ui.ChatBarDetails.PostDetailsActivity;
import thwy.cust.android.ui.Hint.HintActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.MyWebView.MyWebViewActivity;
import thwy.cust.android.ui.News.NewsActivity;
import thwy.cust.android.ui.Opinion.OpinionActivity;
import thwy.cust.android.ui.Parcel.ParcelActivity;
import thwy.cust.android.ui.Payment.PaymentActivity;
import thwy.cust.android.ui.RequestCaller.RequestCallerActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.view.FilterableListDialog;
import thwy.cust.android.view.LooperTextView;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment implements NeighbourAdapter.NeighbourItemListener, NeighbourPresenter.Callback,
        DeviceListAdapter.OnDeviceClickListener, HomeContract.View {

    /**
     * Data binding for fragment_index, created in onCreateView and read by most view methods
     * below. Those methods assume onCreateView has already run, because binding is null before it.
     */
    private FragmentIndexBinding binding;

    /**
     * Built once in onActivityCreated. Click events and parsed server results from this fragment
     * are passed to it.
     */
    private HomeContract.Presenter presenter;
    /**
     * Host activity, cast to MainActivity in onActivityCreated. It supplies the Dagger app
     * component and serves as the Context for intents, dialogs, drawables and the clipboard. The
     * cast throws ClassCastException if the host is some other activity.
     */
    private MainActivity mainActivity;
    private NeighbourAdapter neighbourAdapter;
    /**
     * Created on the first showOpenDoorDialog and reused by later dialogs, which only replace its
     * data.
     */
    private DeviceListAdapter openDoorAdapter;
    /**
     * Most recent door-device dialog. onclick dismisses it after a device is picked.
     */
    private AlertDialog openDialog;
    private NeighbourPresenter neighbourPresenter;
    /**
     * Staff with phone numbers, filled by loadUsers and read by the btSteward click and its
     * chooser.
     */
    private ArrayList<UserBean> userList = new ArrayList<>();

    /**
     * 构造
     */
    public static IndexFragment newInstance() {
        // Returns a new fragment with no arguments Bundle.
        return new IndexFragment();
    }

    /**
     * The presenter is built here rather than in onCreateView because the Dagger component comes
     * from the host activity, which is available at this point. IndexModule(this) is what passes
     * this fragment into the graph as the presenter's HomeContract.View.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        presenter = IndexComponent.builder()
                .appComponent(mainActivity.getAppComponent())
                .indexModule(new IndexModule(this))
                .build()
                .presenter();
        // init() is called only after presenter is assigned. The view callbacks it may trigger
        // use binding, which onCreateView has already created.
        presenter.init();
    }

    /**
     * Inflates with attachToParent false because the fragment manager adds the returned root to
     * container itself. The binding is kept so later view methods can reach the views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_index, container, false);
        return binding.getRoot();
    }

    /**
     * Fills the carousel with three local drawable resource IDs in a raw List, which
     * BannerImageLoader is given to load. A click forwards the page position to the presenter.
     * updateBanner can later replace these images.
     */
    @Override
    public void initBanner() {
        //设置banner样式
        binding.banner.setBannerStyle(1);
        //设置图片加载器
        binding.banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        List images = new ArrayList();
        images.add(R.mipmap.banner1);
        images.add(R.mipmap.banner2);
        images.add(R.mipmap.banner3);
        binding.banner.setImages(images);
        //设置banner动画效果
        binding.banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        binding.banner.isAutoPlay(true);
        //设置轮播时间
        binding.banner.setDelayTime(3000);
        //设置指示器位置
        binding.banner.setIndicatorGravity(6);
        //设置点击事件
        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                presenter.onBannerClick(position);
            }
        });
        // start() runs last so that the style, loader, images, animation and listener set above
        // all apply to the first render.
        binding.banner.start();
    }

    /**
     * A pull calls presenter.loadData. The spinner is ended by finishRefresh in the onFinish of
     * the main page, neighbour, like, staff and post requests, not here.
     */
    @Override
    public void initRefresh() {
        binding.refresh.setSunStyle(true);
        binding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // 开始刷新
                presenter.loadData();
            }

            // Load-more adds no paging of its own here; only the superclass behaviour runs.
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
            }
        });
    }

    /**
     * Maps each reminder to its heading for the scrolling text, keeping list order; for example,
     * two reminders give two headings. A null or empty list becomes a single space so the ticker
     * still has one entry. A click passes the shown text, not the bean, to the presenter.
     */
    @Override
    public void setRemindList(List<RemindBean> remindList) {
        List<String> tipList = new ArrayList<>();
        if (remindList == null || remindList.size() == 0) {
            tipList.add(" ");
        } else {
            for (RemindBean info : remindList) {
                tipList.add(info.getHeading());
            }
        }
        binding.looperText.setTipList(tipList);
        binding.looperText.initCallBack(new LooperTextView.CallBack() {
            @Override
            public void onclick(String text) {
                presenter.onRemindClick(text);
            }
        });
    }

    /**
     * The layout manager overrides canScrollVertically to return false, so the neighbour
     * RecyclerView never scrolls vertically by itself.
     */
    @Override
    public void initAdapter() {
        neighbourAdapter = new NeighbourAdapter(mainActivity, this);
        LinearLayoutManager manager = new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rvCommunity.setLayoutManager(manager);
        binding.rvCommunity.setAdapter(neighbourAdapter);
    }

    @Override
    public void updateBanner(List<?> list) {
        binding.banner.update(list);
    }

    /**
     * setCompoundDrawables draws nothing useful without explicit bounds, so the icon is sized here
     * to a 20 dp square, converted to pixels by DensityUtil.
     */
    @Override
    public void setTopIcon(@DrawableRes int resId) {
        Drawable drawableLeft = ContextCompat.getDrawable(mainActivity, resId);
        drawableLeft.setBounds(0, 0, (int) DensityUtil.dip2px(mainActivity, 20.0F), (int) DensityUtil.dip2px(mainActivity, 20.0F));
        binding.tvSelectCommunity.setCompoundDrawables(drawableLeft, null, null, null);
    }

    @Override
    public void setTopText(String topText) {
        binding.tvSelectCommunity.setText(topText);
    }

    /**
     * Wires the home buttons. Repair, payment, parcel, suggestion, property news, caller request
     * and caller open their screens directly. Community selection and "more" go through the
     * presenter. The steward button depends on whether a staff list has been loaded.
     */
    @Override
    public void bindListeners() {
        binding.btnPropertRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAllWork();
            }
        });
        binding.btnPropertPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPayment();
            }
        });
        binding.tvSelectCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCommunityClick();
            }
        });
        binding.btSteward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When StringUtils.isEmpty reports userList as empty, which is the case before
                // loadUsers has filled it, the presenter handles the call. Otherwise a new
                // FilterableListDialog is built on each click and stored in filterDialog.
                if (StringUtils.isEmpty(userList))
                    presenter.callManager();
                else {
                    // Picking an entry dials that person only if StringUtils.isEmpty says their
                    // MobileTel is set; otherwise the tap does nothing.
                    filterDialog = FilterableListDialog.create(getContext(), userList, new FilterableListDialog.OnListItemSelectedListener() {
                        @Override
                        public void onItemSelected(UserBean bean) {
                            if (!StringUtils.isEmpty(bean.getMobileTel()))
                                callPhone(bean.getMobileTel());
                        }
                    });
                    // Makes the window background transparent so only the dialog layout's own
                    // background shows. Objects.requireNonNull throws if the dialog has no window.
                    Objects.requireNonNull(filterDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    // show() comes before the findViewById calls below because a Dialog creates
                    // its content views only when it is first shown.
                    filterDialog.show();
                    Objects.<View>requireNonNull(filterDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            filterDialog.cancel();
                        }
                    });
                    Objects.<View>requireNonNull(filterDialog.findViewById(R.id.tv_call)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dials the first staff entry; with userList [A, B] it always calls A,
                            // and only if A has a mobile number. userList is read at click time,
                            // so a later loadUsers changes who is called.
                            if (!StringUtils.isEmpty(userList) && !StringUtils.isEmpty(userList.get(0).getMobileTel()))
                                callPhone(userList.get(0).getMobileTel());
                        }
                    });
                }
            }
        });
        binding.btParcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openParcel();
            }
        });
        binding.btnSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOpinion();
            }
        });
        binding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onMoreNeighbourClick();
            }
        });
        binding.btnProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNews();
            }
        });
        binding.btnRequestCaller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRequestCaller();
            }
        });
        binding.btnCaller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCaller();
            }
        });
    }

    @Override
    public void onNotifyClick(NotifyInfoBean bean) {
        presenter.onNotifyInfoClick(bean);
    }

    private void openNews() {
        Intent intent = new Intent();
        //如果存在栈顶则使用该实例
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, NewsActivity.class);
        startActivity(intent);
    }

    /**
     * Row taps from NeighbourAdapter go straight to the presenter.
     */
    @Override
    public void onItemClick(NeighbourBean bean) {
        presenter.onNeighbourClick(bean);
    }

    /**
     * A like tap passes the bean along with its adapter position.
     */
    @Override
    public void onAgreeClick(NeighbourBean bean, int position) {
        presenter.onNeighbourAction(bean, position);
    }

    @Override
    public void openAllWork() {
        Intent intent = new Intent();
        //如果存在栈顶则使用该实例
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, AllworkActivity.class);
        startActivity(intent);
    }

    @Override
    public void openPayment() {
        Intent intent = new Intent();
        //如果存在栈顶则使用该实例
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, PaymentActivity.class);
        startActivity(intent);
    }

    /**
     * Starts city selection for a result under request code 61443, the same code onActivityResult
     * checks, with isHouse set to false.
     */
    @Override
    public void openSelectCity() {
        Intent intent = new Intent();
        //如果存在栈顶则使用该实例
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, SelectCityActivity.class);
        intent.putExtra("isHouse", false);
        startActivityForResult(intent, 61443);
    }

    /**
     * Loads the home page for one community. On success the response text is parsed into
     * MainPageInfoBean and passed to presenter.setMainPageInfo. When the success flag is false,
     * the response text is shown as the message. onFinish hides the progress and ends both refresh
     * animations whatever the outcome.
     */
    @Override
    public void loadMainPage(String communityID) {
        addRequest(new ServiceRequests().getMainPageInfos(communityID), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
            }

            @Override
            protected void onSuccess(boolean success, Object obj) {
                super.onSuccess(success, obj);
                if (success) {
                    Gson gson = new Gson();
                    MainPageInfoBean bean = gson.fromJson(obj.toString(), MainPageInfoBean.class);
                    presenter.setMainPageInfo(bean);
                } else
                    showMsg(obj.toString());
            }

            @Override
            protected void onFailure(Throwable th, boolean netCon, String msg) {
                showMsg(msg);
            }
        });
    }

    /**
     * A TypeToken is needed because List<NeighbourBean> has no Class literal for Gson. The parsed
     * page goes to presenter.setNeighbours. Unlike loadMainPage, no progress indicator is shown.
     */
    @Override
    public void loadNeighbours(String userID, String communityID, int page, int pageSize, int isRecommend) {
        addRequest(new ServiceRequests().getChatBarList(userID, communityID, page, pageSize), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
            }

            @Override
            protected void onSuccess(boolean success, Object obj) {
                if (success) {
                    Gson gson = new Gson();
                    List<NeighbourBean> list = gson.fromJson(obj.toString(), new TypeToken<List<NeighbourBean>>() {
                    }.getType());
                    presenter.setNeighbours(list);
                } else {
                    showMsg(obj.toString());
                }
            }

            @Override
            protected void onFailure(Throwable th, boolean netCon, String msg) {
                showMsg(msg);
            }
        });
    }

    /**
     * Sends the like request. Its success result and failures are not acted on; only the refresh
     * animation is ended.
     */
    @Override
    public void praiseNeighbour(String infoID, int agreeFlag, String userID) {
        addRequest(new ServiceRequests().agreeInfo(userID, infoID, agreeFlag), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
            }

            @Override
            protected void onSuccess(boolean success, Object obj) {
                super.onSuccess(success, obj);
            }

            @Override
            protected void onFailure(Throwable th, boolean netCon, String msg) {
            }
        });
    }

    /**
     * Passes each post field as a separate extra, so the key names must match those
     * PostDetailsActivity reads.
     */
    @Override
    public void openPostDetails(NeighbourBean bean) {
        Intent intent = new Intent();
        intent.setClass(getContext(), PostDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("infoId", bean.getID());
        intent.putExtra("userPic", bean.getUserPic());
        intent.putExtra("userName", bean.getUserName());
        intent.putExtra("userId", bean.getUserID());
        intent.putExtra("imgs", bean.getImages());
        intent.putExtra("time", bean.getPubDate());
        intent.putExtra("agreeCount", bean.getAgreeCount());
        intent.putExtra("readCount", bean.getReadCount());
        intent.putExtra("isAgree", bean.getIsAgree());
        intent.putExtra("commentCount", bean.getCommentCount());
        startActivity(intent);
    }

    @Override
    public void onMessageEmpty(String msg) {
    }

    /**
     * Looks up door cards by community and by the customer mobile held in the saved house bean
     * from UserModel. The parsed OpenBean list goes to presenter.setOpenBeans.
     */
    @Override
    public void loadOpenDoors(String communityID, String userID) {
        addRequest(new ServiceRequests().getDoorCardList(communityID, new UserModel().loadHousesBean().getCustMobile()), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            @Override
            protected void onSuccess(boolean success, Object obj) {
                super.onSuccess(success, obj);
                if (success) {
                    Gson gson = new Gson();
                    List<OpenBean> list = gson.fromJson(obj.toString(), new TypeToken<List<OpenBean>>() {
                    }.getType());
                    presenter.setOpenBeans(list);
                } else {
                    showMsg(obj.toString());
                }
            }

            @Override
            protected void onFailure(Throwable th, boolean netCon, String msg) {
                showMsg(msg);
            }
        });
    }

    /**
     * Hands the raw success response string to presenter.setDoorData without parsing it here.
     */
    @Override
    public void loadVisitorQRCode(String commId, String mobile, String personCode) {
        addRequest(new ServiceRequests().getPersonVisitorQRCode(commId, mobile, personCode), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            @Override
            protected void onSuccess(boolean success, Object obj) {
                super.onSuccess(success, obj);
                if (success) {
                    presenter.setDoorData(obj.toString());
                } else {
                    showMsg(obj.toString());
                }
            }

            @Override
            protected void onFailure(Throwable th, boolean netCon, String msg) {
                showMsg(msg);
            }
        });
    }

    /**
     * Opens the in-app web view titled 访客邀请 (visitor invitation), with a state extra of fl.
     */
    @Override
    public void openVisitorInvitation(String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("heading", "访客邀请");
        intent.putExtra("state", "fl");
        startActivity(intent);
    }

    /**
     * Parses the device list into JinDiDeViceBean items and passes them to
     * presenter.setDoorDevices, with progress shown while the request runs.
     */
    @Override
    public void loadDevices(String communityID, String userID) {
        addRequest(new ServiceRequests().getDeviceList(communityID, userID), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            @Override
            protected void onSuccess(boolean success, Object obj) {
                super.onSuccess(success, obj);
                if (success) {
                    Gson gson = new Gson();
                    List<JinDiDeViceBean> list = gson.fromJson(obj.toString(), new TypeToken<List<JinDiDeViceBean>>() {
                    }.getType());
                    presenter.setDoorDevices(list);
                } else {
                    showMsg(obj.toString());
                }
            }

            @Override
            protected void onFailure(Throwable th, boolean netCon, String msg) {
                showMsg(msg);
            }
        });
    }

    /**
     * Every call inflates a new layout and builds a new AlertDialog, reusing only the adapter.
     * openDialog is overwritten, so onclick dismisses only the dialog shown last.
     */
    @Override
    public void showOpenDoorDialog(List<JinDiDeViceBean> list) {
        if (openDoorAdapter == null) {
            openDoorAdapter = new DeviceListAdapter(mainActivity, this);
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mainActivity);
        LayoutInflater inflater = LayoutInflater.from(mainActivity);
        DialogOpenListBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_open_list, null, false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        mBinding.recyclerView.setHasFixedSize(true);
        openDoorAdapter.setData(list);
        mBinding.recyclerView.setAdapter(openDoorAdapter);

        dialogBuilder.setView(mBinding.getRoot());
        openDialog = dialogBuilder.create();
        openDialog.show();
    }

    /**
     * A device tap from the dialog informs the presenter first and then closes the dialog.
     * openDialog is set whenever the adapter exists, since showOpenDoorDialog creates both.
     */
    @Override
    public void onclick(JinDiDeViceBean bean) {
        presenter.onDoorDeviceClick(bean);
        openDialog.dismiss();
    }

    @Override
    public void openCaller() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, CallerActivity.class);
        startActivity(intent);
    }

    @Override
    public void showNeighbours(List<NeighbourBean> list) {
        neighbourAdapter.setData(list);
    }

    /**
     * Opens the in-app web view with a caller-chosen title and URL.
     */
    @Override
    public void openWebView(String title, String url) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, MyWebViewActivity.class);
        intent.putExtra("heading", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Requests CALL_PHONE at run time. If it is granted, the dialer opens with the number filled
     * in; phone 12345 becomes tel:12345, and ACTION_DIAL does not place the call itself. If it is
     * refused, the number is copied to the clipboard under the label 报事联系电话 and the user is told
     * to dial it.
     */
    @Override
    public void callPhone(final String phone) {
        requestPermission(Manifest.permission.CALL_PHONE, new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                } else {
                    ClipboardManager cmb = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("报事联系电话", phone);
                    cmb.setPrimaryClip(mClipData);
                    showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
                }
            }
        });
    }

    @Override
    public void openParcel() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, ParcelActivity.class);
        startActivity(intent);
    }

    @Override
    public void openHint() {
        Intent intent = new Intent();
        //如果存在栈顶则使用该实例
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, HintActivity.class);
        startActivity(intent);
    }

    /**
     * The shape of the response picks the branch. Text containing MobileTel is parsed as a staff
     * list into userList; any other success text is taken as the manager number and passed to
     * presenter.setManagerTel. A false success flag sends an empty string instead, and network
     * failures change nothing.
     */
    @Override
    public void loadUsers(String communityID, String roomID) {
        addRequest(new ServiceRequests().getCommunityServiceTel(communityID, roomID), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
            }

            @Override
            protected void onSuccess(boolean success, Object obj) {
                super.onSuccess(success, obj);
                if (success) {
                    // 含 MobileTel 时为人员列表，否则整体作为服务电话
                    if (obj.toString().contains("MobileTel")) {
                        Gson gson = new Gson();
                        List<UserBean> list = gson.fromJson(obj.toString(), new TypeToken<List<UserBean>>() {
                        }.getType());
                        // Clear and refill in place, so the chooser opened from btSteward sees
                        // the newest list. A failed request leaves the previous list as it was.
                        userList.clear();
                        userList.addAll(list);
                    } else {
                        presenter.setManagerTel(obj.toString());
                    }
                } else {
                    presenter.setManagerTel("");
                }
            }

            @Override
            protected void onFailure(Throwable th, boolean netCon, String msg) {
            }
        });
    }

    @Override
    public void openChatBar() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, ChatBarActivity.class);
        startActivity(intent);
    }

    /**
     * The community and user IDs come from stored UserModel data, not from the arguments, and the
     * last two request fields are sent as empty strings. On success presenter.loadData reloads the
     * whole page.
     */
    @Override
    public void submitNeighbour(String title, String content, String images) {
        addRequest(new ServiceRequests().saveChatBarInfo(new UserModel().loadCommunity().getId(), new UserModel().loadUserBean().getId(), title, content, images, "", ""), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
                binding.refresh.finishRefresh();
                binding.refresh.finishRefreshLoadMore();
            }

            @Override
            protected void onSuccess(boolean success, Object obj) {
                super.onSuccess(success, obj);
                if (success) {
                    presenter.loadData();
                } else {
                    showMsg(obj.toString());
                }
            }

            @Override
            protected void onFailure(Throwable th, boolean netCon, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void setManagerTel(String tel) {
        binding.tvPhone.setText(tel);
    }

    /**
     * Shows no progress and has no refresh handling. The raw success text goes to
     * presenter.setHouses.
     */
    @Override
    public void loadHouses(String communityID, String userID, String mobile) {
        addRequest(new ServiceRequests().getBindList(communityID, userID, mobile), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onSuccess(boolean success, Object obj) {
                super.onSuccess(success, obj);
                if (success) {
                    presenter.setHouses(obj.toString());
                } else {
                    showMsg(obj.toString());
                }
            }

            @Override
            protected void onFailure(Throwable th, boolean netCon, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void openDeviceDoor(String deviceId) {
        // 先取该设备的 SDK Key,再用它远程开门
        addRequest(new ServiceRequests().getSdkKey(deviceId), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            @Override
            protected void onSuccess(boolean success, Object obj) {
                super.onSuccess(success, obj);
                if (success) {
                    // The key request is made inside the first request's success handler, so the
                    // door is never opened without a key. It uses the SDKKey of the first entry
                    // returned.
                    List<JinDiDeViceBean> keys = new Gson().fromJson(obj.toString(), new TypeToken<List<JinDiDeViceBean>>() {
                    }.getType());
                    addRequest(new ServiceRequests().remoteOpenDoorByKey(keys.get(0).getSDKKey()), new BaseObserver() {
                        @Override
                        protected void onStart() {
                        }

                        @Override
                        protected void onFinish() {
                        }

                        @Override
                        protected void onSuccess(boolean success, Object obj) {
                            super.onSuccess(success, obj);
                            // Shows the response text whether the success flag is true or false.
                            showMsg(obj.toString());
                        }

                        @Override
                        protected void onFailure(Throwable th, boolean netCon, String msg) {
                            showMsg(msg);
                        }
                    });
                } else {
                    showMsg(obj.toString());
                }
            }

            @Override
            protected void onFailure(Throwable th, boolean netCon, String msg) {
                showMsg(msg);
            }
        });
    }

    /**
     * Uses the framework android.app.AlertDialog rather than the support version used elsewhere.
     * Pressing OK sends a broadcast with action userFragment through the activity, for any
     * receiver registered for that action.
     */
    @Override
    public void showMessageDialog(String msg) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mainActivity);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
                Intent intent = new Intent("userFragment");
                mainActivity.sendBroadcast(intent); //发广播
            }
        });
        builder.create().show();
    }

    @Override
    public void openOpinion() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, OpinionActivity.class);
        startActivity(intent);
    }

    @Override
    public void openRequestCaller() {
        Intent intent = new Intent();
        //如果存在栈顶则使用该实例
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(mainActivity, RequestCallerActivity.class);
        startActivity(intent);
    }

    /**
     * Only the city selection result, request 61443 with RESULT_OK, is handled; its CommunityBean
     * goes to presenter.setCommunity. Android delivers this before onResume, so the new community
     * is set before loadData runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 61443 && resultCode == Activity.RESULT_OK) {
            CommunityBean communityBean = data.getParcelableExtra(" result_community_bean");
            presenter.setCommunity(communityBean);
        }
    }

    /**
     * Reloads on every resume. This includes the first resume after the presenter's init and every
     * return from a screen opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadData();
    }

    @Override
    public void onStart() {
        // Autoplay runs only while the fragment is started; onStop pairs with this by stopping it.
        super.onStart();
        //开始轮播
        binding.banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        binding.banner.stopAutoPlay();
    }

    /**
     * Holds the last chooser created by the btSteward click. It is null until that first click.
     */
    FilterableListDialog filterDialog;
}
