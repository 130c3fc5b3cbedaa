/*
 * Runs a screen of five option labels, an import button and a developer button, all locked for
 * four seconds after creation. The first label goes straight to handleOption and the other four go
 * there through an interstitial ad from loadInterstitialAd; handleOption opens a dialog whose
 * button runs a second ad and then, after a delay, sets that option's activated flag and tints its
 * label. The five flags are shared state read by the import branch of onClick, which copies a
 * bundled asset into a cache subfolder and hands it to another app through an ACTION_VIEW intent.
 * The ad, dialog and import steps check connectivity first and show a toast without it.
 */
package com.welmenia.games;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own click listener, so onClick dispatches on view id for all seven controls on the
 * screen.
 */
public class MainActivityyyy extends AppCompatActivity implements View.OnClickListener {

    /**
     * dialogButton is rebound each time handleOption builds a dialog for "a".."e"; the "f".."j"
     * branch uses whatever it last pointed to, so it relies on that dialog having been built
     * first.
     */
    private Button importButton, developerButton, dialogButton;
    private TextView tvOption1, tvOption2, tvOption3, tvOption4, tvOption5, dialogText;
    /**
     * Replaced on each "a".."e" call; the Close listener dismisses whichever dialog this field
     * holds when it is tapped.
     */
    private Dialog activationDialog;
    /**
     * All start false and each becomes true through its matching "f".."j" completion; nothing in
     * this class sets them back, so they stay set for the life of this activity instance.
     */
    private Boolean activated1 = false, activated2 = false, activated3 = false, activated4 = false, activated5 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activityyyy);

        // Each label is tied to the id that onClick matches below; an id missing from this layout
        // would leave the field null and the setOnClickListener calls would throw.
        tvOption1 = findViewById(R.id.aghdfhkh);
        tvOption2 = findViewById(R.id.bdfjhd);
        tvOption3 = findViewById(R.id.chjsaghgh);
        tvOption4 = findViewById(R.id.djaghjjj);
        tvOption5 = findViewById(R.id.easfdgfhjj);

        importButton = findViewById(R.id.bfgjk);
        developerButton = findViewById(R.id.bdfhj);

        // Every control shares this activity as its listener, so all taps arrive at onClick.
        tvOption1.setOnClickListener(this);
        tvOption2.setOnClickListener(this);
        tvOption3.setOnClickListener(this);
        tvOption4.setOnClickListener(this);
        tvOption5.setOnClickListener(this);

        importButton.setOnClickListener(this);
        developerButton.setOnClickListener(this);

        // All controls start disabled and are enabled after a short delay
        tvOption1.setBackgroundColor(getResources().getColor(R.color.color1));
        tvOption1.setEnabled(false);
        tvOption1.setClickable(false);

        tvOption2.setBackgroundColor(getResources().getColor(R.color.color1));
        tvOption2.setEnabled(false);
        tvOption2.setClickable(false);

        tvOption3.setBackgroundColor(getResources().getColor(R.color.color1));
        tvOption3.setEnabled(false);
        tvOption3.setClickable(false);

        tvOption4.setBackgroundColor(getResources().getColor(R.color.color1));
        tvOption4.setEnabled(false);
        tvOption4.setClickable(false);

        tvOption5.setBackgroundColor(getResources().getColor(R.color.color1));
        tvOption5.setEnabled(false);
        tvOption5.setClickable(false);

        importButton.setBackgroundColor(getResources().getColor(R.color.color1));
        importButton.setEnabled(false);
        importButton.setClickable(false);

        developerButton.setBackgroundColor(getResources().getColor(R.color.color1));
        developerButton.setEnabled(false);
        developerButton.setClickable(false);

        // After 4000 ms, every control gets its active colour and becomes clickable.
        new Handler().postDelayed(() -> {
            // The Handler posts to the main looper, so this runs after onCreate has returned and
            // all fields are assigned; only tvOption1 is null-checked, the rest being assigned
            // alongside it.
            if (tvOption1 != null) {
                tvOption1.setBackgroundColor(getResources().getColor(R.color.white));
                tvOption1.setEnabled(true);
                tvOption1.setClickable(true);

                tvOption2.setBackgroundColor(getResources().getColor(R.color.white));
                tvOption2.setEnabled(true);
                tvOption2.setClickable(true);

                tvOption3.setBackgroundColor(getResources().getColor(R.color.white));
                tvOption3.setEnabled(true);
                tvOption3.setClickable(true);

                tvOption4.setBackgroundColor(getResources().getColor(R.color.white));
                tvOption4.setEnabled(true);
                tvOption4.setClickable(true);

                tvOption5.setBackgroundColor(getResources().getColor(R.color.white));
                tvOption5.setEnabled(true);
                tvOption5.setClickable(true);

                // The import and developer buttons take their own colours instead of white, which
                // sets them apart from the option labels once enabled.
                importButton.setBackgroundColor(getResources().getColor(R.color.color2));
                importButton.setEnabled(true);
                importButton.setClickable(true);

                developerButton.setBackgroundColor(getResources().getColor(R.color.color3));
                developerButton.setEnabled(true);
                developerButton.setClickable(true);
            }
        }, 4000);
    }

    /**
     * Leaves cacheDir existing and empty of plain files: an existing folder has each child deleted
     * and the files-dir copy of imd.mcaddon removed, while a missing folder is created with
     * mkdirs. For example, a folder holding imd.mcaddon from a previous import ends up empty, so
     * the import branch copies the asset again.
     */
    private void prepareCacheDir(File cacheDir) {
        if (cacheDir.exists()) {
            // list() returns null when cacheDir is not a readable directory; requireNonNull turns
            // that into a NullPointerException.
            if (Objects.requireNonNull(cacheDir.list()).length > 0) {
                String[] children = cacheDir.list();
                for (int i = 0; i < children.length; i++) {
                    new File(cacheDir, children[i]).delete();
                }
            }
            // Only this branch removes the files-dir copy, so on the first import, with the cache
            // folder absent, that file is left in place.
            File mcaddonFile = new File(getFilesDir(), "imd.mcaddon");
            if (mcaddonFile.exists()) {
                mcaddonFile.delete();
            }
        } else {
            cacheDir.mkdirs();
        }
    }

    /**
     * Uses the NetworkInfo API: true only when an active network exists and reports the connected
     * state.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Once a load attempt ends, handleOption(buttonAction) runs whether the ad completes, fails to
     * show, or fails to load. Without a network, only a toast is shown and buttonAction is dropped.
     */
    private void loadInterstitialAd(String buttonAction){
        if (isNetworkAvailable()) {
            // The ad is loaded on each call and shown as soon as it loads, so every tap waits for
            // its own load before the action continues.
            UnityAds.load("Interstitial_Android", new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    UnityAds.show(MainActivityyyy.this, "Interstitial_Android", new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            // A show failure still moves the flow on, so once a load succeeds the
                            // tap's action is not lost.
                            handleOption(buttonAction);
                        }

                        // Start and click events need no action; the flow moves on only on
                        // completion or failure.
                        @Override
                        public void onUnityAdsShowStart(String placementId) {

                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {

                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            // Runs for any completion state, so a skipped ad moves the flow on the
                            // same way as a watched one.
                            handleOption(buttonAction);
                        }
                    });
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    handleOption(buttonAction);
                }
            });
        } else {
            Toast.makeText(MainActivityyyy.this, "No internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Transfers src's whole size from offset 0 in one channel call; FileOutputStream creates dst
     * or truncates an existing one. A missing src throws before dst is opened.
     */
    public void copyFile(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    // "a".."e" open the activation dialog, "f".."j" complete the matching activation
    private void handleOption(String buttonAction){
        if (isNetworkAvailable()){
            switch (buttonAction){
                // Starts a new instance of this activity and finishes the current one, which gives
                // a screen with all five flags back at false.
                case "w":
                    startActivity(new Intent(MainActivityyyy.this, MainActivityyyy.class));
                    finish();
                    break;
                case "a":
                case "b":
                case "c":
                case "d":
                case "e":
                    // setCancelable(false) leaves the Close button, attached after activation
                    // completes, as the only way to dismiss the dialog.
                    activationDialog = new Dialog(MainActivityyyy.this);
                    activationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activationDialog.setCancelable(false);
                    activationDialog.setContentView(R.layout.alert_main);
                    dialogButton = activationDialog.findViewById(R.id.bhk);
                    dialogText = activationDialog.findViewById(R.id.tvhgkl);
                    dialogText.setText("Activate the Mod");
                    dialogButton.setText("Activate");
                    // Maps the opening action to its completion action, "a" to "f" through "e" to
                    // "j", and routes it through another ad; for example label 3 sends "c", whose
                    // Activate tap loads an ad and then calls handleOption("h").
                    dialogButton.setOnClickListener(v -> {
                        switch (buttonAction){
                            case "a":
                                loadInterstitialAd("f");
                                break;
                            case "b":
                                loadInterstitialAd("g");
                                break;
                            case "c":
                                loadInterstitialAd("h");
                                break;
                            case "d":
                                loadInterstitialAd("i");
                                break;
                            case "e":
                                loadInterstitialAd("j");
                                break;
                        }
                    });
                    // The Activate button is locked for 800 ms after the dialog opens, the same
                    // lock-then-enable pattern used on the main screen.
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
                    activationDialog.show();
                    break;
                case "f":
                case "g":
                case "h":
                case "i":
                case "j":
                    // The button is locked for the 2200 ms "Activating..." wait, so a second ad
                    // cannot start from it meanwhile.
                    dialogButton.setBackgroundColor(getResources().getColor(R.color.color1));
                    dialogButton.setEnabled(false);
                    dialogButton.setClickable(false);
                    dialogText.setText("Activate the Mod");
                    dialogButton.setText("Activating...");
                    new Handler().postDelayed(() -> {
                        switch (buttonAction){
                            // Each completion sets exactly one flag and tints one label; for
                            // example "h" sets activated3 and tints tvOption3.
                            case "f":
                                activated1 = true;
                                tvOption1.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "g":
                                activated2 = true;
                                tvOption2.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "h":
                                activated3 = true;
                                tvOption3.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "i":
                                activated4 = true;
                                tvOption4.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                            case "j":
                                activated5 = true;
                                tvOption5.setBackgroundColor(Color.parseColor("#D7FFB0"));
                                break;
                        }
                        dialogButton.setBackgroundColor(getResources().getColor(R.color.color2));
                        dialogButton.setEnabled(true);
                        dialogButton.setClickable(true);
                        dialogText.setText("Activation Completed!");
                        dialogButton.setText("Close");
                        // Replacing the listener means that after completion the button only
                        // dismisses the dialog instead of starting another ad.
                        dialogButton.setOnClickListener(v -> {
                            activationDialog.dismiss();
                        });
                    }, 2200);

                    break;
            }
        } else {
            Toast.makeText(MainActivityyyy.this, "No internet", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Option 1 calls handleOption directly, with no ad; options 2 to 5 go through
            // loadInterstitialAd first.
            case R.id.aghdfhkh:
                handleOption("a");
                break;
            case R.id.bdfjhd:
                loadInterstitialAd("b");
                break;
            case R.id.chjsaghgh:
                loadInterstitialAd("c");
                break;
            case R.id.djaghjjj:
                loadInterstitialAd("d");
                break;
            case R.id.easfdgfhjj:
                loadInterstitialAd("e");
                break;
            case R.id.bfgjk:
                if (isNetworkAvailable()) {
                    // Import needs all five flags; with four options activated and one not, only
                    // the toast below appears.
                    if (activated1 && activated2 && activated3 && activated4 && activated5) {
                        // getUriForFile below accepts this file only if the app's FileProvider
                        // configuration covers this cache subfolder.
                        File mcaddonCache = new File(getCacheDir(), "imd");
                        prepareCacheDir(mcaddonCache);

                        // Posting defers the copy and launch until after this click returns, but
                        // the work still runs on the main thread.
                        new Handler().post(() -> {
                            File mcaddon = new File(mcaddonCache, "imd.mcaddon");
                            // prepareCacheDir has just emptied the folder, so this check normally
                            // passes and the asset is copied on every import.
                            if (!mcaddon.exists()) {
                                // The asset is first written to the files dir under the same name
                                // and then copied from there into the cache subfolder.
                                File file = new File(getFilesDir(), "imd.mcaddon");
                                AssetManager assetManager = getAssets();
                                try {
                                    // MODE_PRIVATE replaces any copy left in getFilesDir();
                                    // prepareCacheDir removes that file only when the cache
                                    // directory already existed.
                                    InputStream in = assetManager.open(file.getName());
                                    OutputStream out = this.openFileOutput(file.getName(), MODE_PRIVATE);
                                    copyStream(in, out);
                                    in.close();
                                    out.flush();
                                    out.close();
                                } catch (Exception e) {

                                }
                                // Runs even if the asset copy failed; a leftover files-dir copy is
                                // then used, or copyFile throws and mcaddon stays absent.
                                try {
                                    copyFile(file, mcaddon);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // If no file reached the cache folder, nothing further happens and no
                            // message is shown.
                            if (mcaddon.exists()) {
                                Intent importIntent;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    importIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(
                                            FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mcaddon),
                                            "application/mcaddon"
                                    ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    importIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(
                                            Uri.fromFile(mcaddon),
                                            "application/mcaddon"
                                    );
                                }
                                try {
                                    // Checks for an activity that handles the application/mcaddon
                                    // type before launching; a missing handler and any exception
                                    // from the query or the launch both end in the same toast.
                                    List<ResolveInfo> activities = getPackageManager().queryIntentActivities(importIntent, 0);
                                    if (activities.size() > 0) {
                                        startActivity(importIntent);
                                    } else {
                                        Toast.makeText(MainActivityyyy.this, "It is required to have Minecraft installed on the device", Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(MainActivityyyy.this, "It is required to have Minecraft installed on the device", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(this, "The addon has not been imported", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MainActivityyyy.this, "No internet", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.bdfhj:
                // Unlike the other actions, this one has no connectivity check; the browser or
                // store app handles the link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                break;
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
     * caller closes both.
     */
    private void copyStream(InputStream in, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        int length;
        while ((length = in.read(buffer)) != -1) os.write(buffer, 0, length);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() normally finishes this activity; the explicit start then opens
        // MainActivityyy in its place.
        super.onBackPressed();
        startActivity(new Intent(MainActivityyyy.this, MainActivityyy.class));
        finish();
    }
}
