/*
 * Gives fragments a fixed view setup sequence and a shared context, ApiService and image loader,
 * all taken on attach. It also holds a reusable loading dialog and a visibility hook driven by
 * hide and show transactions.
 */
package com.valrira.mchgroup.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrira.mchgroup.api.ApiService;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：createView、绑定视图、initView、bindListeners、loadData 依次执行
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected ApiService apiService;
    protected ImageLoader imageLoader;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // These are set before onCreateView, so createView and the later setup steps can use
        // context and apiService.
        this.context = context;
        apiService = BaseApplication.getApiService();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        // Binding comes before initView so annotated views are ready there; loadData runs last,
        // after listeners exist.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        bindListeners();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps an open loading dialog from outliving the view.
        hideLoading();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This is called only on hide or show transactions, such as MainActivity's tab switch, not
        // on attach or resume; the argument is the inverse of hidden.
        onVisibilityChanged(!hidden);
    }

    public void onVisibilityChanged(boolean isVisibility) {
    }

    public void refresh(boolean rightButtonClick) {
    }

    public void showLoading(String message) {
        // One dialog is created on first use and then reused; a later call only changes its
        // message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView(View view);

    public abstract void bindListeners();

    public abstract void loadData();
}
