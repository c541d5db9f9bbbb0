package com.talrelio.bmtvnews.m_UI;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.talrelio.bmtvnews.R;

/**
 * Loads a picture address into an ImageView, with the placeholder while it loads, when it fails
 * and when there is no address.
 */
public class PicassoClient {

    /**
     * The placeholder serves for loading and for errors, so a broken address looks the same as no
     * address.
     */
    public static void downloadImage(Context c, String url, ImageView img) {
        // Picasso throws on an empty path; a null one just shows the placeholder.
        Picasso.with(c).load(TextUtils.isEmpty(url) ? null : url)
                .placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(img);
    }
}
