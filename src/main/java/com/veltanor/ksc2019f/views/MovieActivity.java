/*
 * Opens a screen holding a single VideoView, points it at a fixed HLS playlist stream address, and
 * starts playback as soon as the screen is created.
 */
package com.veltanor.ksc2019f.views;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.veltanor.ksc.R;

import java.net.URL;

public class MovieActivity extends AppCompatActivity {
    private VideoView myVideoView;
    private URL url;
    private String urlStream;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);

        myVideoView = (VideoView)findViewById(R.id.myVideoView);
        urlStream = "http://liveto.nowcdn.co.kr/live2/ksc2019/playlist.m3u8";

        Uri video = Uri.parse(urlStream);
        myVideoView.setVideoURI(video);
        myVideoView.requestFocus();
        // start comes right after the URI is set, so playback begins once the stream is prepared.
        myVideoView.start();
    }
}
