/*
 * Adds fourteen point records of 2 points each for user 1 to the stub server, signs in and opens
 * the points screen. It checks the total, the newest-first history with spending shown in red,
 * paging through load-more and refresh, and the link to the explanation page opened in a
 * WebViewActivity.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.ProfitDetailActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * My points, which nothing in the app starts: the points held, the history page by page and
 * the explanation page.
 */
public class MyInterActivityTest extends AppTest {

    @Test
    public void pointsHistoryPageByPageAndExplanation() {
        // The ids 100 to 113 keep the new records apart from the seeded ones, and the day 10+i
        // makes record 13 the newest.
        for (int i = 0; i < 14; i++) {
            JsonObject points = new JsonObject();
            points.addProperty("daui_id", 100 + i);
            points.addProperty("daui_au_id", "1");
            points.addProperty("daui_integral_num", "2");
            points.addProperty("daui_note", "签到" + i);
            points.addProperty("daui_addtime", "2019-06-" + (10 + i) + " 08:00:00");
            server.data("money").getAsJsonArray("points").add(points);
        }
        signIn("13800000001", "123456");
        MyInterActivity inter = launch(MyInterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyInterActivity.class));
        RecyclerView list = inter.findViewById(R.id.recyclerView);
        // The first page holds 15 rows: the fourteen new records at positions 0 to 13, followed by
        // the -30 spend at position 14.
        waitFor(() -> list.getChildCount() == 15);
        // 50 + 20 - 30 + 14 × 2
        assertEquals("68", text(inter, R.id.tv_total));
        // Newest first, so the record with the latest day, 签到13, is at the top.
        assertEquals("签到13", ProfitDetailActivityTest.text(list, 0, R.id.tv_note));
        TextView spent = list.getChildAt(14).findViewById(R.id.tv_inter);
        assertEquals("-30", spent.getText().toString());
        // Spending is drawn in R.color.red.
        assertEquals(inter.getResources().getColor(R.color.red), spent.getCurrentTextColor());

        SmartRefreshLayout refresh = inter.findViewById(R.id.refreshLayout);
        refresh.autoLoadmore();
        // Load-more adds the two remaining records, and the last one, at position 16, is the +50.
        waitFor(() -> list.getChildCount() == 17);
        assertEquals("+50", ProfitDetailActivityTest.text(list, 16, R.id.tv_inter));
        refresh.autoRefresh();
        // A refresh drops back to the first page of 15.
        waitFor(() -> list.getAdapter().getItemCount() == 15);

        click(inter, R.id.tv_myIntersetting);
        // tv_myIntersetting starts WebViewActivity with the page address in "basebean".
        Intent explain = nextStarted();
        assertEquals(WebViewActivity.class.getName(), explain.getComponent().getClassName());
        assertEquals("https://carpool.example/mweb/inter_explain.html", explain.getStringExtra("basebean"));
    }
}
