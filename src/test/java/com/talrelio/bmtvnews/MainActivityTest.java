/*
 * Runs MainActivity under Robolectric against a news server that answers the category scripts and
 * image addresses. The first test compares the pager's five pages with MainActivity.PAGES. It then
 * waits for the list to fill with three rows, taps the second row and checks the extras of the
 * HeadlineDetail Intent. The second test runs Downloader directly on three failing addresses and
 * expects each fresh list to stay without an adapter. waitFor is shared with HeadlineDetailTest.
 */
package com.talrelio.bmtvnews;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.talrelio.bmtvnews.m_MySQL.Downloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The start: MainActivity under Robolectric with the news server stand-in (started by mvn test).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Idles the main looper until the condition holds or ten seconds pass. The clock moves on too,
     * since Picasso hands its pictures over after a short delay.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 50 ms, about ten seconds, after which it returns quietly and the
        // next assertion reports the failure. The condition is checked before each sleep, so a
        // condition that already holds costs nothing.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            // The real sleep lets worker threads progress. idleFor then runs the queued
            // main-looper tasks and moves the paused clock on by the same 50 ms.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void startsFivePagesFillsTheListAndOpensATappedHeadline() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        FragmentPagerAdapter pages = (FragmentPagerAdapter)
                ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        assertEquals(5, pages.getCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(MainActivity.PAGES[i], pages.getItem(i).getClass());
        }

        final ListView list = (ListView) activity.findViewById(R.id.lv);
        // The adapter appears only once a Downloader's onPostExecute has set it on the main
        // looper.
        waitFor(() -> list.getAdapter() != null);
        // Three rows means the server's JSON array holds three objects.
        assertEquals(3, list.getAdapter().getCount());

        View row = list.getAdapter().getView(1, null, list);
        // Position 1 is the second row, so the extras below must be the second object's fields.
        list.performItemClick(row, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HeadlineDetail.class.getName(), started.getComponent().getClassName());
        Bundle extras = started.getExtras();
        assertEquals("102", extras.getString("news_id"));
        assertEquals("Summit opens abroad", extras.getString("headline"));
        assertEquals("Leaders meet to talk about trade.", extras.getString("headline_detail"));
        assertEquals("2026-12-09", extras.getString("date"));
        assertEquals("http://www.newsserver.example/images/red.png", extras.getString("image"));
    }

    @Test
    public void aFailedDownloadLeavesTheListEmpty() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Each address reaches a different failure branch of Downloader: a non-200 status returns
        // null, a picture body fails JSONArray parsing, and a refused connection throws
        // IOException.
        String[] failures = {
                "http://www.newsserver.example/bmtv_missing.php", // 404
                "http://www.newsserver.example/images/red.png",   // no JSON array
                "http://localhost:1/bmtv_deshvideshnews.php"      // nothing listens
        };
        for (String address : failures) {
            // A new ListView each round keeps an adapter from an earlier case from hiding a
            // failure.
            ListView list = new ListView(activity);
            Downloader task = new Downloader(activity, address, list);
            task.execute();
            waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
            // The address serves as the assertion message, so a failure names its case.
            assertNull(address, list.getAdapter());
        }
        // None of the failures may bring the activity down.
        assertFalse(activity.isFinishing());
    }
}
