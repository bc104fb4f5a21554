/*
 * Signs in as user 13800000001 and opens the fans screen. Its list shows invitees by default and
 * car friends after a tap on ll_myCarFriend, with each count in its header. The paging test adds
 * sixteen users invited by user 1 to the stub server's account data before opening, so the list
 * spans two pages: 15 rows first, 18 after load-more, and 15 again after a refresh starts over
 * from the first page.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.server.UserApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * My fans, opened from the Account tab: my invitees and my car friends, their counts and the
 * pages of a long list.
 */
public class MyFansActivityTest extends AppTest {

    private static MyFansActivity openFans() {
        signIn("13800000001", "123456");
        return launch(MyFansActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyFansActivity.class));
    }

    private static String text(MyFansActivity fans, int id) {
        return ((TextView) fans.findViewById(id)).getText().toString();
    }

    @Test
    public void invitesAndCarFriendsWithCounts() {
        MyFansActivity fans = openFans();
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        // The car friend count arrives on its own, so the wait also requires its header to contain
        // the count before both headers are read.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && text(fans, R.id.tv_myCarFriend).contains("人"));
        assertEquals("我的邀请(2人)", text(fans, R.id.tv_myfriend));
        assertEquals("我的车友(0人)", text(fans, R.id.tv_myCarFriend));
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nickName)).getText().toString());
        // The phone is masked down to its first three and last four digits.
        assertEquals("138****0002", ((TextView) list.getChildAt(0).findViewById(R.id.tv_phone)).getText().toString());

        click(fans, R.id.ll_myCarFriend);
        waitFor(() -> fans.findViewById(R.id.rl_fans_nodata).getVisibility() == View.VISIBLE);
        assertEquals("暂无我的车友", text(fans, R.id.tv_myfans));
        assertEquals("0人", text(fans, R.id.tv_friendCount));
    }

    @Test
    public void moreInvitesLoadPageByPage() {
        // i runs from 10 to 25, which gives sixteen distinct numbers from 13900000010 to
        // 13900000025; added to the two existing invitees, the total is 18.
        for (int i = 10; i < 26; i++) {
            JsonObject user = UserApi.addUser(server, "139000000" + i, "123456");
            JsonObject invite = new JsonObject();
            invite.addProperty("InviterID", 1);
            invite.addProperty("UserID", user.get("ID").getAsInt());
            server.data("account").getAsJsonArray("invites").add(invite);
        }
        MyFansActivity fans = openFans();
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        // One page holds 15 rows, so the 18 invitees fill the first page and load-more brings in
        // the remaining 3.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertEquals("我的邀请(18人)", text(fans, R.id.tv_myfriend));
        ((SmartRefreshLayout) fans.findViewById(R.id.refreshLayout)).autoLoadmore();
        waitFor(() -> list.getAdapter().getItemCount() == 18);
        ((SmartRefreshLayout) fans.findViewById(R.id.refreshLayout)).autoRefresh();
        // A refresh starts again from page one and replaces the 18 rows with the first 15.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
    }
}
