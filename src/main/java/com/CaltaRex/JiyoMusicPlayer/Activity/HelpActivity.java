/*
 * Displays a fixed help screen. onCreate inflates the layout and binds views. setupHelpList then
 * fills a HelpAdapter with four help strings from resources and reuses the shared header with the
 * search icon hidden. Tapping the back-home icon returns to the previous screen.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.HelpAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity {


    @BindView(R.id.lv_help)
    ListView lv_help;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    Context context;
    HelpAdapter adapter;
    ArrayList<String> helpItems;

    @OnClick(R.id.iv_back_home)
    public void SetBack(){
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);

        setupHelpList();
    }


    private void setupHelpList() {
        context=this;
        tv_header_name.setText("Help");
        // The shared header's search icon is hidden because this list offers no filtering.
        iv_search.setVisibility(View.GONE);
        lv_help.setDivider(null);
        AppHelper.applyTheme(this);

        // The order of the add calls is the display order; a new help entry needs its own string
        // resource and one more add call here.
        helpItems=new ArrayList<>();
        helpItems.add(getString(R.string.help_1));
        helpItems.add(getString(R.string.help_2));
        helpItems.add(getString(R.string.help_3));
        helpItems.add(getString(R.string.help_4));


        adapter=new HelpAdapter(context,helpItems);
        lv_help.setAdapter(adapter);
    }


}
