/*
 * Shows the details of one entry passed in through Intent extras: a title, a description with a
 * fixed note appended, an image loaded with Glide, and a search button. onCreate sets the layout
 * first, then starts the native ad request in loadNativeAd. Next it configures Firebase Remote
 * Config with developer mode and local defaults and starts a fetch. It then calls
 * loadInterstitialAd and showInterstitialAd on the application's Controller. The button's
 * visibility follows the "is_upload10" flag. A click routes to MandraActivity, TambahanActivity or
 * NewActivity based on the "kampret4" and "kampret1" extras, either at once or from the
 * interstitial listener's d callback.
 */
package id.renata.frekuensitvdigitalparabola;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.MediaView;
import com.facebook.ads.d;
import com.facebook.ads.e;
import com.facebook.ads.l;
import com.facebook.ads.o;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import id.renata.frekuensitvdigitalparabola.alatbantu.Controller;

import java.util.ArrayList;
import java.util.List;

public class RincianActivity extends AppCompatActivity{

    /**
     * Kept as a field so the callback attached in loadNativeAd reads its getters and registers
     * views against the same instance that b() was called on.
     */
    private o nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    /**
     * The Application object cast in onCreate; the click handler reads its loaded state and its
     * shared interstitialAd, so it must be set before any click can arrive.
     */
    private Controller controller;

    /**
     * Assigned in onCreate before fetchRemoteConfig runs; that method dereferences it, so the
     * order in onCreate must be kept.
     */
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    /**
     * Creates the o instance from the native_fb_id string resource, attaches an e listener and
     * then calls b(). Only the single-argument a override builds any UI; the other three overrides
     * are empty.
     */
    private void loadNativeAd() {

        nativeAd = new o(this, getResources().getString(R.string.native_fb_id));
        nativeAd.a(new e() {
            @Override
            public void a(com.facebook.ads.b_2 ad) {
                // Create native UI using the ad metadata.
                nativeAdContainer = findViewById(R.id.native_ad_container);
                // The views are looked up inside the callback, so the layout from onCreate must
                // already be set; onCreate calls setContentView before loadNativeAd, which keeps
                // this true.
                LayoutInflater inflater = LayoutInflater.from(RincianActivity.this);
                // Inflated with attachToRoot false so the returned view is the LinearLayout root
                // of native_ad_layout rather than the container, which the cast needs; it is then
                // added by hand.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
                nativeAdContainer.addView(nativeAdView);
                ImageView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
                // Setting the Text.
                nativeAdTitle.setText(nativeAd.h());
                nativeAdSocialContext.setText(nativeAd.l());
                nativeAdBody.setText(nativeAd.j());
                nativeAdCallToAction.setText(nativeAd.k());
                // Downloading and setting the ad icon.
                o.a(nativeAd.e(), nativeAdIcon);
                // Download and setting the cover image.
                nativeAdMedia.setNativeAd(nativeAd);
                // Add adChoices icon
                final LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // Added to ad_choices_container looked up on the activity layout, not inside
                // nativeAdView.
                final com.facebook.ads.c adChoicesView = new com.facebook.ads.c(RincianActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The first argument is the whole container, not nativeAdView, and the list holds
                // just the title and call-to-action views collected above.
                nativeAd.a(nativeAdContainer, clickableViews);
            }

            @Override
            public void a(com.facebook.ads.b_2 ad, d error) {

            }

            @Override
            public void b(com.facebook.ads.b_2 ad) {
            }

            @Override
            public void e(com.facebook.ads.b_2 ad) {
            }
        });
        // Request an ad
        nativeAd.b();
    }
    /**
     * Expiration starts at 1 and drops to 0 when developer mode is enabled in the config settings.
     * remoteConfig.activateFetched() runs only when the task succeeds; a failure is only logged. Both outcomes
     * log at error level under tag "ERROR".
     */
    private void fetchRemoteConfig(){
        // onCreate builds the settings with developer mode set to true before calling this, so on
        // that path cacheExpiration ends as 0.
        long cacheExpiration = 1;
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        // Passing the activity scopes the completion listener to it, so the callback is removed
        // once the activity stops and may not run if it stops first.
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Fetch succeeded.
                            Log.e("ERROR","Fetch Succed");
                            remoteConfig.activateFetched();
                        } else {
                            // Fetch failed.
                            Log.e("ERROR","Fetch Failed");
                        }

                    }
                });
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // getSupportActionBar() returns null when the theme has no action bar, and this call would
        // then throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Must follow setContentView, because the ad callback looks up native_ad_container and
        // ad_choices_container in this layout.
        loadNativeAd();

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        // The defaults come from remote_config_defaults.xml, so getBoolean below has a value even
        // when no fetch has completed yet.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        // The fetch is asynchronous; the getBoolean read further down sees the defaults or earlier
        // activated values, not what this fetch returns.
        fetchRemoteConfig();

        // Requires the app's Application class to be Controller; any other class makes this cast
        // throw ClassCastException.
        controller = (Controller)getApplication();

        controller.loadInterstitialAd();
        controller.showInterstitialAd();



        final TextView judul = findViewById(R.id.judul);
        TextView deskripsi = findViewById(R.id.deskripsi);
        ImageView gambar = findViewById(R.id.gambar);
        Button cari = findViewById(R.id.search);
        Intent intent = getIntent();
        final String title = intent.getStringExtra("kampret1");
        // String concatenation turns a missing "kampret5" extra into the text "null" followed by
        // the note, so the screen shows "null" rather than crashing.
        final String description = intent.getStringExtra("kampret5")+" \n\nNote: \nFrekuensi Hanya Bisa digunakan untuk TV Digital bukan untuk Antena TV";
        final String streamUrl = intent.getStringExtra("kampret2");
        // title and banned must be present, because the click routes call equals on them and a
        // null value would throw there.
        final String banned = intent.getStringExtra("kampret4");

        Log.e("kampret",banned);



        judul.setText(title);
        deskripsi.setText(description);

        // The logo shows while loading and replaces the image when "kampret3" is missing or the
        // load fails.
        Glide.with(this)
                .load(intent.getStringExtra("kampret3"))
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(gambar);





        // GONE, rather than INVISIBLE, removes the button from layout entirely while the flag is
        // true.
        if (remoteConfig.getBoolean("is_upload10")){
            cari.setVisibility(View.GONE);

        }else {
            cari.setVisibility(View.VISIBLE);
        }

        cari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // When an interstitial is loaded, it shows and navigation waits for the d(ad)
                // callback of the listener set on controller.interstitialAd. Otherwise it happens immediately in
                // the else branch. Both branches route the same way and must be changed together.
                if (controller.isInterstitialAdLoaded()){
                    controller.showInterstitialAd();
                    // Replaces the listener on the Controller's shared interstitialAd each time
                    // the branch runs; only d is filled in, and it carries the navigation.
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
                            // Example: banned "mantap" with title "KOMPAS TV" opens
                            // MandraActivity; "mantap" with any other title opens
                            // TambahanActivity. Both get kampret2 and kampret1. Any other banned
                            // value opens NewActivity with only kampret4.
                            if (banned.equals("mantap")){
                                if (title.equals("NET TV") || title.equals("KOMPAS TV") || title.equals("TV ONE 1")){
                                    Intent i = new Intent(RincianActivity.this, MandraActivity.class);
                                    i.putExtra("kampret2",streamUrl);
                                    i.putExtra("kampret1",title);
                                    startActivity(i);

                                }else {
                                    Intent i = new Intent(RincianActivity.this, TambahanActivity.class);
                                    i.putExtra("kampret2",streamUrl);
                                    i.putExtra("kampret1",title);
                                    startActivity(i);
                                }
                            }else {
                                Intent i = new Intent(RincianActivity.this, NewActivity.class);
                                i.putExtra("kampret4",banned);
                                startActivity(i);
                            }
                        }

                        @Override
                        public void e(com.facebook.ads.b_2 ad) {

                        }
                    });
                }else {
                    if (banned.equals("mantap")){
                        if (title.equals("NET TV") || title.equals("KOMPAS TV") || title.equals("TV ONE 1")){

                            Intent i = new Intent(RincianActivity.this, MandraActivity.class);
                            i.putExtra("kampret2",streamUrl);
                            i.putExtra("kampret1",title);
                            startActivity(i);

                        }else {

                            Intent i = new Intent(RincianActivity.this, TambahanActivity.class);
                            i.putExtra("kampret2",streamUrl);
                            i.putExtra("kampret1",title);
                            startActivity(i);

                        }
                    }else {
                        Intent i = new Intent(RincianActivity.this, NewActivity.class);
                        i.putExtra("kampret4",banned);
                        startActivity(i);

                    }
                }



            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
