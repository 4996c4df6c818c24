/*
 * Full-screen viewer for a single image whose address arrives in the "page" extra. Glide loads it
 * into imgview, and once the drawable is ready a PhotoViewAttacher is attached so the image can be
 * zoomed. The close icon and the overridden finish() end the screen without an exit animation.
 */
package com.veltanor.ksc2020f.views;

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

    PhotoViewAttacher photoViewAttacher;
    ImageView imgview;

    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2019_imageview);

        Intent intent = getIntent();
        String page = intent.getStringExtra("page");

        imgview = (ImageView) findViewById(R.id.imageview);

        ImageView close =  (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // DiskCacheStrategy.SOURCE keeps the originally downloaded data in Glide's disk cache, so
        // opening the same page again can be served from disk.
        Glide.with(this).load(page).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The drawable is set before the attacher is built so the attacher works on the
                // loaded image, and a maximum scale of 10 allows up to ten-fold zoom. Returning
                // false leaves Glide's own handling of the result in place.
                imgview.setImageDrawable(resource);
                photoViewAttacher= new PhotoViewAttacher(imgview);
                photoViewAttacher.setMaximumScale(10);
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgview);
    }

    @Override
    public void finish() {
        // The back key also ends in finish(), so neither it nor the close icon plays an exit
        // animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

}
