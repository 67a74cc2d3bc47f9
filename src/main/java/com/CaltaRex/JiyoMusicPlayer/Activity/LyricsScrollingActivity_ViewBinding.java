/*
 * Connects a LyricsScrollingActivity to its inflated layout. The constructor looks up each view
 * under source by id, casts it to the field's declared type and stores it in the activity. Six of
 * those views also get a debouncing click listener that calls the matching activity method. Those
 * six views are kept in this object's own fields so that unbind can detach their listeners later.
 * unbind is meant to run once after construction: it clears the activity's view fields and the
 * listeners, and a second call throws.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.Custom_font_textview;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the activity only between construction and unbind; the null check in unbind uses this
 * field as its "already cleared" marker.
 */
public class LyricsScrollingActivity_ViewBinding implements Unbinder {
    private LyricsScrollingActivity target;

    /**
     * Kept only so that unbind can remove the click listener; the other five View fields below
     * serve the same purpose for their own views.
     */
    private View favouriteView;

    private View infoView;

    private View whatsappView;

    private View listLayoutView;

    private View playPauseView;

    private View listBackView;

    /**
     * Every lookup is required: a missing id, or a view of another type, makes the ButterKnife
     * helper throw with the quoted field description. The layout under source must therefore
     * contain all of these ids.
     */
    public LyricsScrollingActivity_ViewBinding(final LyricsScrollingActivity target, View source) {
        this.target = target;

        View view;
        target.tv_lyrics = Utils.findRequiredViewAsType(source, R.id.cust_tv_lyrics, "field 'tv_lyrics'", Custom_font_textview.class);
        target.tv_header_movie_name = Utils.findRequiredViewAsType(source, R.id.tv_header_movie_name, "field 'tv_header_movie_name'", TextView.class);
        target.collaps_toolbar = Utils.findRequiredViewAsType(source, R.id.collaps_toolbar_layout, "field 'collaps_toolbar'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_scroll_activity, "field 'toolbar'", Toolbar.class);
        target.llSongList = Utils.findRequiredViewAsType(source, R.id.llSongList, "field 'llSongList'", LinearLayout.class);
        // The uncast view is fetched first because both the field and the click method need it.
        // The description names both, so a lookup error points at either one.
        view = Utils.findRequiredView(source, R.id.btn_floating_favourite, "field 'btn_favourite' and method 'SetFavourite'");
        target.btn_favourite = Utils.castView(view, R.id.btn_floating_favourite, "field 'btn_favourite'", FloatingActionButton.class);
        favouriteView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled. The listener calls the target captured from the constructor parameter, not
        // this.target, so it keeps working only until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetFavourite();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_floating_info, "field 'btn_floating_info' and method 'SetInfoDialog'");
        target.btn_floating_info = Utils.castView(view, R.id.btn_floating_info, "field 'btn_floating_info'", FloatingActionButton.class);
        infoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetInfoDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_floating_whatsapp, "field 'btn_floating_whatsapp' and method 'whatsappShare'");
        target.btn_floating_whatsapp = Utils.castView(view, R.id.btn_floating_whatsapp, "field 'btn_floating_whatsapp'", FloatingActionButton.class);
        whatsappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.whatsappShare();
            }
        });
        // ll_list is a plain LinearLayout, but it still receives the click that opens the audio
        // list.
        view = Utils.findRequiredView(source, R.id.ll_list, "field 'll_list' and method 'SetAudioList'");
        target.ll_list = Utils.castView(view, R.id.ll_list, "field 'll_list'", LinearLayout.class);
        listLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetAudioList();
            }
        });
        target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
        // The field is iv_play, but its view id is iv_play_pause, and the same view both fills the
        // field and triggers PlayPauseMusic.
        view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play' and method 'PlayPauseMusic'");
        target.iv_play = Utils.castView(view, R.id.iv_play_pause, "field 'iv_play'", ImageView.class);
        playPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.PlayPauseMusic();
            }
        });
        target.tv_songname = Utils.findRequiredViewAsType(source, R.id.tv_songname, "field 'tv_songname'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
        target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tvArtist, "field 'tvArtist'", TextView.class);
        target.tvActorActress = Utils.findRequiredViewAsType(source, R.id.tvActorActress, "field 'tvActorActress'", TextView.class);
        target.iv_file_manager = Utils.findRequiredViewAsType(source, R.id.iv_filemanager, "field 'iv_file_manager'", ImageView.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.file_ListView = Utils.findRequiredViewAsType(source, R.id.lv_file_list, "field 'file_ListView'", ListView.class);
        target.llUpLayout = Utils.findRequiredViewAsType(source, R.id.llUpLayout, "field 'llUpLayout'", LinearLayout.class);
        target.llTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_view, "field 'llTabLayout'", LinearLayout.class);
        target.iv_back_dir = Utils.findRequiredViewAsType(source, R.id.iv_back_dir, "field 'iv_back_dir'", ImageView.class);
        target.tv_total_duration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tv_total_duration'", TextView.class);
        target.tv_current_duration = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'tv_current_duration'", TextView.class);
        // iv_list_back is bound only for its click; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.iv_list_back, "method 'SetAudioBack'");
        listBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetAudioBack();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local variable and nulled before anything else. A second call
        // then finds null and throws instead of clearing twice.
        LyricsScrollingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops it from holding views from a layout that is no
        // longer bound.
        target.tv_lyrics = null;
        target.tv_header_movie_name = null;
        target.collaps_toolbar = null;
        target.toolbar = null;
        target.llSongList = null;
        target.btn_favourite = null;
        target.btn_floating_info = null;
        target.btn_floating_whatsapp = null;
        target.ll_list = null;
        target.ll_empty_view = null;
        target.iv_play = null;
        target.tv_songname = null;
        target.seekBar = null;
        target.tvArtist = null;
        target.tvActorActress = null;
        target.iv_file_manager = null;
        target.tab_layout = null;
        target.view_pager = null;
        target.file_ListView = null;
        target.llUpLayout = null;
        target.llTabLayout = null;
        target.iv_back_dir = null;
        target.tv_total_duration = null;
        target.tv_current_duration = null;

        // Removing each listener also drops the anonymous listener's reference to the activity.
        favouriteView.setOnClickListener(null);
        favouriteView = null;
        infoView.setOnClickListener(null);
        infoView = null;
        whatsappView.setOnClickListener(null);
        whatsappView = null;
        listLayoutView.setOnClickListener(null);
        listLayoutView = null;
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        listBackView.setOnClickListener(null);
        listBackView = null;
    }
}
