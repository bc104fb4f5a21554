/*
 * Drives the bank-card binding screen against the StubServer. A user with no card is refused on
 * the withdrawal screen, opens BinderCardActivity, fills its bank and region pickers once the
 * model's lists have loaded, and saves. The saved card is then checked in the server's money data
 * and in the withdrawal screen's card list. The helpers read the activity's private presenter and
 * picker fields by reflection, so renaming those fields breaks these tests. A second test opens an
 * existing card from the list and checks that saving replaces that card instead of adding another.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.ProfitDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.mvp.model.BinderCardModel;
import com.ixnedor.mvp.presenter.BinderCardPresenter;
import com.ixnedor.server.StubServer;
import com.ixnedor.widget.dialog.RxDialogSure;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Binding a bank card from the withdrawal screen: a user with no card is refused, binds one
 * and withdraws; a bound card is edited.
 */
public class BinderCardActivityTest extends AppTest {

    /**
     * Reads mPresenter by reflection and returns its model. The model's bank-type, province, city
     * and district lists are null until their requests answer, which is what the waits below poll.
     */
    private static BinderCardModel model(BinderCardActivity card) {
        return ReflectionHelpers.<BinderCardPresenter>getField(card, "mPresenter").getModel();
    }

    /** Taps the row and picks the item at index from its picker. */
    private static void pick(BinderCardActivity card, int row, String picker, int index) {
        // The row click must open the picker held in the named field, which is asserted before the
        // index is set.
        click(card, row);
        OptionsPickerView<?> options = ReflectionHelpers.getField(card, picker);
        assertTrue(options.isShowing());
        // setSelectOptions followed by returnData delivers the index as if the user had confirmed
        // it, so the row's text changes straight away.
        options.setSelectOptions(index);
        options.returnData();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Both the form's own checks and the server's answer arrive in an RxDialogSure, so the wait
     * accepts any showing one; callers read its text to tell which it is.
     */
    private static RxDialogSure saveAndConfirm(BinderCardActivity card) {
        click(card, R.id.btn_save);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure && ShadowDialog.getLatestDialog().isShowing());
        return (RxDialogSure) ShadowDialog.getLatestDialog();
    }

    @Test
    public void userWithoutCardBindsOneThenWithdraws() {
        signIn("13800000002", "123456");
        CashWithdrawalActivity cash = launch(CashWithdrawalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CashWithdrawalActivity.class));
        // Withdrawing with no bound card is refused before any amount check, and the dialog is
        // dismissed so later waits see a fresh one.
        assertEquals("请先绑定银行卡", CashWithdrawalActivityTest.withdraw(cash, "3").getTvContent().getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        click(cash, R.id.ll_binder);
        Intent bind = nextStarted();
        BinderCardActivity card = launch(BinderCardActivity.class, bind);
        // An empty form fails first on the bank choice, so this check does not need the lists to
        // have loaded.
        assertEquals("请选择开户银行", saveAndConfirm(card).getTvContent().getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // The bank and province pickers can only be opened once both lists are present.
        waitFor(() -> model(card).getBankTypeInfos() != null && model(card).getpList() != null);
        pick(card, R.id.tv_bankType, "bankTypeOptions", 1);
        assertEquals("中国建设银行", text(card, R.id.tv_bankType));
        type(card, R.id.et_bankCard, "6217");
        type(card, R.id.et_bankHolder, "李四");
        type(card, R.id.et_subBranch, "广州天河支行");
        pick(card, R.id.tv_province, "provinceOptions", 2);
        // The city list is requested only after a province is picked, and the districts only after
        // a city, so each pick waits for the next list.
        waitFor(() -> model(card).getcList() != null);
        pick(card, R.id.tv_city, "cityOptions", 0);
        waitFor(() -> model(card).getdList() != null);
        pick(card, R.id.tv_district, "districtOptions", 0);
        assertEquals("广东省 广州市 天河区", text(card, R.id.tv_province) + " " + text(card, R.id.tv_city) + " " + text(card, R.id.tv_district));

        // A 4-digit card number passes the emptiness checks but fails the format check, and that
        // refusal comes as a toast, not a dialog.
        click(card, R.id.btn_save);
        waitFor(() -> "银行卡号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(card, R.id.et_bankCard, "6217000012345678");
        RxDialogSure done = saveAndConfirm(card);
        assertEquals("提交成功", done.getTvContent().getText().toString());
        done.getTvSure().performClick();
        // Confirming the success dialog finishes the screen with RESULT_OK, which is the result
        // handed back to the withdrawal screen below.
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        // The new card is looked up by member id 2. Picker index 1 was stored as bank type id "2",
        // and the region names are stored as text, not ids.
        JsonObject bound = StubServer.find(server.data("money").getAsJsonArray("banks"), "mbi_mb_id", "2");
        assertEquals("2 6217000012345678 李四 广州天河支行 广东省 广州市 天河区", StubServer.str(bound, "mbi_mbt_id")
                + " " + StubServer.str(bound, "mbi_bankcard") + " " + StubServer.str(bound, "mbi_bankholder")
                + " " + StubServer.str(bound, "mbi_subbranch") + " " + StubServer.str(bound, "mbi_province")
                + " " + StubServer.str(bound, "mbi_city") + " " + StubServer.str(bound, "mbi_area"));

        // The result is delivered to the withdrawal screen by hand, with the intent it started.
        // Afterwards one card row shows and the bind row is hidden.
        shadowOf(cash).receiveResult(bind, Activity.RESULT_OK, null);
        RecyclerView cards = cash.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getChildCount() == 1);
        assertEquals("中国建设银行", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_bankName)).getText().toString());
        assertEquals(View.GONE, cash.findViewById(R.id.ll_binder).getVisibility());
        // With a card bound, the withdrawal that was refused at the start now succeeds.
        assertEquals("提交成功", CashWithdrawalActivityTest.withdraw(cash, "5").getTvContent().getText().toString());
    }

    @Test
    public void boundCardIsEdited() {
        // Member 1 already has one card, so the list shows a single row that can be tapped.
        signIn("13800000001", "123456");
        CashWithdrawalActivity cash = launch(CashWithdrawalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CashWithdrawalActivity.class));
        RecyclerView cards = cash.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getChildCount() == 1);
        click(cards.getChildAt(0));
        BinderCardActivity card = launch(BinderCardActivity.class, nextStarted());
        // Opening from the row prefills the form from that card's stored fields.
        assertEquals("6225880112345678", text(card, R.id.et_bankCard));
        assertEquals("南山区", text(card, R.id.tv_district));
        // the card's bank and regions are chosen in the lists as they load
        waitFor(() -> model(card).getBankTypeInfos() != null && model(card).getdList() != null);
        // The model's selected bank is set from the loaded list, not from the text alone, so
        // saving without touching the picker keeps it.
        assertEquals("招商银行", model(card).getSelectBnakTypeDto().getMbt_bankname());

        type(card, R.id.et_subBranch, "深圳福田支行");
        saveAndConfirm(card).getTvSure().performClick();
        // Still one card after saving: the edit replaced it. The sub-branch changed while bank
        // type 3 and the district were kept.
        assertEquals(1, server.data("money").getAsJsonArray("banks").size());
        JsonObject saved = server.data("money").getAsJsonArray("banks").get(0).getAsJsonObject();
        assertEquals("深圳福田支行 3 南山区", StubServer.str(saved, "mbi_subbranch") + " "
                + StubServer.str(saved, "mbi_mbt_id") + " " + StubServer.str(saved, "mbi_area"));
    }
}
