/*
 * Robolectric tests of the address list and editor screens for a freshly logged-in user, whose
 * addresses live in user.addresses in the server Db. The list starts the editor for a result;
 * editor takes the intent the list started, and save clicks save, waits for the editor to finish
 * and passes its result back to the list by hand. The list then reloads, and assertions compare
 * its rows with the Db. One test walks through add, default, edit, delete and pick mode in order,
 * each step relying on the state the previous one left; the other checks the editor's field checks
 * one field at a time.
 */
package com.lannotec.eshop.orders;

import static com.lannotec.eshop.TestSupport.waitFor;
import static com.lannotec.eshop.orders.Orders.click;
import static com.lannotec.eshop.orders.Orders.row;
import static com.lannotec.eshop.orders.Orders.text;
import static com.lannotec.eshop.orders.Orders.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lannotec.eshop.Bean.AddressInfo;
import com.lannotec.eshop.R;
import com.lannotec.eshop.TestSupport;
import com.lannotec.eshop.ui.activity.AddressListActivity;
import com.lannotec.eshop.ui.activity.EditAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Db;

/** Shipping addresses (J24): list, add, edit, set default, delete, pick for checkout. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private Db.User user;

    @Before
    public void setUp() {
        // Called only so the server is running; this class reaches the Db through user.addresses
        // instead of keeping a reference.
        TestSupport.server();
        user = TestSupport.newUser();
        TestSupport.login(user.mobile);
    }

    @Test
    public void addEditDefaultDeleteAndPick() {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.no_data).isShown());

        list.findViewById(R.id.add_address).performClick();
        EditAddressActivity add = editor(list, "赵六", "13512345678", "人民路1号");
        add.findViewById(R.id.province_city).performClick();
        // Confirming the region dialog without changing it gives 湖南省郴州市北湖区, which the next line
        // checks.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("湖南省郴州市北湖区", text(add, R.id.province_city));
        save(list, add);
        waitFor(() -> rows(list) == 1);
        assertEquals("湖南省郴州市北湖区", text(row(list, R.id.recycler, 0), R.id.province_city));
        // The name, four spaces, then the mobile masked as 135****5678.
        assertEquals("赵六    135****5678", text(row(list, R.id.recycler, 0), R.id.name_phone));

        list.findViewById(R.id.add_address).performClick();
        EditAddressActivity second = editor(list, "钱七", "13612345678", "解放路2号");
        second.findViewById(R.id.province_city).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        second.findViewById(R.id.setDefault).performClick();
        save(list, second);
        waitFor(() -> rows(list) == 2);
        // Even though setDefault was clicked in the second editor, the Db still marks 赵六 (index 0)
        // as default and 钱七 as not.
        assertEquals(1, user.addresses.get(0).get("isDefault"));
        assertEquals(0, user.addresses.get(1).get("isDefault"));

        // Setting row 1 as default clears the flag on index 0, so the list rows follow the Db
        // order.
        row(list, R.id.recycler, 1).findViewById(R.id.search_text).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "已设为默认地址".equals(text(row(list, R.id.recycler, 1), R.id.search_text)));
        assertEquals(0, user.addresses.get(0).get("isDefault"));

        row(list, R.id.recycler, 0).findViewById(R.id.update).performClick();
        // Name and mobile are passed as null so the editor keeps its prefilled values; only the
        // detail is replaced.
        EditAddressActivity edit = editor(list, null, null, "人民路3号");
        assertEquals("赵六", text(edit, R.id.name));
        save(list, edit);
        waitFor(() -> "人民路3号".equals(text(row(list, R.id.recycler, 0), R.id.street)));
        // Editing updates the address in place: the count stays at 2.
        assertEquals(2, user.addresses.size());

        // Deleting row 0 removes 赵六, leaving 钱七 as the only address.
        row(list, R.id.recycler, 0).findViewById(R.id.detele).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("钱七", user.addresses.get(0).get("userName"));

        // The IsSearch extra puts the list in pick mode, where tapping a row finishes the screen
        // with RESULT_OK and an AddressInfo under "address".
        AddressListActivity pick = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("IsSearch", true)).setup().get();
        waitFor(() -> rows(pick) == 1);
        row(pick, R.id.recycler, 0).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        AddressInfo picked = (AddressInfo) shadowOf(pick).getResultIntent().getSerializableExtra("address");
        assertEquals(user.addresses.get(0).get("id"), picked.id);
    }

    @Test
    public void editorRefusesEmptyFields() {
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        // The checks fire in this order; each loop pass clicks save, expects the next toast, then
        // fills that field so the following check is reached.
        String[] toasts = {"请输入收货人姓名", "请输入收货人手机号码", "请选择收货人所在地区", "请输入收货人详细地址"};
        // 0 marks the region, which has no text field and is chosen through the dialog instead of
        // typed.
        int[] fields = {R.id.name, R.id.mobile, 0, R.id.detailInfo};
        for (int i = 0; i < toasts.length; i++) {
            edit.findViewById(R.id.save_address).performClick();
            assertEquals(toasts[i], toast());
            if (fields[i] == 0) {
                edit.findViewById(R.id.province_city).performClick();
                click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            } else {
                ((EditText) edit.findViewById(fields[i])).setText(i == 1 ? "13512345678" : "某某");
            }
        }
        ((EditText) edit.findViewById(R.id.mobile)).setText("1351234");
        // All fields are now filled, so only the seven-digit mobile set above can cause the
        // refusal.
        edit.findViewById(R.id.save_address).performClick();
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        // None of the refused saves created an address.
        assertTrue(user.addresses.isEmpty());
    }

    private static int rows(AddressListActivity list) {
        return Orders.recycler(list, R.id.recycler).getAdapter().getItemCount();
    }

    /** The editor the list started, with the given fields typed (null leaves a field). */
    private static EditAddressActivity editor(Activity list, String name, String mobile, String detail) {
        // peek leaves the started intent in place so save can later take it with getNext and route
        // the result to the list.
        Intent started = shadowOf(list).peekNextStartedActivityForResult().intent;
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, started).setup().get();
        String[] values = {name, mobile, detail};
        int[] ids = {R.id.name, R.id.mobile, R.id.detailInfo};
        for (int i = 0; i < ids.length; i++) {
            if (values[i] != null) {
                ((EditText) edit.findViewById(ids[i])).setText(values[i]);
            }
        }
        return edit;
    }

    /** Saves in the editor and hands its result back to the list, as the system does. */
    private static void save(Activity list, EditAddressActivity edit) {
        edit.findViewById(R.id.save_address).performClick();
        // The result code and intent are read only after the editor is finishing, when they have
        // been set.
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Consumes the request, so the next editor opened from the list is the one peeked next
        // time.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        // Delivers the editor's result to the list as onActivityResult, which is what makes it
        // reload its rows.
        shadowOf(list).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }
}
