/*
 * Manages the goods of the store reached through StoreManagerActivityTest: it delists, deletes,
 * edits and adds goods. After each change it checks the stub server's goods array and the listed
 * and unlisted counts. The two list fields are set by open and read by shown and row, so open must
 * run first. shown waits on both counts and lays the lists out, which row needs before it can
 * reach a view holder.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.CommonRouterActivityTest.confirm;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.content;
import static com.ixnedor.ui.activity.CommonRouterActivityTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.server.StubServer;
import com.ixnedor.widget.dialog.RxDialogSure;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The goods of 王五's store, managed from his store manager: listed and unlisted goods,
 * delisted and deleted after a confirmation, edited and added (GoodsEditActivity).
 */
public class ProductManagerActivityTest extends AppTest {

    /**
     * Set by open and shared by the helpers below. The fields stay null until open runs.
     */
    private ProductManagerActivity products;
    private RecyclerView listed;
    private RecyclerView unlisted;

    private void open() {
        click(StoreManagerActivityTest.openManager(), R.id.tv_productManager);
        products = follow(ProductManagerActivity.class);
        listed = products.findViewById(R.id.recyclerView);
        unlisted = products.findViewById(R.id.unrecyclerView);
        // The store's goods start as 2 listed and 1 unlisted.
        shown(2, 1);
    }

    /**
     * Waits until both adapters hold the given counts, then lays both lists out. Without the
     * layout, row would find no view holder and fail.
     */
    private void shown(int onSale, int offSale) {
        waitFor(() -> listed.getAdapter().getItemCount() == onSale && unlisted.getAdapter().getItemCount() == offSale);
        laidOut(listed);
        laidOut(unlisted);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static JsonArray goods() {
        return server.data("store").getAsJsonArray("goods");
    }

    /**
     * Clicks a bottom action, confirms it in the RxDialogSureCancel, and waits until the result
     * dialog shows the given message.
     */
    private void confirmed(int action, String message) {
        click(products, action);
        click(((RxDialogSureCancel) confirm(RxDialogSureCancel.class)).getTvSure());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure && message.equals(content(ShadowDialog.getLatestDialog())));
    }

    @Test
    public void goodsAreDelistedDeletedEditedAndAdded() {
        open();
        // The first listed row is good 1. Delisting it sets gi_state to "0" and moves it to the
        // unlisted list, giving counts 1 and 2.
        click(row(listed, 0).findViewById(R.id.im_cb));
        confirmed(R.id.rl_soldout, "下架成功");
        assertEquals("0", StubServer.str(StubServer.find(goods(), "gi_id", "1"), "gi_state"));
        shown(1, 2);

        // After the delist, the second unlisted row is good 3, which is deleted outright.
        click(row(unlisted, 1).findViewById(R.id.im_cb));
        confirmed(R.id.rl_deleteproduct, "删除成功");
        assertNull(StubServer.find(goods(), "gi_id", "3"));
        shown(1, 1);

        // The remaining listed row is good 2. Its edit screen loads the price 60.00, and saving 55
        // keeps gi_active_type at "1".
        click(row(listed, 0));
        GoodsEditActivity edit = follow(GoodsEditActivity.class);
        EditText price = edit.findViewById(R.id.tv_price);
        waitFor(() -> "60.00".equals(price.getText().toString()));
        price.setText("55");
        click(edit, R.id.btn_save);
        waitFor(() -> edit.isFinishing());
        assertEquals(GoodsEditActivity.GOODSRESULTCODE, shadowOf(edit).getResultCode());
        assertEquals("55", StubServer.str(StubServer.find(goods(), "gi_id", "2"), "gi_price"));
        assertEquals("1", StubServer.str(StubServer.find(goods(), "gi_id", "2"), "gi_active_type"));

        click(products, R.id.im_increased);
        GoodsEditActivity add = follow(GoodsEditActivity.class);
        ((EditText) add.findViewById(R.id.tv_goodstitle)).setText("打蜡");
        // Choosing the second activity type is why an integral value is entered and stored as
        // gi_inter "200".
        click(add, R.id.rg_activetype2);
        ((EditText) add.findViewById(R.id.tv_inter)).setText("200");
        click(add, R.id.btn_save);
        waitFor(() -> add.isFinishing());
        JsonObject added = StubServer.find(goods(), "gi_title", "打蜡");
        assertEquals("1", StubServer.str(added, "gi_vs_id"));
        // A newly added good starts unlisted, with gi_state "0". Once the result is handed back,
        // the lists reload to 1 listed and 2 unlisted.
        assertEquals("0", StubServer.str(added, "gi_state"));
        assertEquals("200", StubServer.str(added, "gi_inter"));
        shadowOf(products).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        shown(1, 2);
    }
}
