/*
 * Lists one news category and opens a story in detail on tap. The view is inflated, a click
 * listener is attached to the list, and a Downloader is then started with the activity, this
 * fragment's feed address and the list. On a tap the listener reads the row's text views and image
 * tag into the fields and forwards them to HeadlineDetail as extras.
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

public class GameFragment extends Fragment{

    /**
     * Overwritten on every tap with the tapped row's values, then read back when the intent is
     * built.
     */
    String headline;
    String head_detail;
    String date;
    String newsid;
    ImageView imageView;
    static final String urlAddress="http://www.newsserver.example/bmtv_sportsnews.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //Inflate the layout
        View rootView = inflater.inflate(R.layout.game_fragment,container,false);

        // Row views must hold views with ids newsid, nameText, headlinedetail, headlinedate and
        // movieimage; a missing one leaves findViewById returning null and the click handler
        // throws.
        ListView list = (ListView) rootView.findViewById(R.id.lv);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View v, int position, long id) {
                // retrieve text on the rows
                newsid= ((TextView)v.findViewById(R.id.newsid)).getText().toString();
                headline = ((TextView)v.findViewById(R.id.nameText)).getText().toString();
                head_detail = ((TextView)v.findViewById(R.id.headlinedetail)).getText().toString();
                date = ((TextView)v.findViewById(R.id.headlinedate)).getText().toString();
                //get the cell's bitmap
                imageView = (ImageView) v.findViewById(R.id.movieimage);
                imageView.getDrawingCache();

                Intent detail_intent = new Intent(getActivity(), HeadlineDetail.class);
                detail_intent.putExtra("news_id",newsid);
                detail_intent.putExtra("headline",headline);
                detail_intent.putExtra("headline_detail",head_detail);
                detail_intent.putExtra("date",date);
                // The extra keys here must match those HeadlineDetail reads, and the tag must be a
                // String or null.
                detail_intent.putExtra("image",(String)imageView.getTag());
                startActivity(detail_intent);
            }
        });


        new Downloader(getActivity(),urlAddress, list).execute();

        return rootView;
    }
}
