/*
 * Stand-in for the Google Mobile Ads SDK, an ad service this project cannot rebuild: only the
 * members the two screens call, and it loads and shows no ad.
 */
package com.google.android.gms.ads;

public class AdRequest
{
    public static class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
