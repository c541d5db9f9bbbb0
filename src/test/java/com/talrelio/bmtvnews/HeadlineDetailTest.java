/*
 * Checks that HeadlineDetail shows the extras a tapped row sends and loads its picture from the
 * image extra. start builds an Intent with the five row extras and takes the activity through
 * create, start and resume. The test reads the three text views, then uses the shared waitFor
 * helper until the picture becomes a bitmap. It then repeats the start with an empty image address
 * to get the placeholder.
 */
package com.talrelio.bmtvnews;

import static com.talrelio.bmtvnews.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * HeadlineDetail started with the extras a tapped row sends.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadlineDetailTest {

    /**
     * The extra keys are the same ones MainActivityTest reads from the Intent that a row click
     * starts.
     */
    static HeadlineDetail start(String image) {
        Intent intent = new Intent()
                .putExtra("news_id", "101")
                .putExtra("headline", "Monsoon reaches the coast")
                .putExtra("headline_detail", "Rain is due across the south this week.")
                .putExtra("date", "2026-12-10")
                .putExtra("image", image);
        return Robolectric.buildActivity(HeadlineDetail.class, intent).setup().get();
    }

    @Test
    public void showsTheHeadlineWithItsPictureOrThePlaceholder() throws Exception {
        HeadlineDetail detail = start("http://www.newsserver.example/images/blue.png");
        assertEquals("Monsoon reaches the coast",
                ((TextView) detail.findViewById(R.id.headlinetwo)).getText().toString());
        assertEquals("Rain is due across the south this week.",
                ((TextView) detail.findViewById(R.id.headlinedetailtwo)).getText().toString());
        assertEquals("2026-12-10",
                ((TextView) detail.findViewById(R.id.headlinedatetwo)).getText().toString());
        final ImageView picture = (ImageView) detail.findViewById(R.id.newspic);
        // The bitmap arrives asynchronously through the main looper, so the drawable cannot be
        // checked right after setup.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        // Expects the served picture to be 16 pixels wide, which shows the bitmap came from the
        // address and not from a resource.
        assertEquals(16, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        ImageView none = (ImageView) start("").findViewById(R.id.newspic);
        // No waitFor here, because with no address the placeholder is expected to be set straight
        // away.
        assertEquals(R.drawable.placeholder, shadowOf(none.getDrawable()).getCreatedFromResId());
    }
}
