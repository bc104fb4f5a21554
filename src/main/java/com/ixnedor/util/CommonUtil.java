/*
 * Fills caller-supplied request maps with fixed keys: the platform and version pair, and the
 * stored user's id and token read from the LitePal database. The class also reads the app's
 * version code and text files from the assets.
 */
package com.ixnedor.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixnedor.application.App;
import com.ixnedor.bean.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Parameters that the newer paths take with every request, and small app-wide helpers.
 */
public class CommonUtil {

    /**
     * The platform (3 for Android) and the app's version code.
     */
    public static void getCommonParam(Map<String, String> map) {
        map.put("Com_PT", "3");
        // The version code is turned into text; 0 is sent when the package cannot be looked up.
        map.put("Com_Ver", "" + getVersionCode(App.getInstance()));
    }

    /**
     * The signed-in user's id and token; nothing is added when no user is stored.
     */
    public static void getLoginParam(Map<String, String> map) {
        // Only the first stored UserInfo row is used; an existing M_ID or M_Token entry in the map
        // is overwritten.
        UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
        if (userInfo != null) {
            map.put("M_ID", "" + userInfo.getM_Id());
            map.put("M_Token", "" + userInfo.getToken());
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Reads a text file from the app's assets; null when it cannot be read.
     */
    public static String readText(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream; the loop also stops on 0, which read gives
            // only for an empty buffer.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
