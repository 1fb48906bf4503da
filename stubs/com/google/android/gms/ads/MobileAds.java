/*
 * Stand-in for the Google Mobile Ads SDK, an ad service this project cannot rebuild: only the
 * members the two screens call, and it loads and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{
    public static void initialize(Context context, String applicationCode)
    {
    }
}
