// Stand-in for the Unity Ads SDK: the ad service is not rebuilt. Takes the consent values the
// splash screen sets; with no ad service there is nothing to hand them to on commit().
package com.unity3d.ads.metadata;

import android.content.Context;

public class MetaData {

    public MetaData(Context context) {
    }

    /**
     * The value is discarded, unlike the real class, which stores it.
     */
    public void set(String key, Object value) {
    }

    public void commit() {
    }
}
