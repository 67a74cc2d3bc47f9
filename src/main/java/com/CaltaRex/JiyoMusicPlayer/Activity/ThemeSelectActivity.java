/*
 * Lets the user preview and save one of six themes. onCreate reads the saved theme position and
 * previews it. Tapping a row through ThemeSelect previews another theme, and the apply button
 * saves the selection through AppHelper and calls reloadTheme. A preview marks the chosen circle
 * with a border and, for positions above 0, tints the header and status bar.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.CircularImageView;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import java.util.List;

public class ThemeSelectActivity extends BaseActivity {

    /**
     * List order is the theme index: civ_six is index 0, civ_one index 1, and so on. It must match
     * the ids in ThemeSelect's switch and the order of list_relative_layout.
     */
    @BindViews({R.id.civ_six, R.id.civ_one, R.id.civ_two,
            R.id.civ_three, R.id.civ_four, R.id.civ_five})
    List<CircularImageView> list_circular_imageview;
    @BindViews({R.id.rl_six, R.id.rl_one, R.id.rl_two,
            R.id.rl_three, R.id.rl_four, R.id.rl_five})
    List<RelativeLayout> list_relative_layout;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.tv_apply_theme)
    TextView tv_apply_theme;
    Context context;
    /**
     * Index of the previewed theme, 0 to 5; only ApplyTheme saves it.
     */
    int selectedTheme = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_select);
        ButterKnife.bind(this);
        context = this;
        loadSavedTheme();

        applySavedTheme();
    }

    private void loadSavedTheme() {

        selectedTheme = AppHelper.getThemePosition(context);
    }
    private void applySavedTheme() {
        selectTheme(selectedTheme);
    }

    private void selectTheme(int position) {
        selectedTheme = position;

        // All borders are cleared first, so only the selected circle keeps the width-8 border.
        for (int i = 0; i < list_circular_imageview.size(); i++) {
            list_circular_imageview.get(i).setBorderWidth(0);
        }
        /*Get Current Selected*/

        list_circular_imageview.get(selectedTheme).setBorderWidth(8);



        // Position 0 leaves the header and status bar colors as they are. For example, position 3
        // sets the header to HEADER_COLORS.get(3) and, on API 21 and up, the status bar to
        // STATUS_BAR_COLORS.get(3).
        if (selectedTheme > 0 && selectedTheme <= Constant.HEADER_COLORS.size()) {

            rl_header.setBackgroundColor(getResources().getColor(Constant.HEADER_COLORS.get(selectedTheme)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.getWindow().setStatusBarColor(getResources().getColor(Constant.STATUS_BAR_COLORS.get(selectedTheme)));
            }
        }

    }

    public void ThemeSelect(View view) {

        int theme;
        // An id outside the six rows returns without changing the selection.
        switch (view.getId()) {

            case R.id.rl_six:
                theme = 0;
                break;
            case R.id.rl_one:
                theme = 1;
                break;
            case R.id.rl_two:
                theme = 2;
                break;
            case R.id.rl_three:
                theme = 3;
                break;
            case R.id.rl_four:
                theme = 4;
                break;
            case R.id.rl_five:
                theme = 5;
                break;
            default:
                return;

        }

        selectTheme(theme);
    }
    @OnClick(R.id.tv_apply_theme)
    public void ApplyTheme() {
        AppHelper.setThemePosition(context, selectedTheme);
        reloadTheme();
    }
    @OnClick(R.id.iv_back)
    public void SetBack(){

        onBackPressed();
    }
}
