/*
 * Starts the ad SDK and then moves on to the next screen. onCreate stores two consent flags and
 * then fires its own play button after 100 ms, so onClick runs once without a tap. onClick shows
 * the progress bar and checks connectivity. If initialization succeeds, it opens MainActivit and
 * finishes. If initialization fails or there is no network, it swaps the progress bar for the
 * error view, and the button stays available for another try.
 */
package com.welmenia.games;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

public class MainActivi extends AppCompatActivity implements View.OnClickListener {

    private Button playButton;
    private ProgressBar progressBar;
    private View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activi_main);

        playButton = findViewById(R.id.gdhfgj);
        progressBar = findViewById(R.id.ashfgj);
        errorView = findViewById(R.id.fhjklllll);
        playButton.setOnClickListener(this);

        // Both consent values are committed here, before the delayed click below can reach
        // initialize.
        MetaData metaData = new MetaData(this);
        metaData.set("gdpr.consent", true);
        metaData.commit();

        MetaData privacyMetaData = new MetaData(this);
        privacyMetaData.set("privacy.consent", false);
        privacyMetaData.commit();

        // Posting instead of calling directly lets onCreate return and the layout appear before
        // initialization starts.
        new Handler().postDelayed(() -> playButton.performClick(), 100);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gdhfgj) {
            progressBar.setVisibility(View.VISIBLE);
            // Hides any error left by an earlier failed attempt while the new one runs.
            errorView.setVisibility(View.GONE);
            if (isNetworkConnected()) {
            // The false argument turns test mode off, and the game ID comes from a string
            // resource.
            UnityAds.initialize(this, getResources().getString(R.string.app_desc3n), false, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    startActivity(new Intent(MainActivi.this,MainActivit.class));
                    // Finishing removes this screen from the back stack, so pressing back in
                    // MainActivit cannot return here.
                    finish();
                }
                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                    progressBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                }
                    });
            }else{
                progressBar.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active, and that counts as offline
        // here.
        return networkInfo != null && networkInfo.isConnected();
    }
}
