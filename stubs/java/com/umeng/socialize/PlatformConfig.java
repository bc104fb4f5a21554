// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served): only the nested
// Platform type, which the app uses as a field type.
package com.umeng.socialize;

public class PlatformConfig {

    public interface Platform {
    }
}
