/*
 * Offers two actions. The start button runs the interstitial flow and then opens MainActivityyy.
 * The developer button opens a store developer page in whichever app handles the link, with no ad
 * and no network check. showAd loads and shows the ad and routes every outcome, success or
 * failure, to handleAction. handleAction maps code "a" to the next screen and finishes this one.
 * Back reopens MainActivity, so only one screen in the chain stays alive.
 */
package com.welmenia.games;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class MainActivityy extends AppCompatActivity implements View.OnClickListener {

    private Button startButton, developerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activityy);

        startButton = findViewById(R.id.fhhkhk);
        developerButton = findViewById(R.id.hgfshjkj);

        startButton.setOnClickListener(this);
        developerButton.setOnClickListener(this);

    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }

    private void showAd(String buttonAction) {
        if (isNetworkConnected()) {
            // Same flow as the earlier screens: load, show once loaded, and continue on any
            // outcome.
            UnityAds.load("Interstitial_Android", new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    UnityAds.show(MainActivityy.this, "Interstitial_Android", new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            // A show failure continues exactly like a completed ad.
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
                    // A load failure also continues, so online taps always reach the next screen.
                    handleAction(buttonAction);
                }
            });
        } else {
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    private void handleAction(String buttonAction) {
        switch (buttonAction) {
            case "a":
                // Because this finishes, MainActivityyy must recreate this screen on back, which
                // its onBackPressed does.
                startActivity(new Intent(MainActivityy.this,MainActivityyy.class));
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A switch on resource IDs needs them to be compile-time constants, which holds in an app
        // module.
        switch (v.getId()) {
            case R.id.fhhkhk:
                showAd("a");
                break;
            case R.id.hgfshjkj:
                // This screen is not finished, so returning from the opened page lands here again.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Mirrors MainActivity's back handling one step down: the previous screen finished when it
        // opened this one, so it is recreated here.
        startActivity(new Intent(MainActivityy.this, MainActivity.class));
        finish();
    }
}
