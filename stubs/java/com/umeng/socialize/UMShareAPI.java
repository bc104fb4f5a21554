// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize, not served): a sign-in service with no
// server. doOauthVerify/getPlatformInfo call onStart, then onComplete with the profile a test set
// through setTestProfile, or onCancel when none is set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static Map<String, String> testProfile;

    /** Test-facing: the profile sign-in returns (e.g. "iconurl", "name", "unionid"); null cancels. */
    public static synchronized void setTestProfile(Map<String, String> profile) {
        testProfile = profile == null ? null : new HashMap<>(profile);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    private static void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = testProfile == null ? null : new HashMap<>(testProfile);
        }
        // The callbacks run synchronously inside doOauthVerify or getPlatformInfo here; the SDK
        // answers later, after the platform's sign-in screen returns to the activity.
        listener.onStart(platform);
        if (profile == null) {
            listener.onCancel(platform, action);
        } else {
            listener.onComplete(platform, action, profile);
        }
    }
}
