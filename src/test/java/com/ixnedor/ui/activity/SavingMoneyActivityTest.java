/*
 * Starts the saving-money page with a bare intent, as the discovery tab's advert does, and checks
 * its title and that the toolbar's back arrow closes it.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.ProfitDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.ixnedor.AppTest;
import com.ixnedor.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The saving-money page, started with no extras by the discovery tab's advert: its title, and
 * the back arrow closes it.
 */
public class SavingMoneyActivityTest extends AppTest {

    @Test
    public void showsTitleAndGoesBack() {
        SavingMoneyActivity page = launch(SavingMoneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SavingMoneyActivity.class));
        assertEquals("省钱计划", text(page, R.id.tv_title));
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // The back arrow has no id to find it by, so every toolbar child other than the title is
        // clicked, and the page must be finishing afterwards.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i).getId() != R.id.tv_title) {
                click(toolbar.getChildAt(i));
            }
        }
        assertTrue(page.isFinishing());
    }
}
