/*
 * Shows one image, whose URL comes in the "page" extra, full screen with pinch zoom. Glide loads
 * the image into the view. When the image is ready, the listener sets the drawable and attaches a
 * PhotoViewAttacher that allows zooming up to 10x. The close icon calls finish(), which also turns
 * off the exit transition.
 */
package com.veltanor.ksc2022f.views;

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

public class ImageViewActivity extends Activity
{
    ImageView imgview;
    PhotoViewAttacher photoViewAttacher;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2019_imageview);

        Intent intent = getIntent();
        String page = intent.getStringExtra("page");

        imgview = (ImageView)findViewById(R.id.imageview);
        ImageView close = (ImageView)findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The SOURCE disk cache strategy keeps the downloaded original on disk, so opening the
        // same URL again can skip the network.
        Glide.with(this).load(page).listener(new RequestListener<String,
                GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                        boolean isFirstResource) {
                // Returning false lets Glide handle the failure in its own default way.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model,
                                            Target<GlideDrawable> target,
                                            boolean isFromMemoryCache, boolean isFirstResource) {
                imgview.setImageDrawable(resource);
                // The attacher is made only after the drawable is set, so zoom is enabled for the
                // loaded image. Each successful load creates a new attacher.
                photoViewAttacher = new PhotoViewAttacher(imgview);
                photoViewAttacher.setMaximumScale(10);
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgview);
    }

    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen with no transition.
        this.overridePendingTransition(0, 0);
    }
}
