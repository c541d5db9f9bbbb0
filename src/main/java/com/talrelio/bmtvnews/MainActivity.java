/*
 * Shows the launcher screen as a swipeable pager with one category fragment per entry in PAGES.
 * The adapter builds each fragment from its class name when the pager asks for it, so the page
 * count and order both come from PAGES alone.
 */
package com.talrelio.bmtvnews;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: a ViewPager whose pages are the five category fragments.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Array order is page order, and MainActivityTest checks each position against it. Every class
     * here needs a public no-argument constructor because Fragment.instantiate creates it by
     * reflection.
     */
    static final Class<?>[] PAGES = {DeshFragment.class, GameFragment.class, KarobarFragments.class,
            ScienceFragments.class, FunFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager does not
                // already hold a fragment for that position.
                return Fragment.instantiate(MainActivity.this, PAGES[position].getName());
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }
        });
    }
}
