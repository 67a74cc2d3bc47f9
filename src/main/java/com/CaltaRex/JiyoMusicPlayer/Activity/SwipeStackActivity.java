/*
 * Shows a category's dialogues as a swipeable card stack. The list and the category name come from
 * the launching intent, SwipeStackAdapter feeds the cards to SwipeStack, and this activity listens
 * to the stack. Swipes in either direction do nothing, and an emptied stack is reset so the cards
 * start over.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.SwipeStackAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.SwipeStack.SwipeStack;
import com.CaltaRex.JiyoMusicPlayer.R;

import app.core.data.model.Dialogue;

import java.util.ArrayList;

public class SwipeStackActivity extends BaseActivity implements SwipeStack.SwipeListener {
    @BindView(R.id.swipeStack)
    SwipeStack swipeStack;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    String selectedCategory = "";
    ArrayList<Dialogue> itemList;
    SwipeStackAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_stack);
        // Binding must come before readIntentExtras, which uses iv_search and tv_header_name.
        // readIntentExtras must run before setupAdapter, which hands itemList to the adapter.
        ButterKnife.bind(this);
        readIntentExtras();
        setupAdapter();


    }
    private void readIntentExtras() {

        try {
            // A failed read or cast is caught and printed, leaving itemList null when it reaches
            // the adapter.
            itemList = (ArrayList<Dialogue>) getIntent().getExtras().get("Parcel_key_of_intent");

        }catch(Exception e){

            e.printStackTrace();
        }

        selectedCategory = getIntent().getExtras().getString("Selected_category");
        iv_search.setVisibility(View.GONE);
        tv_header_name.setText(selectedCategory);

    }

    private void setupAdapter() {

        adapter = new SwipeStackAdapter(SwipeStackActivity.this, itemList);
        swipeStack.setAdapter(adapter);
        swipeStack.setListener(this);
    }

    @Override
    public void onViewSwipedToLeft(int position) {

    }

    @Override
    public void onViewSwipedToRight(int position) {

    }

    @Override
    public void onStackEmpty() {

        swipeStack.resetStack();
    }
    @OnClick(R.id.iv_back_home)
    public void SetBack(){

        onBackPressed();
    }
}
