/*
 * Shows a full-screen WebView with JavaScript enabled, loading a page chosen from the starting
 * intent. For the title NET TV the address comes from the nettv remote config key, and for any
 * other title from the kampret2 extra. Remote config is set up and fetched as on the home screen,
 * but the address is read before the asynchronous fetch finishes, so it uses defaults or values
 * activated earlier. A progress dialog covers each page load.
 */
package id.renata.frekuensitvdigitalparabola;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class MandraActivity extends AppCompatActivity {

    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    /**
     * Set only by readRemoteValues once the fetch completes. onCreate reads the nettv key directly
     * instead.
     */
    String nettvUrl;

    private void fetchRemoteConfig() {
        long cacheExpiration = 1;
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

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

    private void readRemoteValues() {
        nettvUrl = remoteConfig.getString("nettv");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_ciee);

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSetting = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        remoteConfig.setConfigSettings(configSetting);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetchRemoteConfig();

        Intent intent = getIntent();

        String title = intent.getStringExtra("kampret1");
        String pageUrl;

        // The starting intent must carry a kampret1 extra; without it, title is null and this call
        // throws NullPointerException.
        if (title.equals("NET TV")) {
            pageUrl = remoteConfig.getString("nettv");
        } else {
            pageUrl = intent.getStringExtra("kampret2");
        }

        WebView webView;
        webView = findViewById(R.id.nettv);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new LoadingWebViewClient());

        webView.loadUrl(pageUrl);
    }

    private class LoadingWebViewClient extends WebViewClient {

        /**
         * Stays null until the first onPageStarted and is then replaced on each page start.
         */
        ProgressDialog loadingDialog = null;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Relies on onPageStarted having run first to create the dialog.
            loadingDialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // A redirect or a frame starts again before the last load finishes.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // A new dialog is created on every page start, replacing the one dismissed above.
            loadingDialog = new ProgressDialog(MandraActivity.this);
            loadingDialog.setTitle("Please wait");
            loadingDialog.setMessage("Page is loading..");
            loadingDialog.show();
        }
    }

}
