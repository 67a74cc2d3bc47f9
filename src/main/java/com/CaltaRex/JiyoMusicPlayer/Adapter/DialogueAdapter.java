package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;

import com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter.DialoguesListRvAdapter;

import app.core.data.model.Dialogue;

import java.util.ArrayList;

/**
 * A ListView adapter of dialogue cards: the rows and actions of DialoguesListRvAdapter (a tap pages
 * through the dialogues shown under the header text, the actor opens the profile, the options
 * popup). The rows are the caller's list, so dialogues the caller appends show after
 * notifyDataSetChanged(). getSearchFilter() keeps the dialogues whose Hindi or English text, movie
 * or actor holds the text; an empty text shows them all.
 */
public class DialogueAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<Dialogue> allDialogues;
    private final String header;
    private ArrayList<Dialogue> dialogues;
    private DialoguesListRvAdapter cards;

    public DialogueAdapter(Activity activity, ArrayList<Dialogue> dialogues, String header) {
        this.activity = activity;
        this.allDialogues = this.dialogues = dialogues;
        this.header = header;
        cards = new DialoguesListRvAdapter(activity, dialogues, header);
    }

    @Override
    public int getCount() {
        return dialogues.size();
    }

    @Override
    public Dialogue getItem(int position) {
        return dialogues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialoguesListRvAdapter.ViewHolder card = convertView != null ? (DialoguesListRvAdapter.ViewHolder) convertView.getTag()
                : cards.onCreateViewHolder(parent, 0);
        card.itemView.setTag(card);
        cards.onBindViewHolder(card, position);
        return card.itemView;
    }

    private static boolean holds(String text, String part) {
        return text != null && text.toLowerCase().contains(part);
    }

    public Filter getSearchFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<Dialogue> matches = allDialogues;
                if (constraint != null && constraint.toString().trim().length() > 0) {
                    String text = constraint.toString().trim().toLowerCase();
                    matches = new ArrayList<>();
                    for (Dialogue dialogue : allDialogues) {
                        if (holds(dialogue.hindiDialogue, text) || holds(dialogue.englishDialogue, text)
                                || holds(dialogue.movieName, text) || holds(dialogue.star, text)) {
                            matches.add(dialogue);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                dialogues = (ArrayList<Dialogue>) results.values;
                cards = new DialoguesListRvAdapter(activity, dialogues, header);
                notifyDataSetChanged();
            }
        };
    }
}
