/*
 * Builds the home screen: a horizontal subject list, a horizontal free-course list, a paging
 * carousel of special courses with a dot indicator under it, an ad image linking to a web page, a
 * customer-service dialog and a prompt to resume the last video. Through the BaseFragment hooks,
 * createView inflates the layout, initView wires adapters and layout managers, bindListeners
 * attaches click and page handlers, and loadData starts three independent network requests. The
 * loadHostData callback replaces the subjects, freeCourses, specialViews and indicatorStates
 * fields that the click handlers and the page listener read later. Pull-to-refresh re-runs only
 * loadHostData. Becoming visible re-runs both loadPersonal and loadHostData. Callbacks test bound
 * views for null because a response can arrive after the views are unbound.
 */
package com.valrira.mchgroup.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.mchgroup.R;
import com.valrira.mchgroup.activity.CourseCenterActivity;
import com.valrira.mchgroup.activity.MainActivity;
import com.valrira.mchgroup.activity.PackageWebActivity;
import com.valrira.mchgroup.activity.SettingActivity;
import com.valrira.mchgroup.activity.VideoDetailActivity;
import com.valrira.mchgroup.activity.VideoFullActivity;
import com.valrira.mchgroup.adapter.IndicatorAdapter;
import com.valrira.mchgroup.adapter.RecycleTasteCourseAdapter;
import com.valrira.mchgroup.adapter.RvIndexSubjectAdapter;
import com.valrira.mchgroup.adapter.ViewPagerAdapter;
import com.valrira.mchgroup.baseclass.BaseFragment;
import com.valrira.mchgroup.baseclass.BaseResponse;
import com.valrira.mchgroup.bean.HostDataBean;
import com.valrira.mchgroup.bean.LastVideoSeeData;
import com.valrira.mchgroup.bean.PersonalBean;
import com.valrira.mchgroup.callback.HttpCallback;
import com.valrira.mchgroup.utils.DensityUtils;
import com.valrira.mchgroup.utils.ScreenUtils;
import com.valrira.mchgroup.utils.SpaceItemDecoration;
import com.valrira.mchgroup.utils.AppInstallUtils;
import com.valrira.mchgroup.utils.DateUtils;
import com.valrira.mchgroup.utils.NetworkUtils;
import com.valrira.mchgroup.utils.TextWidthUtils;
import com.valrira.mchgroup.utils.dialog.DialogHelper;
import com.valrira.mchgroup.utils.dialog.MyDailogBuilder;
import com.valrira.mchgroup.view.RoundImageView;
import com.valrira.mchgroup.view.ScalePageTransformer;

import itemclick.RecyclerItemClickListener;
import webhost.WebHostCallback;
import preference.SpHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * description :  首页主控制器
 */

public class HostFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, WebHostCallback {

    /**
     * Views below are assigned by HostFragment_ViewBinding from the inflated layout and set back
     * to null by its unbind, which is why the network callbacks test crlRefresh and clSnackbar for
     * null before touching the screen.
     */
    @BindView(R.id.can_refresh_header)
    CjktRefreshView canRefreshHeader;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.riv_package_web)
    RoundImageView rivPackageWeb;
    @BindView(R.id.rv_index_subject)
    RecyclerView rvIndexSubject;
    @BindView(R.id.iv_home_banner)
    ImageView ivHomeBanner;
    @BindView(R.id.ll_free_course_container)
    LinearLayout llFreeCourseContainer;
    @BindView(R.id.rv_taste_course)
    RecyclerView rvTasteCourse;
    @BindView(R.id.vp_specials_course)
    ViewPager vpSpecialsCourse;
    @BindView(R.id.can_content_view)
    ScrollView canContentView;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.cl_snackbar)
    CoordinatorLayout clSnackbar;
    @BindView(R.id.rv_indicator)
    RecyclerView rvIndicator;
    //科目数据
    private List<HostDataBean.SubjectBean> subjects;
    //免费课数据
    private List<HostDataBean.FreesBean> freeCourses;
    //专题课数据
    private List<View> specialViews;   //viewpager的布局
    private ViewPagerAdapter specialsPagerAdapter;   //viewpager的适配器
    //科目适配器
    private RvIndexSubjectAdapter subjectAdapter;
    //试听课适配器
    private RecycleTasteCourseAdapter tasteCourseAdapter;
    //web跳转链接
    private String jumpUrl;
    /**
     * Draws one dot per special-course page from indicatorStates.
     */
    private IndicatorAdapter indicatorAdapter;
    private List<Boolean> indicatorStates;  //指示器的选中状态
    /**
     * Customer-service dialog, built on the first tap and reused afterwards. Its close, copy and
     * jump handlers all dismiss this same instance.
     */
    private AlertDialog dialog;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The container only supplies layout parameters here. The view is returned unattached.
        return inflater.inflate(R.layout.fragment_host, container, false);
    }

    @Override
    public void initView(View view) {
        // Pull-to-refresh calls onRefresh, which reloads the home data. The loadHostData callbacks
        // end the refresh animation through refreshComplete.
        crlRefresh.setOnRefreshListener(this);
        //初始化科目模块
        subjectAdapter = new RvIndexSubjectAdapter(context, subjects);
        // Both course lists scroll horizontally rather than wrapping.
        rvIndexSubject.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // dp2px converts the 48dp spacing to pixels for the current screen density.
        rvIndexSubject.addItemDecoration(new SpaceItemDecoration(context, 0, DensityUtils.dp2px(context, 48), Color.WHITE));
        rvIndexSubject.setAdapter(subjectAdapter);
        //初始化试听课模块
        tasteCourseAdapter = new RecycleTasteCourseAdapter(context, freeCourses);
        rvTasteCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvTasteCourse.addItemDecoration(new SpaceItemDecoration(context, 0, DensityUtils.dp2px(context, 10), Color.WHITE));
        rvTasteCourse.setAdapter(tasteCourseAdapter);
        //初始化专题模块
        specialViews = new ArrayList<>();
        // The adapter keeps the specialViews list. loadHostData clears and refills that same list,
        // then sets the adapter again so the pager rebuilds its pages.
        specialsPagerAdapter = new ViewPagerAdapter(specialViews);
        vpSpecialsCourse.setPageMargin(DensityUtils.dp2px(context, 16));//设置页与页之间的距离
        vpSpecialsCourse.setPageTransformer(false, new ScalePageTransformer());
        // Up to three pages on each side of the current one stay alive. The padding below centres
        // a 260dp page: on a 1080px-wide screen at 3x density, 260dp is 780px, so each side gets
        // (1080 - 780) / 2 = 150px.
        vpSpecialsCourse.setOffscreenPageLimit(3);
        //左右padding均为(屏幕宽度-260dp)/2，使当前页居中
        vpSpecialsCourse.setPadding((ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 260)) / 2, 0,
                (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 260)) / 2, 0);
        //viewpager底部的指示器
        indicatorStates = new ArrayList<>();
        // The adapter and the page listener share indicatorStates, which holds one Boolean per
        // special page. Exactly one entry is true after each fill or page change.
        indicatorAdapter = new IndicatorAdapter(context, indicatorStates);
        rvIndicator.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvIndicator.addItemDecoration(new SpaceItemDecoration(context, 0, DensityUtils.dp2px(context, 5), Color.WHITE));
        rvIndicator.setAdapter(indicatorAdapter);
    }

    @Override
    public void loadData() {
        // The three requests run in parallel without waiting for each other, so their callbacks
        // can arrive in any order.
        loadPersonal();        //加载用户数据
        loadHostData();        //加载首页数据
        loadLastVideoSee();    //加载上次退出时的观看记录
    }

    @Override
    public void bindListeners() {
        //客服点击监听
        tvCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog view and its listeners are set up only on the first tap. Later taps
                // just show the stored dialog again.
                if (dialog == null) {
                    View view = LayoutInflater.from(context).inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivClose = view.findViewById(R.id.iv_close);
                    TextView tvWeChat = view.findViewById(R.id.tv_wechat_id);
                    tvWeChat.setText("微信号：10000000000");
                    TextView tvCopy = view.findViewById(R.id.tv_copy);
                    // setFlags replaces the whole flag set with underline plus anti-alias, so any
                    // flags the paint had before are dropped.
                    tvCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    TextView tvJump = view.findViewById(R.id.tv_jump);
                    tvJump.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    //关闭客服弹窗
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the dialog field, which is assigned only after these listeners
                            // are created. It is set by the time the dialog can receive a click.
                            dialog.dismiss();
                        }
                    });
                    //复制到剪贴板
                    tvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Copies the same ID that is shown in the text view to the system
                            // clipboard, confirms with a toast, then closes the dialog.
                            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Label", "10000000000");
                            clipboardManager.setPrimaryClip(clipData);
                            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });

                    tvJump.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //跳转qq
                            if (AppInstallUtils.isInstalled(context, "com.tencent.mobileqq") || AppInstallUtils.isInstalled(context, "com.tencent.tim")) {
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=100000000";
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                            }
                            // The dialog closes whether or not the chat could be opened.
                            dialog.dismiss();
                        }
                    });

                    // create().show() returns the AlertDialog that is kept in the field for reuse.
                    // The dialog is built with width ratio 0.86 and is not cancelable.
                    dialog = new MyDailogBuilder(context).setCustomView(view, true).setWidthRatio(0.86f).setCancelable(false).create().show();
                } else {
                    dialog.show();
                }
            }
        });
        //套餐图片点击跳转链接
        rivPackageWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PackageWebActivity.class);
                Bundle bundle = new Bundle();
                // jumpUrl is still null if the home data has not loaded yet or came back with no
                // ads. In that case the extra is sent as null.
                bundle.putString("jump_url", jumpUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //横幅广告点击跳转课程中心
        ivHomeBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CourseCenterActivity.class);
                // The banner always sends the same fixed subject value, not one taken from the
                // loaded data.
                intent.putExtra("subject", 5);
                startActivity(intent);
            }
        });
        //科目条目的点击监听
        rvIndexSubject.addOnItemTouchListener(new RecyclerItemClickListener(rvIndexSubject) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes the same subjects list that was last passed to
                // subjectAdapter.refreshData, so the row and the bean match.
                int position = vh.getAdapterPosition();
                HostDataBean.SubjectBean subjectBean = subjects.get(position);
                Intent intent = new Intent(context, CourseCenterActivity.class);
                intent.putExtra("subject", Integer.parseInt(subjectBean.getId()));
                startActivity(intent);
            }
        });
        //试听课条目的点击监听
        rvTasteCourse.addOnItemTouchListener(new RecyclerItemClickListener(rvTasteCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // All four extras come from freeCourses at the tapped position, which is the list
                // last handed to tasteCourseAdapter.
                int position = vh.getAdapterPosition();
                final Intent intent = new Intent(context, VideoFullActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("pl_id", freeCourses.get(position).getPl_id());
                bundle.putString("shareId", freeCourses.get(position).getId());
                bundle.putString("title", freeCourses.get(position).getTitle());
                bundle.putString("picUrl", freeCourses.get(position).getImg());
                intent.putExtras(bundle);
                /**
                 * 一、对系统网络进行判断
                 * 1、无网络：toast(无网络连接)
                 * 2、wifi：直接跳转播放
                 * 3、流量：判断是否允许用流量播放
                 *      A、允许使用流量播放：跳转播放 + toast(正在使用流量观看)
                 *      B、不允许使用流量播放：弹出提示框，可前往设置界面
                 */
                int netState = NetworkUtils.getNetworkType(context);
                // The mobile-data flag is read from preferences on every tap, so a changed setting
                // applies on the next tap without a reload.
                boolean isCardNetReady = SpHelper.getBoolean(context, "CARD_NET_SWITCH");
                // Only -1 and wifi have their own cases; every other value goes to default and is
                // handled as mobile data.
                switch (netState) {
                    case -1:
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        startActivity(intent);
                        break;
                    default:
                        if (isCardNetReady) {
                            startActivity(intent);
                            Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        } else {
                            // The video is not started in this branch. The dialog offers only
                            // cancel or opening settings, and the user must tap the course again
                            // afterwards.
                            new MyDailogBuilder(context)
                                    .setTitle("提示")
                                    .setMessage("当前无wifi，是否允许用流量播放")
                                    .withCancelButton()
                                    .setPositiveButton("前往设置", new MyDailogBuilder.OnDialogActionListener() {
                                        @Override
                                        public void onClick(AlertDialog alertDialog) {
                                            // This local intent shadows the outer video intent and
                                            // opens SettingActivity instead.
                                            Intent intent = new Intent(context, SettingActivity.class);
                                            startActivity(intent);
                                            alertDialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                        break;
                }
            }

        });
        //专题课viewpager滑动监听器
        vpSpecialsCourse.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Sets only the selected index to true. The list size equals the page count
                // because loadHostData builds both from the same course list.
                int indicatorSize = indicatorStates.size();
                for (int i = 0; i < indicatorSize; i++) {
                    if (i == position) {
                        indicatorStates.set(i, true);
                    } else {
                        indicatorStates.set(i, false);
                    }
                }
                indicatorAdapter.refreshData(indicatorStates);
            }
        });
    }

    /**
     * 加载首页数据
     */
    private void loadHostData() {
        // The loading indicator is hidden in both onSuccess and onError, along with ending the
        // pull-to-refresh animation.
        showLoading("正在加载中...");
        Call<BaseResponse<HostDataBean>> call = apiService.getHostDataInfo(466);
        call.enqueue(new HttpCallback<BaseResponse<HostDataBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<HostDataBean>> call, BaseResponse<HostDataBean> response) {
                // The views are unbound once the screen is left.
                if (crlRefresh == null) return;
                // When the response carries no data, only the loading indicator and the refresh
                // state are reset, and the old content stays on screen.
                final HostDataBean hostDataBean = response.getData();
                if (hostDataBean != null) {
                    //加载科目数据，没有时保留旧的
                    if (hostDataBean.getSubject() != null) subjects = hostDataBean.getSubject();
                    //广告信息
                    List<HostDataBean.AdsBean> ads = hostDataBean.getAds();
                    if (ads != null && !ads.isEmpty()) {
                        // Only the first ad is used. Its link is kept for the package-image click
                        // and also stored under PACKAGE_URL.
                        jumpUrl = ads.get(0).getLinkurl();
                        SpHelper.putString(context, "PACKAGE_URL", jumpUrl);//存储跳转链接
                        imageLoader.displayImage(ads.get(0).getImg(), rivPackageWeb);
                    }
                    //刷新首页科目列表
                    if (subjects != null) {
                        // The click handler reads this same field, so positions match the rows.
                        subjectAdapter.refreshData(subjects);
                    }

                    //加载免费课数据，没有时保留旧的
                    if (hostDataBean.getFrees() != null) freeCourses = hostDataBean.getFrees();
                    //刷新首页免费课列表
                    if (freeCourses != null) {
                        // tasteCourseAdapter now holds the same list that the taste-course click
                        // handler indexes.
                        tasteCourseAdapter.refreshData(freeCourses);
                    }
                    //加载专题课数据
                    List<HostDataBean.TemaisBean> specialCourses = hostDataBean.getTemais();
                    //刷新首页专题课列表
                    if (specialCourses != null) {
                        indicatorStates.clear();//每次刷新前都要清空集合
                        specialViews.clear();
                        // Builds one page view per special course, in server order.
                        for (HostDataBean.TemaisBean specialCourseBean : specialCourses) {
                            specialViews.add(createSpecialView(specialCourseBean));
                        }
                        // Setting the adapter again, rather than only changing the list, makes the
                        // pager drop its old pages and instantiate the refilled ones.
                        vpSpecialsCourse.setAdapter(specialsPagerAdapter);
                        // Opens on the middle page. With 5 courses, 5 / 2 = 2 selects the third
                        // page. With 4 courses it also selects index 2, one right of centre. With
                        // 0 courses it selects 0.
                        vpSpecialsCourse.setCurrentItem(specialCourses.size() / 2);//设置默认页面

                        //设置指示器的状态
                        int indicatorSize = specialViews.size();
                        // Builds the dot states with the same size and middle index as the pager.
                        // For example, 5 pages give [false, false, true, false, false]. This is
                        // done directly because indicatorStates was cleared above, so any
                        // page-selected callback from setCurrentItem found it empty.
                        for (int i = 0; i < indicatorSize; i++) {
                            if (i == (specialCourses.size() / 2)) {
                                indicatorStates.add(true);
                            } else {
                                indicatorStates.add(false);
                            }
                        }
                        indicatorAdapter.refreshData(indicatorStates);
                    }
                }
                // Reached whether or not data was present, so the spinner and the refresh
                // animation always end on success.
                hideLoading();
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int code, String msg) {
                // Unbound views mean the screen is gone, so there is no refresh state or toast to
                // update.
                if (crlRefresh == null) return;
                crlRefresh.refreshComplete();
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 专题课专区布局
     */
    private View createSpecialView(final HostDataBean.TemaisBean bean) {
        // The pager is passed only for layout parameters. The page adapter attaches the returned
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.special_course_ayout, vpSpecialsCourse, false);
        ImageView ivCover = view.findViewById(R.id.riv_cover);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvNowPrice = view.findViewById(R.id.tv_now_price);
        TextView tvOldPrice = view.findViewById(R.id.tv_old_price);
        TextView tvSuperCoinPriceLine = view.findViewById(R.id.tv_super_coin_price_line);
        imageLoader.displayImage(bean.getPic_url(), ivCover);
        tvTitle.setText(bean.getTitle());
        tvNowPrice.setText(bean.getPrice());
        tvOldPrice.setText(bean.getYprice());
        //让superCoinLine比tvOldprice的文字宽度宽2
        tvSuperCoinPriceLine.setWidth(TextWidthUtils.getTextWidth(tvOldPrice) + 2);
        //专题课条目的点击监听
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, VideoDetailActivity.class);
                bundle.putString("cid", bean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibility) {
        // Only the user data and home data are reloaded on becoming visible. The resume-video
        // prompt comes from loadData alone.
        if (isVisibility) {
            loadPersonal();
            loadHostData();
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads the home data only, not the user data or the last-video prompt.
        loadHostData();
    }

    /**
     * 加载个人数据信息
     */
    private void loadPersonal() {
        Call<BaseResponse<PersonalBean>> call = apiService.getPersonal();
        call.enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                final PersonalBean personalBean = response.getData();
                // With no data, nothing is stored and no dialog or dot is changed.
                if (personalBean == null) return;
                //把用户信息存到sp里
                SpHelper.putObject(context, "USER_DATA", personalBean);
                // No dialog or dot once the fragment has left its activity.
                if (getActivity() == null) return;
                // The task dialog needs a count above 1 and a stored last-shown day different from
                // today. Storing today afterwards limits it to once per day: stored 14 and today
                // 15 shows the dialog and saves 15, so later loads on day 15 skip it.
                PersonalBean.TaskBean taskBean = personalBean.getTask();
                if (taskBean != null && Integer.parseInt(taskBean.getCount()) > 1 &&
                        DateUtils.getCurrentDay() != SpHelper.getInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY")) {
                    new DialogHelper(context).showTaskDialog(Integer.parseInt(taskBean.getCount()), Integer.parseInt(taskBean.getCredits()));//弹出任务对话框
                    SpHelper.putInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY", DateUtils.getCurrentDay());
                }
                //消息是否存在未读
                if (personalBean.getUnread() != 0) {
                    ((MainActivity) getActivity()).showUnreadDot();
                } else {
                    ((MainActivity) getActivity()).hideUnreadDot();
                }
            }

            // Errors are ignored, and cached user data stays as it was.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 重播
     */
    private void loadLastVideoSee() {
        Call<BaseResponse<LastVideoSeeData>> call = apiService.getLastVideoSee();
        call.enqueue(new HttpCallback<BaseResponse<LastVideoSeeData>>(){
            @Override
            public void onSuccess(Call<BaseResponse<LastVideoSeeData>> call, BaseResponse<LastVideoSeeData> response) {
                final LastVideoSeeData lastVideo = response.getData();
                // No data, or the views are unbound once the screen is left.
                if (lastVideo == null || clSnackbar == null) return;
                // The snackbar appears only when have is nonzero and the saved position is
                // nonzero. A position of 0 shows nothing.
                if (lastVideo.getHave() != 0) {
                    int position = lastVideo.getPosition();
                    if (position != 0) {
                        // The snackbar is anchored to clSnackbar and lasts LENGTH_LONG. Its action
                        // opens VideoDetailActivity with the chapter and video ids converted to
                        // strings.
                        Snackbar snackbar = Snackbar.make(clSnackbar, "您上次退出时正在观看《" + lastVideo.getVideo_title() + "》，继续观看?", Snackbar.LENGTH_LONG)
                                .setAction("继续", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, VideoDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("cid", String.valueOf(lastVideo.getChapter_id()));
                                        bundle.putString("vid", String.valueOf(lastVideo.getVideo_id()));
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                        // Sets the snackbar's own background color instead of the default one.
                        snackbar.getView().setBackgroundResource(R.color.snk_bg);
                        snackbar.show();
                    }
                }else {
                    final LastVideoSeeData.AdBean ad = lastVideo.getAd();
                    if (ad!=null&&ad.getImg()!=null&&ad.getLinkurl()!=null) {
                    }
                }
            }

            // Failures are ignored, and no resume prompt is shown.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
