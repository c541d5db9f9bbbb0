/*
 * Displays one story's headline, detail text and date from the launching intent's extras, and has
 * PicassoClient load the story picture into the image view.
 */
package com.talrelio.bmtvnews;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelio.bmtvnews.m_UI.PicassoClient;

public class HeadlineDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below can find these views.
        setContentView(R.layout.headlinedetail);

        // getExtras() returns null when the activity is started without extras, so callers must
        // always supply them under the keys the list fragments use.
        Bundle extras = getIntent().getExtras();
        final String headline=extras.getString("headline");
        final String headlinedetail = extras.getString("headline_detail");
        final String date= extras.getString("date");
        final String image= extras.getString("image");
        TextView headline_text=(TextView)findViewById(R.id.headlinetwo);
        TextView headline_detail=(TextView)findViewById(R.id.headlinedetailtwo);
        TextView headline_date=(TextView)findViewById(R.id.headlinedatetwo);
        ImageView newspic=(ImageView)findViewById(R.id.newspic);
        headline_text.setText(headline);
        headline_detail.setText(headlinedetail);
        headline_date.setText(date);
        PicassoClient.downloadImage(this, image, newspic);


    }

}
