/*
 * Pages through a list of Dialogue items passed in the launching intent, starting at a given
 * position and titled with a category string. loadIntentData reads the extras. setupViewPager
 * builds a MovieDetailPagerAdapter over them, moves to the start position and keeps the left and
 * right arrow icons in step with the current page. The arrows move one page at a time and hide at
 * the ends; with a single item both stay hidden. loadIntentData must run first because
 * setupViewPager reads dialogues, selectedPosition and category.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.MovieDetailPagerAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.R;

import app.core.data.model.Dialogue;

import java.util.ArrayList;

public class ViewPagerActivity extends BaseActivity  {

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_left_arrow)
    ImageView iv_left_arrow;
    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    MovieDetailPagerAdapter adapter;
    ArrayList<Dialogue> dialogues;
    /**
     * Page to open first, read from the "Selected_position" extra; getInt returns 0 when that key
     * is absent.
     */
    int selectedPosition = 0;
    String category = "";

    /**
     * Reads the list, position and category from the intent extras and hides the search icon; the
     * position and category reads call getExtras() without a null check, so the launching intent
     * must carry extras.
     */
    private void loadIntentData() {
        iv_search.setVisibility(View.GONE);
        try {
            // The extra must be an ArrayList<Dialogue>; a failed read is only logged and leaves
            // dialogues null.
            dialogues = (ArrayList<Dialogue>) getIntent().getExtras().get("Parcel_key_of_intent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectedPosition = getIntent().getExtras().getInt("Selected_position");
        category = getIntent().getExtras().getString("Selected_category");
        tv_header_name.setText(category);
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack(){
        onBackPressed();
    }

    private void setupViewPager() {
        adapter = new MovieDetailPagerAdapter(this, dialogues, category);
        viewPager.setAdapter(adapter);
        // The start page is set before the listener is attached, so the arrow state for it comes
        // from the checks after the listener rather than from onPageSelected.
        viewPager.setCurrentItem(selectedPosition);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // With 4 items, page 0 shows only the right arrow, pages 1 and 2 show both, and
                // page 3 (size == index + 1) shows only the left arrow.
                if (dialogues.size() != 1){
                    if (viewPager.getCurrentItem() == 0) {
                        iv_left_arrow.setVisibility(View.GONE);
                        iv_right_arrow.setVisibility(View.VISIBLE);
                    } else {
                        iv_left_arrow.setVisibility(View.VISIBLE);
                        if (dialogues.size() == viewPager.getCurrentItem() + 1)
                            iv_right_arrow.setVisibility(View.GONE);
                        else iv_right_arrow.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_left_arrow.setVisibility(View.GONE);
                    iv_right_arrow.setVisibility(View.GONE);
                }

            }
        });

        // Initial arrow state for the start page, using the same end-of-list rules as
        // onPageSelected.
        if (dialogues.size() == 1){
            iv_left_arrow.setVisibility(View.GONE);
            iv_right_arrow.setVisibility(View.GONE);
        }  if (viewPager.getCurrentItem() == 0) {
            iv_left_arrow.setVisibility(View.GONE);
        }

        if (dialogues.size() == viewPager.getCurrentItem() + 1) {
            iv_right_arrow.setVisibility(View.GONE);
        }

        iv_left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left arrow steps back one page and stays on page 0 when already there.
                viewPager.setCurrentItem(viewPager.getCurrentItem() != 0
                        ? viewPager.getCurrentItem() - 1 : viewPager.getCurrentItem());
            }
        });

        iv_right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right arrow requests the next page; the resulting page change fires
                // onPageSelected, which updates both arrows.
                viewPager.setCurrentItem(viewPager.getCurrentItem() != dialogues.size()
                        ? viewPager.getCurrentItem() + 1 : viewPager.getCurrentItem());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ButterKnife.bind(this);
        loadIntentData();
        setupViewPager();
    }
}
