/*
 * Gives a ViewPager one page per dialogue in the list, which is used as passed, so its size sets
 * the page count. instantiateItem inflates single_raw_dialogue_page, fills its four text views and
 * attaches the page. destroyItem detaches it again. isViewFromObject matches a page to the key
 * instantiateItem returned, which is the page view itself.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.CaltaRex.JiyoMusicPlayer.R;

import app.core.data.model.Dialogue;

import java.util.ArrayList;

/**
 * One page per dialogue: its Hindi and English text, the actor who says it and the movie. The
 * category the pages belong to is shown by the screen's header.
 */
public class MovieDetailPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList<Dialogue> dialogues;

    public MovieDetailPagerAdapter(Activity activity, ArrayList<Dialogue> dialogues, String category) {
        this.activity = activity;
        this.dialogues = dialogues;
    }

    @Override
    public int getCount() {
        return dialogues.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.single_raw_dialogue_page, container, false);
        Dialogue dialogue = dialogues.get(position);
        ((TextView) page.findViewById(R.id.tv_dialogues_hindi)).setText(dialogue.hindiDialogue);
        ((TextView) page.findViewById(R.id.tv_dialogues_english)).setText(dialogue.englishDialogue);
        ((TextView) page.findViewById(R.id.tv_actor_name)).setText(dialogue.star);
        ((TextView) page.findViewById(R.id.tv_movie_name)).setText(dialogue.movieName);
        // The inflate call used attachToRoot false, and the pager expects instantiateItem to add
        // the page itself; without this line the page would never show.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned as its key, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
