/*
 * Robolectric tests for the shop screens: the address list, the add/edit address form and the
 * goods list of one category. Each test builds the real activity or fragment, fills or taps its
 * views, waits with idleUntil for the asynchronous replies, and then checks both the screen and
 * the address list the server holds. The server starts out with two addresses. A count of 2
 * afterwards means nothing was saved, and 3 means exactly one add went through.
 */
package com.torteren.secondmoveliveproject.mine;

import static com.torteren.secondmoveliveproject.Harness.idleUntil;
import static com.torteren.secondmoveliveproject.mine.InviteTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.shop.AddAddressActivity;
import com.torteren.secondmoveliveproject.activity.shop.AddressListActivity;
import com.torteren.secondmoveliveproject.activity.shop.CommodityListFragment;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Every test starts the Harness server and signs in as the same account, so all of them begin
     * from the same seeded addresses and goods.
     */
    @Before
    public void setUp() {
        Harness.startServer();
        Harness.signIn("13800000001");
    }

    /**
     * Reads the address array under "data" from the APP_ADD_ADDRESS reply, so assertions check
     * what the server stored rather than what the screen shows.
     */
    private static JsonArray addresses() {
        return Harness.ask(BaseNetWorkAllApi.APP_ADD_ADDRESS).getAsJsonArray("data");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * type is "ADD" with a null bean for a new address, or "update" with the address to edit;
     * setup() runs the activity through create, start and resume before any view is touched.
     */
    private static Activity form(String type, AddressinfoBean bean) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class);
        return Robolectric.buildActivity(AddAddressActivity.class, i.putExtra("type", type).putExtra("bean", bean))
                .setup().get();
    }

    /**
     * Each call consumes one started intent, so calls must follow the order in which screens were
     * launched.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Idling 100 ms lets the RecyclerView lay out first; before layout
     * findViewHolderForAdapterPosition can return null and itemView would throw.
     */
    private static View row(RecyclerView rv, int i) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void addressListOpensAddAndEditAndDeletesLocally() {
        Activity a = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recy_address);
        // The adapter fills asynchronously, so the test waits for both seeded addresses before
        // reading row 0.
        idleUntil("list", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("北京市北京市朝阳区建国路88号", text(row(rv, 0), R.id.tv_address_detail));
        // The edit link of row 0 must launch the form in "update" mode, carrying the row's bean
        // with id 1.
        tap(row(rv, 0).findViewById(R.id.tv_edit));
        Intent edit = started();
        assertEquals("update", edit.getStringExtra("type"));
        assertEquals(1, ((AddressinfoBean) edit.getSerializableExtra("bean")).getId());
        // The bottom bar opens the same form in "ADD" mode.
        tap(a.findViewById(R.id.ll_bootom));
        assertEquals("ADD", started().getStringExtra("type"));
        // Delete removes row 1 from the adapter only; the server still reports 2 addresses
        // afterwards.
        tap(row(rv, 1).findViewById(R.id.tv_delete));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(2, addresses().size());
    }

    @Test
    public void addsDefaultAddressPickedFromCityTree() {
        Activity a = form("ADD", null);
        ((TextView) a.findViewById(R.id.edit_Receiver)).setText("赵六");
        ((TextView) a.findViewById(R.id.edit_telphone)).setText("13900000000");
        ((TextView) a.findViewById(R.id.edit_indoaddress)).setText("天河路1号");
        // The form is given 300 ms to settle before the city picker is opened.
        Harness.idleFor(300);
        // tap returns the picker view that opened, so its NumberPickers can be searched.
        View p = tap(a.findViewById(R.id.choose_city));
        // First wheel to index 3 and third wheel to index 1, with the middle wheel left as it is,
        // which the assertion below expects to read 浙江省杭州市西湖区.
        Harness.findAll(p, NumberPicker.class).get(0).setValue(3);
        Harness.findAll(p, NumberPicker.class).get(2).setValue(1);
        // The confirm button has no id to go by, so it is found by its text 确定.
        tap(Harness.findAll(p, TextView.class).stream().filter(t -> "确定".contentEquals(t.getText())).findFirst().get());
        assertEquals("浙江省杭州市西湖区", text(a.getWindow().getDecorView(), R.id.edit_address));
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        tap(a.findViewById(R.id.ll_bootom));
        // A successful save finishes the form, and waiting for that is the only sign that the
        // reply arrived.
        idleUntil("saved", a::isFinishing);
        JsonArray l = addresses();
        // The new address is listed first. The address that was first before now has status 2,
        // after the default checkbox was ticked for the new one.
        assertEquals(3, l.size());
        JsonObject first = l.get(0).getAsJsonObject();
        assertEquals("赵六", first.get("receiver").getAsString());
        assertEquals(2, l.get(1).getAsJsonObject().get("status").getAsInt());
        // A fresh list screen must show the region and the detail joined into one line for the new
        // row.
        RecyclerView rv = Robolectric.buildActivity(AddressListActivity.class).setup().get().findViewById(R.id.recy_address);
        idleUntil("list", () -> rv.getAdapter().getItemCount() == 3);
        assertEquals("浙江省杭州市西湖区天河路1号", text(row(rv, 0), R.id.tv_address_detail));
    }

    /**
     * Each tap on save fills only the fields before it, so the toast names the next empty field.
     * The third field is filled after the last tap, so save is never tried with all three set, and
     * the server keeps 2 addresses.
     */
    @Test
    public void emptyFieldsAreAskedInOrder() {
        Activity a = form("ADD", null);
        String[] asks = {"请输入收货人姓名", "请输入收货人手机号", "请输入收货人详细地址"};
        int[] ids = {R.id.edit_Receiver, R.id.edit_telphone, R.id.edit_indoaddress};
        for (int i = 0; i < 3; i++) {
            tap(a.findViewById(R.id.ll_bootom));
            assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
            ((TextView) a.findViewById(ids[i])).setText("13900000000");
        }
        assertEquals(2, addresses().size());
    }

    @Test
    public void editSendsTheAddressId() {
        // The second server address is turned into an AddressinfoBean with Gson, the same shape
        // the list screen passes.
        Activity a = form("update", new Gson().fromJson(addresses().get(1), AddressinfoBean.class));
        // In update mode the form pre-fills the region from the bean.
        assertEquals("上海市上海市徐汇区", text(a.getWindow().getDecorView(), R.id.edit_address));
        ((TextView) a.findViewById(R.id.edit_Receiver)).setText("王五");
        tap(a.findViewById(R.id.ll_bootom));
        idleUntil("saved", a::isFinishing);
        JsonArray l = addresses();
        // The count stays 2 and entry 1 carries the new name, so the save updated that address by
        // its id instead of adding one.
        assertEquals(2, l.size());
        assertEquals("王五", l.get(1).getAsJsonObject().get("receiver").getAsString());
    }

    /**
     * Hosts CommodityListFragment alone in a bare FragmentActivity, with the category id under
     * "param1"; commitNow makes the view exist before it is returned.
     */
    private static View goods(String gcId) {
        FragmentActivity h = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommodityListFragment f = new CommodityListFragment();
        Bundle b = new Bundle();
        b.putString("param1", gcId);
        f.setArguments(b);
        h.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    @Test
    public void goodsOfCategoryLoadMore() {
        View v = goods("1");
        RecyclerView rv = v.findViewById(R.id.recyclerView);
        // The first page holds 10 goods.
        idleUntil("first page", () -> rv.getAdapter().getItemCount() == 10);
        assertEquals("T恤", text(row(rv, 0), R.id.tv_goods_name));
        // Scrolling far past the end puts the list at its bottom before load-more is triggered.
        rv.scrollBy(0, 100000);
        InviteTest.loadMore(v.findViewById(R.id.refreshLayout));
        // The next page adds 2, for 12 in all, and the empty container stays hidden.
        idleUntil("next page", () -> rv.getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, v.findViewById(R.id.no_data_container).getVisibility());
    }

    /**
     * The fragment is removed right after its request is sent, and 500 ms of idling lets the reply
     * arrive with no view; the test passes when nothing throws.
     */
    @Test
    public void goodsReplyAfterLeavingIsDropped() {
        FragmentActivity h = (FragmentActivity) goods("1").getContext();
        h.getSupportFragmentManager().beginTransaction().remove(h.getSupportFragmentManager().getFragments().get(0)).commitNow();
        Harness.idleFor(500);
    }

    @Test
    public void unknownCategoryShowsEmptyState() {
        // Category "9" yields no goods, so the empty container must become visible.
        View v = goods("9");
        idleUntil("empty", () -> v.findViewById(R.id.no_data_container).getVisibility() == View.VISIBLE);
    }
}
