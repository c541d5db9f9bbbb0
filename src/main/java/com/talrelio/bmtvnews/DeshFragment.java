/*
 * Shows one news category as a list and opens a tapped story in detail. On view creation it
 * inflates the layout, sets a click listener on the list, then passes the activity, this
 * fragment's feed address and the list to Downloader and starts it. The listener copies the tapped
 * row's text and image tag into the fields and sends them to HeadlineDetail under the keys it
 * reads back.
 */
package com.talrelio.bmtvnews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrelio.bmtvnews.m_MySQL.Downloader;

public class DeshFragment extends Fragment{

    /**
     * Hold the last tapped row's values; each click overwrites them before the intent is built.
     */
    String headline;
    String head_detail;
    String date;
    String newsid;
    ImageView imageView;

    static final String urlAddress="http://www.newsserver.example/bmtv_deshvideshnews.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate the layout
        View rootView = inflater.inflate(R.layout.desh_fragment,container,false);

        ListView list = (ListView) rootView.findViewById(R.id.lv);

        // The listener is set before Downloader starts, so rows respond to taps as soon as they
        // appear.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View v, int position, long id) {
                // retrieve text on the rows
                newsid= ((TextView)v.findViewById(R.id.newsid)).getText().toString();
                headline = ((TextView)v.findViewById(R.id.nameText)).getText().toString();
                head_detail = ((TextView)v.findViewById(R.id.headlinedetail)).getText().toString();
                date = ((TextView)v.findViewById(R.id.headlinedate)).getText().toString();

                //image find on the row
                imageView = (ImageView) v.findViewById(R.id.movieimage);

                //Pass values using intent
                Intent detail_intent = new Intent(getActivity(), HeadlineDetail.class);
                detail_intent.putExtra("news_id",newsid);
                detail_intent.putExtra("headline",headline);
                detail_intent.putExtra("headline_detail",head_detail);
                detail_intent.putExtra("date",date);
                // The tag is cast to String, so the row's image view must carry a String tag or
                // null.
                detail_intent.putExtra("image",(String)imageView.getTag());

                //Start activity call
                startActivity(detail_intent);
            }
        });

        new Downloader(getActivity(),urlAddress, list).execute();

        return rootView;
    }
}
