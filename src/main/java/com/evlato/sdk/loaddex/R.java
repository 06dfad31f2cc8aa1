package com.evlato.sdk.loaddex;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131427359;

        private string() {
        }
    }
}
