package app.core.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.CaltaRex.JiyoMusicPlayer.Activity.NavigationDrawerActivity;
import com.CaltaRex.JiyoMusicPlayer.R;

import player.Activitys.MainActivity;

/**
 * The start screen when the app is both a music player and a lyrics app: Music opens the songs
 * side, Lyrics the lyrics hub.
 */
public class MainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        view.findViewById(R.id.btn_music).setOnClickListener(v -> startActivity(new Intent(getActivity(), MainActivity.class)));
        view.findViewById(R.id.btn_lyrics).setOnClickListener(v -> startActivity(new Intent(getActivity(), NavigationDrawerActivity.class)));
        return view;
    }
}
