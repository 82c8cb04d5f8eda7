// A stand-in for the ads SDK, which no registry here serves: only the members that MainActivity calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
