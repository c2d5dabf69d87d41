/*
 * Shows a single-column list of videos whose JSON is downloaded from a URL held in Firebase Remote
 * Config under "pantun", and opens TambahanActivity for a tapped entry. onCreate sets up Remote
 * Config and starts a fetch, asks the application-wide Controller to load and show an
 * interstitial, then runs PantunTask. PantunTask downloads on a background thread, then on the UI
 * thread parses the array into ChannelItem objects and installs the adapters. A tap is turned from
 * a row position into an index in loadedVideos, and that entry's fields are passed as string
 * extras. The activity opens either straight away or from the d method of a listener set on the
 * interstitial.
 */
package id.renata.frekuensitvdigitalparabola;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.facebook.ads.d;
import com.facebook.ads.l;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import id.renata.frekuensitvdigitalparabola.channel.AlbumAdapter;
import id.renata.frekuensitvdigitalparabola.channel.ChannelItem;
import id.renata.frekuensitvdigitalparabola.channel.RecyclerTouchListener;
import id.renata.frekuensitvdigitalparabola.alatbantu.Controller;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BorActivity extends AppCompatActivity{

    /**
     * Set by showVideos and indexed by the click handler; it stays null until a JSON array with at
     * least one element has been parsed.
     */
    private List<ChannelItem> loadedVideos;
    private RecyclerView recyclerView;
    private AlbumAdapter adapter;
    List<ChannelItem> videoList = new ArrayList<>();
    /**
     * Shared between the wrapper built in showVideos and the RecyclerView; a span count of 1 gives
     * a single column.
     */
    GridLayoutManager layoutManager;
    FirebaseRemoteConfig remoteConfig;
    private Controller controller;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bor);

        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();

        remoteConfig.setConfigSettings(configSettings);
        // getString and getBoolean return these XML defaults until a fetched set is activated, so
        // PantunTask can read a URL even before the asynchronous fetch below has finished.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetchRemoteConfig();
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView = findViewById(R.id.recycler_view);
        // The cast only succeeds if Controller is the application class; this one instance also
        // holds the interstitial used by the click handler.
        controller = (Controller) getApplication();
        controller.loadInterstitialAd();
        controller.showInterstitialAd();
        // Runs the download off the UI thread; the empty String array only satisfies the cast in
        // doInBackground, since fetchPantun never reads its parameters.
        new PantunTask().execute(new String[0]);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The position comes from the RecyclerView, which holds the wrapper built in
                // showVideos rather than AlbumAdapter itself, so it counts the extra rows too.
                int pos = recyclerView.getChildLayoutPosition(view);
                // Every fifth position (4, 9, 14, ...) is a native ad row, which opens no video.
                if (pos % 5 == 4)
                {
                    return;
                }
                // Map the adapter position to the list index, skipping the native ad rows
                if (pos > 4 && pos <=8)
                {
                    // Each band subtracts the ad rows before it. For example, adapter position 6
                    // becomes list index 5 and 16 becomes 13. Positions 0 to 3 are used
                    // unchanged.
                    pos = pos - 1;
                }
                else if (pos >8 && pos <=13)
                {
                    pos = pos - 2;
                }
                else if (pos >14 && pos <=18)
                {
                    pos = pos - 3;
                }
                else if (pos >19 && pos <=23)
                {
                    pos = pos - 4;
                }
                else if (pos >24 && pos <=28)
                {
                    pos = pos - 5;
                }
                else if (pos >29 && pos <=33)
                {
                    pos = pos - 6;
                }
                else if (pos >34 && pos <=38)
                {
                    pos = pos - 7;
                }
                else if (pos >39 && pos <=43)
                {
                    pos = pos - 8;
                }
                else if (pos >44 && pos <=48)
                {
                    pos = pos - 9;
                }
                else if (pos >49 && pos <=53)
                {
                    pos = pos - 10;
                }
                else if (pos >54 && pos <=58)
                {
                    pos = pos - 11;
                }
                else if (pos >59 && pos <=63)
                {
                    pos = pos - 12;
                }
                else if (pos >64 && pos <=68)
                {
                    pos = pos - 13;
                }
                else if (pos >69 && pos <=73)
                {
                    pos = pos - 14;
                }
                else if (pos >74 && pos <=78)
                {
                    pos = pos - 15;
                }
                else if (pos >79 && pos <=83)
                {
                    pos = pos - 16;
                }
                else if (pos >84 && pos <=88)
                {
                    pos = pos - 17;
                }
                else if (pos >88)
                {
                    pos = pos - pos / 5;
                }

                // Below Lollipop no interstitial is shown on a tap and the video opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    // When an ad is ready it is shown and the video opens only from the listener's
                    // d method; with none loaded the video opens immediately.
                    if (controller.isInterstitialAdLoaded()) {
                        controller.showInterstitialAd();

                        // pos is reassigned above, so it is not effectively final; this copy lets
                        // the anonymous listener capture it.
                        final int finalSelected = pos;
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
                                Intent intent = new Intent(BorActivity.this, TambahanActivity.class);
                                // Extra keys differ from field names: "kampret1" carries
                                // title, "kampret2" videoUrl, "id" videoId and "thumbnail"
                                // imageUrl.
                                intent.putExtra("kampret1", String.valueOf(loadedVideos.get(finalSelected).title));
                                intent.putExtra("kampret2", String.valueOf(loadedVideos.get(finalSelected).videoUrl));
                                intent.putExtra("id", String.valueOf(loadedVideos.get(finalSelected).videoId));
                                intent.putExtra("thumbnail", String.valueOf(loadedVideos.get(finalSelected).imageUrl));
                                intent.putExtra("duration", String.valueOf(loadedVideos.get(finalSelected).duration));
                                intent.putExtra("description", String.valueOf(loadedVideos.get(finalSelected).description));
                                startActivity(intent);
                            }

                            @Override
                            public void e(com.facebook.ads.b_2 ad) {

                            }
                        });
                    }
                    else
                    {
                        Intent intent = new Intent(BorActivity.this, TambahanActivity.class);
                        intent.putExtra("kampret1", String.valueOf(loadedVideos.get(pos).title));
                        intent.putExtra("kampret2", String.valueOf(loadedVideos.get(pos).videoUrl));
                        intent.putExtra("id", String.valueOf(loadedVideos.get(pos).videoId));
                        intent.putExtra("thumbnail", String.valueOf(loadedVideos.get(pos).imageUrl));
                        intent.putExtra("duration", String.valueOf(loadedVideos.get(pos).duration));
                        intent.putExtra("description", String.valueOf(loadedVideos.get(pos).description));
                        startActivity(intent);

                    }
                }
                else
                {
                    Intent intent = new Intent(BorActivity.this, TambahanActivity.class);
                    intent.putExtra("kampret1", String.valueOf(loadedVideos.get(pos).title));
                    intent.putExtra("kampret2", String.valueOf(loadedVideos.get(pos).videoUrl));
                    intent.putExtra("id", String.valueOf(loadedVideos.get(pos).videoId));
                    intent.putExtra("thumbnail", String.valueOf(loadedVideos.get(pos).imageUrl));
                    intent.putExtra("duration", String.valueOf(loadedVideos.get(pos).duration));
                    intent.putExtra("description", String.valueOf(loadedVideos.get(pos).description));
                    startActivity(intent);
                }


            }
        }));
    }
    private void fetchRemoteConfig() {
        // Fetch cache age in seconds; onCreate turns developer mode on before calling this, so the
        // zero branch below is taken and no cached result is reused.
        long cacheExpiration = 1;

        // No fetch cache while in developer mode
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        // The listener is registered against this activity, so it is tied to its lifecycle. A
        // successful fetch only activates values for later reads; nothing here reloads the list,
        // so PantunTask keeps the URL it already read.
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.e("ERROR", "Fetch Succed");
                    remoteConfig.activateFetched();
                } else {
                    Log.e("ERROR", "Fetch Failed");
                }
            }
        });
    }
    /**
     * Raw AsyncTask, so doInBackground and onPostExecute take and return Object and cast to
     * String[] and String. The progress dialog is created along with the task and dismissed on
     * both paths of showVideos.
     */
    private class PantunTask extends AsyncTask {
        ProgressDialog progressDialog = new ProgressDialog(BorActivity.this);
        HttpURLConnection connection;
        URL url = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        /**
         * Returns either the response body or a short failure text. That text is the exception's
         * toString, or "unsuccessful" for any status other than 200. Failure texts are not JSON,
         * so showVideos rejects them and only dismisses the dialog.
         */
        protected String fetchPantun(String... params) {

            try {
                // Reads whatever Remote Config value is active at this moment, which is the XML
                // default if no fetch has been activated yet.
                url = new URL (remoteConfig.getString("pantun"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return e.toString();
            }

            try {
                connection = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Timeouts are in milliseconds: 150 seconds to read and 100 seconds to connect.
                connection.setReadTimeout(150000);
                connection.setConnectTimeout(100000);
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
            } catch (IOException e) {
                e.printStackTrace();
                return e.toString();
            }
            try {
                int response_code = connection.getResponseCode();
                if (response_code == HttpURLConnection.HTTP_OK) {

                    InputStream input = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));

                    StringBuilder result = new StringBuilder();
                    String line;

                    // readLine drops line breaks, so the lines are joined with nothing between
                    // them; for JSON this only removes whitespace.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    return result.toString();
                }
                else {
                    return ("unsuccessful");
                }

            } catch (IOException e) {
                e.printStackTrace();
                return e.toString();
            } finally {
                // Runs on every exit from this try, including the early returns with the body or
                // "unsuccessful".
                connection.disconnect();
            }
        }
        protected void showVideos(String result)
        {
            try {
                // This local list shadows the videoList field, which stays empty.
                List<ChannelItem> videoList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(result);
                // Each element must be an object with all six video_ keys; getString throws
                // JSONException on a missing key, which abandons the whole list rather than
                // skipping one entry.
                for(int i=0;i<jsonArray.length();i++)
                {
                    JSONObject obj = jsonArray.getJSONObject(i);

                    ChannelItem item = new ChannelItem();
                    item.title = obj.getString("video_title");
                    item.videoId = obj.getString("video_id");
                    item.videoUrl = obj.getString("video_url");
                    item.imageUrl = obj.getString("video_thumbnail");
                    item.duration = obj.getString("video_duration");
                    item.description = obj.getString("video_description");
                    videoList.add(item);
                    // loadedVideos points at the same list being filled, so after the loop it
                    // holds every item; with an empty array it keeps its earlier value.
                    loadedVideos = videoList;
                }

                Log.e("Array ny", videoList.toString());
                adapter = new AlbumAdapter(BorActivity.this, videoList);
                // The RecyclerView gets this wrapper around AlbumAdapter, built from the
                // native_fb_id_boruto string, the value 4 and the shared layoutManager; the click
                // handler's position mapping relies on the rows it adds.
                b.a.a.a.a_2 adAdapter = b.a.a.a.a_2.b_2.a(getResources().getString(R.string.native_fb_id_boruto), adapter).a(4).a(layoutManager).a();
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adAdapter);
                progressDialog.dismiss();

            } catch (JSONException e) {

                Log.e("errornya", e.toString());

                progressDialog.dismiss();
            }

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs on the worker thread; the cast holds because execute is called with a String
            // array.
            return fetchPantun((String[]) objects );
        }

        @Override
        protected void onPostExecute(Object o) {

            // Runs on the UI thread, which showVideos needs because it touches the views and the
            // dialog.
            showVideos((String) o);
        }
    }
}
