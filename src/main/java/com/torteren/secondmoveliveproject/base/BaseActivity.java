/*
 * Base of the layout-id screens. onCreate reads the signed-in user's row (states 1) into
 * userDataBean, sets the layout from getLayoutId(), binds the ButterKnife fields and clicks, and
 * then calls initData() before initView(), since some screens read their extras in initData and
 * use them in initView. It also gives the title bar setup, the loading indicator and the common
 * handling of a failed request.
 */
package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DbManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.exception.ApiException;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The signed-in user's local record; an empty record when nobody is signed in.
     */
    public UserDataBean userDataBean;
    private LoadingDialog loading;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDataBean = DbManager.getInstance(this, "USER_DATA_BEAN").signedInUser();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * Fills the layout's title bar: the title text in tv_title, rightText in tilt_right_tv when
     * it is not empty, and, when showBack is true, a visible rl_back that closes the screen. A
     * view the layout does not have is skipped.
     */
    public void initTitle(String title, String rightText, boolean showBack) {
        TextView titleView = findViewById(R.id.tv_title);
        if (titleView != null) titleView.setText(title);
        TextView rightView = findViewById(R.id.tilt_right_tv);
        if (rightView != null && !TextUtils.isEmpty(rightText)) {
            rightView.setText(rightText);
            rightView.setVisibility(View.VISIBLE);
        }
        View back = findViewById(R.id.rl_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> finish());
        }
    }

    public void showLoading() {
        if (loading == null) loading = new LoadingDialog(this);
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) loading.hide();
    }

    public void dissLoading() {
        hideLoading();
    }

    /** A request that got no answer: tells the user with the error's message. */
    public void httpErrorHandler(ApiException e) {
        ToastUtils.show("网络请求失败：" + e.getMessage());
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
