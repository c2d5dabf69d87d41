/*
 * Plays the video URL from the "kampret2" extra full screen, with the screen kept on, in a
 * FullscreenVideoLayout set to autoplay. onCreate sets the window flags before the layout, then
 * sets up Firebase Remote Config the same way RincianActivity does. The "isbanner" flag then
 * chooses between two views. One is an h view added to banner_container with a() called on it. The
 * other is the view that loadNativeAd builds with p.a into native_ad_container. onDestroy calls
 * b() on bannerAd, but only when the banner path created it.
 */
package id.renata.frekuensitvdigitalparabola;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.ads.d;
import com.facebook.ads.e;
import com.facebook.ads.g;
import com.facebook.ads.h;
import com.facebook.ads.o;
import com.facebook.ads.p;
import com.facebook.ads.q;
import com.github.rtoshiro.view.video.FullscreenVideoLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;

public class TambahanActivity extends AppCompatActivity{
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    private FullscreenVideoLayout videoView;
    private LinearLayout adContainer;
    private h bannerAd;
    int index;
    /**
     * Read from the "kampret2" extra in onCreate and passed to playVideo.
     */
    String videoUrl;

    private o nativeAd;


    /**
     * Same fetch logic as in RincianActivity: expiration is 0 or 1, and remoteConfig.activateFetched() runs only
     * on success.
     */
    private void fetchRemoteConfig(){
        long cacheExpiration = 1;
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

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

    private void loadNativeAd() {

        // Uses the native_fb_id_play string resource, which differs from the native_fb_id resource
        // used by RincianActivity.
        nativeAd = new o(this, getResources().getString(R.string.native_fb_id_play));
        nativeAd.a(new e() {

            @Override
            public void a(com.facebook.ads.b_2 ad) {
                // Assigns the field here; onCreate's banner path uses its own local variable of
                // the same name instead.
                adContainer = findViewById(R.id.native_ad_container);
                // Build the native ad view.
                q attributes = new q();
                // Builds the view with p.a_2.HEIGHT_100 and a q instance left at its defaults,
                // then adds it to the container.
                View adView = p.a(TambahanActivity.this, nativeAd, p.a_2.HEIGHT_100, attributes);
                // Add the Ad view into the ad container.
                adContainer.addView(adView);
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
     * reset() clears the layout before the new URI is set. An IOException is only printed, so the
     * view stays reset with no source. A null url makes Uri.parse throw, so a missing "kampret2"
     * extra crashes onCreate.
     */
    public void playVideo(String url){

        Uri videoUri = Uri.parse(url);

        try {
            videoView.reset();
            videoView.setVideoURI(videoUri);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws; the flags are
        // likewise set before the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake only while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video);


        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetchRemoteConfig();
        index = 0;
        videoView = findViewById(R.id.videoview);
        // Read right after the asynchronous fetch starts, so the value comes from the XML defaults
        // or from values activated earlier.
        if (remoteConfig.getBoolean("isbanner")){
            bannerAd = new h(this, getResources().getString(R.string.banner_id_fan), g.c);
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.addView(bannerAd);
            bannerAd.a();

        }else {
            loadNativeAd();
        }


        Intent intent = getIntent();
        intent.getStringExtra("kampret1");
        videoUrl = intent.getStringExtra("kampret2");
        // The activity and autoplay are set before playVideo hands over the URI, so playback
        // starts once the source is ready.
        videoView.setActivity(this);
        videoView.setShouldAutoplay(true);
        playVideo(videoUrl);



    }

    @Override
    protected void onDestroy() {
        // bannerAd stays null when "isbanner" was false, which is why the guard is needed.
        if (bannerAd != null) {
            bannerAd.b();
        }
        super.onDestroy();
    }



}
