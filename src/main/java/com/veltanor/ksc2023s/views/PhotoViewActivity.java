/*
 * Shows one photo at a time from a list passed in the launching intent, with pinch zoom,
 * wrap-around previous/next paging, a like toggle, download to the public Downloads folder, and
 * delete for photos uploaded from this device. Five parallel lists (photo file names, uploader
 * device ids, sids, like counts and own-like flags) share one index, the position field, so every
 * handler that moves position must refresh the counter, like count, heart toggle, delete button
 * and image from that same index. Likes and deletes go through HttpAsyncTask, whose callback
 * updates the lists and views once the server answers. Images load through Glide, and each loaded
 * image gets a fresh PhotoViewAttacher after the previous one is cleaned up.
 */
package com.veltanor.ksc2023s.views;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends Activity implements View.OnClickListener {

    ImageView close, before, next, menu;
    TextView del, save, cnt, fav_cnt, heart_on, heart_off;
    /**
     * Index into all five parallel lists; the paging and delete handlers keep it within 0..size-1
     * by wrapping.
     */
    int position;
    ImageView imgview;
    PhotoViewAttacher photoViewAttacher;
    SharedPreferences prefs;
    /**
     * Photo file names, appended to the upload base path to load, download or delete a photo.
     */
    private ArrayList<String> imageList;
    /**
     * Uploader device id per photo, compared with this device's ANDROID_ID to decide whether
     * delete is offered.
     */
    private ArrayList<String> deviceList;
    /**
     * Server id per photo, sent with like requests.
     */
    ArrayList<String> sidList = new ArrayList<>();
    /**
     * Cached like count per photo, shown as "N like" and refreshed from numeric like replies.
     */
    ArrayList<Integer> cntList = new ArrayList<>();
    /**
     * Per photo, a value above 0 means this device has liked it.
     */
    ArrayList<Integer> myfavList = new ArrayList<>();
    /**
     * url holds the file name of the photo that was tapped to open the viewer.
     */
    String url, sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.s2020_photoview);

        Intent intent = getIntent();
        imageList = new ArrayList<String>();
        imageList = intent.getStringArrayListExtra("array");
        deviceList = new ArrayList<String>();
        deviceList = intent.getStringArrayListExtra("device");
        sidList = intent.getStringArrayListExtra("sidList");
        cntList = intent.getIntegerArrayListExtra("cntList");
        myfavList = intent.getIntegerArrayListExtra("myfavList");
        // Starting index from the caller; the search below overrides it when url is found in the
        // list.
        position = intent.getIntExtra("position", 0);
        url = intent.getStringExtra("url");

        // Opens on the tapped photo by locating url in imageList; if it is absent the position
        // extra stands. Example: list [a.jpg, b.jpg, c.jpg] with url "c.jpg" gives position 2 and
        // a counter of "3 / 3".
        for (int i = 0; i < imageList.size(); i++) {
            if (url.equals(imageList.get(i))) {
                position = i;
                break;
            }
        }

        imgview = (ImageView) findViewById(R.id.imageview);
        heart_off = (TextView) findViewById(R.id.heart_off);
        heart_off.setOnClickListener(this);
        heart_on = (TextView) findViewById(R.id.heart_on);
        heart_on.setOnClickListener(this);
        fav_cnt = (TextView) findViewById(R.id.fav_cnt);
        close = (ImageView)findViewById(R.id.close);
        close.setOnClickListener(this);
        save = (TextView)findViewById(R.id.save);
        save.setOnClickListener(this);
        del = (TextView)findViewById(R.id.del);
        del.setOnClickListener(this);
        before = (ImageView)findViewById(R.id.before);
        before.setOnClickListener(this);
        next = (ImageView)findViewById(R.id.next);
        next.setOnClickListener(this);

        cnt = (TextView) findViewById(R.id.cnt);

        cnt = (TextView) findViewById(R.id.cnt);
        // The counter is 1-based while position is 0-based.
        cnt.setText((position + 1) + " / " + imageList.size());

        String a_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Delete stays hidden unless this photo's uploader device id equals this device's
        // ANDROID_ID.
        if (!deviceList.get(position).equals(a_id))
            del.setVisibility(View.GONE);
        else del.setVisibility(View.VISIBLE);

        fav_cnt.setText(cntList.get(position) + " like");
        // Shows the filled heart when this device already liked the photo, the empty one
        // otherwise; only one of the pair is visible at a time.
        if (myfavList.get(position) > 0) {
            heart_off.setVisibility(View.GONE);
            heart_on.setVisibility(View.VISIBLE);
        } else {
            heart_off.setVisibility(View.VISIBLE);
            heart_on.setVisibility(View.GONE);
        }

        // The listener sets the drawable itself and then returns false, so Glide also delivers the
        // result to imgview as usual; SOURCE caching keeps the original download on disk.
        Glide.with(this).load("https://voting.example:4447/voting/upload/photo/" + url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) { return false; }
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        imgview.setImageDrawable(resource);
                        // Releases the previous attacher before binding a new one to the same
                        // view, so only one zoom handler is attached.
                        if (photoViewAttacher != null) photoViewAttacher.cleanup();
                        photoViewAttacher = new PhotoViewAttacher(imgview);
                        // Allows zooming in up to ten times.
                        photoViewAttacher.setMaximumScale(10.0F);
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imgview);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                finish();
                break;
            case R.id.heart_off:
                // Captures the index at tap time so the reply updates the photo that was liked,
                // even if the user pages away before the server answers.
                final int liked = position;
                // Sends val=1 with this photo's sid and the device id to the favour endpoint; the
                // reply is read as the new like count.
                new HttpAsyncTask(PhotoViewActivity.this, new HttpInterface() {
                    @Override
                    public void onResult(String req) {
                        // The heart is swapped and the reply shown whatever it contains, but the
                        // cached lists change only for an all-digit reply. Example: reply " 12 "
                        // stores 12 in cntList and 1 in myfavList; a non-numeric reply is
                        // displayed but paging back later shows the old cached count.
                        heart_on.setVisibility(View.VISIBLE);
                        heart_off.setVisibility(View.GONE);
                        fav_cnt.setText(req + " like");
                        if (req.trim().matches("\\d+")) {
                            cntList.set(liked, Integer.valueOf(req.trim()));
                            myfavList.set(liked, 1);
                        }
                    }
                }).execute(
                        new HttpParam("url", "https://voting.example:4447/voting/php/photo/set_favor.php"),
                        new HttpParam("sid", ""+sidList.get(position)),
                        new HttpParam("deviceid", ""+Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)),
                        new HttpParam("val", "1")
                );
                break;
            case R.id.heart_on:
                // Same flow as liking, but sends val=0 and clears the own-like flag on a numeric
                // reply.
                final int unliked = position;
                new HttpAsyncTask(PhotoViewActivity.this, new HttpInterface() {
                    @Override
                    public void onResult(String req) {
                        heart_on.setVisibility(View.GONE);
                        heart_off.setVisibility(View.VISIBLE);
                        fav_cnt.setText(req + " like");
                        if (req.trim().matches("\\d+")) {
                            cntList.set(unliked, Integer.valueOf(req.trim()));
                            myfavList.set(unliked, 0);
                        }
                    }
                }).execute(
                        new HttpParam("url", "https://voting.example:4447/voting/php/photo/set_favor.php"),
                        new HttpParam("sid", ""+sidList.get(position)),
                        new HttpParam("deviceid", ""+Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)),
                        new HttpParam("val", "0")
                );
                break;
            case R.id.save:
                // The last path segment of the URL becomes both the saved file name and the
                // notification title; for a photo named "abc.jpg" the file is saved as
                // Downloads/abc.jpg.
                String downloadUrl = "https://voting.example:4447/voting/upload/photo/" + imageList.get(position);
                String[] fileSplit = downloadUrl.split("/");
                DownloadManager.Request dRequest = new DownloadManager.Request(Uri.parse(downloadUrl));
                // Lets the media scanner index the saved file so gallery apps can find it.
                dRequest.allowScanningByMediaScanner();
                dRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                dRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileSplit[fileSplit.length - 1]);
                dRequest.setTitle(fileSplit[fileSplit.length-1]);
                DownloadManager dManager = (DownloadManager) v.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                // The system download service performs the transfer in the background; the
                // returned download id is not kept.
                dManager.enqueue(dRequest);
                break;
            case R.id.del:
                // Asks the server to delete this photo by file name; only a trimmed reply of "Y"
                // changes anything locally.
                new HttpAsyncTask(this, new HttpInterface() {
                    @Override
                    public void onResult(String req) {
                        if (!"Y".equals(req.trim())) {
                            return;
                        }
                        // Removes the same index from every list so the parallel lists stay
                        // aligned; the null checks cover lists the intent did not supply.
                        imageList.remove(position);
                        deviceList.remove(position);
                        // keep the per-photo lists aligned with imageList
                        if (sidList != null)
                            sidList.remove(position);
                        if (cntList != null)
                            cntList.remove(position);
                        if (myfavList != null)
                            myfavList.remove(position);

                        // Deleting the last remaining photo closes the viewer.
                        if(imageList.size() == 0){
                            finish();
                            return;
                        }
                        // Removing the last entry leaves position one past the end, so it wraps to
                        // 0. Example: with three photos, deleting index 2 leaves size 2 and
                        // position 2, which becomes 0; deleting index 0 keeps position 0, now the
                        // former second photo.
                        if(position == imageList.size()){
                            position = 0;
                        }
                        cnt.setText((position+1) + " / " + imageList.size());

                        fav_cnt.setText(cntList.get(position) + " like");
                        if (myfavList.get(position) > 0) {
                            heart_off.setVisibility(View.GONE);
                            heart_on.setVisibility(View.VISIBLE);
                        } else {
                            heart_off.setVisibility(View.VISIBLE);
                            heart_on.setVisibility(View.GONE);
                        }

                        String a_id = Settings.Secure.getString(PhotoViewActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                        if (!deviceList.get(position).equals(a_id))
                            del.setVisibility(View.GONE);
                        else del.setVisibility(View.VISIBLE);

                        // Loads the photo now at position; thumbnail(0.1f) first shows a copy at
                        // one tenth the resolution while the full image loads.
                        Glide.with(PhotoViewActivity.this).load("https://voting.example:4447/voting/upload/photo/" + imageList.get(position))
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) { return false; }
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        imgview.setImageDrawable(resource);
                                        if (photoViewAttacher != null) photoViewAttacher.cleanup();
                                        photoViewAttacher = new PhotoViewAttacher(imgview);
                                        photoViewAttacher.setMaximumScale(10.0F);
                                        return false;
                                    }
                                }).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .thumbnail(0.1f)
                                .into(imgview);
                    }
                }).execute(
                        new HttpParam("url", "https://voting.example:4447/voting/php/photo/del_photo.php"),
                        new HttpParam("image", imageList.get(position))
                );
                break;
            case R.id.before:
                // Steps back with wrap-around: from index 0 it goes to the last photo.
                position -= 1;
                if (position < 0)
                    position = imageList.size() -1;
                cnt.setText((position+1) + " / " + imageList.size());

                fav_cnt.setText(cntList.get(position) + " like");
                if (myfavList.get(position) > 0) {
                    heart_off.setVisibility(View.GONE);
                    heart_on.setVisibility(View.VISIBLE);
                } else {
                    heart_off.setVisibility(View.VISIBLE);
                    heart_on.setVisibility(View.GONE);
                }

                // Delete availability is recomputed because each photo may come from a different
                // device.
                String a_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!deviceList.get(position).equals(a_id))
                    del.setVisibility(View.GONE);
                else del.setVisibility(View.VISIBLE);

                Glide.with(this).load("https://voting.example:4447/voting/upload/photo/" + imageList.get(position))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) { return false; }
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                imgview.setImageDrawable(resource);
                                if (photoViewAttacher != null) photoViewAttacher.cleanup();
                                photoViewAttacher = new PhotoViewAttacher(imgview);
                                photoViewAttacher.setMaximumScale(10.0F);
                                return false;
                            }
                        }).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .thumbnail(0.1f)
                        .into(imgview);
                break;
            case R.id.next:
                // Steps forward with wrap-around. Example: with three photos, index 2 becomes 3,
                // which exceeds 2, so it resets to 0.
                position += 1;
                if (position > imageList.size() - 1)
                    position = 0;
                cnt.setText((position+1) + " / " + imageList.size());

                fav_cnt.setText(cntList.get(position) + " like");
                if (myfavList.get(position) > 0) {
                    heart_off.setVisibility(View.GONE);
                    heart_on.setVisibility(View.VISIBLE);
                } else {
                    heart_off.setVisibility(View.VISIBLE);
                    heart_on.setVisibility(View.GONE);
                }

                // Reuses a_id declared in the previous case, since all cases of a switch share one
                // scope.
                a_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!deviceList.get(position).equals(a_id))
                    del.setVisibility(View.GONE);
                else del.setVisibility(View.VISIBLE);

                Glide.with(this).load("https://voting.example:4447/voting/upload/photo/" + imageList.get(position))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) { return false; }
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                imgview.setImageDrawable(resource);
                                if (photoViewAttacher != null) photoViewAttacher.cleanup();
                                photoViewAttacher = new PhotoViewAttacher(imgview);
                                photoViewAttacher.setMaximumScale(10.0F);
                                return false;
                            }
                        }).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .thumbnail(0.1f)
                        .into(imgview);
                break;
        }
    }
}
