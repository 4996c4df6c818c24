/*
 * Fetches the banner list from Global.EZVURL and turns each JSON object into a BannerDTO.
 * showBanner then steps through the list: it loads each image with Picasso, moves introArrayCursor
 * on, and schedules itself again after that banner's time in ms. When the cursor passes the end,
 * it starts MainActivity with CLEAR_TOP and finishes this activity. A network error or an empty
 * list leads straight to MainActivity.
 */
package com.veltanor.ksc2018.s2019;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.squareup.picasso.Picasso;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.s2020.BannerDTO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shows the 2019 spring intro banners in turn, each for its own time, then opens MainActivity.
 */
public class BannerActivity extends Activity {

    /**
     * Created while the activity is constructed on the main thread, so the delayed showBanner
     * calls run on the UI thread.
     */
    private Handler handler = new Handler();
    private ImageView introImg;
    private ArrayList<BannerDTO> bannerArray = new ArrayList<>();
    /**
     * Index of the next banner to show; showBanner reads it and then increments it.
     */
    int introArrayCursor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s2019_banner);
        introImg = (ImageView) findViewById(R.id.intro_img);

        AndroidNetworking.get(Global.EZVURL + "php/banner/list.php?gubun=2&code=" + Global.CODE)
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray jArray) {
                        // An object with a missing or mistyped field is logged and skipped, so the
                        // list keeps only complete banners, in server order.
                        for (int i = 0; i < jArray.length(); i++) {
                            try {
                                JSONObject object = jArray.getJSONObject(i);
                                bannerArray.add(new BannerDTO(object.getInt("sid"), object.getInt("gubun"), object.getString("image"), object.getString("linkurl"), object.getInt("time")));
                            } catch (JSONException e) {
                                Log.d("yjh", "e=" + e.toString());
                            }
                        }
                        showBanner();
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Nothing was fetched, so showBanner finds the cursor already at the end
                        // and opens MainActivity.
                        showBanner();
                    }
                });
    }

    void showBanner() {
        if (introArrayCursor >= bannerArray.size()) {
            Intent i = new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            return;
        }
        BannerDTO banner = bannerArray.get(introArrayCursor++);
        // The image value is appended to a fixed host, so the server must send a path. The
        // placeholder shows while the image loads, and the launcher icon shows if loading fails.
        Picasso.get().load("http://voting.example" + banner.getImgUrl()).placeholder(R.drawable.white_bg).error(R.mipmap.ic_launcher).into(introImg);
        // Example: times 3000 and 2000 show the first banner for 3 s and the second for 2 s, and
        // then MainActivity opens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showBanner();
            }
        }, banner.getTime());
    }
}
