/*
 * Fetches a URL on a worker thread, then turns a JSON array answer into ListView rows on the main
 * thread. doInBackground returns the whole body as one string, or null on a non-200 status or an
 * IOException. onPostExecute returns without touching the ListView on null or on a JSONException,
 * so the list keeps whatever adapter it had. Each array element becomes a map keyed by FIELDS and
 * is bound to the VIEWS id at the same index. The ImageView column goes through PicassoClient
 * instead of text binding.
 */
package com.talrelio.bmtvnews.m_MySQL;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.talrelio.bmtvnews.R;
import com.talrelio.bmtvnews.m_UI.PicassoClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

/**
 * Fetches one category script from the news server and fills the ListView with a row for each
 * headline. A failed download or an answer that is no JSON array leaves the list empty.
 */
public class Downloader extends AsyncTask<Void, Void, String> {

    /** The server's fields, shown in the row views of the same index. */
    static final String[] FIELDS = {"news_id", "headline", "headline_detail", "date", "image"};
    /**
     * Must match FIELDS in length and order, since SimpleAdapter pairs the two arrays by index;
     * for example "image" at index 4 lands in R.id.movieimage.
     */
    static final int[] VIEWS = {R.id.newsid, R.id.nameText, R.id.headlinedetail, R.id.headlinedate,
            R.id.movieimage};

    Context c;
    String urlAddress;
    ListView lv;

    public Downloader(Context c, String urlAddress, ListView lv) {
        this.c = c;
        this.urlAddress = urlAddress;
        this.lv = lv;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(urlAddress).openConnection();
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = con.getInputStream()) {
                // The "\\A" delimiter matches only at the start of input, so next() returns the
                // whole stream as a single token.
                Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
                // An empty body gives "" rather than a NoSuchElementException. new JSONArray("")
                // then throws, so the list is left untouched as well.
                return s.hasNext() ? s.next() : "";
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String data) {
        if (data == null) {
            return;
        }
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        try {
            JSONArray ja = new JSONArray(data);
            for (int i = 0; i < ja.length(); i++) {
                // An element that is not an object makes getJSONObject throw, and the rows already
                // built are discarded with it.
                JSONObject jo = ja.getJSONObject(i);
                HashMap<String, String> row = new HashMap<>();
                for (String field : FIELDS) {
                    // optString yields "" for a missing field instead of throwing, so an object
                    // lacking some fields still gives a full row.
                    row.put(field, jo.optString(field));
                }
                rows.add(row);
            }
        } catch (JSONException e) {
            return;
        }

        SimpleAdapter adapter = new SimpleAdapter(c, rows, R.layout.row, FIELDS, VIEWS);
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object value, String text) {
                if (!(view instanceof ImageView)) {
                    // Returning false lets SimpleAdapter apply its default text binding to the
                    // TextViews.
                    return false;
                }
                // The fragments pass this tag on as the image extra.
                view.setTag(text);
                // A missing image arrives here as "", which PicassoClient turns into the
                // placeholder.
                PicassoClient.downloadImage(c, text, (ImageView) view);
                return true;
            }
        });
        lv.setAdapter(adapter);
    }
}
