// Stand-in for Facebook Audience Network's SDK entry point (com.facebook.ads.AudienceNetworkAds).
// Nothing is contacted: initialize() completes at once, marks the SDK initialized and reports a
// successful result to the listener on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static boolean initialized = false;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener initListener;

        InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        /**
         * The context given to buildInitSettings and isInitialized is ignored here, while the real
         * SDK uses it to set itself up.
         */
        public void initialize() {
            InitListener listener = initListener;
            new Handler(Looper.getMainLooper()).post(() -> {
                initialized = true;
                if (listener != null) {
                    listener.onInitialized(new InitResult() {
                        @Override
                        public boolean isSuccess() {
                            return true;
                        }

                        @Override
                        public String getMessage() {
                            return "Initialized (stand-in: no ads are served)";
                        }
                    });
                }
            });
        }
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }
}
