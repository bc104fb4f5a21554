/*
 * Checks that a gallery picture becomes the signed-in user's payment code. The test writes a 2000
 * by 1600 PNG into the cache, then picks the chooser's second option, which starts an ACTION_PICK
 * intent. The file's URI is returned with RESULT_OK, and the upload ends in a success dialog. It
 * then checks that the server stored a JPEG at half the picture's size and linked it to user 1. It
 * also checks that the local DetailInfo row has the same URL and that a fresh launch offers to
 * change the code.
 */
package com.ixnedor.ui.activity;

import static com.ixnedor.ui.activity.ProfitDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.ixnedor.AppTest;
import com.ixnedor.R;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.server.StubServer;
import com.ixnedor.widget.dialog.RxDialogChoose;
import com.ixnedor.widget.dialog.RxDialogSure;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * My payment QR code, opened from the Account tab: a picture picked from the gallery is
 * compressed, uploaded and registered, and shows when the screen opens again.
 */
public class DimensionalCodeActivityTest extends AppTest {

    @Test
    public void galleryPictureBecomesMyCode() throws Exception {
        signIn("13800000001", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DimensionalCodeActivity.class);
        DimensionalCodeActivity code = launch(DimensionalCodeActivity.class, open);
        // Before any code exists, the button offers an upload.
        assertEquals("上传收款码", text(code, R.id.btn_upload));

        // Storage permission is granted on the application shadow, so the app's checks for it
        // succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(code.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The blank bitmap is written as a lossless PNG at 2000 by 1600. It must come back
            // from the server at 1000 by 800, half of each side.
            Bitmap.createBitmap(2000, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(code, R.id.btn_upload);
        ((RxDialogChoose) ShadowDialog.getLatestDialog()).getTv_two().performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(code).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure);
        assertEquals("上传成功", ((RxDialogSure) ShadowDialog.getLatestDialog()).getTvContent().getText().toString());

        // the server keeps the compressed picture as the user's code; the member info now has it
        String url = StubServer.str(server.findUser(1), "PayQrCode");
        // The stored file's name is the URL's last path segment, the text after the last slash.
        byte[] stored = server.file(url.substring(url.lastIndexOf('/') + 1));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decoding with inJustDecodeBounds reads only the width and height, without building the
        // bitmap.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(stored, 0, stored.length, bounds);
        assertEquals("1000x800", bounds.outWidth + "x" + bounds.outHeight);
        assertTrue(url.endsWith(".jpg"));
        assertEquals(url, DataSupport.findFirst(DetailInfo.class).getMb_pay_qrcode_url());
        // A second launch with the same intent reads the stored code, so the button offers to
        // change it instead.
        assertEquals("更换二维码", text(launch(DimensionalCodeActivity.class, open), R.id.btn_upload));
    }
}
