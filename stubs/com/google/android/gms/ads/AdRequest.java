// Stand-in for Google's ad request (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /**
         * Google's builder also takes options.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
