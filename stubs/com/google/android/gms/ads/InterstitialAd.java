/*
 * Stand-in for the Google Mobile Ads SDK, an ad service this project cannot rebuild: only the
 * members the two screens call, and it loads and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void setAdListener(AdListener listener)
    {
    }

    /** No ad is ever requested from a server. */
    public void loadAd(AdRequest request)
    {
    }

    /** Always false: the stand-in holds no ad. */
    public boolean isLoaded()
    {
        return false;
    }

    public void show()
    {
    }
}
