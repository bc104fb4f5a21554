/*
 * Opens the certification view for an approved owner from the Account tab and checks its
 * read-only, masked details. The member record saved before opening supplies the certified flag,
 * the sex and the region. The name, ID number and plate are shown masked.
 */
package com.ixnedor.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.bean.DetailInfo;

import org.junit.Test;

/** View my certification: an approved owner's certification entry on the Account tab. */
public class CerificationAuthActivityTest extends AppTest {

    private static String text(CerificationAuthActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void approvedOwnerSeesHisCertificationMasked() {
        // 张三's member record as the home tab keeps it (get.member): a certified owner
        DetailInfo member = new DetailInfo();
        // With mb_czrz "1" the Account tab's entry opens CerificationAuthActivity, as asserted
        // below; sex "0" is shown as male.
        member.setMb_czrz("1");
        member.setMb_sex("0");
        member.setMb_province("广东省");
        member.setMb_city("深圳市");
        member.setMb_district("南山区");
        member.save();
        Intent intent = CertificationNewActivityTest.openFromAccountTab("13800000001", "123456");
        assertEquals(CerificationAuthActivity.class.getName(), intent.getComponent().getClassName());
        CerificationAuthActivity auth = launch(CerificationAuthActivity.class, intent);

        assertEquals("已通过认证", text(auth, R.id.tv_state));
        // Only the first character of the name is kept.
        assertEquals("张*", text(auth, R.id.et_carName));
        // The ID keeps its first six and last four digits, with the eight between them starred.
        assertEquals("440305********1234", text(auth, R.id.et_idcard));
        assertEquals("男", text(auth, R.id.tv_sex));
        assertEquals("广东省 深圳市 南山区", text(auth, R.id.tv_address));
        // The plate keeps its first two and last two characters.
        assertEquals("粤B***45", text(auth, R.id.tv_carNumber));
        assertEquals("大众 朗逸", text(auth, R.id.tv_carModels));
        assertEquals("2016-05-20", text(auth, R.id.btn_registrationTime));
    }
}
