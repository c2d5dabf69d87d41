package id.renata.frekuensitvdigitalparabola;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.c;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.a.f;

/**
 * Full-screen WebView page for one channel. It loads the kampret2 URL from the intent, except NET
 * TV, which uses the remote nettv value.
 */
public class MandraActivity extends c {

    com.google.firebase.a.a_2 remoteConfig;
    String nettvUrl;

    private void fetchRemoteConfig() {
        long cacheExpiration = 1;
        if (remoteConfig.c().a().a()) {
            cacheExpiration = 0;
        }

        remoteConfig.a(cacheExpiration).a(this, new com.google.android.gms.e.a_2<Void>() {
            @Override
            public void a(com.google.android.gms.e.b_2<Void> task) {
                if (task.a()) {
                    Log.e("ERROR", "Fetch Succed");
                    remoteConfig.b();
                } else {
                    Log.e("ERROR", "Fetch Failed");
                }
                readRemoteValues();
            }
        });
    }

    private void readRemoteValues() {
        nettvUrl = remoteConfig.a("nettv");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_ciee);

        remoteConfig = com.google.firebase.a.a_2.a();
        com.google.firebase.a.f configSetting = new f.a_2()
                .a(true)
                .a();
        remoteConfig.a(configSetting);
        remoteConfig.a(R.xml.remote_config_defaults);
        fetchRemoteConfig();

        Intent fase2 = getIntent();

        // The kampret1 extra is required, because a missing one makes the equals call throw.
        String kampret1val = fase2.getStringExtra("kampret1");
        String kampret2val;

        if (kampret1val.equals("NET TV")) {
            // This read happens before the fetch listener fires, so it returns defaults or held
            // values. The fetched value only reaches nettvUrl, which this method does not use.
            kampret2val = remoteConfig.a("nettv");
        } else {
            kampret2val = fase2.getStringExtra("kampret2");
        }

        WebView mWebView;
        mWebView = (WebView) findViewById(R.id.nettv);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new LoadingWebViewClient());

        mWebView.loadUrl(kampret2val);
    }

    /**
     * Shows a progress dialog while a page loads. Each page start creates a new dialog, and page
     * finish dismisses the one most recently created.
     */
    private class LoadingWebViewClient extends WebViewClient {

        ProgressDialog loadingDialog = null;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingDialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            loadingDialog = new ProgressDialog(MandraActivity.this);
            loadingDialog.setTitle("Please wait");
            loadingDialog.setMessage("Page is loading..");
            loadingDialog.show();
        }
    }

}
