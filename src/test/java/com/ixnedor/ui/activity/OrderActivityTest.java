/*
 * Covers the buyer's store orders against the stub server's "store" data. The tests submit an
 * order for goods 1 and 2 of store 1, check the order list split across three adapters on
 * view-pager pages, and open the detail screen for a finished order and for one waiting in store.
 * Helpers read OrderActivity's private adapter fields by name, look up server orders by vso_no,
 * and open the detail with an OrderInfo that carries only the number, which the screen then loads.
 * The QR test runs with native graphics so that decode gets real pixels to read.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.StoreListActivityTest.listOf;
import static com.ixnedor.ui.activity.StoreListActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.base.RouterLatLngInfo;
import com.ixnedor.bean.OrderInfo;
import com.ixnedor.server.StubServer;
import com.ixnedor.ui.adapter.OrderAdapter;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Store orders of the buyer: submit one, my orders by state, an order's detail.
 */
public class OrderActivityTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * One of the activity's private OrderAdapter fields is read by name; any reflection failure is
     * rethrown as an AssertionError with the original as its cause, so callers need no throws
     * clause.
     */
    private static OrderAdapter orders(OrderActivity list, String field) {
        try {
            Field adapter = OrderActivity.class.getDeclaredField(field);
            adapter.setAccessible(true);
            return (OrderAdapter) adapter.get(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * This returns the server's live record, so changes the app makes through the server show up
     * in it.
     */
    private static JsonObject order(String no) {
        return StubServer.find(server.data("store").getAsJsonArray("orders"), "vso_no", no);
    }

    /**
     * Only the order number is set; the detail screen fetches everything else, so its views have
     * to be awaited.
     */
    private static OrderDetailActivity detail(String no) {
        OrderInfo order = new OrderInfo();
        order.setVso_no(no);
        return launch(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("basebean", order));
    }

    /** The order form for goods 1 and 2 of store 1, once its goods are shown. */
    private static OrderSubmitActivity submitForm() {
        // gi_ids is a comma-separated list with a trailing comma; waiting for two goods rows makes
        // sure the totals are shown before tests read them.
        OrderSubmitActivity submit = launch(OrderSubmitActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderSubmitActivity.class)
                .putExtra("vs_id", "1").putExtra("gi_ids", "1,2,"));
        waitFor(() -> ((RecyclerView) submit.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        return submit;
    }

    @Test
    public void submitOrderStoresItAndOpensItsDetail() {
        signIn("13800000001", "123456");
        OrderSubmitActivity submit = launch(OrderSubmitActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderSubmitActivity.class)
                .putExtra("vs_id", "1").putExtra("gi_ids", "1,2,"));
        waitFor(() -> ((RecyclerView) submit.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // The subtotal combines money and points: the two goods add up to 85.0 and 10 points.
        assertEquals("共2件商品 小计：￥85.0+10积分", text(submit, R.id.tv_total_goods_money));
        // The points balance of 40 comes from its own request, hence the separate wait.
        waitFor(() -> text(submit, R.id.tv_myinter).equals("我的积分：40积分"));
        assertEquals("￥85.0+10积分", text(submit, R.id.tv_total_money));
        assertEquals("内饰清洁", ((TextView) row(submit.findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_title)).getText().toString());
        ((EditText) submit.findViewById(R.id.tv_buyermessage)).setText("周六上午到店");
        // Submitting finishes the form and opens the detail screen of the new order.
        submit.findViewById(R.id.btn_submit).performClick();

        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        assertTrue(submit.isFinishing());
        JsonArray orders = server.data("store").getAsJsonArray("orders");
        // The new order is the last one appended to the server's list; the server stores money
        // with two decimals, 85.00, while the form shows 85.0.
        JsonObject stored = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("1", StubServer.str(stored, "vso_mb_id"));
        assertEquals("周六上午到店", StubServer.str(stored, "vso_note"));
        assertEquals("85.00", StubServer.str(stored, "vso_total_money"));
        assertEquals("10", StubServer.str(stored, "vso_total_inter"));
        // The order number is generated by the server, so the expected text is built from the
        // stored record.
        waitFor(() -> text(detail, R.id.tv_orderNumber).equals("订单编号:" + StubServer.str(stored, "vso_no")));
        assertEquals("订单状态:待服务", text(detail, R.id.tv_orderState));
        assertEquals("x1", ((TextView) row(detail.findViewById(R.id.recyclerView), 1).findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void myOrdersByStateAndCancelOne() {
        signIn("13800000001", "123456");
        OrderActivity list = launch(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("isbuy", false));
        // Each of the three adapters backs one page, and for this user each starts with one order.
        waitFor(() -> orders(list, "orderAdapter").getItemCount() == 1 && orders(list, "orderAdapter2").getItemCount() == 1
                && orders(list, "orderAdapter3").getItemCount() == 1);
        assertEquals("SO20190502090002", orders(list, "orderAdapter2").getItem(0).getVso_no());

        View root = list.getWindow().getDecorView();
        // listOf finds the RecyclerView bound to the given adapter under the window root; cancel
        // opens a confirm dialog, and its sure button sends the cancellation.
        row(listOf(root, orders(list, "orderAdapter"), new int[1]), 0).findViewById(R.id.tv_cancelOrder).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getTvSure().performClick();
        // The cancelled order moves into the third adapter, which then holds two, and the server
        // marks it with state -1.
        waitFor(() -> orders(list, "orderAdapter3").getItemCount() == 2);
        assertEquals("-1", StubServer.str(order("SO20190510100001"), "vso_state"));

        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(1);
        // After the switch to page 1, tapping the first row of the second adapter's list starts
        // the detail with the OrderInfo in "basebean".
        row(listOf(root, orders(list, "orderAdapter2"), new int[1]), 0).performClick();
        OrderInfo opened = (OrderInfo) nextStarted().getSerializableExtra("basebean");
        assertEquals("SO20190502090002", opened.getVso_no());
    }

    @Test
    public void emptyViewShowsOnlyOverAnEmptyPage() throws Exception {
        signIn("13800000002", "123456");
        OrderActivity list = launch(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("isbuy", false));
        // finishRequests lets every pending stub request complete before the visibility checks,
        // since the empty view depends on the loaded lists.
        finishRequests();
        View empty = list.findViewById(R.id.rl_travel_no_data);
        assertEquals(1, orders(list, "orderAdapter").getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(2);
        // rl_travel_no_data follows the current page: it is hidden over page 0, which has one
        // order, shown over the empty page 2, and hidden again on return to page 0.
        assertEquals(View.VISIBLE, empty.getVisibility());
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void shippedOrderShowsReceiverAndLogistics() {
        signIn("13800000001", "123456");
        OrderDetailActivity detail = detail("SO20190502090002");
        // The receiver block appears only after the detail has loaded; this finished order shows
        // no QR code block.
        waitFor(() -> detail.findViewById(R.id.ll_harvestInformation).getVisibility() == View.VISIBLE);
        assertEquals("订单状态:已完成", text(detail, R.id.tv_orderState));
        assertEquals("收货人：张三  138****0001", text(detail, R.id.tv_receiver));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_qrcode).getVisibility());
        detail.findViewById(R.id.btn_check_logistics).performClick();
        // The logistics button opens a WebViewActivity on the server's express path for the
        // tracking number.
        assertEquals(server.url() + "express/SF1234567890", follow(WebViewActivity.class).getIntent().getStringExtra("basebean"));
        detail.findViewById(R.id.im_navition).performClick();
        // The navigation icon starts MapNavigationActivity with the destination latitude as a
        // string in a RouterLatLngInfo.
        assertEquals("24.8203", ((RouterLatLngInfo) follow(MapNavigationActivity.class).getIntent().getSerializableExtra("basebean")).getElat());
    }

    /**
     * Native graphics mode makes the drawn bitmap hold real pixels for decode to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void orderWaitingInStoreShowsItsCode() throws Exception {
        signIn("13800000001", "123456");
        OrderDetailActivity detail = detail("SO20190510100001");
        waitFor(() -> detail.findViewById(R.id.ll_qrcode).getVisibility() == View.VISIBLE);
        assertEquals("订单编号:SO20190510100001", text(detail, R.id.tv_orderNumber));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_online).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_harvestInformation).getVisibility());
        ImageView code = detail.findViewById(R.id.im_QRCode);
        // The QR image is set once the load completes, so the drawable is awaited first; the code
        // encodes exactly the order number.
        waitFor(() -> code.getDrawable() != null);
        assertEquals("SO20190510100001", decode(code));
    }

    @Test
    public void subtotalOfCentPricesIsExact() {
        signIn("13800000001", "123456");
        JsonArray goods = server.data("store").getAsJsonArray("goods");
        goods.get(0).getAsJsonObject().addProperty("gi_price", "0.10");
        goods.get(1).getAsJsonObject().addProperty("gi_price", "0.20");
        assertEquals("共2件商品 小计：￥0.3+10积分", text(submitForm(), R.id.tv_total_goods_money));
    }

    @Test
    public void refreshingATabWithNoOrdersStopsTheIndicator() throws Exception {
        // User 2 has no orders on page 2, so the refresh returns nothing, yet the indicator must
        // still stop.
        signIn("13800000002", "123456");
        OrderActivity list = launch(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("isbuy", false));
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(2);
        finishRequests();
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // autoRefresh returns true when it starts a refresh; finishRequests then delivers the
        // empty reply.
        assertTrue(refresh.autoRefresh());
        finishRequests();
        assertEquals(0, orders(list, "orderAdapter3").getItemCount());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void refusedSubmissionShowsTheServersMessage() {
        signIn("13800000001", "123456");
        OrderSubmitActivity submit = submitForm();
        // Taking goods 2 off sale after the form has loaded makes the server refuse the
        // submission, and its message reaches a toast.
        StubServer.find(server.data("store").getAsJsonArray("goods"), "gi_id", "2").addProperty("gi_state", "0");
        submit.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of the QR code the view shows. */
    public static String decode(ImageView view) throws Exception {
        // getCurrent unwraps the drawable's current state; the cast expects Glide to have loaded
        // the image as a GlideBitmapDrawable.
        Bitmap image = ((GlideBitmapDrawable) view.getDrawable().getCurrent()).getBitmap();
        // Every pixel is copied as an ARGB int with a stride equal to the width.
        // RGBLuminanceSource turns these into luminance, HybridBinarizer thresholds them, and
        // QRCodeReader decodes the result, throwing when no code is found.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }
}
