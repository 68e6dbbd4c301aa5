/*
 * Hosts two list pages, MyFollowFragment and MyMatchesFragment, under a two-label text tab bar
 * with a swipeable ViewPager. Tapping a tab moves the pager. The pager adapter is also registered
 * as a page-change listener and moves the tab highlight back after a swipe, so each control keeps
 * the other in step. Tab labels and fragments line up by index.
 */
package com.selnelor.iparty.module.follow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.widget.TextTabLayout;
import com.selnelor.iparty.widget.TitleToolBar;

public class MyHougongActivity extends AppCompatActivityView {

    private HougongPagerAdapter fragmentAdapter;

    @Bind(R.id.tabLayout)
    TextTabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.toolbar)
    TitleToolBar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_hougong);

        // Must run after setContentView so the views exist for lookup; the code below uses
        // tabLayout and viewPager without a null check.
        ButterKnife.bind(this);

        if (toolbar != null) {
            toolbar.setTitle("情迷森林");
        }

        tabLayout.setItemIsFull(true);
        String[] strings = {"我关注的", "暗恋我的"};
        // Labels at index 0 and 1 match fragments[0] and fragments[1] in HougongPagerAdapter.
        tabLayout.setTabData(strings);

        tabLayout.setOnTabItemClick(new TextTabLayout.OnTabItemClickListener() {
            @Override
            public void onTabClick(TextView tv, int position) {
                viewPager.setCurrentItem(position);
            }
        });

        fragmentAdapter = new HougongPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        // Registering the adapter as a listener lets onPageSelected update the tab after a swipe.
        viewPager.addOnPageChangeListener(fragmentAdapter);
    }


    public class HougongPagerAdapter extends FragmentPagerAdapter
            implements ViewPager.OnPageChangeListener {

        /**
         * Both fragments are created once in the constructor; getCount of 2 keeps getItem's index
         * inside the array.
         */
        Fragment[] fragments = new Fragment[2];

        public HougongPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments[0] = new MyFollowFragment();
            fragments[1] = new MyMatchesFragment();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            tabLayout.setSelectItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
