/*
 * Shows a web page in a WebView created in code. The URL comes from the hosting activity's "Url"
 * extra, and the session key stored in the "login" preferences is added as a SessionKey query
 * parameter, or "NO" when no key is stored.
 */
package elnovex.edu.sa.igmob;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class BPMDetailsFragment extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState) ;
        WebView wb = new WebView(getActivity());
        SharedPreferences prefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        String sessionKey = prefs.getString("sessionKey", "NO");
        String Url = getActivity().getIntent().getStringExtra("Url");
        // The parameter is joined with "?", so the incoming URL is expected to carry no query
        // string of its own.
        Url = Url + "?SessionKey=" + sessionKey;
        wb.loadUrl(Url);
        return wb;
    }
}
