/*
 * Shows a web page in a WebView. The page address is the "url" intent extra, followed by the
 * username saved in the "login" preferences and a sessionKey query parameter. Link taps whose URL
 * contains a given path are also handed to an outside viewer. A failed load shows an alert with
 * the error description. All setup runs inside one try block, so any exception during it is only
 * printed and the screen stays as far as it got.
 */
package elnovex.edu.sa.igmob;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.OrientationEventListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLEncoder;

public class DetailsActivity1 extends Activity {
	OrientationEventListener mOrientationListener;

	private WebView webview;

	AlertDialog alertDialog;
	private ProgressDialog progressBar;
	String DocumentURL;
	ProgressDialog Dialog;
	String patientmrn;
	SharedPreferences shared;
	String localLang;
	String sessionKeyshared;
	AlertDialog browserDialog;
	String fileName;
	String date;
	String id;
	String kind;
	private static final String TAG = "Main";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// allow network access on the main thread
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

			DocumentURL = getIntent().getStringExtra("url");
			fileName = getIntent().getStringExtra("fileName");
			date = getIntent().getStringExtra("date");
			id = getIntent().getStringExtra("id");
			kind = getIntent().getStringExtra("kind");
			Dialog = new ProgressDialog(this);

			setContentView(R.layout.details);
			webview = (WebView) findViewById(R.id.detailspage);
			WebSettings webSettings = webview.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);

			SharedPreferences shared = getSharedPreferences("login",
			MODE_PRIVATE);
			// Both values fall back to "NO" when nothing has been stored, so with no login the
			// address ends in "NO?sessionKey=NO".
			String username = shared.getString("username", "NO");
			String sessionKey = shared.getString("sessionKey", "NO");
			String url = DocumentURL + username + "?sessionKey="
					+ URLEncoder.encode(sessionKey);

			Log.i(TAG, "url" + DocumentURL + username);

			// Clearing the cache, form data and history before loading means no earlier page
			// content or back history carries into this view.
			webview.clearCache(true);
			webview.clearFormData();
			webview.clearHistory();
			webview.loadUrl(url);
			// One dialog is built here and reused by every error callback; it is final so the
			// anonymous client below can capture it.
			final AlertDialog alertDialog = new AlertDialog.Builder(DetailsActivity1.this)
					.create();

			webview.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					Log.i(TAG, "Processing webview url click...");
					  // The method always returns false, so the WebView loads every URL itself;
					  // matching URLs are additionally sent to an outside viewer through
					  // ACTION_VIEW.
					  if(url.contains("/eCard/greet/generate")){
								    
									Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
									startActivity(intent);
								
						 }
					
					
					return false;
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap facIcon) {
					super.onPageStarted(view, url, facIcon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					Log.i(TAG, "Finished loading URL: " + url);
				}
				// Manually creating and displaying an alert dialog containing
				// the details of the error on receiving an error
				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					Log.e(TAG, "Error: " + description);
					
					alertDialog.setTitle("Error");
					alertDialog.setMessage(description);
					// The click handler is empty; pressing OK only dismisses the dialog, as
					// AlertDialog buttons do by default.
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					alertDialog.show();
				}
			});
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

}
