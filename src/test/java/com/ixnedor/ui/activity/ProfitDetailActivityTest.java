/*
 * Opens the earnings screen directly as user 1 and checks the summary amounts, the paged income
 * list of the passenger tab and the withdrawal list of the owner tab. The test first adds thirteen
 * ledger entries dated now to the stub server, so they fall in today, this week and this month.
 * The text helpers read views from the screen or from a laid-out row of the list.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The earnings screen, which nothing in the app starts: the summary, the incomes of the
 * passenger tab page by page, and the withdrawals of the owner tab.
 */
public class ProfitDetailActivityTest extends AppTest {

    /** 张三 opens his earnings; the summary shows. */
    static ProfitDetailActivity openEarnings() {
        // Signs in as user 1 and launches the screen. The test waits until the cash button has
        // text, which shows the summary has loaded.
        signIn("13800000001", "123456");
        ProfitDetailActivity profit = launch(ProfitDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfitDetailActivity.class));
        waitFor(() -> text(profit, R.id.tv_cashMoney).length() > 0);
        return profit;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Uses the child index, so only rows that are laid out can be read.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void summaryIncomesPageByPageAndWithdrawals() {
        // The current time in the ledger's format, so all 13 entries count as today.
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // Adds 13 pending incomes of 1.00 each for member 1, numbered 订单0 to 订单12.
        for (int i = 0; i < 13; i++) {
            JsonObject income = new JsonObject();
            income.addProperty("mil_id", 100 + i);
            income.addProperty("mil_mb_id", "1");
            income.addProperty("mil_source", "0");
            income.addProperty("mil_objtype", "member");
            income.addProperty("mil_income_type", "buyerup");
            income.addProperty("mil_money", "1.00");
            income.addProperty("mil_state", "0");
            income.addProperty("mil_note", "订单" + i);
            income.addProperty("mil_addtime", now);
            server.data("money").getAsJsonArray("ledger").add(income);
        }
        ProfitDetailActivity profit = openEarnings();
        // incomes 12.00 + 25.50 + 8.00 (pending) + 13 × 1.00 (pending, today); 10.00 withdrawn
        assertEquals("￥58.50", text(profit, R.id.tv_totalMoney));
        assertEquals("我要提现(￥27.50)", text(profit, R.id.tv_cashMoney));
        // Only the 13 new entries fall in today, seven days and this month, so each shows 13.00.
        assertEquals("￥13.00", text(profit, R.id.tv_todayYuan));
        assertEquals("￥13.00", text(profit, R.id.tv_servenYuan));
        assertEquals("￥13.00", text(profit, R.id.tv_monthYuan));

        RecyclerView list = profit.findViewById(R.id.recyclerView);
        // The first page holds 15 rows, newest first, so 订单12 comes first, followed by the two
        // older incomes.
        waitFor(() -> list.getChildCount() == 15);
        assertEquals("订单12", text(list, 0, R.id.tv_storeName));
        assertEquals("代理收益", text(list, 13, R.id.tv_incomeType));
        assertEquals("门店收益", text(list, 14, R.id.tv_incomeType));
        ((SmartRefreshLayout) profit.findViewById(R.id.refreshLayout)).autoLoadmore();
        // Loading more adds one row: a promotion income of 10% on 120.00, which gives 12.00.
        waitFor(() -> list.getChildCount() == 16);
        assertEquals("邀请的车主李四完成行程", text(list, 15, R.id.tv_storeName));
        assertEquals("推广收益", text(list, 15, R.id.tv_incomeType));
        assertEquals("￥120.00", text(list, 15, R.id.tv_agencyBenefits));
        assertEquals("10%", text(list, 15, R.id.tv_profitRatio));
        assertEquals("￥12.00", text(list, 15, R.id.tv_amountIncome));

        click(profit, R.id.rl_travel_owner);
        // The owner tab swaps the list to withdrawals. It shows the single paid withdrawal with
        // its cash amount visible.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_amountCash).getVisibility());
        assertEquals("提现至招商银行(尾号5678)", text(list, 0, R.id.tv_storeName));
        assertEquals("￥10.00", text(list, 0, R.id.tv_amountCash));
        assertEquals("已发放", text(list, 0, R.id.tv_state));
    }
}
