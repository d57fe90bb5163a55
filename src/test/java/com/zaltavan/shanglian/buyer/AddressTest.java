/*
 * Drives the buyer's address list and its add and edit screen under Robolectric against
 * TestServer, then checks the server's "address" records. Each test logs in, builds
 * MyAddressActivity and, where needed, builds AddNewAddressActivity from the Intent the list
 * started. When a screen finishes, its result is handed back by hand, because separately built
 * Robolectric activities do not pass results to each other. Each name carries a numeric suffix, so
 * a lookup by name finds this test's row and not one kept from another test.
 */
package com.zaltavan.shanglian.buyer;

import static com.zaltavan.shanglian.buyer.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.TestServer;
import com.zaltavan.shanglian.activity.my.AddNewAddressActivity;
import com.zaltavan.shanglian.activity.my.MyAddressActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.MyAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** Delivery addresses: add one from the list, and pick one for checkout (PayActivity, request 17). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AddressTest {
    private static final String MEMBER = "13800000002";

    @Test
    public void addedAddressIsSavedAndListed() {
        TestServer.get();
        TestServer.loginAs(MEMBER);
        // The suffix is nanoTime modulo 100000, at most five digits: a reading of 1234567890123
        // gives 90123, so the name, and the server row found by it, almost surely belong to this
        // run.
        String name = "李雷" + System.nanoTime() % 100000;
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        // Lets the list's first load finish before the add button is tapped, because nothing on
        // the screen is awaited here.
        Shop.settle();
        list.findViewById(R.id.tv_my_address_add).performClick();
        // The add button starts AddNewAddressActivity, and its Intent comes from the shadow, so
        // any extras the list set reach the screen built next.
        Intent next = shadowOf(list).getNextStartedActivity();
        AddNewAddressActivity add = Robolectric.buildActivity(AddNewAddressActivity.class, next).setup().get();

        ((EditText) add.findViewById(R.id.et_add_new_address_contact)).setText(name);
        ((EditText) add.findViewById(R.id.et_add_new_address_phone_number)).setText("13912345678");
        ((EditText) add.findViewById(R.id.et_add_new_address_street)).setText("人民路1号");
        // Save posts the form, and the screen finishes only after the server replies, which is why
        // the next step waits on isFinishing.
        add.findViewById(R.id.tv_add_new_address_save_new_address).performClick();

        TestServer.waitUntil(add::isFinishing);
        // Passes the add screen's result code and Intent to the list by hand. The list's reload,
        // which shows the new name, depends on this.
        shadowOf(list).receiveResult(next, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        TestServer.waitUntil(() -> text(list.getWindow().getDecorView(), name) != null);
        // The stored row is found by true_name, which is why the name must be unique. address and
        // mob_phone must equal the typed fields.
        Map<String, Object> saved = Shop.record("address", "true_name", name);
        assertEquals("人民路1号", saved.get("address"));
        assertEquals("13912345678", saved.get("mob_phone"));
    }

    @Test
    public void checkoutPicksTheTappedAddress() {
        TestServer.get();
        TestServer.loginAs(MEMBER);
        String name = "韩梅" + System.nanoTime() % 100000;
        // The address is made through the API, not the UI, so only picking is exercised. Its
        // address_id is what the returned pick must carry.
        String id = Shop.post("MemberAddress/address_add", "token", Shop.token(MEMBER), "province", "浙江省", "city", "杭州市",
                "area", "西湖区", "true_name", name, "mob_phone", "13911112222", "address", "文三路2号", "is_default", "0")
                .getAsJsonObject("data").get("address_id").getAsString();
        // With shop_cart_flag set, the list works as a picker: tapping a row finishes with that
        // address instead of opening it for editing.
        Intent pick = new Intent().putExtra("shop_cart_flag", true);
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class, pick).setup().get();
        TestServer.waitUntil(() -> text(list.getWindow().getDecorView(), name) != null);

        View row = text(list.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();

        TestServer.waitUntil(list::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The picked row comes back as a Parcelable under "address_edit", and each of its fields
        // is checked against what was posted.
        MyAddress.AddressListBean picked = shadowOf(list).getResultIntent().getParcelableExtra("address_edit");
        assertEquals(id, picked.getAddress_id());
        assertEquals(name, picked.getTrue_name());
        assertEquals("文三路2号", picked.getAddress());
    }

    @Test
    public void addressIsDeletedFromItsEditScreen() {
        TestServer.get();
        TestServer.loginAs(MEMBER);
        String name = "王五" + System.nanoTime() % 100000;
        String id = Shop.post("MemberAddress/address_add", "token", Shop.token(MEMBER), "province", "广东省", "city", "深圳市",
                "area", "南山区", "true_name", name, "mob_phone", "13933334444", "address", "科技园3号", "is_default", "0")
                .getAsJsonObject("data").get("address_id").getAsString();
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        TestServer.waitUntil(() -> text(list.getWindow().getDecorView(), name) != null);
        View row = text(list.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The row's own edit button opens AddNewAddressActivity on this address rather than on a
        // blank form.
        row.findViewById(R.id.tv_my_address_item_edit).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        AddNewAddressActivity edit = Robolectric.buildActivity(AddNewAddressActivity.class, next).setup().get();

        // On an existing address, this bottom button raises the dialog tagged
        // AddNewAddressDeleteDialog, which is then confirmed.
        edit.findViewById(R.id.tv_add_new_address_save_new_address).performClick();
        Shop.dialog(edit, "AddNewAddressDeleteDialog", true);

        TestServer.waitUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Deletion is proved by absence: record returns null once no address row has this id.
        assertEquals(null, Shop.record("address", "address_id", id));
    }
}
