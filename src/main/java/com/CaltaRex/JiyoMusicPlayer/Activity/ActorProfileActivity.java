package com.CaltaRex.JiyoMusicPlayer.Activity;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;

/**
 * Opened from the lists; its screen is not built yet.
 */
public class ActorProfileActivity extends BaseActivity {
}
