/*
 * Connects HelpActivity to its layout by assigning three view fields by id and routing clicks on
 * iv_back_home to SetBack. unbind clears those fields and the listener, and throws if the binding
 * was already cleared.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    /**
     * Kept so unbind can remove the listener; iv_back_home is only clicked and has no field on the
     * activity.
     */
    private View viewBackHome;

    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        this.target = target;

        View view;
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.lv_help = Utils.findRequiredViewAsType(source, R.id.lv_help, "field 'lv_help'", ListView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
        viewBackHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetBack();
            }
        });
    }

    @Override
    public void unbind() {
        HelpActivity target = this.target;
        // A null target means unbind already ran, since the next line clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_search = null;
        target.tv_header_name = null;
        target.lv_help = null;

        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
    }
}
