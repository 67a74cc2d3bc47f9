/*
 * Binds a list of Dialogue records to RecyclerView rows showing the Hindi and English text,
 * category and actor, and wires each row's actions. Tapping the actor opens ActorProfileActivity,
 * and tapping the dialogue box opens ViewPagerActivity with the full list and the tapped index.
 * The more button opens a popup whose items lead to a photo chooser, sharing, or clipboard copy.
 * Every handler reads the record through the position captured when the row was bound. Each row's
 * bubble background gets a colour chosen by its index.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.JiyoMusicPlayer.Activity.ActorProfileActivity;
import com.CaltaRex.JiyoMusicPlayer.Activity.PhotoActivity;
import com.CaltaRex.JiyoMusicPlayer.Activity.ViewPagerActivity;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.popup.ActionItem;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.popup.ActionPopup;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.tooltip.TipPopup;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.vector.BubbleBuilder;
import com.CaltaRex.JiyoMusicPlayer.Utility.vector.BubbleStyle;

import app.core.data.model.Dialogue;

import java.util.ArrayList;

public class DialoguesListRvAdapter extends RecyclerView.Adapter<DialoguesListRvAdapter.ViewHolder> {

    /**
     * Used only to show toasts when sharing fails or after copying.
     */
    private AppUtils messenger;
    private ArrayList<Dialogue> dialogues;
    private Activity activity;
    /**
     * Not read here except to be forwarded unchanged to ViewPagerActivity.
     */
    private String selectedCategory;
    /**
     * These five labels are both the popup item titles and the keys onItemClick compares against,
     * so each must be distinct or one click would run several branches.
     */
    private String whatsappLabel = "Whatsapp";
    private String shareLabel = "Share";
    private String photoLabel = "Photo";
    private String facebookLabel = "Facebook";
    private String copyLabel = "Copy";

    public DialoguesListRvAdapter(Activity activity, ArrayList<Dialogue> dialogues, String selectedCategory) {
        this.activity = activity;
        this.dialogues = dialogues;
        this.selectedCategory = selectedCategory;
        messenger = new AppUtils(activity);
    }


    /**
     * ButterKnife.bind fills these fields from the inflated row, so every id must exist in
     * single_raw_dialogues_list with the declared type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_movie_name)
        TextView tv_movie_name;
        @BindView(R.id.tv_actor_name)
        TextView tv_actor_name;
        @BindView(R.id.ll_dialog_box)
        LinearLayout ll_dialog_box;
        @BindView(R.id.tv_dialogues_english)
        TextView tv_dialogues_english;
        @BindView(R.id.tv_dialogues_hindi)
        TextView tv_dialogues_hindi;
        @BindView(R.id.tv_category)
        TextView tv_category;
        @BindView(R.id.tv_photo)
        TextView tv_photo;
        @BindView(R.id.tv_copy)
        TextView tv_copy;
        @BindView(R.id.iv_facebook)
        ImageView iv_facebook;
        @BindView(R.id.iv_share)
        ImageView iv_share;
        @BindView(R.id.iv_whatsapp_share)
        ImageView iv_whatsapp;
        @BindView(R.id.ll_dialogues_background)
        LinearLayout ll_dialogues_background;
        @BindView(R.id.iv_more)
        ImageView iv_more;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_raw_dialogues_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Shows a two-item dialog holding previews of the Hindi and English text and, on a pick, opens
     * PhotoActivity with the full chosen text and the row index.
     */
    private void showDialogueChooser(final int position) {
        CharSequence[] items = new CharSequence[2];
        // Keeps at most the first 60 characters and always appends an ellipsis: a 100-character
        // line shows 60 plus it, a 40-character line shows all 40 plus it.
        items[0] = this.dialogues.get(position).hindiDialogue.substring(0,
                this.dialogues.get(position).hindiDialogue.length() < 60 ? this.dialogues.get(position).hindiDialogue.length() : 60) + "…";
        items[1] = this.dialogues.get(position).englishDialogue.substring(0,
                this.dialogues.get(position).englishDialogue.length() < 60 ? this.dialogues.get(position).englishDialogue.length() : 60) + "…";
        AlertDialog.Builder builder;
        // A night-mode value of 1 picks the custom dialog style; any other value uses the default
        // theme.
        if (AppHelper.getNightMode(activity) == 1) {
            builder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setTitle(activity.getResources().getString(R.string.select_dialogues));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only which 0 (Hindi) and 1 (English) start the activity; the row index goes
                // along under position_for_color.
                Intent intent = new Intent(activity, PhotoActivity.class);
                if (which == 0) {
                    intent.putExtra("selected_dialogue", DialoguesListRvAdapter.this.dialogues.get(position).hindiDialogue);
                    intent.putExtra("position_for_color", position);
                    activity.startActivity(intent);
                }
                if (which == 1) {
                    intent.putExtra("selected_dialogue", DialoguesListRvAdapter.this.dialogues.get(position).englishDialogue);
                    intent.putExtra("position_for_color", position);
                    activity.startActivity(intent);
                }
            }
        });
        AlertDialog d = builder.create();
        d.show();
        // The window exists only after show, so the night background is set afterwards; any
        // failure is logged and the dialog stays with its default background.
        try {
            if (AppHelper.getNightMode(activity) == 1) {
                d.getWindow().setBackgroundDrawableResource(R.color.night_background);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_dialogues_hindi.setText(dialogues.get(position).hindiDialogue);
        holder.tv_dialogues_english.setText(dialogues.get(position).englishDialogue);
        // The category is wrapped in parentheses, so "Comedy" shows as "(Comedy)".
        holder.tv_category.setText("(" + dialogues.get(position).category + ")");
        holder.tv_actor_name.setText(dialogues.get(position).star);
        holder.tv_actor_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActorProfileActivity.class);
                intent.putExtra("Actor_name", dialogues.get(position).star);
                activity.startActivity(intent);
            }
        });

        //Dynamic color for dialogues background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            BubbleStyle.Bubble bubble;
            // Looks up the path named path1 in the bubble vector drawn on the row background; a
            // null result leaves the background uncoloured.
            bubble = new BubbleBuilder(activity, R.drawable.vec_dialogue_bubble, holder.ll_dialogues_background).findPath("path1");
            if (bubble != null) {
                // The index wraps around P's size, so with 5 entries rows 0 and 5 get entry 0 and
                // row 7 gets entry 2.
                bubble.setFillColor(activity.getResources().getColor(Constant.P.get(position %
                        Constant.P.size())));
            }
        }
        holder.ll_dialog_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager receives the category, the tapped index and the whole list, so it can
                // start at this dialogue.
                Intent intent = new Intent(activity, ViewPagerActivity.class);
                intent.putExtra("Selected_category", selectedCategory);
                intent.putExtra("Selected_position", position);
                Bundle args = new Bundle();
                // putParcelableArrayList requires Dialogue to be Parcelable; the entire list is
                // written into the intent extras.
                args.putParcelableArrayList("Parcel_key_of_intent", dialogues);
                intent.putExtras(args);
                activity.startActivity(intent);
            }
        });
        //Tool tip
        if (position == 0 && !AppHelper.isTooltipShown(activity)) {
            // The flag is stored before showing, so rebinding row 0 while the tooltip is open does
            // not show a second one.
            AppHelper.setTooltipShown(activity, true);
            final TipPopup tooltip = TipPopup.with(activity);
            tooltip.setAnchor(holder.iv_more);
            tooltip.setBackgroundColor(0xEE4D4D4D);
            tooltip.setOverlayColor(0xCC8E8E8E);
            // Sizes are given in dp and converted to pixels: 5 dp becomes 10 px at density 2.0.
            tooltip.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources()
                    .getDisplayMetrics()));
            tooltip.setArrowSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources()
                    .getDisplayMetrics()));
            tooltip.setContentView(R.layout.description_photo_dialogues, Gravity.BOTTOM);
            tooltip.setCancelable(true);
            tooltip.setMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, activity.getResources()
                    .getDisplayMetrics()));
            tooltip.setOutSideTouchHideListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    tooltip.dismiss();
                    // Returning false leaves the touch unconsumed, so it still reaches whatever
                    // lies beneath after the tooltip closes.
                    return false;
                }
            });
            tooltip.setChildClickListener(R.id.tv_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tooltip.dismiss();
                }
            });
            tooltip.show();
        }
        //Options popup only on API 17 and above, otherwise the more button is hidden
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Set through the class, so it changes the default text colour for every ActionPopup.
            ActionPopup.setDefaultTextColor(0xFF000000);
            ActionItem photoItem = new ActionItem(1, photoLabel, R.drawable.vac_picture_small);
            ActionItem whatsappItem = new ActionItem(2, whatsappLabel, R.drawable.vac_ic_whatsapp_small_gray);
            ActionItem facebookItem = new ActionItem(3, facebookLabel, R.drawable.vec_facebook_small_gray);
            ActionItem shareItem = new ActionItem(4, shareLabel, R.drawable.vac_share_small_gray);
            ActionItem copyItem = new ActionItem(5, copyLabel, R.drawable.vac_copy_small);
            final ActionPopup actionPopup = new ActionPopup(activity, 0);
            actionPopup.addActionItem(photoItem);
            actionPopup.addActionItem(whatsappItem);
            actionPopup.addActionItem(facebookItem);
            actionPopup.addActionItem(shareItem);
            actionPopup.addActionItem(copyItem);
            holder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is anchored to the more button of the row it was built for.
                    actionPopup.show(holder.iv_more);
                }
            });
            actionPopup.setOnActionItemClickListener(new ActionPopup.OnActionItemClickListener() {
                @Override
                public void onItemClick(ActionItem item) {
                    // Items are matched by title against the label fields; a title that matches
                    // none does nothing.
                    String title = item.getTitle();
                    if (title.equals(photoLabel)) {
                        showDialogueChooser(position);
                    }
                    if (title.equals(whatsappLabel)) {
                        try {
                            // Each share path sends only the Hindi text as plain text.
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            intent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).hindiDialogue);
                            // Restricting the intent to one package makes startActivity throw
                            // ActivityNotFoundException when that app is not installed; the catch
                            // then shows the matching toast.
                            intent.setPackage("com.whatsapp");
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            messenger.showToast(activity.getResources().getString(R.string.no_whatsapp_app));
                        }
                    }
                    if (title.equals(facebookLabel)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            intent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).hindiDialogue);
                            intent.setPackage("com.facebook.katana");
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            messenger.showToast(activity.getResources().getString(R.string.no_facebook_app));
                        }
                    }
                    if (title.equals(shareLabel)) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                            intent.putExtra(Intent.EXTRA_TEXT, dialogues.get(position).hindiDialogue);
                            // The chooser lets the user pick any app that accepts text/plain.
                            activity.startActivity(Intent.createChooser(intent, "Share via"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            messenger.showToast(activity.getResources().getString(R.string.no_sharing_app));
                        }
                    }
                    if (title.equals(copyLabel)) {
                        // Before API 11 only the text-based ClipboardManager exists; later
                        // versions set a labelled ClipData. Both copy Hindi, a period and newline,
                        // then English.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                            ((ClipboardManager) activity.getSystemService("clipboard"))
                                    .setText(dialogues.get(position).hindiDialogue + ".\n"
                                            + dialogues.get(position).englishDialogue);
                        } else {
                            ((android.content.ClipboardManager) activity.getSystemService("clipboard"))
                                    .setPrimaryClip(ClipData.newPlainText("Dialogues",
                                            dialogues.get(position).hindiDialogue + ".\n"
                                                    + dialogues.get(position).englishDialogue));
                        }
                        messenger.showToast(activity.getResources().getString(R.string.copy_message));
                    }
                }
            });
        } else {
            holder.iv_more.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // Calls size() directly, so the list passed to the constructor must not be null.
        return dialogues.size();
    }
}
