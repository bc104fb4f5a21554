package com.ixnedor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes pictures with the camera app or picks them from the gallery, for a result, and saves
 * bitmaps to files. A camera picture is written to imageUriFromCamera (a file in the app's picture
 * folder, handed to the camera through the app's FileProvider), which the caller reads in
 * onActivityResult; a gallery pick comes back as the result's data Uri.
 */
public class RxPhotoUtils {
    /** Request code of openCameraImage(Activity). */
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    /** Request code of openLocalImage(Activity). */
    public static final int GET_IMAGE_FROM_PHONE = 5002;

    /** Where the camera writes the last picture asked for. */
    public static Uri imageUriFromCamera;

    public static void openCameraImage(Activity activity) {
        openCameraImage(activity, GET_IMAGE_BY_CAMERA);
    }

    public static void openCameraImage(Activity activity, int requestCode) {
        activity.startActivityForResult(cameraIntent(activity), requestCode);
    }

    public static void openCameraImage(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(cameraIntent(fragment.getContext()), requestCode);
    }

    public static void openLocalImage(Activity activity) {
        openLocalImage(activity, GET_IMAGE_FROM_PHONE);
    }

    public static void openLocalImage(Activity activity, int requestCode) {
        activity.startActivityForResult(galleryIntent(), requestCode);
    }

    public static void openLocalImage(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(galleryIntent(), requestCode);
    }

    /** Writes the bitmap as a JPEG file named photoName into the folder path (made if missing). */
    public static void savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
        File dir = new File(path);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, photoName))) {
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.e("RxPhotoUtils", e.toString());
        }
    }

    private static Intent cameraIntent(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        imageUriFromCamera = Uri.fromFile(file);
        // The camera app gets the file through the app's FileProvider: from Android 7 on a file
        // Uri that leaves the app throws.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }
}
