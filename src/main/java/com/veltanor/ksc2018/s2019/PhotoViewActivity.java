/*
 * A full-screen photo viewer with pinch zoom, wrap-around paging, download, like/unlike and
 * delete-by-owner for a list of uploaded photos handed in by the starting Intent. Five parallel
 * lists share one index, position: image names, uploader device ids, sids, like counts and this
 * device's like flags. The paging and delete handlers move position and then refresh the counter,
 * like count, heart pair and delete button before loading the image through Glide. Like, unlike
 * and delete requests run through HttpAsyncTask with HttpParam pairs, and their onResult callbacks
 * update the lists and views.
 */
package com.veltanor.ksc2018.s2019;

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

/**
 * Every clickable view registers this activity as its listener, so all button handling goes
 * through the single onClick, which branches on the view id.
 */
public class PhotoViewActivity extends Activity implements View.OnClickListener{

    /**
     * Replaced after each successful image load; the previous instance is cleaned up first so it
     * stops handling touches on the same ImageView.
     */
    PhotoViewAttacher photoViewAttacher;
    ImageView imgview;
    TextView fav_cnt;
    ImageView close;
    ImageView before;
    ImageView next;
    TextView cnt;
    TextView heart_off, heart_on;
    ImageView menu;
    TextView save;
    TextView del;

    /**
     * Image file names; each is appended to the server's photo upload path to build both the
     * display and the download URL.
     */
    private ArrayList<String> imageList;
    /**
     * Device id of each photo's uploader, at the same index as imageList; it is compared with this
     * device's ANDROID_ID to decide whether the delete button is shown.
     */
    private ArrayList<String> deviceList;

    /**
     * sidList, cntList and myfavList must stay index-aligned with imageList, because every refresh
     * reads all of them with the same position and a delete removes the same index from each.
     */
    ArrayList<String> sidList = new ArrayList<>();
    ArrayList<Integer> cntList = new ArrayList<>();
    /**
     * A value above 0 means this device has liked the photo at that index; the like handlers store
     * 1 or 0.
     */
    ArrayList<Integer> myfavList = new ArrayList<>();

    /**
     * Index into all five lists, kept within 0..size-1 by the wrap-around in the before and next
     * cases.
     */
    int position;
    SharedPreferences prefs;
    String sid;

    String url;  // 처음 표시할 이미지의 url

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2019_photoview);

         Intent getIntent = getIntent();

         imageList = new ArrayList<String>();
         // The Intent extra replaces the empty list created just above. The caller must supply all
         // five lists and the url extra, because the code below calls size(), get() and equals()
         // on them without null checks.
         imageList = getIntent.getStringArrayListExtra("array");

         deviceList = new ArrayList<String>();
         deviceList = getIntent.getStringArrayListExtra("device");

        sidList = getIntent.getStringArrayListExtra("sidList");
        cntList = getIntent.getIntegerArrayListExtra("cntList");
        myfavList = getIntent.getIntegerArrayListExtra("myfavList");

         // The position extra only applies when url matches no entry. Otherwise the loop overrides
         // it with the first match: for ["a.jpg", "b.jpg", "c.jpg"] and url "b.jpg", position
         // becomes 1 and the counter reads "2 / 3".
         position = getIntent.getIntExtra("position", 0);
         url = getIntent.getStringExtra("url");

         for(int i=0 ; i<imageList.size(); i++)
         {
            if(url.equals(imageList.get(i)))
            {
                position = i;
                break;
            }
         }

         // position은 전체 리스트 중에 url이 일치하는 위치의 인덱스가 됨.

        imgview = (ImageView)findViewById(R.id.imageview);

        heart_off = (TextView)findViewById(R.id.heart_off);
        heart_off.setOnClickListener(this);

        heart_on = (TextView)findViewById(R.id.heart_on);
        heart_on.setOnClickListener(this);

        fav_cnt = (TextView)findViewById(R.id.fav_cnt);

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

        cnt = (TextView)findViewById(R.id.cnt);
        cnt = (TextView)findViewById(R.id.cnt);
        // The counter is 1-based, so index 0 of 5 images shows "1 / 5".
        cnt.setText((position+1)+" / "+imageList.size());

        // The delete button is shown only when the photo's stored uploader id equals this device's
        // ANDROID_ID.
        if(deviceList.get(position).equals(Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID)))
        {
            del.setVisibility(View.VISIBLE);
        }
        else
        {
            del.setVisibility(View.GONE);
        }

        fav_cnt.setText(String.valueOf(cntList.get(position))+" like");

        // The filled heart is shown for a like flag above 0 and the empty heart otherwise, so
        // exactly one of the pair is visible.
        if(myfavList.get(position)>0)
        {
            heart_off.setVisibility(View.GONE);
            heart_on.setVisibility(View.VISIBLE);
        }
        else
        {
            heart_off.setVisibility(View.VISIBLE);
            heart_on.setVisibility(View.GONE);
        }

                // The first load uses the url extra directly rather than imageList.get(position),
                // and it has no thumbnail step, unlike the paging loads. SOURCE disk caching keeps
                // the original downloaded data.
                Glide.with(this).load("https://voting.example:4447/voting/upload/photo/"+url)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                                // The drawable is set by hand so the attacher wraps the final
                                // image. Returning false still lets Glide deliver the resource to
                                // the target as usual.
                                imgview.setImageDrawable(resource);
                                if (photoViewAttacher != null) photoViewAttacher.cleanup();
                                photoViewAttacher = new PhotoViewAttacher(imgview);
                                photoViewAttacher.setMaximumScale(10.0f);
                                return false;
                            }

                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide's default
                                // behaviour for the target.
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imgview);

    }

    @Override
    public void onClick(View v) {

        switch(v.getId())
        {
            case R.id.close:
                finish();
                break;

            case R.id.save:
                {
                    // This local url shadows the field and always points at the image currently
                    // shown.
                    String url = "https://voting.example:4447/voting/upload/photo/"+imageList.get(position);
                    // The last path segment becomes the saved file name and notification title;
                    // for an image name "p1.jpg" both are "p1.jpg".
                    String[] splitstr = url.split("/");
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    // Lets the media scanner index the downloaded file so it appears in gallery
                    // apps.
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notification on Download
                    // The file goes to the shared public Downloads directory under the name taken
                    // from the URL.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, splitstr[splitstr.length-1]);
                    request.setTitle(splitstr[splitstr.length-1]);
                    DownloadManager dm = (DownloadManager) v.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    // The system download service performs the transfer after the activity
                    // returns, and the id returned by enqueue is not kept.
                    dm.enqueue(request);
                }
                break;

            case R.id.del:
            {
                // The server reply, trimmed, must be exactly "Y" for the local lists and views to
                // change; any other reply leaves everything as it was.
                new HttpAsyncTask(PhotoViewActivity.this, new HttpInterface() {
                    @Override
                    public void onResult(String result) {
                        if (!"Y".equals(result.trim())) {
                            return;
                        }

                        // The same index is removed from all five lists to keep them aligned;
                        // position is read when the reply arrives, not when the button was
                        // pressed.
                        imageList.remove(position);
                        deviceList.remove(position);
                        sidList.remove(position);
                        cntList.remove(position);
                        myfavList.remove(position);

                        // Deleting the only remaining photo closes the viewer instead of indexing
                        // into empty lists.
                        if(imageList.size() == 0)
                        {
                            finish();
                            return;
                        }

                        // After a removal, position already points at the following photo, so only
                        // the end needs a wrap. With 3 photos and position 2 deleted, size becomes
                        // 2 and position wraps to 0.
                        if(position == imageList.size())
                        {
                            position = 0;
                        }

                        cnt.setText((position+1)+" / "+imageList.size());
                        fav_cnt.setText(String.valueOf(cntList.get(position))+" like");

                        if(myfavList.get(position)>0)
                        {
                            heart_off.setVisibility(View.GONE);
                            heart_on.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            heart_off.setVisibility(View.VISIBLE);
                            heart_on.setVisibility(View.GONE);
                        }

                        if(deviceList.get(position).equals(Settings.Secure.getString(PhotoViewActivity.this.getContentResolver(),
                                Settings.Secure.ANDROID_ID)))
                        {
                            del.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            del.setVisibility(View.GONE);
                        }

                        // thumbnail(0.1f) shows a tenth-size version of the image first, while the
                        // full image is still loading.
                        Glide.with(PhotoViewActivity.this).load("https://voting.example:4447/voting/upload/photo/"+imageList.get(position))
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                                        imgview.setImageDrawable(resource);
                                        if (photoViewAttacher != null) photoViewAttacher.cleanup();
                                        photoViewAttacher = new PhotoViewAttacher(imgview);
                                        photoViewAttacher.setMaximumScale(10.0f);
                                        return false;
                                    }

                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .thumbnail(0.1f)
                                .into(imgview);

                    }
                }).execute(
                        new HttpParam("url", "https://voting.example:4447/voting/php/photo/del_photo.php"),
                        new HttpParam("image", imageList.get(position))
                );
            }
            break;

            case R.id.before:
            // Steps back with wrap-around: from position 0 in a list of 4, position becomes 3.
            position -= 1;
            if(position<0)
            {
                position = imageList.size()-1;
            }

                cnt.setText((position+1)+" / "+imageList.size());
                fav_cnt.setText(String.valueOf(cntList.get(position))+" like");

                if(myfavList.get(position)>0)
                {
                    heart_off.setVisibility(View.GONE);
                    heart_on.setVisibility(View.VISIBLE);
                }
                else
                {
                    heart_off.setVisibility(View.VISIBLE);
                    heart_on.setVisibility(View.GONE);
                }


                if(deviceList.get(position).equals(Settings.Secure.getString(this.getContentResolver(),
                        Settings.Secure.ANDROID_ID)))
                {
                    del.setVisibility(View.VISIBLE);
                }
                else
                {
                    del.setVisibility(View.GONE);
                }

            // The same listener as the initial load rebuilds the zoom attacher once the new
            // drawable is ready.
            Glide.with(this).load("https://voting.example:4447/voting/upload/photo/"+imageList.get(position))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                                imgview.setImageDrawable(resource);
                                if (photoViewAttacher != null) photoViewAttacher.cleanup();
                                photoViewAttacher = new PhotoViewAttacher(imgview);
                                photoViewAttacher.setMaximumScale(10.0f);
                                return false;
                            }

                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .thumbnail(0.1f)
                        .into(imgview);
            break;

            case R.id.next:
            // Steps forward with wrap-around: from position 3 in a list of 4, position becomes 4,
            // which is past the end, so it resets to 0.
            position += 1;
            if(position>(imageList.size()-1))
            {
                position = 0;
            }

                cnt.setText((position+1)+" / "+imageList.size());
                fav_cnt.setText(String.valueOf(cntList.get(position))+" like");

                if(myfavList.get(position)>0)
                {
                    heart_off.setVisibility(View.GONE);
                    heart_on.setVisibility(View.VISIBLE);
                }
                else
                {
                    heart_off.setVisibility(View.VISIBLE);
                    heart_on.setVisibility(View.GONE);
                }

                if(deviceList.get(position).equals(Settings.Secure.getString(this.getContentResolver(),
                        Settings.Secure.ANDROID_ID)))
                {
                    del.setVisibility(View.VISIBLE);
                }
                else
                {
                    del.setVisibility(View.GONE);
                }

            Glide.with(this).load("https://voting.example:4447/voting/upload/photo/"+imageList.get(position))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                            imgview.setImageDrawable(resource);
                            if (photoViewAttacher != null) photoViewAttacher.cleanup();
                            photoViewAttacher = new PhotoViewAttacher(imgview);
                            photoViewAttacher.setMaximumScale(10.0f);
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .into(imgview);
            break;

            case R.id.heart_off:
            {
                // Captures the index at click time so the reply updates the photo that was liked,
                // even if the user has paged since.
                final int liked = position;
                new HttpAsyncTask(PhotoViewActivity.this, new HttpInterface() {
                    @Override
                    public void onResult(String result) {
                        // The heart pair flips whatever the reply is; only the stored lists depend
                        // on the reply being a number.
                        heart_on.setVisibility(View.VISIBLE);
                        heart_off.setVisibility(View.GONE);

                        // The raw reply is shown as the like count. The check below makes sure
                        // Integer.valueOf only parses a reply made entirely of digits, so a
                        // non-numeric reply never throws there.
                        fav_cnt.setText(result+" like");
                        if (result.trim().matches("\\d+")) {
                            cntList.set(liked, Integer.valueOf(result.trim()));
                            myfavList.set(liked, 1);
                        }
                    }
                }).execute(
                        new HttpParam("url", "https://voting.example:4447/voting/php/photo/set_favor.php"),
                        new HttpParam("sid","" + sidList.get(position)),
                        new HttpParam("deviceid","" + Settings.Secure.getString(this.getContentResolver(),
                                Settings.Secure.ANDROID_ID)),
                        new HttpParam("val", "1")
                );
            }
            break;

            case R.id.heart_on:
            {
                // Unlike mirrors the like case: the same request with val "0", and on a numeric
                // reply the flag is cleared to 0 and the returned count is stored.
                final int liked = position;
                new HttpAsyncTask(PhotoViewActivity.this, new HttpInterface() {
                    @Override
                    public void onResult(String result) {
                        // The empty heart is shown again before the reply is checked, just as the
                        // like case shows the filled heart.
                        heart_on.setVisibility(View.GONE);
                        heart_off.setVisibility(View.VISIBLE);

                        fav_cnt.setText(result+" like");
                        if (result.trim().matches("\\d+")) {
                            cntList.set(liked, Integer.valueOf(result.trim()));
                            myfavList.set(liked, 0);
                        }
                    }
                }).execute(
                        new HttpParam("url", "https://voting.example:4447/voting/php/photo/set_favor.php"),
                        new HttpParam("sid","" + sidList.get(position)),
                        new HttpParam("deviceid","" + Settings.Secure.getString(this.getContentResolver(),
                                Settings.Secure.ANDROID_ID)),
                        new HttpParam("val", "0")
                );
            }
            break;
        }

    }
}
