/*
 * Gallery screen with five tabs: four request one set of photos each, and the last, code -1,
 * requests the device's own uploads and shows the add button. Each onResume and tab press runs
 * load, which colors the tabs and asks the server for the tab's photos; showPhotos rebuilds the
 * grid and wires each heart to a like request. Picking from the album or the camera goes through
 * onActivityResult, which shrinks, encodes and uploads the image, then switches to the own tab.
 * The tab field is the shared state: load reads it, and clicks and uploads set it first.
 */
package com.veltanor.ksc2019f.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.veltanor.ksc.R;
import com.veltanor.ksc.databinding.ActivityPhotoBinding;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2019f.modules.common.Custom_SharedPreferences;
import com.veltanor.ksc2019f.modules.common.Globar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * KSC 2019 (fall) photo gallery: a tab per day and one for the user's own photos (with the add
 * button), likes, and uploads from the album or the camera. The extra "choice" picks the tab.
 */
public class PhotoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Server tab codes matched by index to the five buttons in tabs; -1 is the own-photos tab.
     */
    private static final String[] TABS = {"92", "93", "94", "95", "-1"};

    private ActivityPhotoBinding binding;
    private TextView[] tabs;
    private Globar g;
    private Custom_SharedPreferences csp;
    /**
     * Current tab code, first taken from the choice extra; a null or unknown value highlights no
     * button.
     */
    private String tab;
    /**
     * Where the camera app writes its picture; it is saved and restored across recreation, since
     * this activity may be destroyed while the camera runs.
     */
    private Uri cameraUri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated activity would have a null cameraUri when the camera result
        // arrives.
        outState.putParcelable("photo", cameraUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) cameraUri = savedInstanceState.getParcelable("photo");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo);
        binding.setPhoto(this);
        g = new Globar(this);
        csp = new Custom_SharedPreferences(this);
        g.addFragment_Content_TopV(this, true);
        g.addFragment_Sub_TopV(this, "Photo Gallery");
        tab = getIntent().getStringExtra("choice");
        // Order must match TABS: index i of this array is the button for TABS[i].
        tabs = new TextView[]{binding.photoSelectBt1, binding.photoSelectBt2, binding.photoSelectBt3, binding.photoSelectBt4, binding.photoSelectBt5};
        for (TextView t : tabs) {
            t.setOnClickListener(this);
        }
        binding.photoButton.setOnClickListener(this);
        binding.photoPopCamera.setOnClickListener(this);
        binding.photoPopAlbum.setOnClickListener(this);
        binding.photoPopCancelBt.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back, including after the picker or camera returns,
        // so the list reflects any change.
        load();
    }

    private String deviceId() {
        // Empty when no screen has stored a device id yet.
        return csp.getValue("deviceid", "");
    }

    /** Selects the tab and asks for its photos. */
    private void load() {
        for (int i = 0; i < TABS.length; i++) {
            // The button whose code equals tab gets the highlight colors; the others get the plain
            // ones.
            tabs[i].setBackgroundColor(TABS[i].equals(tab) ? Color.parseColor("#3762aa") : Color.parseColor("#ecf0f5"));
            tabs[i].setTextColor(TABS[i].equals(tab) ? Color.WHITE : Color.parseColor("#454545"));
        }
        // The add button shows only on the own-photos tab.
        binding.photoButton.setVisibility("-1".equals(tab) ? View.VISIBLE : View.GONE);
        // The address travels as the first pair, named url, beside the form values; the callback
        // fills the grid with the reply.
        new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String result) {
                showPhotos(result);
            }
        }).execute(new HttpParam("url", g.baseUrl + "php/photo/get_photo.php"), new HttpParam("code", g.code),
                new HttpParam("tab", tab), new HttpParam("deviceid", deviceId()));
    }

    /** Fills the grid from the server's list: the photo, its likes and the heart. */
    private void showPhotos(String result) {
        // Old cells are removed first, so each load replaces the grid rather than appending to it.
        binding.photoGridV.removeAllViews();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                // Each item needs url, cnt, myfav and sid; a missing one throws JSONException,
                // which stops the loop and leaves the cells built so far in place.
                final JSONObject photo = array.getJSONObject(i);
                View cell = getLayoutInflater().inflate(R.layout.s2019_photo_gridview, binding.photoGridV, false);
                // Images load by file name from the upload/photo folder under baseUrl.
                Glide.with(this).load(g.baseUrl + "upload/photo/" + photo.getString("url")).into((ImageView) cell.findViewById(R.id.photo));
                final TextView heartOn = (TextView) cell.findViewById(R.id.heart_on);
                final TextView heartOff = (TextView) cell.findViewById(R.id.heart_off);
                final TextView favCnt = (TextView) cell.findViewById(R.id.fav_cnt);
                favCnt.setText(String.valueOf(photo.getInt("cnt")));
                // myfav 1 means this device liked the photo, so the filled heart shows and the
                // empty one hides.
                boolean mine = photo.getInt("myfav") == 1;
                heartOn.setVisibility(mine ? View.VISIBLE : View.GONE);
                heartOff.setVisibility(mine ? View.GONE : View.VISIBLE);
                final String sid = photo.getString("sid");
                View.OnClickListener like = new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Tapping the empty heart likes the photo (val 1); tapping the filled one
                        // unlikes it (val 0).
                        final boolean on = v == heartOff;
                        new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                            @Override
                            public void onResult(String count) {
                                // The server's reply text is shown as the new count, and the
                                // hearts swap only after that reply arrives.
                                favCnt.setText(count);
                                heartOn.setVisibility(on ? View.VISIBLE : View.GONE);
                                heartOff.setVisibility(on ? View.GONE : View.VISIBLE);
                            }
                        }).execute(new HttpParam("url", g.baseUrl + "php/photo/set_favor.php"), new HttpParam("sid", sid),
                                new HttpParam("deviceid", deviceId()), new HttpParam("val", on ? "1" : "0"));
                    }
                };
                // One listener serves both hearts; which one was tapped decides the action.
                heartOn.setOnClickListener(like);
                heartOff.setOnClickListener(like);
                binding.photoGridV.addView(cell);
            }
        } catch (JSONException e) {
            // A parse failure shows a toast instead of the rest of the grid.
            Toast.makeText(this, "Photo Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo_select_bt1:
            case R.id.photo_select_bt2:
            case R.id.photo_select_bt3:
            case R.id.photo_select_bt4:
            case R.id.photo_select_bt5:
                // Finds the tapped button's index to pick its code, then reloads.
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i] == v) tab = TABS[i];
                }
                load();
                break;
            case R.id.photoButton:
                // Opens the camera-or-album pop-up.
                binding.photoPopV.setVisibility(View.VISIBLE);
                break;
            case R.id.photo_pop_cancelBt:
                binding.photoPopV.setVisibility(View.GONE);
                break;
            case R.id.photo_pop_album:
                // Request code 100 marks the album and 101 the camera; onActivityResult tells them
                // apart by these numbers.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
                break;
            case R.id.photo_pop_camera:
                try {
                    // The temp file lives in app-specific external storage and is handed to the
                    // camera app as a content Uri through the FileProvider authority.
                    File file = File.createTempFile("KSC_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                    cameraUri = FileProvider.getUriForFile(this, "com.veltanor.ksc.provider", file);
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), 101);
                } catch (IOException e) {
                    // Creating the file failed, so the camera is not started.
                    Toast.makeText(this, "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, and the pop-up stays open.
        if (resultCode != RESULT_OK || (requestCode != 100 && requestCode != 101)) {
            return;
        }
        binding.photoPopV.setVisibility(View.GONE);
        try {
            // The album returns its pick in data; for the camera the picture is read from the
            // saved cameraUri instead.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), requestCode == 100 ? data.getData() : cameraUri);
            // An image wider than 700 pixels is scaled to 700 with the same ratio: 1400 x 1050
            // becomes 700 x 1050 * 700 / 1400 = 525; narrower images keep their size.
            if (bitmap.getWidth() > 700) {
                bitmap = Bitmap.createScaledBitmap(bitmap, 700, bitmap.getHeight() * 700 / bitmap.getWidth(), true);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality 100 has no effect; the bytes are sent as Base64
            // without line breaks.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            new HttpAsyncTask(this, new HttpInterface() {
                @Override
                public void onResult(String result) {
                    // On reply, shows a toast and switches to the own tab so the new photo is
                    // listed.
                    Toast.makeText(PhotoActivity.this, "저장되었습니다.", Toast.LENGTH_SHORT).show();
                    tab = "-1";
                    load();
                }
            }).execute(new HttpParam("url", g.baseUrl + "php/photo/photo_upload.php"),
                    new HttpParam("img", Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)),
                    new HttpParam("code", g.code), new HttpParam("deviceid", deviceId()));
        } catch (IOException e) {
            // Reading or decoding the image failed; shows the same toast as a failed camera file.
            Toast.makeText(this, "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
        }
    }
}
