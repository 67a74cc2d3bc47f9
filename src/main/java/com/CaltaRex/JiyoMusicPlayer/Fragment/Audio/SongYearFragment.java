/*
 * Lists the songs that AppUtils.getSongsBy returns for the key "Year" and passes a tapped song to
 * a SongSelectListener. newInstance stores the listener, and the first onCreateView call inflates
 * and binds the layout. It then fills songs, but only when storage permission is granted, and
 * attaches the adapter and click handler. The inflated view is kept in rootView and returned again
 * on later onCreateView calls, so songs load once per fragment instance.
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.Audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.JiyoMusicPlayer.Adapter.TrackListAdapter;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;

import shared.app.core.listener.SongSelectListener;
import app.data.common.model.TrackItem;

import java.util.ArrayList;

public class SongYearFragment extends Fragment {

    View rootView;
    AppUtils helper;
    TrackListAdapter adapter;
    /**
     * Bound fields are package-private because the binding class assigns them directly.
     */
    @BindView(R.id.lv_song_list)
    ListView listView;
    ArrayList<TrackItem> songs;
    public static String defaultSortOrder = "Latest";
    /**
     * Static, so it is shared by every instance: each newInstance call replaces it for all of
     * them.
     */
    static SongSelectListener listener;

    public SongYearFragment() {
        // Required empty public constructor
    }


    private void loadSongs() {
        helper = new AppUtils(getActivity());

        if (helper.hasStoragePermission(getActivity())) {
            songs = helper.getSongsBy(getActivity(), "Year");
        }
    }

    private void setupList() {
        // Without permission songs stays null, and an empty result leaves the list with no
        // adapter, so no clicks are handled.
        if (songs != null && songs.size() > 0) {
            adapter = new TrackListAdapter(getActivity(), songs);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listener.onSongSelected(songs.get(position));
                }
            });
        }
    }

    public static SongYearFragment newInstance(SongSelectListener songSelectListener) {
        SongYearFragment fragment = new SongYearFragment();
        listener = songSelectListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_song_list, container, false);
            ButterKnife.bind(this, rootView);

            loadSongs();

            setupList();
        }
        return rootView;
    }

}
