package com.CaltaRex.JiyoMusicPlayer.Activity;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;

/**
 * The lyrics side's home.
 */
public class NavigationDrawerActivity extends BaseActivity {
}
