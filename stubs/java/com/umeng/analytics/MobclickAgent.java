// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics): records events in memory
// instead of sending them; tests read them with getRecordedEvents().
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        synchronized (events) {
            events.add(eventId);
        }
    }

    /** Test-facing: the event ids recorded so far, oldest first. */
    public static List<String> getRecordedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Test-facing: forgets the recorded events. */
    public static void clearRecordedEvents() {
        synchronized (events) {
            events.clear();
        }
    }
}
