/*
 * Shows the image files found in the save directory as a three-column grid, newest first, and
 * opens the tapped one in SaveImageActivity by its path. onCreate wires the grid and the tap
 * handler once. onResume rebuilds the list and the adapter each time the screen returns. The tap
 * handler reads the imageUris field, so a position indexes the same list the current adapter was
 * built from.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter.ImageListAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.RecyclerItemTouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The album: the images saved in Constant.SAVE_IMAGE_PATH in a grid, newest first. Tapping one
 * opens it in SaveImageActivity. Reached from the hub's My album entry and from SaveImageActivity.
 */
public class MyAlbumActivity extends BaseActivity {
    /**
     * Used both for the grid's span count and for the item size, so the grid and the cell size
     * agree on one column count.
     */
    private static final int COLUMNS = 3;

    RecyclerView recyclerView;
    TextView tv_empty;
    ArrayList<Uri> imageUris = new ArrayList<>();
    AppUtils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        utils = new AppUtils(this);
        utils.setActionBarTitle(getSupportActionBar(), getString(R.string.my_album_header));
        tv_empty = findViewById(R.id.tv_empty);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new RecyclerItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyAlbumActivity.this, SaveImageActivity.class);
                // getPath turns the Uri, which was built from a file path, back into a path string
                // for SaveImageActivity.
                intent.putExtra("SavePath", imageUris.get(position).getPath());
                startActivity(intent);
            }
        }));
    }

    /** Lists the album again on every return, as images may have been saved or deleted. */
    @Override
    protected void onResume() {
        super.onResume();
        // listFiles gives null when the directory does not exist or cannot be read. The null check
        // below then leaves the list empty, and the empty label shows.
        File[] files = new File(Constant.SAVE_IMAGE_PATH).listFiles();
        imageUris = new ArrayList<>();
        if (files != null) {
            // Sorts newest first. With files modified at 100 and 200, the pair (100-file,
            // 200-file) compares as Long.compare(200, 100), which is positive, so the file at 200
            // comes first.
            Arrays.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
            for (File file : files) {
                imageUris.add(Uri.parse(file.getPath()));
            }
        }
        // A new adapter on each resume, so the grid shows the list that was just read.
        recyclerView.setAdapter(new ImageListAdapter(imageUris, this, R.layout.singel_raw_alubum_list, utils.getItemSize(COLUMNS)));
        // The empty label shows only when the directory gave no files at all.
        tv_empty.setVisibility(imageUris.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
