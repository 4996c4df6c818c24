/*
 * Shows photos one at a time, full screen, from lists passed in the launching Intent, with pinch
 * zoom, previous/next browsing, download, like/unlike and deletion. Five parallel lists (image
 * names, uploader device ids, sids, like counts and own-like flags) are all read at the shared
 * index position, so they must keep the same length and change together. onCreate reads the lists
 * and picks the starting index. onClick either moves position or sends a request through
 * HttpAsyncTask, and then refreshes the counter, like label, heart icons and delete button for the
 * current index. Glide loads each image, and once it is ready a fresh PhotoViewAttacher is bound
 * to the ImageView.
 */
package com.veltanor.ksc2023f.views;

import android.app.Activity;
import android.app.DownloadManager;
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

public class PhotoViewActivity extends Activity implements View.OnClickListener{
    ImageView imgview,close,before,next;
    TextView cnt,save,del,heart_off,heart_on,fav_cnt;
    /**
     * Index into all five parallel lists, kept within 0..size-1 while any image remains.
     */
    int position;
    private ArrayList<String> imageList,deviceList;
    PhotoViewAttacher photoViewAttacher;
    /**
     * Per-image id, sent as "sid" when liking or unliking.
     */
    ArrayList<String> sidList = new ArrayList<>();
    /**
     * Like count for each image, shown as "N like".
     */
    ArrayList<Integer> cntList = new ArrayList<>();
    /**
     * A value above 0 means this device has liked that image; it decides which heart icon is
     * visible.
     */
    ArrayList<Integer> myfavList = new ArrayList<>();
    String sid,url;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2020_photoview);

        Intent intent = getIntent();
        imageList = new ArrayList<>();
        imageList = intent.getStringArrayListExtra("array");
        deviceList = new ArrayList<>();
        deviceList = intent.getStringArrayListExtra("device");
        sidList = intent.getStringArrayListExtra("sidList");
        cntList = intent.getIntegerArrayListExtra("cntList");
        myfavList = intent.getIntegerArrayListExtra("myfavList");
        // The "position" extra is only a fallback: the loop below replaces it with the index of
        // the "url" extra. For example, with url "b.jpg" and images [a.jpg, b.jpg, c.jpg],
        // position becomes 1. If there is no match, the extra is kept. The "url" extra must be
        // present, because equals is called on it.
        position = intent.getIntExtra("position", 0);
        url = intent.getStringExtra("url");

        for(int i=0; i<imageList.size(); i++){
            if(url.equals(imageList.get(i))){
                position = i; break;
            }
        }

        imgview = findViewById(R.id.imageview);
        heart_off = findViewById(R.id.heart_off);
        heart_off.setOnClickListener(this);
        heart_on = findViewById(R.id.heart_on);
        heart_on.setOnClickListener(this);
        fav_cnt= findViewById(R.id.fav_cnt);
        close = findViewById(R.id.close);
        close.setOnClickListener(this);
        save  = findViewById(R.id.save);
        save.setOnClickListener(this);
        del = findViewById(R.id.del);
        del.setOnClickListener(this);
        before = findViewById(R.id.before);
        before.setOnClickListener(this);
        next = findViewById(R.id.next);
        next.setOnClickListener(this);
        cnt = findViewById(R.id.cnt);
        cnt = findViewById(R.id.cnt);
        // The counter is 1-based, so index 1 of 3 shows "2 / 3".
        cnt.setText(+(position+1)+ " / " + imageList.size());
        // The delete button appears only when the image's recorded device id equals this device's
        // ANDROID_ID.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if(deviceList.get(position).equals(id)){
            del.setVisibility(View.VISIBLE);
        }else{
            del.setVisibility(View.GONE);
        }
        fav_cnt.setText(String.valueOf(cntList.get(position))+" like");
        if(myfavList.get(position)>0){
            heart_off.setVisibility(View.GONE);
            heart_on.setVisibility(View.VISIBLE);
        }else{
            heart_off.setVisibility(View.VISIBLE);
            heart_on.setVisibility(View.GONE);
        }

        // Unlike the later loads, this first load has no thumbnail step. Both listener methods
        // return false, so Glide still does its normal handling of the target.
        Glide.with(this)
                .load("https://voting.example:4447/voting/upload/photo/" + url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        imgview.setImageDrawable(resource);
                        // The previous attacher is cleaned up before a new one replaces it, so
                        // only one attacher handles the view. The new attacher is created after
                        // the drawable is set, so it measures the loaded image.
                        if (photoViewAttacher != null) photoViewAttacher.cleanup();
                        photoViewAttacher = new PhotoViewAttacher(imgview);
                        // Allows zooming in up to 10 times.
                        photoViewAttacher.setMaximumScale(10.0f);
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imgview);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.del:
                // The local lists are trimmed only when the server answers "Y" (deleted).
                new HttpAsyncTask(PhotoViewActivity.this, new HttpInterface() {
                    @Override
                    public void onResult(String result) {
                        if (!"Y".equals(result.trim())) {
                            return;
                        }
                        // The same index is removed from every list so the lists stay aligned.
                        // When the removed image was not the last one, the next image slides into
                        // the same index and becomes the one shown.
                        imageList.remove(position);
                        deviceList.remove(position);
                        // keep the parallel lists aligned with imageList
                        sidList.remove(position);
                        cntList.remove(position);
                        myfavList.remove(position);
                        // Deleting the only image closes the viewer, because there is nothing left
                        // to index.
                        if(imageList.size()==0){
                            finish();
                        }else{
                            // Deleting the last entry wraps to the first. For example, with 3
                            // images and position 2, the list shrinks to 2 entries and position 2
                            // is out of range, so it becomes 0 and the counter shows "1 / 2".
                            if(position == imageList.size()){
                                position = 0;
                            }
                            cnt.setText(+(position+1)+ " / " + imageList.size());

                            fav_cnt.setText(String.valueOf(cntList.get(position))+" like");
                            if(myfavList.get(position)>0){
                                heart_off.setVisibility(View.GONE);
                                heart_on.setVisibility(View.VISIBLE);
                            }else{
                                heart_off.setVisibility(View.VISIBLE);
                                heart_on.setVisibility(View.GONE);
                            }

                            String id = Settings.Secure.getString(PhotoViewActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                            if(deviceList.get(position).equals(id)){
                                del.setVisibility(View.VISIBLE);
                            }else{
                                del.setVisibility(View.GONE);
                            }
                            Glide.with(PhotoViewActivity.this)
                                    .load("https://voting.example:4447/voting/upload/photo/" + imageList.get(position))
                                    .listener(new RequestListener<String, GlideDrawable>() {
                                        @Override
                                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                            imgview.setImageDrawable(resource);
                                            if (photoViewAttacher != null) photoViewAttacher.cleanup();
                                            photoViewAttacher = new PhotoViewAttacher(imgview);
                                            photoViewAttacher.setMaximumScale(10.0f);
                                            return false;
                                        }
                                    })
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .thumbnail(0.1f)
                                    .into(imgview);
                        }
                    }
                }).execute(new HttpParam("url", "https://voting.example:4447/voting/php/photo/del_photo.php"),
                        new HttpParam("image", imageList.get(position)));
                break;

            case R.id.save:
                // The last path segment is used as both the saved file name and the download
                // title. For example, ".../photo/abc.jpg" splits so that the last element is
                // "abc.jpg".
                String fileUrl = "https://voting.example:4447/voting/upload/photo/" + imageList.get(position);
                String[] split = fileUrl.split("/");
                // DownloadManager does the fetch itself, so the download goes on without this
                // activity.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
                // Lets media scanners index the finished file, so it can show up in gallery apps.
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, split[split.length-1]);
                request.setTitle(split[split.length-1]);
                ((DownloadManager) v.getContext().getSystemService(v.getContext().DOWNLOAD_SERVICE)).enqueue(request);

                break;

            case R.id.heart_off:
                // The index is captured at tap time, so the reply updates the list entries for the
                // photo that was tapped even if the user has browsed away by then.
                final int liked = position;
                new HttpAsyncTask(PhotoViewActivity.this, new HttpInterface() {
                    @Override
                    public void onResult(String result) {
                        heart_on.setVisibility(View.VISIBLE);
                        heart_off.setVisibility(View.GONE);
                        fav_cnt.setText(result+" like");
                        // The hearts and the label change on any reply. The lists change only when
                        // the trimmed reply is all digits. For example, " 12\n" becomes "12", so
                        // the count is set to 12 and the flag to 1.
                        if (result.trim().matches("\\d+")) {
                            cntList.set(liked, Integer.valueOf(result.trim()));
                            myfavList.set(liked, 1);
                        }
                    }
                }).execute(new HttpParam("url", "https://voting.example:4447/voting/php/photo/set_favor.php"),
                        new HttpParam("sid", ""+sidList.get(position)),
                        new HttpParam("deviceid", ""+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)),
                        new HttpParam("val", "1"));

                break;

            case R.id.heart_on:
                // This mirrors the like case: the index is captured at tap time and the reply is
                // sent with "val" "0". On a numeric reply the count is updated and the own-like
                // flag is set to 0.
                final int unliked = position;
                new HttpAsyncTask(PhotoViewActivity.this, new HttpInterface() {
                    @Override
                    public void onResult(String result) {
                        heart_on.setVisibility(View.GONE);
                        heart_off.setVisibility(View.VISIBLE);
                        fav_cnt.setText(result+" like");
                        if (result.trim().matches("\\d+")) {
                            cntList.set(unliked, Integer.valueOf(result.trim()));
                            myfavList.set(unliked, 0);
                        }
                    }
                }).execute(new HttpParam("url", "https://voting.example:4447/voting/php/photo/set_favor.php"),
                        new HttpParam("sid", ""+sidList.get(position)),
                        new HttpParam("deviceid", ""+ Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)),
                        new HttpParam("val", "0"));

                break;

            case R.id.close:
                finish();
                break;

            case R.id.before:
                // Going back from the first image wraps to the last. For example, with 4 images,
                // position 0 becomes 3.
                if((position-1) < 0){
                    position = imageList.size()-1;
                }else{
                    position--;
                }
                // The same refresh as in onCreate: counter, like label, hearts, delete button and
                // then the image.
                cnt.setText(+(position+1)+ " / " + imageList.size());
                fav_cnt.setText(String.valueOf(cntList.get(position))+" like");
                if(myfavList.get(position)>0){
                    heart_off.setVisibility(View.GONE);
                    heart_on.setVisibility(View.VISIBLE);
                }else{
                    heart_off.setVisibility(View.VISIBLE);
                    heart_on.setVisibility(View.GONE);
                }

                String id2 = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                if(deviceList.get(position).equals(id2)){
                    del.setVisibility(View.VISIBLE);
                }else{
                    del.setVisibility(View.GONE);
                }
                Glide.with(this)
                        .load("https://voting.example:4447/voting/upload/photo/" + imageList.get(position))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                imgview.setImageDrawable(resource);
                                if (photoViewAttacher != null) photoViewAttacher.cleanup();
                                photoViewAttacher = new PhotoViewAttacher(imgview);
                                photoViewAttacher.setMaximumScale(10.0f);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .thumbnail(0.1f)
                        .into(imgview);


                break;

            case R.id.next:
                // Going forward from the last image wraps to the first. For example, with 3
                // images, position 2 becomes 0 and the counter shows "1 / 3".
                if((position+1) > imageList.size()-1){
                    position = 0;
                }else{
                    position++;
                }
                // The refresh steps are the same as for "before", and they must cover every
                // parallel list at the new index.
                cnt.setText(+(position+1)+ " / " + imageList.size());
                fav_cnt.setText(String.valueOf(cntList.get(position))+" like");
                if(myfavList.get(position)>0){
                    heart_off.setVisibility(View.GONE);
                    heart_on.setVisibility(View.VISIBLE);
                }else{
                    heart_off.setVisibility(View.VISIBLE);
                    heart_on.setVisibility(View.GONE);
                }

                String id3 = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                if(deviceList.get(position).equals(id3)){
                    del.setVisibility(View.VISIBLE);
                }else{
                    del.setVisibility(View.GONE);
                }
                Glide.with(this)
                        .load("https://voting.example:4447/voting/upload/photo/" + imageList.get(position))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                imgview.setImageDrawable(resource);
                                if (photoViewAttacher != null) photoViewAttacher.cleanup();
                                photoViewAttacher = new PhotoViewAttacher(imgview);
                                photoViewAttacher.setMaximumScale(10.0f);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .thumbnail(0.1f)
                        .into(imgview);


                break;
        }
    }
}
