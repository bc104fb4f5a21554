// Stand-in for JPush's JPushMessage (cn.jpush.android.api, not served): the result of a tag or
// alias operation handed to JPushMessageReceiver.
package cn.jpush.android.api;

public class JPushMessage {

    private final String checkTag;

    public JPushMessage(String checkTag) {
        this.checkTag = checkTag;
    }

    public String getCheckTag() {
        return checkTag;
    }
}
