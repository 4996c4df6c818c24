/*
 * Shows one image full screen with pinch zoom. The image address arrives in the launching Intent's
 * "page" extra and Glide loads it into the ImageView. Once the drawable is ready, a
 * PhotoViewAttacher is attached for zoom. The close icon finishes the activity, and finish()
 * removes the exit animation.
 */
package com.veltanor.ksc2023f.views;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.veltanor.ksc.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewActivity extends Activity {
    ImageView imgview;
    PhotoViewAttacher photoViewAttacher;
    SharedPreferences prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2019_imageview);

        Intent intent = getIntent();
        // The "page" extra is the image address that Glide loads below.
        String url = intent.getStringExtra("page");

        imgview = (ImageView)findViewById(R.id.imageview);

        ImageView close = (ImageView)findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageViewActivity.this.finish();
            }
        });

        // The listener runs for this single load because it is attached before into(imgview);
        // neither callback consumes the event.
        Glide.with(this).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false leaves Glide's own error handling of the target in place.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                // 이미지가 로드된 뒤 확대/축소 기능 연결
                imgview.setImageDrawable(resource);
                // Created only after the drawable is set, so the attacher wraps the view once it
                // holds the loaded image.
                photoViewAttacher = new PhotoViewAttacher(imgview);
                // Lets the user zoom up to ten times the base scale.
                photoViewAttacher.setMaximumScale(10.0f);

                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgview);
    }
    @Override
    public void finish() {
        super.finish();
        // Passing 0,0 after super.finish() removes the exit transition. Because it is done in
        // finish(), both the close icon and the default back handling get it.
        this.overridePendingTransition(0,0);
    }
}
