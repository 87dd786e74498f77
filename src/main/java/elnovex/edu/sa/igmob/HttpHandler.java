/*
 * Fetches a URL with a single GET and returns the full body as UTF-8 text, or null on any failure.
 */
package elnovex.edu.sa.igmob;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler {

    public String makeServiceCall(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read returns -1, writing only the n bytes that each
            // read filled.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            conn.disconnect();
            return body.toString("UTF-8");
        } catch (Exception e) {
            Log.e("HttpHandler", "Exception: " + e.getMessage());
            // HTTP error statuses end here too, because getInputStream throws for them, so callers
            // must check for null.
            return null;
        }
    }
}
