/*
 * Shows a single button that triggers an interstitial ad and then always moves on to MainActivity,
 * whether the ad loads, fails to load, shows or fails to show. showAd loads the placement and
 * shows it once loaded. Every terminal callback funnels into handleAction, which maps the action
 * code to a destination. Only an offline device stays on this screen, and it gets a toast instead.
 */
package com.welmenia.games;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class MainActivit extends AppCompatActivity implements View.OnClickListener {

    private Button adButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_main);

        adButton = findViewById(R.id.kdkjsshf);
        adButton.setOnClickListener(this);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.kdkjsshf) {
            // "a" is the only code that handleAction recognizes here.
            showAd("a");
        }
    }

    private void showAd(String buttonAction) {
        if (isNetworkConnected()) {
            // The ad is loaded fresh on every tap and nothing is kept between taps, so each tap
            // waits on the network.
            UnityAds.load("Interstitial_Android", new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    UnityAds.show(MainActivit.this, "Interstitial_Android", new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            handleAction(buttonAction);
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            handleAction(buttonAction);
                        }
                    });
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    // A load failure skips the ad entirely and goes straight to navigation.
                    handleAction(buttonAction);
                }
            });
        } else {
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    private void handleAction(String buttonAction) {
        // Any code other than "a" matches no case and leaves the user on this screen.
        switch (buttonAction) {
            case "a":
                startActivity(new Intent(MainActivit.this, MainActivity.class));
                finish();
                break;
        }
    }
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }
}
