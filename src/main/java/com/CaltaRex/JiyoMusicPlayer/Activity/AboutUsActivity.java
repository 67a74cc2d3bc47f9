/*
 * Shows an about screen with a round launcher logo, a version line and a link to a web page, and
 * fades its title views as the collapsing app bar scrolls. onCreate binds the views and runs
 * initViews before loadLogo, because the logo needs the utility object that initViews creates.
 * Each app bar offset becomes a scroll fraction that two update methods test against their own
 * thresholds. Two boolean fields remember the current fade state, so a fade starts only when a
 * threshold is crossed.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.CustomImageview.CircleImageView;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.google.android.material.appbar.AppBarLayout;

public class AboutUsActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.main_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.c_iv_about_us)
    CircleImageView circleImageView;
    @BindView(R.id.tv_about_version)
    TextView tv_about_version;
    @BindView(R.id.main_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.main_linearlayout_title)
    LinearLayout mTitleContainer;
    @BindView(R.id.au_tvTitle)
    TextView mTitle;

    /**
     * Starts false to match the zero-length fade-out applied to the title in initViews.
     */
    private boolean isTitleVisible = false;
    private boolean isTitleContainerVisible = true;

    AppUtils utils;

    private void initViews() {
        mAppBarLayout.addOnOffsetChangedListener(this);
        utils = new AppUtils(this);
        // With zero duration and fill-after, the title is hidden at once and stays hidden until
        // the bar is mostly collapsed.
        fadeView(mTitle, 0, View.INVISIBLE);
        tv_about_version.setText(getResources().getString(R.string.about_us_version, 24));
    }

    private void loadLogo() {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        circleImageView.setImageBitmap(utils.transformBitmap(icon, 100));
    }

    /**
     * The container fades out at 30% collapse or more and fades back in below that. The flag keeps
     * repeated offset callbacks on the same side from restarting the 251 ms fade.
     */
    private void updateTitleContainerVisibility(float percentage) {
        if (percentage >= 0.30f) {
            if (isTitleContainerVisible) {
                fadeView(mTitleContainer, 251, View.INVISIBLE);
                isTitleContainerVisible = false;
            }
        } else {
            if (!isTitleContainerVisible) {
                fadeView(mTitleContainer, 251, View.VISIBLE);
                isTitleContainerVisible = true;
            }
        }
    }

    /**
     * The title uses a higher 40% threshold, so both title views are hidden between 30% and 40%.
     * For example, 0.35 hides the container while the title stays hidden.
     */
    private void updateTitleVisibility(float percentage) {
        if (percentage >= 0.40f) {
            if (!isTitleVisible) {
                fadeView(mTitle, 251, View.VISIBLE);
                isTitleVisible = true;
            }
        } else if (isTitleVisible) {
            fadeView(mTitle, 251, View.INVISIBLE);
            isTitleVisible = false;
        }
    }

    // Fades the view in for VISIBLE, out for any other visibility value.
    public static void fadeView(View view, long duration, int visibility) {
        AlphaAnimation animation = visibility == View.VISIBLE ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        // Fill-after keeps the final alpha once the animation ends; only the drawn alpha changes,
        // never the view's visibility property.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    @OnClick({R.id.c_iv_about_us, R.id.iv_back})
    public void SetBack() {
        onBackPressed();
    }

    @OnClick(R.id.ll_facebook)
    public void SetFacebook() {
        String url = getResources().getString(R.string.facebook_link);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        initViews();
        loadLogo();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: a scroll range of 400 and an offset of -160 give 0.40, which hides the
        // container and shows the title.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;
        updateTitleContainerVisibility(percentage);
        updateTitleVisibility(percentage);
    }
}
