package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.widget.dialog.scaleimage.RxDialogSureCancel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * About us, opened from the Account tab: version, the server's copyright, the update check.
 */
public class AboutActivityTest extends AppTest {

    @Test
    public void showsVersionCopyrightAndChecksForUpdate() {
        signIn("13800000001", "123456");
        AboutActivity about = launch(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        TextView copyright = about.findViewById(R.id.tv_copyright);
        waitFor(() -> copyright.getText().length() > 0);
        assertEquals("Copyright © 2017-2019 快滴拼车 版权所有", copyright.getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().contains("v1.0（1）"));

        click(about, R.id.tv_check_update);
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Changes the server's stored data in place, so the next request sees the new version.
        server.data("app").getAsJsonObject("version").addProperty("VerNum", 2);
        click(about, R.id.tv_check_update);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel);
        String offer = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
        assertTrue(offer, offer.contains("检查到最新版本2"));
    }
}
