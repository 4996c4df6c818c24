/*
 * Shows one photo at a time from a list passed in through the launching Intent, and lets the user
 * page through it, zoom, download, like or unlike, and delete. The Intent supplies parallel lists
 * (file names, uploader device ids, like counts, this device's like flags, and ids), which all
 * share the index held in position. Each navigation or deletion recomputes the counter, like state
 * and delete button from those lists at the new index, then reloads the image from the server
 * through Glide. Server calls go through HttpAsyncTask, and the lists and views are only updated
 * inside its result callback.
 */
package com.veltanor.ksc2022f.views;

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

// 자신의 기기에서 올린 photo만 삭제 버튼이 보임
public class PhotoViewActivity extends Activity implements View.OnClickListener {

    /**
     * Recreated each time an image finishes loading, so pinch zoom always works against the
     * drawable currently in imgview.
     */
    PhotoViewAttacher photoViewAttacher;
    ImageView imgview, before, next, close;
    TextView fav_cnt, cnt, save, del, heart_on, heart_off;
    String url; // 처음 접근한 이미지의 file명
    /**
     * Index into every list below. The same index always refers to the same photo in each of them.
     */
    int position;
    /**
     * deviceList holds, for each photo, the device id that uploaded it. It is compared with this
     * device's ANDROID_ID to decide whether the delete button is shown.
     */
    private ArrayList<String> imageList, deviceList;
    ArrayList<String> sidList = new ArrayList<String>();
    /**
     * Like counts per photo, at the same indexes as imageList.
     */
    ArrayList<Integer> cntList = new ArrayList<Integer>();
    /**
     * Values above 0 mean this device has already liked the photo at that index. The code only
     * ever writes 1 or 0 here.
     */
    ArrayList<Integer> myfavList = new ArrayList<Integer>();
    String sid;

    SharedPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2020_photoview);

        Intent i = getIntent();
        imageList = new ArrayList<String>();
        // Each extra is expected to have the same length as "array". Lookups at position in the
        // other lists assume this.
        imageList = i.getStringArrayListExtra("array");

        deviceList = new ArrayList<String>();
        deviceList = i.getStringArrayListExtra("device");

        sidList = i.getStringArrayListExtra("sidList");

        cntList = i.getIntegerArrayListExtra("cntList");
        myfavList = i.getIntegerArrayListExtra("myfavList");

        // The "position" extra only survives as the start index if the "url" extra matches no
        // entry in imageList. Otherwise the loop below replaces it with the index of the first
        // exact match.
        position = i.getIntExtra("position", 0);
        url = i.getStringExtra("url");
        for(int idx = 0; idx < imageList.size(); idx ++){
            if(url.equals(imageList.get(idx))){
                position = idx;
                break;
            }
        }

        imgview = (ImageView) findViewById(R.id.imageview);

        heart_off = findViewById(R.id.heart_off);
        heart_off.setOnClickListener(this);
        heart_on  = findViewById(R.id.heart_on);
        heart_on.setOnClickListener(this);
        fav_cnt = (TextView) findViewById(R.id.fav_cnt);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(this);
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        del = (TextView) findViewById(R.id.del);
        del.setOnClickListener(this);

        before = findViewById(R.id.before);
        before.setOnClickListener(this);
        next = findViewById(R.id.next);
        next.setOnClickListener(this);

        cnt = (TextView) findViewById(R.id.cnt);
        cnt = (TextView) findViewById(R.id.cnt);
        // The counter is 1-based. For example, index 2 of 7 images shows "3 / 7".
        cnt.setText(position+1 + " / " + imageList.size());

        // The delete button appears only for photos uploaded from this same device. Every path
        // that changes position repeats this check.
        if (deviceList.get(position).equals(Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID))) {
            del.setVisibility(View.VISIBLE);
        } else {
            del.setVisibility(View.GONE);
        }

        fav_cnt.setText(cntList.get(position) + " like");
        // The two heart views act as one toggle. Exactly one of them is visible, and the visible
        // one's click handler sends the opposite like value.
        if(myfavList.get(position)>0){
            heart_off.setVisibility(View.GONE);
            heart_on.setVisibility(View.VISIBLE);
        }else {
            heart_off.setVisibility(View.VISIBLE);
            heart_on.setVisibility(View.GONE);
        }

        // Photos are fetched by file name from the server's upload folder. SOURCE caching keeps
        // the original download on disk, so paging back to a photo avoids another download.
        Glide.with(this).load("https://photo-server.example:4447/voting/upload/photo/" + url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                // The listener returns false, so Glide still delivers the drawable to the target
                // set in into(imgview) as well.
                imgview.setImageDrawable(resource);

                // Releases the old attacher before a new one is bound to the same ImageView.
                if (photoViewAttacher != null) photoViewAttacher.cleanup();

                photoViewAttacher = new PhotoViewAttacher(imgview);
                photoViewAttacher.setMaximumScale(10.0f);

                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgview);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.before:
                // Moving back from the first photo wraps to the last one. With 5 images, index 0
                // becomes 4.
                position--;
                if (position < 0) {
                    position = imageList.size() - 1;
                }

                cnt.setText(position + 1 + " / " + imageList.size()); // 번호

                fav_cnt.setText(cntList.get(position) + " like");
                if(myfavList.get(position)>0){
                    heart_off.setVisibility(View.GONE);
                    heart_on.setVisibility(View.VISIBLE);
                }else {
                    heart_off.setVisibility(View.VISIBLE);
                    heart_on.setVisibility(View.GONE);
                }

                if (deviceList.get(position).equals(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))) {
                    del.setVisibility(View.VISIBLE);
                } else {
                    del.setVisibility(View.GONE);
                }

                // thumbnail(0.1f) shows a 10%-size version first while the full image loads.
                Glide.with(this).load("https://photo-server.example:4447/voting/upload/photo/" + imageList.get(position)).listener(new RequestListener<String, GlideDrawable>() {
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
                }).diskCacheStrategy(DiskCacheStrategy.SOURCE).thumbnail(0.1f).into(imgview);
                break;

            case R.id.next:
                // Moving forward past the last photo wraps to the first one. With 5 images, index
                // 4 becomes 0.
                position++;
                if (position > imageList.size() - 1) {
                    position = 0;
                }

                cnt.setText(position + 1 + " / " + imageList.size()); // 번호

                fav_cnt.setText(cntList.get(position) + " like");
                if(myfavList.get(position)>0){
                    heart_off.setVisibility(View.GONE);
                    heart_on.setVisibility(View.VISIBLE);
                }else {
                    heart_off.setVisibility(View.VISIBLE);
                    heart_on.setVisibility(View.GONE);
                }

                if (deviceList.get(position).equals(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))) {
                    del.setVisibility(View.VISIBLE);
                } else {
                    del.setVisibility(View.GONE);
                }

                Glide.with(this).load("https://photo-server.example:4447/voting/upload/photo/" + imageList.get(position)).listener(new RequestListener<String, GlideDrawable>() {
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
                }).diskCacheStrategy(DiskCacheStrategy.SOURCE).thumbnail(0.1f).into(imgview);
                break;

            case R.id.save:
                String saveurl = "https://photo-server.example:4447/voting/upload/photo/" + imageList.get(position);
                // The download is named after the last path segment of the URL. An entry "a/b.jpg"
                // saves as "b.jpg".
                String[] filename = saveurl.split("/");

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(saveurl));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // The file lands in the public Downloads folder. A completion notification is
                // shown and the media scanner is allowed to index it.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename[filename.length - 1]);
                request.setTitle(filename[filename.length - 1]);

                DownloadManager dm = (DownloadManager) view.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                dm.enqueue(request);
                break;

            case R.id.del:
                // Asks the server to delete the photo's file name, taken at the time of the click.
                // The local lists change only after the server answers "Y".
                new HttpAsyncTask(this, new HttpInterface() {
                    @Override
                    public void onResult(String result) {
                        // Any other reply, after trimming whitespace, leaves the lists and the
                        // screen untouched.
                        if (!"Y".equals(result.trim())) {
                            return;
                        }
                        // All parallel lists must be shortened at the same index, or every later
                        // index would pair a photo with the wrong uploader, count or like flag.
                        imageList.remove(position);
                        deviceList.remove(position);
                        // 좋아요 정보도 이미지 목록과 같은 순서로 유지
                        cntList.remove(position);
                        myfavList.remove(position);
                        if (sidList != null) {
                            sidList.remove(position);
                        }

                        // Deleting the only remaining photo closes the viewer.
                        if (imageList.size() == 0) {
                            finish();
                        } else {
                            // If the deleted photo was the last one, the index now equals the size
                            // and wraps to 0. For example, deleting index 2 of 3 images leaves
                            // size 2, so position becomes 0. Otherwise the same index now points
                            // at the photo that followed the deleted one.
                            if (position == imageList.size()) {
                                position = 0;
                            }

                            cnt.setText(position + 1 + " / " + imageList.size()); // 번호

                            fav_cnt.setText(cntList.get(position) + " like");
                            if(myfavList.get(position)>0){
                                heart_off.setVisibility(View.GONE);
                                heart_on.setVisibility(View.VISIBLE);
                            }else {
                                heart_off.setVisibility(View.VISIBLE);
                                heart_on.setVisibility(View.GONE);
                            }

                            if (deviceList.get(position).equals(Settings.Secure.getString(PhotoViewActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID))) {
                                del.setVisibility(View.VISIBLE);
                            } else {
                                del.setVisibility(View.GONE);
                            }

                            Glide.with(PhotoViewActivity.this).load("https://photo-server.example:4447/voting/upload/photo/" + imageList.get(position)).listener(new RequestListener<String, GlideDrawable>() {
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
                            }).diskCacheStrategy(DiskCacheStrategy.SOURCE).thumbnail(0.1f).into(imgview);
                        }
                    }
                }).execute(
                        new HttpParam("url", "https://photo-server.example:4447/voting/php/photo/del_photo.php"),
                        new HttpParam("image", imageList.get(position))
                );
                break;

            case R.id.close:
                finish();
                break;

            case R.id.heart_off:
                // The index is captured at click time, so the reply updates the photo that was
                // liked even if the user has paged away meanwhile.
                final int liked = position;
                new HttpAsyncTask(this, new HttpInterface() {
                    @Override
                    public void onResult(String result) {
                        // The heart toggle and count text change on any reply. The reply text is
                        // shown as the count as-is, even if it is not a number.
                        heart_on.setVisibility(View.VISIBLE);
                        heart_off.setVisibility(View.GONE);
                        fav_cnt.setText(result + " like");
                        // Only an all-digit reply is stored as the new count and marks this device
                        // as having liked the photo. For example, " 12 " stores 12 and sets the
                        // flag to 1.
                        if (result.trim().matches("\\d+")) {
                            cntList.set(liked, Integer.valueOf(result.trim()));
                            myfavList.set(liked, 1);
                        }
                    }
                }).execute(
                        new HttpParam("url", "https://photo-server.example:4447/voting/php/photo/set_favor.php"),
                        new HttpParam("sid", "" + sidList.get(position)),
                        new HttpParam("deviceid", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)),
                        new HttpParam("val", "1")
                );
                break;

            case R.id.heart_on:
                // This is the counterpart of the like branch. It sends "0" and, on a numeric
                // reply, stores the returned count and clears this device's like flag at the
                // captured index.
                final int unliked = position;
                new HttpAsyncTask(this, new HttpInterface() {
                    @Override
                    public void onResult(String result) {
                        heart_on.setVisibility(View.GONE);
                        heart_off.setVisibility(View.VISIBLE);
                        fav_cnt.setText(result + " like");
                        // A non-numeric reply still flips the heart toggle, but leaves cntList and
                        // myfavList unchanged. They may then disagree with the screen until the
                        // next navigation redraws the screen from those lists.
                        if (result.trim().matches("\\d+")) {
                            cntList.set(unliked, Integer.valueOf(result.trim()));
                            myfavList.set(unliked, 0);
                        }
                    }
                }).execute(
                        new HttpParam("url", "https://photo-server.example:4447/voting/php/photo/set_favor.php"),
                        new HttpParam("sid", "" + sidList.get(position)),
                        new HttpParam("deviceid", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)),
                        new HttpParam("val", "0")
                );
                break;

        }
    }
}
