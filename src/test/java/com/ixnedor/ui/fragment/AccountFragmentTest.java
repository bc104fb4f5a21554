/*
 * Drives the Account tab of the main screen against the stub server. openAccountTab signs in,
 * launches the main screen, waits for the four tabs, opens the fourth, and finds the
 * AccountFragment, then waits for the business menu to fill. Every helper after it reads the main,
 * account and tab fields that it sets, so it must run first in each test. tap clicks and then
 * idles the main looper so that started intents and dialogs are recorded, and opened takes the
 * next started intent and checks its target. The tests cover what each user sees, where every
 * target leads, reloading after returns, and saving the invite picture.
 */
package com.ixnedor.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnedor.AppTest;
import com.ixnedor.MainActivity;
import com.ixnedor.R;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.mvp.model.AccountModel;
import com.ixnedor.ui.activity.AboutActivity;
import com.ixnedor.ui.activity.CerificationAuthActivity;
import com.ixnedor.ui.activity.CollectionActivity;
import com.ixnedor.ui.activity.DimensionalCodeActivity;
import com.ixnedor.ui.activity.MyFansActivity;
import com.ixnedor.ui.activity.MyWebViewActivity;
import com.ixnedor.ui.activity.OrderActivity;
import com.ixnedor.ui.activity.OrderActivityTest;
import com.ixnedor.ui.activity.PersonalInfoActivity;
import com.ixnedor.ui.activity.SettingActivity;
import com.ixnedor.ui.activity.StoreManagerActivity;
import com.ixnedor.ui.activity.StoresSettledActivity;
import com.ixnedor.ui.activity.TravelRecordActivity;
import com.ixnedor.ui.activity.WebViewActivity;
import com.ixnedor.ui.activity.WebViewNewActivity;
import com.ixnedor.util.AppConstant;
import com.ixnedor.widget.dialog.RxDialogChoose;

import java.io.File;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Account ("My") tab: the user, the server's menus, the store label, every click target,
 * the refresh on return, and the invite code saved to the gallery.
 */
public class AccountFragmentTest extends AppTest {

    private MainActivity main;
    private AccountFragment account;
    private View tab;

    /** Signs in, starts the main screen and opens its "My" tab once the server's menus show. */
    private void openAccountTab(String mobile, String password) {
        signIn(mobile, password);
        main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        LinearLayout tabs = main.findViewById(R.id.include_layout);
        // The tab bar fills asynchronously. Once it holds four children, child 3 is the account
        // tab.
        waitFor(() -> tabs.getChildCount() == 4);
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the AccountFragment found among the fragments. If none were found, account would
        // stay null and the next line would fail.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                account = (AccountFragment) fragment;
            }
        }
        tab = account.getView();
        RecyclerView menu = tab.findViewById(R.id.rc_menu_business);
        // Four business menu items mean the server's menus have loaded. Later steps rely on row
        // positions within them.
        waitFor(() -> menu.getAdapter().getItemCount() == 4);
    }

    private void tap(View view) {
        view.performClick();
        // Idling runs the posted work, so the started intent or dialog is ready to inspect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        tap(tab.findViewById(id));
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** The row of a server menu item. */
    private View menuRow(int list, int position) {
        // getChildAt indexes the rows currently laid out, so a position only works for a row that
        // is on screen.
        return ((RecyclerView) tab.findViewById(list)).getChildAt(position);
    }

    private Intent opened(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsUserMenusAndStoreLabel() {
        openAccountTab("13800000001", "123456");
        // The bean label is filled once the user details arrive, so waiting on its prefix waits
        // for those details.
        waitFor(() -> text(R.id.tv_mine_bean).startsWith("快滴豆"));
        assertEquals("张三", text(R.id.tv_nickName));
        assertEquals("已认证", text(R.id.tv_account_is_certification));
        // The bean count is shown as a decimal, 120.0.
        assertEquals("快滴豆：120.0", text(R.id.tv_mine_bean));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_mine_beans).getVisibility());
        assertEquals("车主功能", text(R.id.tv_mine_travel));
        assertEquals(6, ((RecyclerView) tab.findViewById(R.id.rc_menu_travel)).getAdapter().getItemCount());
        assertEquals("已认证", ((TextView) menuRow(R.id.rc_menu_travel, 0).findViewById(R.id.tv_item_menu_certification)).getText().toString());
        assertEquals("门店入驻", text(R.id.tv_mine_store_station));
        // The store label fills separately from the user details, so it gets its own wait.
        waitFor(() -> text(R.id.tv_evaluation).length() > 0);
        assertEquals("门店入驻", text(R.id.tv_evaluation));
        // For a user without a store, tapping the label opens the settlement form. The next test
        // shows a store manager getting the management screen instead.
        tap(R.id.ll_evaluation);
        opened(StoresSettledActivity.class);
    }

    @Test
    public void storeManagerSeesStoreManagement() {
        openAccountTab("13800000003", "654321");
        waitFor(() -> "门店管理".equals(text(R.id.tv_evaluation)));
        assertEquals("门店管理", text(R.id.tv_mine_store_station));
        assertEquals("门店管理", ((TextView) menuRow(R.id.rc_menu_business, 3).findViewById(R.id.tv_item_menu_title)).getText().toString());
        tap(R.id.ll_evaluation);
        opened(StoreManagerActivity.class);
        tap(menuRow(R.id.rc_menu_business, 3).findViewById(R.id.rl_item_menu));
        // The management menu item opens a web screen with type mdgl.
        assertEquals("mdgl", opened(MyWebViewActivity.class).getStringExtra("type"));
    }

    @Test
    public void everyClickTargetOpensItsScreen() {
        openAccountTab("13800000001", "123456");
        // the home tab stores the member record, by which the certified owner sees his certification
        waitFor(() -> DataSupport.findFirst(DetailInfo.class) != null);
        // Each pair maps a view to the screen its tap must start. fl_storeSettled is expected to
        // open SettingActivity.
        Object[][] targets = {
                {R.id.btn_collectionRecord, CollectionActivity.class}, {R.id.btn_myFans, MyFansActivity.class},
                {R.id.btn_releaseRecord, TravelRecordActivity.class}, {R.id.im_setting, SettingActivity.class},
                {R.id.fl_storeSettled, SettingActivity.class}, {R.id.tv_nickName, PersonalInfoActivity.class},
                {R.id.im_headImage, PersonalInfoActivity.class},
                {R.id.ll_owner_certification, CerificationAuthActivity.class},
                {R.id.ll_receivedCode, DimensionalCodeActivity.class}, {R.id.ll_updateVersion, AboutActivity.class},
                {R.id.ll_myOrder, OrderActivity.class}};
        for (Object[] target : targets) {
            tap((Integer) target[0]);
            opened((Class<?>) target[1]);
        }
        // These rows all open WebViewNewActivity and differ only in the type extra.
        Object[][] pages = {{R.id.tv_mine_bean, "beans"}, {R.id.tv_mine_unbean, "unbeans"},
                {R.id.rl_mine_travel, "mytrip"}, {R.id.rl_mine_tripcollect, "tripcollect"},
                {R.id.rl_store_collection, "StoreCollections"}, {R.id.rl_store_station, "Storeapply"},
                {R.id.rl_agent_manager, "agentmanage"}, {R.id.rl_mine_coupon, "coupon"}};
        for (Object[] page : pages) {
            tap((Integer) page[0]);
            assertEquals(page[1], opened(WebViewNewActivity.class).getStringExtra("type"));
        }
        tap(R.id.ll_contacts);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping contacts starts a dial intent with the number filled in, not a call.
        assertEquals("tel:4000000000", dial.getDataString());

        // The presenter's model is read by reflection, and the oil info must load before the oil
        // card row is tapped.
        AccountModel model = ReflectionHelpers.getField(ReflectionHelpers.getField(account, "mPresenter"), "model");
        waitFor(() -> model.getOilInfo() != null);
        tap(R.id.ll_myOilCard);
        // The oil card page URL travels in the basebean extra.
        assertEquals(server.url() + "web/oilcard/recharge", opened(WebViewActivity.class).getStringExtra("basebean"));

        // the server's menus: 车主认证, VIP会员, 我的粉丝, 邀请车主, 帮助中心, 关于我们
        Class<?>[] menuScreens = {CerificationAuthActivity.class, MyWebViewActivity.class, MyFansActivity.class,
                null, MyWebViewActivity.class, AboutActivity.class};
        for (int i = 0; i < menuScreens.length; i++) {
            if (menuScreens[i] != null) {
                tap(menuRow(R.id.rc_menu_travel, i).findViewById(R.id.rl_item_menu));
                opened(menuScreens[i]);
            }
        }
        tap(menuRow(R.id.rc_menu_business, 0).findViewById(R.id.rl_item_menu));
        Intent trips = opened(MyWebViewActivity.class);
        assertEquals("mytrip", trips.getStringExtra("type"));
        // The first business item carries both its type and the full URL built from the server
        // base.
        assertEquals(server.url() + "trip2/mytrip", trips.getStringExtra("url"));
    }

    @Test
    public void refreshesOnReturnAndWhenShownAgain() {
        openAccountTab("13800000001", "123456");
        tap(R.id.tv_nickName);
        Intent personalInfo = opened(PersonalInfoActivity.class);
        server.findUser(1).addProperty("RealName", "张三丰");
        // Returning from personal info with result 301 makes the tab reload the user, which picks
        // up the changed real name.
        shadowOf(main).receiveResult(personalInfo, 301, null);
        waitFor(() -> "张三丰".equals(text(R.id.tv_nickName)));

        // Clearing the certification flag and the real name, then switching away and back, reloads
        // the tab. The badge then reads uncertified, and the name field no longer shows the
        // changed name.
        server.findUser(1).addProperty("Czrz", 0);
        server.findUser(1).addProperty("RealName", "");
        LinearLayout tabs = main.findViewById(R.id.include_layout);
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(3).performClick();
        waitFor(() -> "未认证".equals(text(R.id.tv_account_is_certification)));
        assertEquals("张三", text(R.id.tv_nickName));
    }

    /**
     * Native graphics give the invite image real pixels, so the code drawn into it can be decoded.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteCodeShowsAndIsSavedToGallery() throws Exception {
        openAccountTab("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.ll_inviteOwner);
        // Waits until the invite dialog and its image view exist. The picture itself arrives
        // later.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.page_item) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        ImageView image = code.findViewById(R.id.page_item);
        waitFor(() -> image.getDrawable() != null);
        // The invite image decodes to the text scene=1.
        assertEquals("scene=1", OrderActivityTest.decode(image));
        File gallery = new File(AppConstant.IMAGESAVE2);
        // The file count is taken first. A missing directory lists as null and counts as 0.
        int before = gallery.list() == null ? 0 : gallery.list().length;
        image.performLongClick();
        ((RxDialogChoose) ShadowDialog.getLatestDialog()).getTv_two().performClick();
        // Saving ends with a media-scanner broadcast, which shows the file has been written.
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // Exactly one new file appears in the gallery directory.
        assertEquals(before + 1, gallery.list().length);
    }

    @Test
    public void savingAnInvitePictureThatCannotBeFetchedClosesTheChooser() {
        openAccountTab("13800000001", "123456");
        // Pointing the picture at a file the server does not have makes the fetch fail. The
        // chooser must still close.
        account.setImageUrl(server.url() + "files/gone.png");
        ShadowDialog.getLatestDialog().findViewById(R.id.page_item).performLongClick();
        RxDialogChoose chooser = (RxDialogChoose) ShadowDialog.getLatestDialog();
        chooser.getTv_two().performClick();
        waitFor(() -> !chooser.isShowing());
    }
}
