package id.renata.frekuensitvdigitalparabola.alatbantu;

import android.support.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.j;
import com.onesignal.OneSignal;

import id.renata.frekuensitvdigitalparabola.R;

public class Controller extends MultiDexApplication {

    /**
     * Berisikan Class Controller sebagai Object Awal Aplikasi
     */

    /**
     * Membuat Tag ketika digunakan pada Class lain untuk kebutuhan Debugging.
     */
    public static final String TAG = Controller.class.getSimpleName();

    /**
     * Object dari Class Controller itu sendiri
     */
    private static Controller instance;

    /**
     * Object dari Facebook Interstitial Ads.
     */
    public j interstitialAd;

    /**
     * Each call replaces interstitialAd with a new object and requests an ad for it; the show,
     * loaded and destroy methods act on whichever object was created last.
     */
    public void loadInterstitialAd() {
        interstitialAd = new j(this, getResources().getString(R.string.inter_fb_id));
        interstitialAd.loadAd();
    }

    /**
     * interstitialAd starts as null, so this and the two methods below throw NullPointerException
     * if loadInterstitialAd has not run yet.
     */
    public void showInterstitialAd() {
        interstitialAd.a();
    }

    public boolean isInterstitialAdLoaded() {
        return interstitialAd.b();
    }

    public void destroyInterstitialAd() {
        interstitialAd.c();
    }

    /**
     * Readies the ad SDK before any ad is requested.
     */
    public void initAds() {
        AudienceNetworkAds.initialize(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Inisialisasi OneSignal, notifikasi tetap ditampilkan saat aplikasi sedang dibuka
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).init();

        instance = this;
    }
}
