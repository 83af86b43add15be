/*
 * Base of the layout-id fragments. onCreateView inflates getLayoutId(); once the view exists the
 * ButterKnife fields are bound, userDataBean is read (the signed-in user's row, states 1), and
 * initView() and then initData() run. It also gives the loading indicator.
 */
package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DbManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;

public abstract class BaseFragment extends Fragment {
    /**
     * The signed-in user's local record; an empty record when nobody is signed in.
     */
    public UserDataBean userDataBean;
    private LoadingDialog loading;

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        userDataBean = DbManager.getInstance(requireContext(), "USER_DATA_BEAN").signedInUser();
        initView();
        initData();
    }

    public void showLoading() {
        if (getActivity() == null) return;
        if (loading == null) loading = new LoadingDialog(getActivity());
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) loading.hide();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }
}
