// Stand-in for the Unity Ads SDK: the ad service is not rebuilt. Keeps the values it is given
// and hands them to the UnityAds stand-in on commit().
package com.unity3d.ads.metadata;

import android.content.Context;

import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

public class MetaData {

    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public void commit() {
        UnityAds.metaData.putAll(values);
    }
}
