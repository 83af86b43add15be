/*
 * Screen for entering a new delivery address or editing an existing one, chosen by the "type"
 * extra that launch sets. initView fills the form from the passed bean in edit mode. It also
 * parses the bundled city JSON and builds three parallel province, city and district lists on a
 * background thread. Choosing a city opens a three-level picker over those lists and stores the
 * chosen names and ids in fields. The bottom button validates the text fields and posts
 * everything, with the checkbox's status, to the save endpoint, and closes the screen on success.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;
import com.torteren.secondmoveliveproject.bean.CityinfoBean;
import com.torteren.secondmoveliveproject.utils.FileUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import www.linwg.org.lib.LCardView;

/**
 * 添加地址与修改地址界面
 */

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.text_add)
    TextView text_add;
    @BindView(R.id.edit_Receiver)
    EditText editReceiver;
    @BindView(R.id.edit_telphone)
    EditText editTelphone;
    @BindView(R.id.edit_address)
    TextView  edit_address;
    @BindView(R.id.edit_indoaddress)
    EditText editIndoaddress;
    @BindView(R.id.ll_bootom)
    LCardView llBootom;
    /**
     * Form values copied out of the edit fields on submit; in edit mode they start from the passed
     * bean.
     */
    private String receiver;
    private String mobile;
    private String address;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * These three lists stay index-aligned: cities.get(i) holds the cities of provinces.get(i),
     * and districts.get(i).get(j) holds the districts of cities.get(i).get(j). The picker callback
     * depends on this alignment to turn its three positions back into beans.
     */
    List<CityinfoBean> provinces = new ArrayList<>();
    ArrayList<ArrayList<CityinfoBean>> cities = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<CityinfoBean>>> districts = new ArrayList<>();
    /**
     * Created with the no-argument Handler on the thread that constructs the activity, so the
     * message that loadThread posts is handled on the main thread. Message 2 marks the end of the
     * city-list build.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 2:
                    cityDataLoaded = true;
                    break;
            }
        }
    };
    private boolean cityDataLoaded;
    private Thread loadThread;
    /**
     * Ids sent on submit. These defaults go out unchanged if a new address is saved without
     * opening the city picker; edit mode and the picker overwrite them.
     */
    String provinceId = "110000";
    String cityId = "110100";
    String townId = "110101";
    String fullAddress;
    /**
     * Sent as the address status: "1" while the checkbox is ticked, "2" otherwise.
     */
    private String status = "2";
    /**
     * Only set in edit mode, and only sent in edit mode.
     */
    private String id = null;//要修改的地址信息id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, which reads and writes them.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {

        // Registered before edit mode restores the checkbox, so setChecked(true) below also sets
        // status to "1"; an unticked box keeps the default "2".
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    status = "1";
                } else {
                    status = "2";
                }
            }
        });
        //判断是添加还是修改
        if (getIntent().getStringExtra("type").equals("update")) {
            // Any type other than exactly "update", such as the "ADD" sent by the list screen,
            // leaves the form empty in add mode.
            text_add.setText("修改信息");
            //获取之前添加的实体对象
            AddressinfoBean addressinfoBean = (AddressinfoBean) getIntent().getSerializableExtra("bean");
            receiver = addressinfoBean.getReceiver();
            mobile = addressinfoBean.getMobile();
            address = addressinfoBean.getAddress();
            provinceId = String.valueOf(addressinfoBean.getProvinceId());
            cityId = String.valueOf(addressinfoBean.getCityId());
            townId = String.valueOf(addressinfoBean.getTownId());
            if (addressinfoBean.getStatus() == 1){
                checkbox.setChecked(true);
            }else {
                checkbox.setChecked(false);
            }
            editReceiver.setText(receiver);
            editTelphone.setText(mobile);
            editIndoaddress.setText(address);
            // The shown region is the three names joined with no separator, the same form the
            // picker callback builds.
            fullAddress = addressinfoBean.getProvince().getName() + addressinfoBean.getCity().getName() + addressinfoBean.getTown().getName();
            // Stored as a string so it can go straight into the request map.
            this.id = String.valueOf(addressinfoBean.getId());
            edit_address.setText(fullAddress);
        }

        //获取本地城市数据
        String content = FileUtils.getJson("city.json", this);
        Type type = new TypeToken<List<CityinfoBean>>() {
        }.getType();
        // Parsing runs on the calling thread; only the copying into the three picker lists happens
        // on loadThread.
        final List<CityinfoBean> cityList = new Gson().fromJson(content, type);

        // The guard builds the lists once per activity instance, since each run appends to them.
        if (loadThread == null) {
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    provinces.addAll(cityList);

                    for (int i = 0; i < provinces.size(); i++){
                        ArrayList<CityinfoBean> cityName = new ArrayList<>();//该省的城市列表（第二级）
                        ArrayList<ArrayList<CityinfoBean>> conutyAreaName = new ArrayList<>();//该省的所有地区列表（第三极）
                        // Each city adds one entry to cityName and one matching district list to
                        // conutyAreaName, so the two grow together.
                        for (int j = 0; j < provinces.get(i).getList().size(); j++){
                            cityName.add(provinces.get(i).getList().get(j));
                            ArrayList<CityinfoBean> conutyList = new ArrayList<CityinfoBean>();//该城市的所有地区列表
                            conutyList.addAll(provinces.get(i).getList().get(j).getList());
                            conutyAreaName.add(conutyList);
                        }
                        //该省没有城市时，补一个“辖区”占位项
                        if (cityName.size() == 0){
                            // Example: a province with an empty city list ends up with
                            // cities.get(i) = [辖区] and, through the next check, districts.get(i) =
                            // [[辖区]], so every picker column has an item.
                            CityinfoBean cityinfoBean = new CityinfoBean();
                            cityinfoBean.setText("辖区");
                            cityName.add(cityinfoBean);
                        }
                        //没有地区列表时，以城市列表作为第三级
                        if (conutyAreaName.size() == 0){
                            // conutyAreaName is empty only when the province had no cities, so
                            // this always pairs with the placeholder above, and the placeholder
                            // list is reused as the district column.
                            conutyAreaName.add(cityName);
                        }

                        cities.add(cityName);
                        districts.add(conutyAreaName);
                    }

                    // Sent after every province is processed, telling the main thread that the
                    // lists are complete.
                    mHandler.sendEmptyMessage(2);
                }
            });
            loadThread.start();
        }
    }

    @Override
    public void initData() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * 跳转到添加与修改界面
     * type为ADD-添加，update-修改
     * bean为要修改的地址信息
     */
    public static void launch(String type, AddressinfoBean bean) {
        // Started from the application context rather than an activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is set; Android requires it when starting an activity from
        // outside an activity context.
        Intent mIntent = new Intent(BaseAppLication.getAppContext(), AddAddressActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("type", type);
        // The bean is read back with getSerializableExtra only when type is "update".
        mIntent.putExtra("bean", bean);
        BaseAppLication.getAppContext().startActivity(mIntent);
    }


    @OnClick({R.id.ll_bootom, R.id.choose_city})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_city:
                // Nothing opens until loadThread has built the lists.
                if (!cityDataLoaded) {
                    break;
                }
                // The callback receives one position per column. Each lookup is guarded so an
                // empty level gives "" for both name and id instead of an index error. Example:
                // positions (2, 0, 1) take provinces.get(2), cities.get(2).get(0) and
                // districts.get(2).get(0).get(1), and their three names are concatenated into
                // fullAddress.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String opt1tx = provinces.size() > 0 ?
                                provinces.get(options1).getPickerViewText() : "";

                        String opt2tx = cities.size() > 0
                                && cities.get(options1).size() > 0 ?
                                cities.get(options1).get(option2).getText() : "";

                        String opt3tx = cities.size() > 0 && districts.get(options1).size() > 0
                                && districts.get(options1).get(option2).size() > 0 ?
                                districts.get(options1).get(option2).get(options3).getText() : "";

                        provinceId = provinces.size() > 0 ? String.valueOf(provinces.get(options1).getValue()) : "";
                        cityId = cities.size() > 0 && cities.get(options1).size() > 0 ? String.valueOf(cities.get(options1).get(option2).getValue()) : "";
                        townId = cities.size() > 0 && districts.get(options1).size() > 0 && districts.get(options1).get(option2).size() > 0 ? String.valueOf(districts.get(options1).get(option2).get(options3).getValue()) : "";
                        fullAddress = opt1tx + opt2tx + opt3tx;
                        edit_address.setText( fullAddress);
                    }
                })
                        .setTitleText("城市选择")
                        .setDividerColor(Color.BLACK)
                        .setCancelColor(getResources().getColor(R.color.textColor))
                        .setSubmitColor(getResources().getColor(R.color.textColor))
                        .setTextColorCenter(Color.BLACK)
                        .setContentTextSize(20)
                        .build();
                // Passes the three index-aligned lists built in initView.
                pvOptions.setPicker(provinces, cities, districts);//三级选择器
                pvOptions.show();
                break;
            case R.id.ll_bootom:
                // Fields are read fresh on each click and checked in order. The first empty one
                // shows its message and stops the submit before any loading indicator appears.
                receiver = editReceiver.getText().toString();
                mobile = editTelphone.getText().toString();
                address = editIndoaddress.getText().toString();
                if (TextUtils.isEmpty(receiver)) {
                    ToastUtil.toastShortMessage("请输入收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.toastShortMessage("请输入收货人手机号");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.toastShortMessage("请输入收货人详细地址");
                    return;
                }
                showLoading();
                // Ids come from edit mode or from the last picker choice; status follows the
                // checkbox.
                Map map = new HashMap<>();
                map.put("access_token", userDataBean.token);
                map.put("receiver", receiver);
                map.put("address", address);
                map.put("mobile", mobile);
                map.put("provinceId", provinceId);
                map.put("cityId", cityId);
                map.put("townId", townId);
                map.put("status",status);
                // The same endpoint serves both modes; only edit mode adds the id of the address
                // being changed.
                if (getIntent().getStringExtra("type").equals("update")) {
                    map.put("id", id);
                }
                EasyHttp.post(BaseNetWorkAllApi.APP_ADD_ADDRESS)
                        .params(map)
                        .execute(new SimpleCallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // The loading indicator is dismissed on both the success and the
                                // error path.
                                dissLoading();
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    int code = jsonObject.optInt("code");
                                    // Only code 0 counts as saved. Finishing returns to the
                                    // previous screen, and the address list reloads in its
                                    // onResume.
                                    if (code == 0) {
                                        ToastUtil.toastShortMessage("地址信息保存成功");
                                        finish();
                                    } else {
                                        ToastUtil.toastShortMessage("地址信息保存失败");
                                    }
                                } catch (JSONException e) {
                                    // A body that is not valid JSON only logs the stack trace, and
                                    // the screen stays open with no message.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                dissLoading();
                                httpErrorHandler(e);
                            }
                        });
                break;
        }
    }
}
