/*
 * Shows a web page for a movie in a WebView, building the address from Constant.WikipediaLink()
 * plus a path passed in the intent and titling the screen with the movie name. onCreate binds
 * views, then loadIntentData reads the extras and creates AppUtils, and then loadWikiPage loads
 * the page. The page loads only when a network is reported and no VPN is detected; otherwise a
 * message is shown. Back navigation walks the WebView history before leaving the activity.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;

public class WikiLinkActivity extends BaseActivity {

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.web_view_wiki_link)
    WebView webView;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    AppUtils utility;
    /**
     * Both values come from intent extras; getStringExtra gives null when an extra is absent, and
     * loadWikiPage checks wikiLink for that.
     */
    String wikiLink = "", movieName = "";

    private void loadIntentData() {
        utility = new AppUtils(this);
        wikiLink = getIntent().getStringExtra("WikiLinkKey");
        movieName = getIntent().getStringExtra("MovieWikiLinkKey");
        tv_header_name.setText(movieName + " Global Info");
        iv_search.setVisibility(View.GONE);
    }

    /**
     * Besides loading the page, there are three message outcomes: VPN detected, something went
     * wrong when wikiLink is null, and no internet; an empty wikiLink loads nothing and shows no
     * message.
     */
    private void loadWikiPage() {
        if (utility.isNetworkAvailable()) {
            if (utility.isVpnConnected()) {
                utility.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else if (wikiLink != null) {
                if (!wikiLink.equals("")) {
                    WebSettings settings = webView.getSettings();
                    settings.setLoadsImagesAutomatically(true);
                    settings.setJavaScriptEnabled(true);
                    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                    webView.loadUrl(Constant.WikipediaLink() + wikiLink);
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // handing the links to another app.
                    webView.setWebViewClient(new WebViewClient());
                }
            } else utility.showMessage(linearLayout, getResources().getString(R.string.something_went_wrong));
        } else utility.showMessage(linearLayout, getResources().getString(R.string.no_internet));
    }

    @OnClick(R.id.iv_back_home)
    public void setBackHome() {
        onBackPressed();
    }

    /**
     * Back first steps through pages visited inside the WebView and closes the activity only when
     * there is no earlier page; the header's back icon goes through the same path.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else super.onBackPressed();
    }

    /**
     * loadIntentData must run before loadWikiPage, which needs utility and wikiLink to be set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_link);
        ButterKnife.bind(this);
        loadIntentData();
        loadWikiPage();
    }
}
