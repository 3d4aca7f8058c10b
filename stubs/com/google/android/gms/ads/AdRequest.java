package com.google.android.gms.ads;

/**
 * Stand-in for Google's ad service (not rebuilt here): a request for an ad, made by its Builder.
 */
public class AdRequest {

    private AdRequest() {}

    public static class Builder {

        public Builder addTestDevice(String dispositivo) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
