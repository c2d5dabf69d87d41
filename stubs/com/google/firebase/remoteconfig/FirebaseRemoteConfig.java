/*
 * Fetched values reach getString only after activateFetched; until then the defaults apply, and a
 * key found in neither gives an empty string.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for Firebase Remote Config, which is not served here: a small working replacement.
 * Defaults come from an XML defaultsMap resource; fetch() GETs a JSON object of key to value from
 * the server whose URL the system property "remoteconfig.url" names; activateFetched() makes the
 * fetched values the active ones, which win over the defaults.
 */
public class FirebaseRemoteConfig {

    public static final String URL_PROPERTY = "remoteconfig.url";

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /**
     * One instance for the running application, which it finds on its own as the real library
     * does.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context app = ActivityThread.currentApplication();
        if (instance == null || instance.context != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }

    /**
     * Reads a defaultsMap: entry elements, each with a key and a value.
     */
    public void setDefaults(int resourceId) {
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("key")) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("value")) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("entry")) {
                    synchronized (this) {
                        defaults.put(key, value);
                    }
                    key = null;
                    value = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable remote config defaults", e);
        } finally {
            parser.close();
        }
    }

    /**
     * GETs the values off the main thread. The task fails when no server is set or the GET or the
     * JSON fails.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // Every call goes to the server: cacheExpirationSeconds and developer mode are ignored,
        // whereas the real library reuses values fetched within that window.
        final Task<Void> task = new Task<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String server = System.getProperty(URL_PROPERTY);
                    if (server == null) {
                        throw new IllegalStateException("No remote config server set in " + URL_PROPERTY);
                    }
                    JSONObject json = new JSONObject(get(server));
                    Map<String, String> values = new HashMap<>();
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, json.getString(key));
                    }
                    synchronized (FirebaseRemoteConfig.this) {
                        fetched = values;
                    }
                    task.setResult(true);
                } catch (Exception e) {
                    task.setResult(false);
                }
            }
        }).start();
        return task;
    }

    private static String get(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                body.append(line).append('\n');
            }
            return body.toString();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Returns false when there is nothing fetched to activate.
     */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, counts as true here; the real library also accepts 1, t, yes,
        // y and on.
        return Boolean.parseBoolean(getString(key).trim());
    }
}
