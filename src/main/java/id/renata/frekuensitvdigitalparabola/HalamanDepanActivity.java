/*
 * Acts as a splash screen: it shows the splash layout without a title bar, asks Controller to load
 * and show an interstitial, and starts a Remote Config fetch. Five seconds after onCreate a posted
 * Runnable opens HomeActivity with the active is_upload10 and banned values as extras. It does so
 * either directly or from the d method of a listener set on the interstitial when one is loaded.
 * The fields filled by loadRemoteValues appear only in log lines.
 */
package id.renata.frekuensitvdigitalparabola;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;

import com.facebook.ads.d;
import com.facebook.ads.l;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import id.renata.frekuensitvdigitalparabola.alatbantu.Controller;

public class HalamanDepanActivity extends AppCompatActivity{

    FirebaseRemoteConfig remoteConfig;
    /**
     * Filled by loadRemoteValues when the fetch completes; null until then, so the log line prints
     * null if the five seconds pass first.
     */
    Boolean isUploadEnabled;
    String bannedValue;
    private Controller controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_screen);

        controller = (Controller) getApplication();
        controller.loadInterstitialAd();
        controller.showInterstitialAd();

        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();

        remoteConfig.setConfigSettings(configSettings);
        // HomeActivity's extras fall back to these defaults when no fetch has been activated by
        // the time the Runnable runs.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetchRemoteConfig();

        // The Handler is created on the main thread, so the Runnable runs there 5000 milliseconds
        // later whether or not the fetch has completed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When an ad is loaded, it shows and HomeActivity opens only from the d callback
                // below, once the ad is closed. Otherwise it opens at once.
                if (controller.isInterstitialAdLoaded()) {
                    controller.showInterstitialAd();
                    controller.interstitialAd.a(new l() {
                        @Override
                        public void a(com.facebook.ads.b_2 ad) {

                        }

                        @Override
                        public void a(com.facebook.ads.b_2 ad, d error) {

                        }

                        @Override
                        public void b(com.facebook.ads.b_2 ad) {

                        }

                        @Override
                        public void c(com.facebook.ads.b_2 ad) {

                        }

                        @Override
                        public void d(com.facebook.ads.b_2 ad) {
                            Intent in = new Intent(HalamanDepanActivity.this, HomeActivity.class);
                            // The extras are read from remoteConfig while the intent is built, not
                            // from the fields, so they reflect whatever values are active at that
                            // time.
                            in.putExtra("is_upload", remoteConfig.getBoolean("is_upload10"));
                            in.putExtra("banned", remoteConfig.getString("banned"));
                            Log.e("DARI DEPAN", bannedValue + isUploadEnabled );
                            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(in);
                        }

                        @Override
                        public void e(com.facebook.ads.b_2 ad) {

                        }
                    });
                } else {
                    Intent in = new Intent(HalamanDepanActivity.this, HomeActivity.class);
                    in.putExtra("is_upload", remoteConfig.getBoolean("is_upload10"));
                    in.putExtra("banned", remoteConfig.getString("banned"));
                    Log.e("DARI DEPAN", bannedValue + isUploadEnabled );
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                }

            }
        }, 5000);
    }
    private void fetchRemoteConfig() {
        long cacheExpiration = 1;

        // No fetch cache while in developer mode
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.e("ERROR", "Fetch Succed");
                    remoteConfig.activateFetched();
                } else {
                    Log.e("ERROR", "Fetch Failed");
                }
                // Called after success and failure alike, so after a failed fetch the fields hold
                // the defaults or values from an earlier activation.
                loadRemoteValues();
            }
        });
    }
    private void loadRemoteValues() {
        isUploadEnabled = remoteConfig.getBoolean("is_upload10");
        bannedValue = remoteConfig.getString("banned");
    }
}
