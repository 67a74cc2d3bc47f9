/*
 * Builds the cards of a SwipeStack from a Dialogue list. getCount reports a null list as zero
 * cards, so getItem and getView are not reached then. getView reuses or inflates a card, sets its
 * background from Constant.P by position, and fills its four text views from the dialogue.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import app.core.data.model.Dialogue;

import java.util.ArrayList;

/**
 * The cards of a SwipeStack, one per dialogue: its Hindi and English text, the actor and the movie,
 * on the bubble colours in turn. No list gives no cards.
 */
public class SwipeStackAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<Dialogue> dialogues;

    public SwipeStackAdapter(Activity activity, ArrayList<Dialogue> dialogues) {
        this.activity = activity;
        this.dialogues = dialogues;
    }

    @Override
    public int getCount() {
        // A null list gives zero, so the stack shows nothing and never asks for an item.
        return dialogues == null ? 0 : dialogues.size();
    }

    @Override
    public Dialogue getItem(int position) {
        return dialogues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View card = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.single_raw_swipe_card, parent, false);
        Dialogue dialogue = dialogues.get(position);
        // The modulo cycles through Constant.P. With four entries, cards 0 to 3 take entries 0 to
        // 3, and card 4 starts again at entry 0.
        card.setBackgroundColor(activity.getResources().getColor(Constant.P.get(position % Constant.P.size())));
        ((TextView) card.findViewById(R.id.tv_dialogues_hindi)).setText(dialogue.hindiDialogue);
        ((TextView) card.findViewById(R.id.tv_dialogues_english)).setText(dialogue.englishDialogue);
        ((TextView) card.findViewById(R.id.tv_actor_name)).setText(dialogue.star);
        ((TextView) card.findViewById(R.id.tv_movie_name)).setText(dialogue.movieName);
        return card;
    }
}
