/*
 * Covers withdrawing from the earnings balance to the bound card. The shared withdraw helper fills
 * in the amount, taps the button and returns the next RxDialogSure, which carries both refusals
 * and success; other tests reuse it. The first test follows the balance from the earnings screen
 * through a withdrawal and back. The second checks the amounts that are refused and that the
 * ledger is left unchanged.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.ProfitDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.widget.dialog.RxDialogSure;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Withdrawing cash from the earnings screen to the bound bank card; the amounts refused.
 */
public class CashWithdrawalActivityTest extends AppTest {

    /** Taps withdraw with the amount and returns the dialog that answers (after the one before). */
    static RxDialogSure withdraw(CashWithdrawalActivity cash, String amount) {
        // Remembering the dialog that was showing lets the wait skip it. Without this, two
        // refusals in a row could return the first dialog again.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) cash.findViewById(R.id.et_cashMoney)).setText(amount);
        click(cash, R.id.btn_ImmediateCash);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof RxDialogSure);
        return (RxDialogSure) ShadowDialog.getLatestDialog();
    }

    @Test
    public void withdrawalLowersTheBalanceAndIsListed() {
        ProfitDetailActivity profit = ProfitDetailActivityTest.openEarnings();
        click(profit, R.id.fl_cashMoney);
        Intent start = nextStarted();
        CashWithdrawalActivity cash = launch(CashWithdrawalActivity.class, start);
        // The starting balance shown is 27.50.
        assertEquals("￥27.50", text(cash, R.id.tv_myBalance));
        RecyclerView cards = cash.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getChildCount() == 1);
        assertEquals("招商银行", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_bankName)).getText().toString());
        // A bound card hides the bind row.
        assertEquals(View.GONE, cash.findViewById(R.id.ll_binder).getVisibility());

        // 27.50 minus 7.5 leaves 20.00, which the earnings screen must show afterwards.
        RxDialogSure done = withdraw(cash, "7.5");
        assertEquals("提交成功", done.getTvContent().getText().toString());
        done.getTvSure().performClick();
        // Result code 102 is what the earnings screen is handed back below.
        assertEquals(102, shadowOf(cash).getResultCode());
        assertTrue(cash.isFinishing());

        // back on the earnings screen: the balance dropped and the records show the withdrawal
        shadowOf(profit).receiveResult(start, 102, null);
        waitFor(() -> "我要提现(￥20.00)".equals(text(profit, R.id.tv_cashMoney)));
        RecyclerView list = profit.findViewById(R.id.recyclerView);
        // The records list grows to two rows, with the new withdrawal first and still pending.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("￥7.50", ProfitDetailActivityTest.text(list, 0, R.id.tv_amountCash));
        assertEquals("待发放", ProfitDetailActivityTest.text(list, 0, R.id.tv_state));
    }

    @Test
    public void emptyTooLargeOrZeroAmountIsRefused() {
        signIn("13800000001", "123456");
        CashWithdrawalActivity cash = launch(CashWithdrawalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CashWithdrawalActivity.class));
        RecyclerView cards = cash.findViewById(R.id.recyclerView);
        waitFor(() -> cards.getChildCount() == 1);
        // An empty amount, one cent more than the 27.50 balance, and zero are each refused with a
        // different message.
        assertEquals("请输入提现金额", withdraw(cash, "").getTvContent().getText().toString());
        assertEquals("可提现余额不足", withdraw(cash, "27.51").getTvContent().getText().toString());
        assertEquals("请输入正确的提现金额", withdraw(cash, "0").getTvContent().getText().toString());
        JsonArray ledger = server.data("money").getAsJsonArray("ledger");
        // The ledger still holds five entries, so no refused amount was booked.
        assertEquals(5, ledger.size());
    }
}
