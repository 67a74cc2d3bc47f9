/*
 * Shows the user's favourite songs from the local database in a list with an in-place search bar.
 * loadFavourites reads the favourites through DatabaseHelper. When any exist, setupAdapter builds
 * a SongAdapter whose filter follows the search field's text; otherwise ll_nodata acts as the
 * list's empty view. Search mode swaps ll_main for ll_search and shows the keyboard, and leaving
 * it clears the text, which feeds an empty query to the filter. onResume loads the list again, so
 * it is rebuilt each time the screen comes back.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.SongAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.R;

import app.music.core.listener.SongClickListener;
import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Song;

import java.util.ArrayList;

public class FavouriteListActivity extends BaseActivity {
    @BindView(R.id.lv_song_activity)
    ListView listView;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    SongAdapter adapter;

    Context context;
    DatabaseHelper dbHelper;

    InputMethodManager inputMethodManager;
    View currentFocus;
    Filter filter;
    /**
     * Replaced as a whole by each loadFavourites call, never appended to.
     */
    ArrayList<Song> favourites = new ArrayList<>();

    /**
     * Clearing et_search fires the text watcher added in setupAdapter, so the adapter's filter
     * receives an empty query when search mode is left.
     */
    @OnClick(R.id.iv_search_back)
    public void SetSearchBack(){
        hideKeyboard();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
    }

    @OnClick(R.id.btn_back)
    public void okay_press(){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favourite_list);
        ButterKnife.bind(this);
        context=this;
        loadFavourites();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // adapter is still null when the last load found no favourites, and the resulting
        // exception is caught and printed; the field is then cleared so loadFavourites builds a
        // fresh adapter.
        try {
            adapter.notifyDataSetChanged();
            adapter=null;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        loadFavourites();
    }

    private void loadFavourites() {
        dbHelper = new DatabaseHelper(context);
        tv_header_name.setText(R.string.favourite_song_header);
        // With this empty view set, a null or empty adapter shows ll_nodata instead of a blank
        // list.
        listView.setEmptyView(ll_nodata);
        listView.setDivider(null);
        favourites=dbHelper.getFavourites();
        // A null list from getFavourites makes size() throw, which lands in the catch and shows
        // the same empty state.
        try {
            if (favourites.size() > 0) {
                setupAdapter();
            } else {
                listView.setAdapter(null);
            }
        }catch (Exception ex){
            listView.setAdapter(null);
            listView.setEmptyView(ll_nodata);
        }
    }
    public void setupAdapter(){
        adapter=new SongAdapter(favourites, context, new SongClickListener() {
            @Override
            public void onSongClick(Song song, int position) {

            }
        });
        filter=adapter.getFilter();
        listView.setAdapter(adapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The filter gets a lowercased, trimmed query, e.g. "  Love " becomes "love",
                // while the ListView keeps the raw text as its filter text.
                filter.filter(charSequence.toString().toLowerCase().trim());
                listView.setFilterText(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    public void hideKeyboard()
    {
        currentFocus=getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (currentFocus!=null) {
            inputMethodManager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),0);}

    }

    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle(){
        // matches("") is true only for empty text. A tap on an empty box leaves search mode;
        // otherwise the tap only clears the text and search stays open.
        if (et_search.getText().toString().matches("")){
            SetSearchBack();
        }else {
            et_search.setText("");
        }
    }
    @OnClick(R.id.iv_search)
    public void setSerchLayout(){
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        // Focus is requested first because showKeyboard acts only when getCurrentFocus returns a
        // view.
        et_search.requestFocus();
        showKeyboard();
    }
    @OnClick(R.id.iv_back_home)
    public void setivback(){
        onBackPressed();
    }

    public void showKeyboard()
    {
        currentFocus=getCurrentFocus();
        if (currentFocus!=null) {
            inputMethodManager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state, so this shows the keyboard when
            // it is hidden.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);}
    }
}
