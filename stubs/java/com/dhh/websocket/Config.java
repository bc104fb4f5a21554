// Stand-in for RxWebSocket's Config (com.dhh.websocket, not served): settings of RxWebSocket.
package com.dhh.websocket;

public class Config {

    final boolean showLog;

    private Config(Builder builder) {
        this.showLog = builder.showLog;
    }

    public static class Builder {
        private boolean showLog;

        public Builder setShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
