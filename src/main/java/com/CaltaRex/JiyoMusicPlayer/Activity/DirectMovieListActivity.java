/*
 * Shows the movies whose ids arrive in the "ID_LIST" intent extra, read from the local database
 * and listed with MovieListAdapter. It reuses the song list layout with the search icon hidden and
 * pull-to-refresh disabled. Back, from either the key or the header icon, always returns to
 * NavigationDrawerActivity and finishes this screen.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.MovieListAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.R;

import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;

import java.util.ArrayList;

public class DirectMovieListActivity extends BaseActivity {
    @BindView(R.id.lv_main)
    ListView lv_main;

    @BindView(R.id.iv_back_home)
    ImageView iv_back_home;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.iv_search_canclce)
    ImageView iv_search_cancle;

    @BindView(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipe_refresh_song;

    MovieListAdapter movieAdapter;
    ArrayList<Movie> movies;
    DatabaseHelper database;
    /**
     * This starting empty list is replaced by the intent extra in initViews.
     */
    ArrayList<Integer> idList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_list);
        ButterKnife.bind(this);
        initViews();
        setupViews();
    }

    private void initViews() {

        // The caller must supply the ID_LIST extra; getExtras() returns null when the intent
        // carries no extras.
        idList = getIntent().getExtras().getIntegerArrayList("ID_LIST");
        database = new DatabaseHelper(this);
        lv_main.setDivider(null);
        lv_main.setTextFilterEnabled(false);
        swipe_refresh_song.setEnabled(false);
    }

    private void setupViews() {
        tv_header_name.setText(R.string.direct_movie_list_header);
        iv_back_home.setImageResource(R.drawable.btn_home);
        iv_back_home.setPadding(10, 7, 7, 7);
        iv_search.setVisibility(View.GONE);
        // The movies come only from the database, so ids with no cached row have no matching
        // entry.
        movies = database.getMoviesByIds(idList);
        setMovieAdapter();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DirectMovieListActivity.this, NavigationDrawerActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing NavigationDrawerActivity in the task
        // and removes the activities above it, instead of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.iv_back_home)
    public void setIv_back_home() {
        onBackPressed();
    }

    public void setMovieAdapter() {
        movieAdapter = new MovieListAdapter(movies, DirectMovieListActivity.this);

        // initialize is called before the adapter is attached to the list.
        movieAdapter.initialize();
        lv_main.setAdapter(movieAdapter);
    }
}
