// Stand-in for Umeng share's ShareAction (com.umeng.socialize, not served): a share service with no
// server. share() records the page (tests read getSharedMedia()) or the text (getSharedTexts()) and
// calls the listener's onStart, then onResult.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private static final List<UMWeb> shared = new ArrayList<>();
    private static final List<String> texts = new ArrayList<>();

    private UMWeb media;
    private String text;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    /**
     * The activity is ignored; the SDK uses it to open the chosen platform's share screen.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        synchronized (shared) {
            if (text == null) {
                shared.add(media);
            } else {
                texts.add(text);
            }
        }
        // onResult follows onStart at once and onError or onCancel never come, whereas the SDK
        // reports the outcome only after the platform returns.
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }

    /** Test-facing: the pages shared so far, oldest first. */
    public static List<UMWeb> getSharedMedia() {
        synchronized (shared) {
            return new ArrayList<>(shared);
        }
    }

    /** Test-facing: the texts shared so far, oldest first. */
    public static List<String> getSharedTexts() {
        synchronized (shared) {
            return new ArrayList<>(texts);
        }
    }

    /** Test-facing: forgets the shared pages and texts. */
    public static void clearSharedMedia() {
        synchronized (shared) {
            shared.clear();
            texts.clear();
        }
    }
}
