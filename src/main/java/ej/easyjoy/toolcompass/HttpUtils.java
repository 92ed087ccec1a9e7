package ej.easyjoy.toolcompass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /**
     * When set (for instance -Dgeocode.server=http://127.0.0.1:8765), getLocData sends each request
     * there in place of the scheme and host of the URL it is given.
     */
    public static final String SERVER_PROPERTY = "geocode.server";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * An HTTP GET of the URL; returns the body as UTF-8 text, or null on any failure.
     */
    public static String getLocData(String urlStr) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            urlStr = server + urlStr.substring(urlStr.indexOf('/', urlStr.indexOf("//") + 2));
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urlStr).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.w("HttpUtils", "getLocData failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The value under tag in the JSON object as text; an object or array comes back as its JSON
     * text.
     */
    public static String getTagString(String json, String tag) throws JSONException {
        return new JSONObject(json).get(tag).toString();
    }
}
