/*
 * Builds the main screen: a one-column list of channel rows read from a bundled JSON asset, an ad
 * container, a rating prompt and an occasional promo dialog. onCreate does all the setup in a
 * fixed order. It configures remote config and starts a fetch, loads and parses the JSON, wires a
 * wrapped adapter into the RecyclerView, updates a stored open count and finally attaches a row
 * tap handler. The fetch completes asynchronously and only then calls readRemoteValues, so every
 * remote value onCreate reads comes from the defaults or from values activated on an earlier run.
 * A tap maps the list position back to a channelList index. It then opens BorActivity or
 * RincianActivity, either at once or from a callback on the app controller's interstitial when one
 * is loaded.
 */
package id.renata.frekuensitvdigitalparabola;

import hotchemi.android.rate.StoreType;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.b_2;
import com.facebook.ads.d;
import com.facebook.ads.e;
import com.facebook.ads.l;
import com.facebook.ads.o;
import com.facebook.ads.p;
import com.facebook.ads.q;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import id.renata.frekuensitvdigitalparabola.channel.CardAdapter;
import id.renata.frekuensitvdigitalparabola.channel.ChannelDetail;
import id.renata.frekuensitvdigitalparabola.alatbantu.Controller;
import id.renata.frekuensitvdigitalparabola.alatbantu.LaunchPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {

    /**
     * The Application object cast to Controller. onCreate asks it to set up ads and load an
     * interstitial, and the tap handler checks and shows that interstitial.
     */
    private Controller appController;

    List<ChannelDetail> channels = new ArrayList<>();
    private CardAdapter adapter;
    /**
     * Assigned inside the parse loop to the parsed list. It stays null if parsing throws before
     * the first row, and the tap handler reads rows from it by index.
     */
    private List<ChannelDetail> channelList;
    private RecyclerView recyclerView;
    /**
     * One instance is shared by the RecyclerView and the wrapped adapter builder, so both see the
     * same one-column grid.
     */
    GridLayoutManager layoutManager;

    private static String TAG = HomeActivity.class.getSimpleName();

    /**
     * Created in loadNativeAd and kept in a field so the load callback can pass it to p.a.
     */
    private o nativeAd;
    /**
     * Looked up only when the load callback fires, not in onCreate.
     */
    private LinearLayout adContainer;

    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    /**
     * Set only by readRemoteValues from is_upload10. loadChannelJson reads that key directly
     * instead of using this field.
     */
    Boolean uploadEnabled;
    /**
     * Holds the intent's banned extra until the fetch listener replaces it with the remote banned
     * value.
     */
    String bannedValue;
    /**
     * Read from the intent's is_upload extra and only used in log lines.
     */
    Boolean uploadFlag;

    /**
     * Stores the first-launch flag and open count that decide whether the promo dialog appears.
     */
    private LaunchPrefs promoManager;

    /**
     * Builds the ad object from the native_fb_id string, registers a listener, then calls b().
     * Only the a(b_2) callback does work: it finds native_ad_container and adds the view built by
     * p.a with HEIGHT_120 and default q options. The other three callbacks are empty.
     */
    private void loadNativeAd() {
        nativeAd = new o(this, getResources().getString(R.string.native_fb_id));

        nativeAd.a(new e() {
            @Override
            public void a(b_2 ad) {
                adContainer = findViewById(R.id.native_ad_container);

                q adOptions = new q();

                // Render the loaded ad into a view
                View view = p.a(HomeActivity.this, nativeAd, p.a_2.HEIGHT_120, adOptions);

                // Add ad view to the container
                adContainer.addView(view);
            }

            @Override
            public void a(b_2 ad, d adError) {
            }

            @Override
            public void b(b_2 ad) {

            }

            @Override
            public void e(b_2 ad) {
            }
        });

        // Request an ad
        nativeAd.b();


    }

    /**
     * Uses a one-second cache expiration, or zero when developer mode is on, which onCreate always
     * enables, so each call goes to the service. On success the fetched values are activated
     * first. readRemoteValues then runs on both success and failure; after a failure it picks up
     * the previously active or default values.
     */
    private void fetchRemoteConfig() {
        long cacheExpiration = 1;
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        // Passing the activity scopes the listener to its lifecycle, so the listener is removed
        // when the activity stops.
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.e("ERROR", "Fetch Succed");
                    remoteConfig.activateFetched();
                } else {
                    Log.e("ERROR", "Fetch Failed");
                }
                readRemoteValues();
            }
        });
    }

    /**
     * Runs only from the fetch listener, which is after onCreate has already read these keys to
     * build the list.
     */
    private void readRemoteValues() {
        uploadEnabled = remoteConfig.getBoolean("is_upload10");
        bannedValue = remoteConfig.getString("banned");
    }

    /**
     * Shows a dialog whose image comes from imageUrl, with the mantpa drawable shown while loading
     * and on error. The image and the button both open the store page for packageName. The market:
     * scheme is tried first, and the https Play Store page is the fallback when no activity
     * handles market:.
     */
    public void showPromoDialog(final String packageName, final String imageUrl) {
        final Dialog dialog = new Dialog(HomeActivity.this);
        dialog.setContentView(R.layout.promo_dialog);
        dialog.setTitle("Title...");

        ImageView imageView = dialog.findViewById(R.id.imageNya);
        Button tombolNya = dialog.findViewById(R.id.tombolNya);



        // Glide loads asynchronously, so the dialog is shown below before the image arrives.
        Glide.with(HomeActivity.this).load(imageUrl).placeholder(R.drawable.mantpa).error(R.drawable.mantpa).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        tombolNya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        dialog.show();
    }

    /**
     * Returns the text of upload.json when is_upload10 is true in the active config, otherwise
     * live.json, decoded as UTF-8. It returns null on IOException. The key is read at call time
     * because uploadEnabled is only set after the asynchronous fetch.
     */
    public String loadChannelJson() {

        String json = null;
        try {
            Log.e("Is Upload Load", uploadFlag + bannedValue);

            InputStream is;

            if (remoteConfig.getBoolean("is_upload10")) {
                is = getAssets().open("upload.json");
            } else {
                is = getAssets().open("live.json");
            }

            // The buffer size comes from available(), and the stream is read with a single read
            // call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Setup order matters. Remote config must be configured before loadChannelJson and the parse
     * loop read it. promoManager must exist before the promo check. The tap handler is added last,
     * once channelList may have been filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The manifest's application class must be Controller, or this cast throws
        // ClassCastException.
        appController = (Controller) getApplication();

        appController.initAds();
        appController.loadInterstitialAd();

        Intent intent = getIntent();
        // bannedValue here is only a starting value, because readRemoteValues overwrites it. A
        // missing is_upload extra defaults to true.
        bannedValue = intent.getStringExtra("banned");
        uploadFlag = intent.getBooleanExtra("is_upload", true);

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Developer mode here is what makes fetchRemoteConfig choose a zero cache expiration.
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSetting = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        remoteConfig.setConfigSettings(configSetting);
        // The defaults from remote_config_defaults answer every lookup until a fetched set is
        // activated.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        // Returns before the fetch completes, so the reads below use defaults or values activated
        // on an earlier run.
        fetchRemoteConfig();

        Log.e("Lemparan", uploadFlag + " " + bannedValue);

        layoutManager = new GridLayoutManager(this, 1);

        //Rate this app Init
        hotchemi.android.rate.AppRate
                .with(this)
                .setStoreType(StoreType.GOOGLEPLAY)
                .setInstallDays(3)
                .setLaunchTimes(10)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setShowNeverButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new hotchemi.android.rate.OnClickButtonListener() {
                    // Only logs the button code it receives as which.
                    @Override
                    public void onClickButton(int which) {
                        Log.d(HomeActivity.class.getName(), Integer.toString(which));
                    }
                })
                .setTitle(R.string.rate_dialog_title)
                .setTextLater(R.string.rate_dialog_cancel)
                .setTextNever(R.string.rate_dialog_no)
                .setTextRateNow(R.string.rate_dialog_ok)
                .monitor();

        // Created before the promo check, which reads and writes its first-launch flag and open
        // count.
        promoManager = new LaunchPrefs(this);

        // Load Native Ads
        loadNativeAd();


        // A JSONException anywhere in the try below skips the adapter setup, leaving the list
        // without an adapter.
        recyclerView = findViewById(R.id.recycler_view);

        try {
            JSONArray ar = new JSONArray(loadChannelJson());
            List<ChannelDetail> parsedChannels = new ArrayList<>();

            // Every element needs kampret1, kampret5 and kampret3. getString throws JSONException
            // when one is missing, which aborts the whole list. kampret2 is read only for titles
            // not matched below.
            for (int i = 0; i < ar.length(); i++) {
                JSONObject obj = ar.getJSONObject(i);
                ChannelDetail cd = new ChannelDetail();
                cd.title = obj.getString("kampret1");
                cd.frequency = obj.getString("kampret5");

                // Titles are compared exactly, including case. A matched title takes its stream
                // address from the named remote config key instead of the JSON.
                if (obj.getString("kampret1").equals("NET TV")) {
                    cd.streamUrl = remoteConfig.getString("nettv");
                } else if (obj.getString("kampret1").equals("MNC TV")) {
                    cd.streamUrl = remoteConfig.getString("mnctv");
                } else if (obj.getString("kampret1").equals("MNC TV 2")) {
                    // For MNC TV 2 and 3 the remote value goes into altStreamUrl, and streamUrl is
                    // not assigned for these rows.
                    cd.altStreamUrl = remoteConfig.getString("mnctv2");
                } else if (obj.getString("kampret1").equals("MNC TV 3")) {
                    cd.altStreamUrl = remoteConfig.getString("mnctv3");
                } else if (obj.getString("kampret1").equals("TVRI Nasional")) {
                    cd.streamUrl = remoteConfig.getString("tvri");
                } else if (obj.getString("kampret1").equals("RCTI")) {
                    cd.streamUrl = remoteConfig.getString("rcti");
                } else if (obj.getString("kampret1").equals("RCTI 2")) {
                    cd.streamUrl = remoteConfig.getString("rcti2");
                } else if (obj.getString("kampret1").equals("RCTI 3")) {
                    cd.streamUrl = remoteConfig.getString("rcti3");
                } else if (obj.getString("kampret1").equals("GLOBAL TV")) {
                    cd.streamUrl = remoteConfig.getString("globaltv");
                } else if (obj.getString("kampret1").equals("iNews TV")) {
                    cd.streamUrl = remoteConfig.getString("inewstv");
                } else if (obj.getString("kampret1").equals("MNC News")) {
                    cd.streamUrl = remoteConfig.getString("mncnews");
                } else if (obj.getString("kampret1").equals("SCTV")) {
                    cd.streamUrl = remoteConfig.getString("sctv");
                } else if (obj.getString("kampret1").equals("SCTV 2")) {
                    cd.streamUrl = remoteConfig.getString("sctv2");
                } else if (obj.getString("kampret1").equals("SCTV 3")) {
                    cd.streamUrl = remoteConfig.getString("sctv3");
                } else if (obj.getString("kampret1").equals("Indosiar")) {
                    cd.streamUrl = remoteConfig.getString("indosiar");
                } else if (obj.getString("kampret1").equals("ANTV")) {
                    cd.streamUrl = remoteConfig.getString("antv");
                } else if (obj.getString("kampret1").equals("Metro TV")) {
                    cd.streamUrl = remoteConfig.getString("metrotv");
                } else if (obj.getString("kampret1").equals("TV ONE 1")) {
                    cd.streamUrl = remoteConfig.getString("tvone1");
                } else if (obj.getString("kampret1").equals("TV ONE 2")) {
                    cd.streamUrl = remoteConfig.getString("tvone2");
                } else if (obj.getString("kampret1").equals("KOMPAS TV")) {
                    cd.streamUrl = remoteConfig.getString("kompastv");
                } else if (obj.getString("kampret1").equals("RTV")) {
                    cd.streamUrl = remoteConfig.getString("rtv");
                } else if (obj.getString("kampret1").equals("TRANS TV")) {
                    cd.streamUrl = remoteConfig.getString("transtv");
                } else if (obj.getString("kampret1").equals("O Channel")) {
                    cd.streamUrl = remoteConfig.getString("ochannel");
                } else if (obj.getString("kampret1").equals("TRANS 7")) {
                    cd.streamUrl = remoteConfig.getString("trans7");
                } else if (obj.getString("kampret1").equals("Jak TV")) {
                    cd.streamUrl = remoteConfig.getString("jaktv");
                } else {
                    // Any title not in the chain above keeps the address from the element's
                    // kampret2 field.
                    cd.streamUrl = obj.getString("kampret2");
                }

                cd.imageUrl = obj.getString("kampret3");
                // Every row gets the same banned value, read from the remote banned key.
                cd.banned = remoteConfig.getString("banned");


                // adding channel to channel list
                parsedChannels.add(cd);
                // channelList refers to the same list as parsedChannels. The click handler indexes it
                // with the position it computes.
                channelList = parsedChannels;
            }

            // Logs the parsed list through its toString.
            Log.e("Array ny", parsedChannels.toString());

            // The adapter gets the same list object that channelList refers to.
            adapter = new CardAdapter(this, parsedChannels);

            // Wraps the adapter with a builder from b.a.a.a, given the native_fb_id_listview
            // string, the value 4 and layoutManager. The tap handler's position mapping assumes
            // the ad rows are placed as its comment states.
            final b.a.a.a.a_2 wrappedAdapter =
                    b.a.a.a.a_2.b_2.a(getResources().getString(R.string.native_fb_id_listview), adapter)
                            .a(4)
                            .a(layoutManager)
                            .a();

            // The layout manager is set before the wrapped adapter. The tap handler's
            // getChildLayoutPosition positions refer to this wrapped adapter.
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(wrappedAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /* launch count + 1
         * on the first launch, and on every 2nd launch after that,
         * show promo2 unless it is "mantap"
         */

        hotchemi.android.rate.AppRate.showRateDialogIfMeetsConditions(this);

        // If the stored count starts at 0, the first launch stores 1 and may show the promo. Later
        // launches store 2, 3, 4 and so on, and show it at 2, 4, 6. When promo2 equals mantap,
        // nothing is shown at any count.
        if (promoManager.isFirstTimeLaunch()) {
            // promo2 doubles as the package name passed to showPromoDialog, and the value mantap
            // switches the dialog off.
            if (remoteConfig.getString("promo2").equals("mantap")) {
                // do nothing
            } else {
                // show promo2
                showPromoDialog(remoteConfig.getString("promo2"), remoteConfig.getString("promo_image"));

            }

            // The count is raised after the dialog call. Clearing the flag means later launches
            // take the else branch.
            promoManager.setOpenCount(promoManager.getOpenCount() + 1);
            promoManager.setFirstTimeLaunch(false);
        } else {
            promoManager.setOpenCount(promoManager.getOpenCount() + 1);

            // The count is raised first, so the parity test sees this launch's new count.
            if (promoManager.getOpenCount() % 2 == 0) {
                if (remoteConfig.getString("promo2").equals("mantap")) {
                    // do nothing
                } else {
                    // show promo2
                    showPromoDialog(remoteConfig.getString("promo2"), remoteConfig.getString("promo_image"));
                }
            }
        }


        // Taps use the view's layout position in the wrapped list, not an index into channelList.
        recyclerView.addOnItemTouchListener(new id.renata.frekuensitvdigitalparabola.channel.RecyclerTouchListener(this,
                new id.renata.frekuensitvdigitalparabola.channel.RecyclerTouchListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        /*
                         * Mengkalkulasi klik pada adapter KARENA ADA NATIVE ADS
                         * minus 1 setiap mencapai 5, angka kelipatan dari 5
                         */
                        int POSISI = recyclerView.getChildLayoutPosition(view);
                        // Every fifth position (4, 9, 14, ...) is an ad row, which opens no
                        // channel.
                        if (POSISI % 5 == 4) {
                            return;
                        }
                        // Maps an adapter position to a channelList index. For example, 5 to 8
                        // give 4 to 7, 10 to 13 give 8 to 11, and 15 gives 12. Positions 0 to 3
                        // are used unchanged.
                        if (POSISI > 4 && POSISI <= 8) {
                            POSISI = POSISI - 1;
                        } else if (POSISI > 8 && POSISI <= 13) {
                            POSISI = POSISI - 2;
                        } else if (POSISI > 14 && POSISI <= 18) {
                            POSISI = POSISI - 3;
                        } else if (POSISI > 19 && POSISI <= 23) {
                            POSISI = POSISI - 4;
                        } else if (POSISI > 24 && POSISI <= 28) {
                            POSISI = POSISI - 5;
                        } else if (POSISI > 29 && POSISI <= 33) {
                            POSISI = POSISI - 6;
                        } else if (POSISI > 33) {
                            POSISI = POSISI - POSISI / 5;
                        }

                        // When an interstitial is loaded, it is shown and navigation waits for
                        // callback d on a listener set on appController.interstitialAd. Otherwise
                        // the row opens at once in the else branch.
                        if (appController.isInterstitialAdLoaded()) {
                            appController.showInterstitialAd();

                            // POSISI is reassigned above and so is not effectively final. Copying
                            // it to this final local lets the anonymous listener capture it.
                            final int index = POSISI;
                            appController.interstitialAd.a(new l() {
                                @Override
                                public void d(b_2 ad) {
                                    // The Nonton Boruto row opens BorActivity with no extras.
                                    // Every other row opens RincianActivity with its six fields as
                                    // string extras, keyed kampret1 to kampret6.
                                    if (channelList.get(index).title.equals("Nonton Boruto")) {
                                        Intent borRinci = new Intent(HomeActivity.this, BorActivity.class);
                                        startActivity(borRinci);
                                    } else {
                                        Intent rincianAds = new Intent(HomeActivity.this, RincianActivity.class);
                                        // String.valueOf turns an unset field, such as streamUrl on
                                        // the MNC TV 2 and 3 rows, into the text "null".
                                        rincianAds.putExtra("kampret1", String.valueOf(channelList.get(index).title));
                                        rincianAds.putExtra("kampret5", String.valueOf(channelList.get(index).frequency));
                                        rincianAds.putExtra("kampret2", String.valueOf(channelList.get(index).streamUrl));
                                        rincianAds.putExtra("kampret3", String.valueOf(channelList.get(index).imageUrl));
                                        rincianAds.putExtra("kampret4", String.valueOf(channelList.get(index).banned));
                                        rincianAds.putExtra("kampret6", String.valueOf(channelList.get(index).altStreamUrl));
                                        startActivity(rincianAds);
                                    }
                                }

                                // These callbacks are empty, so only d leads to a new screen.
                                @Override public void a(b_2 ad) {}
                                @Override public void a(b_2 ad, d adError) {}
                                @Override public void b(b_2 ad) {}
                                @Override public void c(b_2 ad) {}
                                @Override public void e(b_2 ad) {}
                            });
                        } else {
                            // do the below action if ads is not loaded yet
                            if (channelList.get(POSISI).title.equals("Nonton Boruto")) {
                                Intent borRinci = new Intent(HomeActivity.this, BorActivity.class);
                                startActivity(borRinci);
                            } else {
                                Intent rincian = new Intent(HomeActivity.this, RincianActivity.class);
                                rincian.putExtra("kampret1", String.valueOf(channelList.get(POSISI).title));
                                rincian.putExtra("kampret5", String.valueOf(channelList.get(POSISI).frequency));
                                rincian.putExtra("kampret2", String.valueOf(channelList.get(POSISI).streamUrl));
                                rincian.putExtra("kampret3", String.valueOf(channelList.get(POSISI).imageUrl));
                                rincian.putExtra("kampret4", String.valueOf(channelList.get(POSISI).banned));
                                rincian.putExtra("kampret6", String.valueOf(channelList.get(POSISI).altStreamUrl));
                                startActivity(rincian);
                            }
                        }

                    }
                }));

    }

    /**
     * Returning true makes the inflated menu_main visible in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Only calls the superclass. No ad objects are released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * action_settings is reported as handled but triggers nothing. Other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
