/*
 * Five labels each run a two-step import flow, and a final button unlocks the next screen once all
 * five are done. onCreate greys out every control for 3 seconds and shows a rate dialog that
 * cannot be cancelled. Tapping a label (codes "a" to "e") builds an import dialog whose button
 * becomes usable after 800 ms and plays an interstitial. Any ad outcome then calls handleAction
 * with the follow-up code "f" to "j", which shows an importing state for 2.2 seconds, sets the
 * matching flag, tints the label and turns the button into Close. Only when all five flags are set
 * does the unlock button run one more ad with code "w", which opens MainActivityyyy and finishes
 * this screen.
 */
package com.welmenia.games;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class MainActivityyy extends AppCompatActivity implements View.OnClickListener {

    private TextView modLabel1, modLabel2, modLabel3, modLabel4, modLabel5;
    private Button unlockButton, developerButton;
    /**
     * Rebuilt on every label tap, so the follow-up branch and the Close button act on whichever
     * dialog was built last.
     */
    private Dialog importDialog;
    /**
     * Set when an import dialog is built and reused by the "f" to "j" branch, which assumes a
     * label tap has already filled it.
     */
    private Button dialogButton;
    private TextView dialogText;


    /**
     * One flag per label, with "a" to "e" paired with "f" to "j". The flags live only in this
     * instance, so a recreated screen starts with all five false.
     */
    private Boolean imported1 = false, imported2 = false, imported3 = false, imported4 = false, imported5 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activityyy);

        modLabel1 = findViewById(R.id.aghdfhkh);
        modLabel2 = findViewById(R.id.bdfjhd);
        modLabel3 = findViewById(R.id.chjsaghgh);
        modLabel4 = findViewById(R.id.djaghjjj);
        modLabel5 = findViewById(R.id.easfdgfhjj);
        unlockButton = findViewById(R.id.bfgjk);
        developerButton = findViewById(R.id.bdfhj);

        modLabel1.setOnClickListener(this);
        modLabel2.setOnClickListener(this);
        modLabel3.setOnClickListener(this);
        modLabel4.setOnClickListener(this);
        modLabel5.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        developerButton.setOnClickListener(this);


        // Every control starts disabled in color1, so nothing responds until the delayed runnable
        // below re-enables it.
        modLabel1.setBackgroundColor(getResources().getColor(R.color.color1));
        modLabel1.setEnabled(false);
        modLabel1.setClickable(false);

        modLabel2.setBackgroundColor(getResources().getColor(R.color.color1));
        modLabel2.setEnabled(false);
        modLabel2.setClickable(false);

        modLabel3.setBackgroundColor(getResources().getColor(R.color.color1));
        modLabel3.setEnabled(false);
        modLabel3.setClickable(false);

        modLabel4.setBackgroundColor(getResources().getColor(R.color.color1));
        modLabel4.setEnabled(false);
        modLabel4.setClickable(false);

        modLabel5.setBackgroundColor(getResources().getColor(R.color.color1));
        modLabel5.setEnabled(false);
        modLabel5.setClickable(false);

        unlockButton.setBackgroundColor(getResources().getColor(R.color.color1));
        unlockButton.setEnabled(false);
        unlockButton.setClickable(false);

        developerButton.setBackgroundColor(getResources().getColor(R.color.color1));
        developerButton.setEnabled(false);
        developerButton.setClickable(false);

        // After 3000 ms the labels turn white, unlock takes color2 and developer takes color3. The
        // check on modLabel1 stands in for all seven views, which are assigned together above.
        new Handler().postDelayed(()-> {
            if (modLabel1 != null) {
                modLabel1.setBackgroundColor(getResources().getColor(R.color.white));
                modLabel1.setEnabled(true);
                modLabel1.setClickable(true);

                modLabel2.setBackgroundColor(getResources().getColor(R.color.white));
                modLabel2.setEnabled(true);
                modLabel2.setClickable(true);

                modLabel3.setBackgroundColor(getResources().getColor(R.color.white));
                modLabel3.setEnabled(true);
                modLabel3.setClickable(true);

                modLabel4.setBackgroundColor(getResources().getColor(R.color.white));
                modLabel4.setEnabled(true);
                modLabel4.setClickable(true);

                modLabel5.setBackgroundColor(getResources().getColor(R.color.white));
                modLabel5.setEnabled(true);
                modLabel5.setClickable(true);

                unlockButton.setBackgroundColor(getResources().getColor(R.color.color2));
                unlockButton.setEnabled(true);
                unlockButton.setClickable(true);

                developerButton.setBackgroundColor(getResources().getColor(R.color.color3));
                developerButton.setEnabled(true);
                developerButton.setClickable(true);
            }
        } ,3000 );


        // The rate dialog appears on every onCreate, including recreation. It cannot be cancelled,
        // so only its two buttons close it.
        Dialog rateDialog = new Dialog(this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setCancelable(false);
        rateDialog.setContentView(R.layout.alert_mains);

        rateDialog.findViewById(R.id.llakka).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });

        rateDialog.findViewById(R.id.kjfdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme targets the store app. NO_HISTORY keeps it out of the back
                // stack, and MULTIPLE_TASK with NEW_DOCUMENT launches it as a separate task.
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // On devices with no handler for market links, the web page for the same
                    // package is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                rateDialog.dismiss();
            }
        });

        rateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        rateDialog.show();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Used by both showAd and handleAction, so the label path checks the network both before
        // and after each ad.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Serves both the import button (codes "f" to "j") and unlock ("w"). Every ad outcome,
     * including a failure to load, forwards the same code to handleAction.
     */
    private void showAd(String buttonAction) {
        if (isNetworkConnected()) {
            UnityAds.load("Interstitial_Android", new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    UnityAds.show(MainActivityyy.this, "Interstitial_Android", new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            handleAction(buttonAction);
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            // Not used
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            // Not used
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            handleAction(buttonAction);
                        }
                    });
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    handleAction(buttonAction);
                }
            });
        } else {
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    private void handleAction(String buttonAction) {
        // Checked again after the ad. If the device went offline, it gets a toast, the import does
        // not advance, and the dialog button still calls showAd on the next tap.
        if (isNetworkConnected()) {
            switch (buttonAction) {
                case "a":
                case "b":
                case "c":
                case "d":
                case "e":
                    importDialog = new Dialog(this);
                    importDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Back cannot close this dialog; only the Close listener set after the import
                    // finishes dismisses it.
                    importDialog.setCancelable(false);
                    importDialog.setContentView(R.layout.alert_main);
                    dialogButton = importDialog.findViewById(R.id.bhk);
                    dialogText = importDialog.findViewById(R.id.tvhgkl);
                    dialogText.setText("Import the Mod");
                    dialogButton.setText("Import");
                    // The lambda captures this call's code, so Import on label "c" always
                    // continues with "h", even if a later tap reassigns the fields.
                    dialogButton.setOnClickListener(v -> {
                        switch (buttonAction) {
                            case "a":
                                showAd("f");
                                break;
                            case "b":
                                showAd("g");
                                break;
                            case "c":
                                showAd("h");
                                break;
                            case "d":
                                showAd("i");
                                break;
                            case "e":
                                showAd("j");
                                break;
                        }
                    });
                    // The button starts disabled, and the 800 ms runnable enables it in color3,
                    // which delays the first possible tap.
                    dialogButton.setBackgroundColor(getResources().getColor(R.color.color1));
                    dialogButton.setEnabled(false);
                    dialogButton.setClickable(false);
                    new Handler().postDelayed(() -> {
                        if (dialogButton != null) {
                            dialogButton.setBackgroundColor(getResources().getColor(R.color.color3));
                            dialogButton.setEnabled(true);
                            dialogButton.setClickable(true);
                        }
                    }, 800);
                    importDialog.show();
                    break;
                case "f":
                case "g":
                case "h":
                case "i":
                case "j":
                    // Reuses the dialog built in the "a" to "e" branch, so this branch relies on a
                    // label tap having set dialogButton and dialogText first.
                    dialogButton.setBackgroundColor(getResources().getColor(R.color.color1));
                    dialogButton.setEnabled(false);
                    dialogButton.setClickable(false);
                    dialogText.setText("Import the Mod");
                    dialogButton.setText("Importing...");
                    // After 2200 ms the matching flag is set. For example, code "i" from label "d"
                    // sets imported4 and tints modLabel4 with a fixed color.
                    new Handler().postDelayed(() -> {
                        switch (buttonAction) {
                            case "f":
                                imported1 = true;
                                modLabel1.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "g":
                                imported2 = true;
                                modLabel2.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "h":
                                imported3 = true;
                                modLabel3.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "i":
                                imported4 = true;
                                modLabel4.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "j":
                                imported5 = true;
                                modLabel5.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                        }
                        dialogButton.setBackgroundColor(getResources().getColor(R.color.color2));
                        dialogButton.setEnabled(true);
                        dialogButton.setClickable(true);
                        dialogText.setText("Import Completed!");
                        dialogButton.setText("Close");
                        // Replacing the listener turns the same button into Close. The next label
                        // tap builds a fresh dialog with a fresh listener.
                        dialogButton.setOnClickListener(v -> importDialog.dismiss());
                    }, 2200);
                    break;
                case "w":
                    // Reached only through the unlock button, after all five flags are true.
                    startActivity(new Intent(MainActivityyy.this, MainActivityyyy.class));
                    finish();
                    break;
            }
        } else {
            Toast.makeText(this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aghdfhkh:
                handleAction("a");
                break;
            case R.id.bdfjhd:
                handleAction("b");
                break;
            case R.id.chjsaghgh:
                handleAction("c");
                break;
            case R.id.djaghjjj:
                handleAction("d");
                break;
            case R.id.easfdgfhjj:
                handleAction("e");
                break;
            case R.id.bfgjk:
                // Unboxing is fine because each Boolean starts false and is only ever set to true.
                // Repeating an import just sets the same flag again, so order and repeats do not
                // matter.
                if (imported1 && imported2 && imported3 && imported4 && imported5){
                    showAd("w");
                } else {
                    Toast.makeText(this, "The addon has not been imported", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.bdfhj:
                // This screen stays alive, unlike on the unlock path, which finishes it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // MainActivityy finished on the way here, so back recreates it, and the import flags are
        // lost with this instance.
        startActivity(new Intent(MainActivityyy.this, MainActivityy.class));
        finish();
    }
}
