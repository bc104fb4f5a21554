// Stand-in for zxingsimplify's CaptureActivity (com.github.shenyuanqing:zxingsimplify, JitPack only, not
// served), a camera QR/bar-code scanner. There is no camera here: started, it finishes at once with
// RESULT_OK and the extra "barCode" set to the code handed over by setNextCode (used once) or, failing
// that, by the run's ixnedor.scan.code property, or with RESULT_CANCELED when no code was handed
// over. It needs no layout; it must be declared in the manifest.
package com.github.shenyuanqing.zxingsimplify.zxing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    private static String nextCode;

    /** The code the next scan reads; null leaves it to the ixnedor.scan.code property. */
    public static void setNextCode(String code) {
        nextCode = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = nextCode != null ? nextCode : System.getProperty("ixnedor.scan.code");
        nextCode = null;
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("barCode", code));
        }
        finish();
    }
}
