/*
 * Reads the signed-in user from the LitePal UserInfo table and returns its identifiers, or "" when
 * there is no row. Also clears the stored user, news, driver and detail tables, formats
 * two-decimal numbers and resolves picture Uris to file paths. Every getter queries the database
 * again, so values always follow the stored row and nothing is cached.
 */
package com.ixnedor.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixnedor.application.App;
import com.ixnedor.bean.DetailInfo;
import com.ixnedor.bean.DriverInfo;
import com.ixnedor.bean.NewInfo;
import com.ixnedor.bean.UserInfo;

import java.text.DecimalFormat;

import org.litepal.crud.DataSupport;

/**
 * Reads of the signed-in user that most requests need, and the removal of the stored rows.
 */
public class StaticUtil {

    private static UserInfo user() {
        // findFirst returns the first stored row, or null when the table is empty. The getters
        // treat that single row as the signed-in user.
        return DataSupport.findFirst(UserInfo.class);
    }

    /** The user's id, which the request.ashx actions take as "mguid"; "" when signed out. */
    public static String getMguid() {
        UserInfo user = user();
        return user == null ? "" : user.getM_Id();
    }

    public static String getMb_id() {
        UserInfo user = user();
        // Each getter runs its own query, so reading several fields costs several database reads.
        return user == null ? "" : user.getMb_id();
    }

    public static String getPhone() {
        UserInfo user = user();
        return user == null ? "" : user.getPhone();
    }

    public static String getUnionId() {
        UserInfo user = user();
        return user == null ? "" : user.getUnionid();
    }

    public static DetailInfo getDetailInfo() {
        return DataSupport.findFirst(DetailInfo.class);
    }

    public static void deleteUserInfo() {
        // deleteAll clears every row of the table, not only one user's rows.
        DataSupport.deleteAll(UserInfo.class);
    }

    public static void deleteNewInfo() {
        DataSupport.deleteAll(NewInfo.class);
    }

    public static void deleteDriveInfo() {
        DataSupport.deleteAll(DriverInfo.class);
    }

    public static void deleteDetailInfo() {
        DataSupport.deleteAll(DetailInfo.class);
    }

    /** Two decimals: 12.345 -> "12.35". */
    public static String f(float value) {
        // DecimalFormat rounds half-even. 12.345f becomes 12.35 because the float is slightly
        // above .345, while 0.125 becomes "0.12". The digits and separator follow the default
        // locale.
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * The file path of a picked or captured picture: a file Uri's path, or the data column of a
     * content Uri.
     */
    public static String getFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri, such as the camera target from RxPhotoUtils, carries the path directly.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = App.getInstance();
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            LogUtils.e("StaticUtil", e.toString());
        }
        // Falls back to the Uri's path part, which for a content Uri is not a file system path.
        return uri.getPath();
    }
}
