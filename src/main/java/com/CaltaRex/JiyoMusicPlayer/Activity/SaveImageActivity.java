/*
 * Shows a saved image full size with a horizontal strip of every file in the save folder, newest
 * first, and lets the user share the shown image to several apps, set it as wallpaper, or delete
 * strip items. savePath and currentUri track the shown image: they start from the "SavePath"
 * intent extra, change on a strip tap, and are reset to the newest file after a delete. Raw
 * touches on the strip go through a gesture detector. A long press opens an action mode, later
 * taps toggle selections in the adapter, and the mode's delete entry asks for confirmation before
 * removing files and reloading the strip.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter.ImageListAdapter;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.GridSpacingDecoration;
import com.CaltaRex.JiyoMusicPlayer.Utility.RecyclerItemTouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as its own strip touch listener, strip item click listener and action-mode callback, so
 * selection state in adapter and actionMode is handled in one place.
 */
public class SaveImageActivity extends AppCompatActivity implements RecyclerView.OnItemTouchListener, View.OnClickListener, ActionMode.Callback {

    @BindView(R.id.iv_display_image)
    ImageView iv_display_image;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_my_album)
    LinearLayout ll_my_album;
    AppUtils utility;
    RecyclerView.LayoutManager layoutManager;
    ImageListAdapter adapter;
    /**
     * File paths of the save folder as Uris, in strip order; adapter positions and selected item
     * indexes refer to this list.
     */
    ArrayList<Uri> imageUris;
    Bitmap bitmap;
    /**
     * Path used by the share, Instagram, WhatsApp, Facebook, Twitter and wallpaper actions; kept
     * in step with currentUri.
     */
    String savePath;
    /**
     * Adapter position of the last tapped strip item, -1 until a tap.
     */
    int selectedIndex = -1;
    Uri currentUri;
    /**
     * Non-null only while the selection action mode is open; the gesture and click handlers test
     * it to tell selection taps from plain taps.
     */
    ActionMode actionMode;
    /**
     * One value sizes the thumbnails, the album button and the strip height, so they stay the same
     * size: each is the screen width divided by this count.
     */
    private int thumbnailsPerRow = 4;
    GestureDetectorCompat gestureDetector;


    /**
     * Must run after ButterKnife.bind because it uses recyclerView; it also creates utility and
     * the gesture detector that later methods rely on.
     */
    private void initViews() {
        // Null if the extra is absent, in which case loadCurrentImage leaves the preview empty.
        savePath = getIntent().getStringExtra("SavePath");

        utility = new AppUtils(this);
        recyclerView.setHasFixedSize(true);

        ActionBar actionBar = getSupportActionBar();
        utility.setActionBarTitle(actionBar, getResources().getString(R.string.my_album_header));

        // Horizontal and not reversed, so index 0, the newest file, sits at the left.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new GridSpacingDecoration(this, 1);

        // set recycleritemclick
        recyclerView.addOnItemTouchListener(this);


        // init gesture detector
        gestureDetector = new GestureDetectorCompat(this, new GestureListener());
    }

    private void showDeleteConfirmation() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getResources().getString(R.string.delete_confirmation));
        // set delete button
        alertDialog.setPositiveButton("delete", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Positions into imageUris, read from the adapter before loadImages below replaces
                // both the list and the adapter.
                List<Integer> list = adapter.getSelectedItems();

                boolean successfullyDeleted = true;
                for (int i = 0; i < list.size(); i++) {
                    // The Uris hold bare file paths, so getPath gives back the path on disk.
                    File file = new File(imageUris.get(list.get(i)).getPath());

                    if (file.exists()) {
                        // One failed delete clears the flag, which only suppresses the success
                        // toast; the loop still tries the remaining files.
                        boolean delete = file.delete();
                        if (!delete) successfullyDeleted = false;
                        // Rescanning the removed path lets the media store drop its entry so
                        // galleries stop listing the file.
                        try {
                            // scan media album
                            MediaScannerConnection.scanFile(SaveImageActivity.this, new String[]{file.getAbsolutePath()},
                                    null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                // Rebuilds the list from disk and shows the newest remaining file because
                // isSavedImage is true; running before finish means onDestroyActionMode clears
                // selections on the new adapter.
                loadImages(true);
                actionMode.finish();

                if (successfullyDeleted) {
                    utility.showToast("delete successfully");
                }
            }
        });
        // set cancel
        alertDialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }

    @OnClick(R.id.ll_my_album)
    public void setMyAlbum() {
        // Finishing first removes this screen from the back stack, so Back from the album does not
        // return here.
        finish();
        startActivity(new Intent(this, MyAlbumActivity.class));
    }

    private void loadCurrentImage() {
        if (savePath != null) {
            // decodeFile returns null if the path can't be decoded, and a null bitmap shows no
            // image.
            bitmap = BitmapFactory.decodeFile(savePath);
            iv_display_image.setImageBitmap(bitmap);
            // Parsed from a bare path, so the Uri has no scheme, matching the Uris built in
            // loadImages.
            currentUri = Uri.parse(savePath);
        }
    }

    @OnClick(R.id.iv_set_wallpaper)
    public void SetWallPaper() {
        // Decodes again from savePath so the wallpaper follows the image last tapped in the strip,
        // not the one decoded at start.
        bitmap = BitmapFactory.decodeFile(savePath);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Wallpaper Confirmation");
        builder.setMessage("Are you sure to set this picture as a wallpaper?");
        builder.setPositiveButton("Yes", (dialog, which) -> {
            if (bitmap != null) {
                utility.setWallpaper(SaveImageActivity.this, bitmap, linearlayout);
            } else {
                utility.showMessage(linearlayout, getResources().getString(R.string.something_went_wrong));
            }
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> {
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @OnClick(R.id.ivShare)
    public void ShareImage() {
        bitmap = BitmapFactory.decodeFile(savePath);
        utility.shareImage(bitmap, this.linearlayout);
    }

    @OnClick(R.id.ivInsta)
    public void ShareInsta() {

        if (utility.isAppInstalled("com.instagram.android", this)) {

            // The content Uri from the app's FileProvider authority lets the other app open a
            // private file; setPackage limits the chooser to Instagram and the read-grant flag
            // gives it access.
            final Uri uri = FileProvider.getUriForFile(this, "com.CaltaRex.JiyoMusicPlayer.provider", new File(savePath));
            final Intent feedIntent = new Intent(Intent.ACTION_SEND);
            feedIntent.setPackage("com.instagram.android");
            feedIntent.putExtra(Intent.EXTRA_STREAM, uri);
            feedIntent.setType("image/*");
            feedIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(feedIntent, "Share image File"));

        } else {
            utility.showMessage(linearlayout, "Please Install Instagram first");
        }
    }

    @OnClick(R.id.ivWhatsapp)
    public void ShareWhatsapp() {
        if (utility.isAppInstalled("com.whatsapp", this)) {
            // Same steps as the Instagram share, aimed at the WhatsApp package.
            Uri uri = FileProvider.getUriForFile(this, "com.CaltaRex.JiyoMusicPlayer.provider", new File(savePath));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Share image File"));

        } else {
            utility.showMessage(linearlayout, "Please Install Whatsapp first");
        }
    }

    @OnClick(R.id.iv_facebook)
    public void ShareFacebook() {
        if (utility.isAppInstalled("com.facebook.katana", this)) {

            // Like the Instagram path, but typed image/jpeg.
            Uri uri = FileProvider.getUriForFile(this, "com.CaltaRex.JiyoMusicPlayer.provider", new File(savePath));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setPackage("com.facebook.katana");
            startActivity(Intent.createChooser(share, "Share Image"));

        } else {

            utility.showMessage(linearlayout, "Please Install Facebook first");
        }
    }

    @OnClick(R.id.ivTwitter)
    public void ShareTwiter() {
        if (utility.isAppInstalled("com.twitter.android", this)) {

            Uri uri = FileProvider.getUriForFile(this, "com.CaltaRex.JiyoMusicPlayer.provider", new File(savePath));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setPackage("com.twitter.android");
            startActivity(Intent.createChooser(share, "Share Image"));

        } else {

            utility.showMessage(linearlayout, "Please Install Twitter first");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Every event feeds the detector, and returning false keeps normal strip scrolling because
        // this listener never claims the gesture.
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.recycler_item_delete, menu);
        // Global flag, raised while selection mode is open and cleared in onDestroyActionMode.
        Constant.isActionMode = true;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False because the menu needs no update after inflation.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {

        // handle deletion here
        switch (menuItem.getItemId()) {
            case R.id.menu_delete:
                // Deletion happens only from the dialog's positive button; the action mode stays
                // open until then.
                showDeleteConfirmation();
                return false;
        }

        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {

        // Runs both after a delete and when the user closes the mode; clearing actionMode lets the
        // next long press start a fresh mode.
        this.actionMode = null;
        adapter.clearSelections();
        Constant.isActionMode = false;

    }

    /**
     * Lists the save folder, sorts it newest first, rebuilds imageUris and a new adapter, then
     * sizes the strip and album button. With isSavedImage true the newest file becomes the shown
     * image; false keeps currentUri from the intent.
     */
    public void loadImages(boolean isSavedImage) {

        try {
            // listFiles returns null if the folder is missing or unreadable; both later blocks
            // test for it, leaving imageUris empty.
            File[] files = new File(Constant.SAVE_IMAGE_PATH).listFiles();

            imageUris = new ArrayList<Uri>();

            // Sorting by modified date
            if (files != null) {
                if (files.length > 1) {
                    Arrays.sort(files, new Comparator<File>() {
                        public int compare(final File object1, final File object2) {

                            // Descending by lastModified: for a file changed at time 200 against
                            // one at 100, compare returns -1, so the 200 file comes first.
                            if (object1.lastModified() > object2.lastModified()) {
                                return -1;
                            } else if (object1.lastModified() < object2.lastModified()) {
                                return +1;
                            } else {
                                return 0;
                            }
                        }

                    });
                }
            }

            if (files != null) {
                for (File value : files) {
                    // Concatenating the File gives its path string, so each Uri holds a bare path.
                    Uri uri = Uri.parse("" + value);
                    imageUris.add(uri);
                }
            }

            if (imageUris == null || imageUris.size() == 0) {
                // An empty folder asks to leave the screen, but the rest of this call still runs.
                onBackPressed();
            }

            if (isSavedImage) {
                currentUri = imageUris.get(0);
                savePath = currentUri.toString();

            }
            try {
                iv_display_image.setImageURI(currentUri);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Each thumbnail is sized by getItemSize(thumbnailsPerRow), and the adapter reports
            // item clicks to this activity's onClick.
            adapter = new ImageListAdapter(imageUris, SaveImageActivity.this, R.layout.singel_raw_alubum_list, utility.getItemSize(thumbnailsPerRow));
            adapter.clickListener = this;
            recyclerView.setAdapter(adapter);

            // show my album button when there are more than three images
            if (imageUris.size() > 3) {
                ll_my_album.setVisibility(View.VISIBLE);
                // Sized as a square thumbnail so it lines up with the strip items.
                ll_my_album.getLayoutParams().height = utility.getItemSize(thumbnailsPerRow);
                ll_my_album.getLayoutParams().width = utility.getItemSize(thumbnailsPerRow);

            } else {
                ll_my_album.setVisibility(View.GONE);
            }

            // adjust height to the item size
            recyclerView.getLayoutParams().height = utility.getItemSize(thumbnailsPerRow);

            //  add click event here
            recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getApplicationContext(), new RecyclerItemTouchListener.ItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {

                    // A plain tap swaps the preview and savePath, so the share and wallpaper
                    // buttons act on this image.
                    currentUri = imageUris.get(position);
                    savePath = currentUri.toString();
                    try {
                        iv_display_image.setImageURI(currentUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    selectedIndex = position;
                }
            }));
            recyclerView.smoothScrollToPosition(selectedIndex - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so inflated views take its styles.
        if (AppHelper.getNightMode(this) == 1) {

            this.setTheme(R.style.AppThemeDarkActionBar);
        } else {
            this.setTheme(R.style.AppThemeActionbar);
        }
        setContentView(R.layout.activity_save_image);
        // Binds the annotated fields and click methods; initViews and the loaders below need those
        // views.
        ButterKnife.bind(this);
        initViews();
        // Order matters: loadCurrentImage sets currentUri from the extra, and loadImages(false)
        // keeps it instead of jumping to the newest file.
        loadCurrentImage();
        loadImages(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The action-bar Up arrow behaves like Back.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives confirmed single taps on the strip and is also set as the adapter's clickListener;
     * view is null when a tap hits no child.
     */
    @Override
    public void onClick(View view) {

        if (view != null && view.getId() == R.id.ll_single_raw_album_list) {
            // Adapter position of the tapped child; outside action mode a tap does nothing here.
            int clickIndex = this.recyclerView.getChildAdapterPosition(view);

            // in action mode, toggle the selection of the clicked item
            if (actionMode != null) {
                // set select item here
                selectItem(clickIndex);

                int count = adapter.getSelectedItemCount();

                // this code for close actionmode if there no more select item avilable
                if (count == 0) {

                    // Deselecting the last item closes the mode, which also clears the selection
                    // flag.
                    actionMode.finish();
                }
            }
        }


    }

    private void selectItem(int position) {
        adapter.toggleSelection(position);
        // The title shows the count after the toggle, for example "2 Selected" once a second item
        // is picked.
        actionMode.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + adapter.getSelectedItemCount() + " Selected</font>"));
    }

    /**
     * Turns raw strip touches into single taps and long presses, matched to a child view by the
     * touch coordinates.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            SaveImageActivity.this.onClick(childView);
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {

            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

            if (child != null) {
                // A long press while already selecting is ignored; taps toggle items then.
                if (actionMode != null) {
                    return;
                }

                // startActionMode calls onCreateActionMode, which inflates the delete menu before
                // the first item is selected.
                actionMode = startActionMode(SaveImageActivity.this);

                // call selectitem here
                int clickIndex = recyclerView.getChildAdapterPosition(child);
                selectItem(clickIndex);
            }
            super.onLongPress(e);
        }
    }

}
