/*
 * Shows a grid of server-hosted photos for the selected tab, lets the user toggle a favourite on
 * each photo, and uploads a new photo taken with the camera or picked from the gallery. onCreate
 * binds the views and picks the starting tab from the "page" extra. onResume and each tab click
 * post get_photo.php with the current tab and the device's ANDROID_ID. Every fetch and upload
 * reply goes to the main-thread Handler with what 1, which clears the adapter, parses the JSON
 * array into Photo objects and redraws. The shared field tab decides which list later fetches
 * request. mCurrentPhotoPath carries the camera output Uri across the capture round trip.
 */
package com.veltanor.ksc2023s.views;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2023s.modules.GlobalS23;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PhotoActivity extends Activity implements View.OnClickListener {

    private Bottom bottom;
    GridView gridView;
    GridAdapter gridAdapter;

    /**
     * Default tab value, kept only when the "page" extra is neither "1" nor "2". The tab clicks
     * overwrite it, and later fetches, including the one in onResume, send whatever value it holds
     * last.
     */
    String tab ="363";
    boolean check = false;
    TextView menu1,menu2,menu3,menu4;
    LinearLayout menu_line1,menu_line2,menu_line3,menu_line4;
    LinearLayout add,pic_layout;
    TextView album,cam,cancel;
    /**
     * FileProvider content Uri that the camera app writes into. It is set before the capture
     * starts, read back in onActivityResult for request 101, and saved in the instance state under
     * "photo".
     */
    Uri mCurrentPhotoPath;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be destroyed while the camera app is in front. Saving the Uri here lets
        // the recreated activity still find the captured file when the result arrives.
        outState.putParcelable("photo", mCurrentPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a capture result delivered to a recreated activity
        // reads the same Uri instead of null.
        if (savedInstanceState != null) mCurrentPhotoPath = savedInstanceState.getParcelable("photo");
        setContentView(R.layout.s2023_photo);
        findViewById(R.id.menu).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        gridView = (GridView)findViewById(R.id.gridview);
        findViewById(R.id.home).setOnClickListener(this);

        getWindow().setWindowAnimations(0);
        menu1 = findViewById(R.id.menu1);
        menu1.setOnClickListener(this);
        menu2 = findViewById(R.id.menu2);
        menu2.setOnClickListener(this);
        menu4 = findViewById(R.id.menu4);
        menu4.setOnClickListener(this);
        menu_line1 = findViewById(R.id.menu_line1);
        menu_line1.setOnClickListener(this);
        menu_line2 = findViewById(R.id.menu_line2);
        menu_line2.setOnClickListener(this);
        menu_line4 = findViewById(R.id.menu_line4);
        menu_line4.setOnClickListener(this);
        pic_layout = findViewById(R.id.pic_layout);
        pic_layout.setOnClickListener(this);

        add = findViewById(R.id.add);
        add.setOnClickListener(this);
        cam = findViewById(R.id.cam);
        cam.setOnClickListener(this);
        album = findViewById(R.id.album);
        album.setOnClickListener(this);
        cancel = findViewById(R.id.cancel);
        cancel .setOnClickListener(this);
        // The adapter must exist before onResume runs, because onResume calls reset on it straight
        // away.
        gridAdapter = new GridAdapter(this);
        gridView.setAdapter(gridAdapter);

        bottom = new Bottom(this.getLayoutInflater(), R.id.bottom, this, this);

        Intent intent = getIntent();

        // Callers must supply a "page" extra, because the null result of a missing extra is
        // dereferenced here. "1" highlights the first tab and sends "435", "2" highlights the
        // second and sends "436". Any other value leaves every tab unhighlighted and keeps "363".
        if(intent.getStringExtra("page").equals("1")){
            menu1.setTextColor(Color.parseColor("#ffffff"));
            menu1.setBackgroundColor(Color.parseColor("#4b619c"));
            menu_line1.setBackgroundColor(Color.parseColor("#4b619c"));
            menu1.setTypeface(menu1.getTypeface(), Typeface.BOLD);

            tab = "435";
        }else if(intent.getStringExtra("page").equals("2")){
            menu2.setTextColor(Color.parseColor("#ffffff"));
            menu2.setBackgroundColor(Color.parseColor("#4b619c"));
            menu_line2.setBackgroundColor(Color.parseColor("#4b619c"));
            menu2.setTypeface(menu2.getTypeface(), Typeface.BOLD);
            tab = "436";
        }
    }

    /**
     * Built with the default constructor on the main thread, so handleMessage runs on the UI
     * thread and may touch the adapter. Each HTTP callback in the activity posts its reply here
     * with what 1, so a grid load, a tab switch and an upload are all drawn the same way.
     */
    public final Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                gridAdapter.reset();

                try {
                    // The reply must be a JSON array of objects with sid, url, cnt, deviceid and
                    // myfav. If parsing fails partway, the items added so far stay in the adapter
                    // and are still drawn by the notify below.
                    JSONArray jsonArray = new JSONArray((String) msg.obj);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        gridAdapter.add(new Photo(jsonArray.getJSONObject(i).getString("sid"),jsonArray.getJSONObject(i).getString("url"),jsonArray.getJSONObject(i).getInt("cnt"),jsonArray.getJSONObject(i).getString("deviceid"),jsonArray.getJSONObject(i).getInt("myfav")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                gridAdapter.notifyDataSetChanged();
            }

        }

    };
    @Override
    public void onResume(){
        super.onResume();

        // Clearing first keeps the previous list from showing while the request is in flight.
        // Refetching on every resume also picks up favourite counts changed in PhotoViewActivity.
        gridAdapter.reset();
        gridAdapter.notifyDataSetChanged();

        // Sends code, the current tab and the ANDROID_ID. The +"" concatenation turns a null ID
        // into the text "null" rather than passing null.
        new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
            @Override
            public void onResult(String result) {
                final Message msg = Message.obtain();
                msg.obj = result;
                msg.what = 1;

                handle.sendMessage(msg);
            }
        }).execute(new HttpParam("url", GlobalS23.EZVURL+"php/photo/get_photo.php"),new HttpParam("code", GlobalS23.CODE), new HttpParam("tab", tab),new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""));
    }

    /**
     * One grid entry as parsed from the server. cnt and myfav are mutable because the heart
     * handlers in getView write the server's new count and state back into them; myfav above zero
     * means the device has favourited the photo.
     */
    public class Photo {
        public String sid;
        public String url;
        public int cnt;
        public String deviceid;
        public int myfav;
        public Photo(String sid,String url,int cnt,String deviceid,int myfav){
            this.sid = sid;
            this.url = url;
            this.cnt = cnt;
            this.deviceid = deviceid;
            this.myfav = myfav;
        }
    }

    @Override
    public void onClick(View v) {

        // One callback task is created per click, but only the four tab cases execute it. Its
        // reply is logged and then handed to the shared Handler.
        final HttpAsyncTask httpAsyncTask = new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String result) {
                final Message msg = Message.obtain();
                msg.obj = result;
                msg.what = 1;
                Log.d("applog",result);
                handle.sendMessage(msg);
            }
        });

        Intent intent;

        switch(v.getId()){
            // Opens the menu with a slide-in from the left while this activity stays on the stack.
            case R.id.menu:
                intent = new Intent(this, MenuActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                break;
            // CLEAR_TOP returns to an existing MainActivity if one is on the stack. This activity
            // finishes with no transition animation.
            case R.id.home:
                intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                this.finish();
                overridePendingTransition(0, 0);
                break;
            // Tab 1 is highlighted, tab 2 is dimmed and tab 4 is reset to its plain colours. The
            // add button is hidden, and the grid is refetched with "435". The parameters match
            // onResume, only in a different order.
            case R.id.menu1:

                menu1.setTextColor(Color.parseColor("#ffffff"));
                menu1.setBackgroundColor(Color.parseColor("#4b619c"));
                menu_line1.setBackgroundColor(Color.parseColor("#4b619c"));
                menu1.setTypeface(menu1.getTypeface(), Typeface.BOLD);

                menu2.setTextColor(Color.parseColor("#cccccc"));
                menu2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu_line2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu2.setTypeface(menu2.getTypeface(), Typeface.NORMAL);

                menu4.setTextColor(Color.parseColor("#282828"));
                menu_line4.setBackgroundColor(Color.parseColor("#f1f3f6"));
                tab = "435";

                // The upload entry point is visible only while the fourth tab is selected; every
                // other tab hides it.
                add.setVisibility(View.GONE);
                httpAsyncTask.execute(new HttpParam("url", GlobalS23.EZVURL+"php/photo/get_photo.php"), new HttpParam("tab",tab),new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""),new HttpParam("code", GlobalS23.CODE));

                break;
            case R.id.menu2:

                menu2.setTextColor(Color.parseColor("#ffffff"));
                menu2.setBackgroundColor(Color.parseColor("#4b619c"));
                menu_line2.setBackgroundColor(Color.parseColor("#4b619c"));
                menu2.setTypeface(menu2.getTypeface(), Typeface.BOLD);

                menu1.setTextColor(Color.parseColor("#cccccc"));
                menu1.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu_line1.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu1.setTypeface(menu1.getTypeface(), Typeface.NORMAL);

                menu4.setTextColor(Color.parseColor("#282828"));
                menu_line4.setBackgroundColor(Color.parseColor("#f1f3f6"));


                add.setVisibility(View.GONE);

                tab = "436";
                httpAsyncTask.execute(new HttpParam("url", GlobalS23.EZVURL+"php/photo/get_photo.php"), new HttpParam("tab",tab),new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""),new HttpParam("code", GlobalS23.CODE));
                break;
            // Same pattern as the first two tabs: both are dimmed, tab 4 is reset, add is hidden,
            // and "365" is fetched.
            case R.id.menu3:
                menu1.setTextColor(Color.parseColor("#cccccc"));
                menu1.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu_line1.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu1.setTypeface(menu1.getTypeface(), Typeface.NORMAL);

                menu2.setTextColor(Color.parseColor("#cccccc"));
                menu2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu_line2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu2.setTypeface(menu2.getTypeface(), Typeface.NORMAL);

                menu4.setTextColor(Color.parseColor("#282828"));
                menu_line4.setBackgroundColor(Color.parseColor("#f1f3f6"));

                add.setVisibility(View.GONE);
                tab = "365";
                httpAsyncTask.execute(new HttpParam("url", GlobalS23.EZVURL+"php/photo/get_photo.php"), new HttpParam("tab",tab),new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""),new HttpParam("code", GlobalS23.CODE));
                break;
            // The fourth tab uses its own highlight colour for the text and underline. It sends
            // "-1" as the tab and is the only case that shows the add button.
            case R.id.menu4:
                menu1.setTextColor(Color.parseColor("#282828"));
                menu_line1.setBackgroundColor(Color.parseColor("#f1f3f6"));

                menu2.setTextColor(Color.parseColor("#282828"));
                menu_line2.setBackgroundColor(Color.parseColor("#f1f3f6"));

                // the third tab is never bound in onCreate
                if (menu3 != null) {
                    menu3.setTextColor(Color.parseColor("#282828"));
                }
                if (menu_line3 != null) {
                    menu_line3.setBackgroundColor(Color.parseColor("#f1f3f6"));
                }

                menu4.setTextColor(Color.parseColor("#03c9e4"));
                menu_line4.setBackgroundColor(Color.parseColor("#03c9e4"));

                add.setVisibility(View.VISIBLE);
                tab = "-1";
                httpAsyncTask.execute(new HttpParam("url", GlobalS23.EZVURL+"php/photo/get_photo.php"), new HttpParam("tab",tab),new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""),new HttpParam("code", GlobalS23.CODE));
                break;
            // Reveals the chooser panel with camera, album and cancel. Cancel hides it, and so
            // does a successful result from either source.
            case R.id.add:
                pic_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.cancel:
                pic_layout.setVisibility(View.GONE);
                break;
            // The empty target file is created first. If that fails, a toast is shown and the
            // whole activity finishes. Because the Uri is passed as EXTRA_OUTPUT, the camera
            // writes the full-size image there and the result is read from mCurrentPhotoPath, not
            // from the returned intent.
            case R.id.cam:

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Toast.makeText(this, "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                    finish();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority string must match the FileProvider declared in the app
                    // manifest, or getUriForFile throws.
                    mCurrentPhotoPath = FileProvider.getUriForFile(this,
                            "com.veltanor.ksc.provider",
                            photoFile);

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoPath);
                    //사진촬영 Intent 호출
                    startActivityForResult(takePictureIntent, 101);
                }
                break;
            // Gallery pick with request code 100. The chosen image's Uri comes back through
            // data.getData() in onActivityResult.
            case R.id.album:
                Intent intent2 = new Intent(Intent.ACTION_PICK);
                intent2.setType(MediaStore.Images.Media.CONTENT_TYPE);
                startActivityForResult(intent2, 100);
                break;
            default:
                break;
        }
    }



    /**
     * Absolute path of the most recent file made by createImageFile; nothing else writes it.
     */
    String path_url;
    /**
     * The prefix is "KOA_" plus the time as HHmmss, so 14:05:09 gives "KOA_140509_".
     * createTempFile adds a unique string before ".jpg", so two captures in the same second still
     * get distinct files. The file goes in the app-specific external Pictures directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        String timeStamp = sdf.format(new Date());
        String imageFileName = "KOA_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        path_url = image.getAbsolutePath();
        return image;
    }

    /**
     * Keeps the Photo list plus five parallel lists of url, deviceid, sid, cnt and myfav, indexed
     * alike. add and reset change all six together so the indices stay aligned, because the
     * parallel lists are handed whole to PhotoViewActivity.
     */
    private class GridAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        ArrayList<Photo> list = new ArrayList<>();
        ArrayList<String> imageList = new ArrayList<>();
        ArrayList<String> deviceList = new ArrayList<>();
        ArrayList<String> sidList = new ArrayList<>();
        ArrayList<Integer> cntList = new ArrayList<>();
        ArrayList<Integer> myfavList = new ArrayList<>();

        public GridAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }


        public void add(Photo photo) {
            list.add(photo);
            imageList.add(photo.url);
            deviceList.add(photo.deviceid);
            sidList.add(photo.sid);
            cntList.add(photo.cnt);
            myfavList.add(photo.myfav);
        }

        public void reset() {
            list.clear();
            imageList.clear();
            deviceList.clear();
            sidList.clear();
            cntList.clear();
            myfavList.clear();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Photo getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids are not stable across a reload.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. Each bind therefore
            // starts with fresh listeners and default visibilities, at the cost of an inflation
            // per scroll.
            final View view = inflater.inflate(R.layout.s2019_photo_gridview, parent, false);
            final Photo item = getItem(position);

            final ImageView photoView = (ImageView) view.findViewById(R.id.photo);
            final TextView heart_off = (TextView)view.findViewById(R.id.heart_off);
            final TextView heart_on = (TextView)view.findViewById(R.id.heart_on);
            final TextView fav_cnt = (TextView)view.findViewById(R.id.fav_cnt);
            fav_cnt.setText(getItem(position).cnt+"");
            final Photo data = getItem(position);

            // The heart views switch only after the server answers, and the count shows the
            // server's reply text, kept in the Photo's cnt and myfav.
            heart_off.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String result) {
                            heart_on.setVisibility(View.VISIBLE);
                            heart_off.setVisibility(View.GONE);
                            fav_cnt.setText(result);
                            // Only an all-digit reply is stored; for example " 12 " trims to "12"
                            // and sets cnt to 12. Any other text is shown but not kept.
                            // list.contains compares by identity, so once a reload has replaced
                            // the Photo objects the stale position is not written.
                            if (result.trim().matches("\\d+") && list.contains(data)) {
                                data.cnt = Integer.valueOf(result.trim());
                                data.myfav = 1;
                                cntList.set(position, data.cnt);
                                myfavList.set(position, 1);
                            }
                        }
                    }).execute(new HttpParam("url", GlobalS23.EZVURL+"php/photo/set_favor.php"), new HttpParam("sid", getItem(position).sid),new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""),new HttpParam("val", "1"));
                }
            });

            heart_on.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String result) {
                            heart_on.setVisibility(View.GONE);
                            heart_off.setVisibility(View.VISIBLE);
                            fav_cnt.setText(result);
                            // Mirror of the favourite branch: a numeric reply stores the new count
                            // and clears myfav at this position in both the Photo and the parallel
                            // lists.
                            if (result.trim().matches("\\d+") && list.contains(data)) {
                                data.cnt = Integer.valueOf(result.trim());
                                data.myfav = 0;
                                cntList.set(position, data.cnt);
                                myfavList.set(position, 0);
                            }
                        }
                    }).execute(new HttpParam("url", GlobalS23.EZVURL+"php/photo/set_favor.php"), new HttpParam("sid", getItem(position).sid),new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""),new HttpParam("val", "0"));
                }
            });

            // Only the heart matching the stored state stays visible. A positive myfav shows the
            // filled heart; zero or below shows the empty one.
            if(getItem(position).myfav > 0){
                heart_off.setVisibility(View.GONE);
            }else{
                heart_on.setVisibility(View.GONE);
            }

            // The image path is the server base plus "upload/photo/" plus the item url. A
            // tenth-size thumbnail shows while the full image loads, and the result is
            // center-cropped into the cell.
            Glide
                    .with(PhotoActivity.this)
                    .load(GlobalS23.EZVURL+"upload/photo/" + item.url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .centerCrop().into(photoView);

            // Opens the viewer at this position with the adapter's current parallel lists. Since
            // the heart handlers update cntList and myfavList in place, the viewer gets counts
            // changed here.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //사진클릭
                    Intent intent = new Intent(PhotoActivity.this, PhotoViewActivity.class);
                    intent.putExtra("url", getItem(position).url);
                    intent.putExtra("position", position);
                    intent.putExtra("array", imageList);
                    intent.putExtra("device", deviceList);
                    intent.putExtra("sidList", sidList);
                    intent.putExtra("cntList", cntList);
                    intent.putExtra("myfavList", myfavList);

                    startActivity(intent);
                }
            });
            return view;
        }
    }

    /**
     * Request 100 is the gallery and 101 the camera; any other code is ignored. Both branches cap
     * the width at 700, rotate by the EXIF tag, PNG-encode, Base64 the bytes and post them to
     * photo_upload.php. The reply then goes to the Handler, which redraws the grid from whatever
     * list that reply contains.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if(requestCode==100) {
            if(resultCode== Activity.RESULT_OK) {
                pic_layout.setVisibility(View.GONE);
                Uri selImgUri = data.getData(); //이미지의 URI
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),selImgUri);

                    // The height keeps the aspect ratio, multiplying before dividing. For example,
                    // 4032x3024 becomes 700 x (3024*700/4032) = 700x525. Images 700 wide or
                    // narrower are left unscaled.
                    if(bitmap.getWidth()>700){
                        int newWidth = 700;
                        int newHeight = bitmap.getHeight()*newWidth/bitmap.getWidth();
                        bitmap = Bitmap.createScaledBitmap(bitmap,newWidth,newHeight,true);
                    }
                    //사진 회전
                    InputStream is = getContentResolver().openInputStream(selImgUri);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        ExifInterface exif = new ExifInterface(is);
                        is.close();
                        int orientation =
                                exif.getAttributeInt(
                                        ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_NORMAL);
                        // Rotating after scaling means the matrix works on the smaller bitmap.
                        // ROTATE_90, for example, maps to 90 degrees.
                        bitmap = rotate(bitmap,exifOrientationToDegrees(orientation));
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value has no effect. NO_WRAP keeps the
                    // Base64 text on one line so it travels as a single form value.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] b = byteArrayOutputStream.toByteArray();

                    final String encodedImage = Base64.encodeToString(b,Base64.NO_WRAP);

                    // The "saved" toast appears for any reply, whatever its content. The reply
                    // then replaces the grid through the Handler.
                    new HttpAsyncTask(this, new HttpInterface() {
                        @Override
                        public void onResult(String result) {
                            final Message msg = Message.obtain();
                            msg.obj = result;
                            msg.what = 1;
                            Toast.makeText(PhotoActivity.this, "저장되었습니다.", Toast.LENGTH_SHORT).show();
                            Log.d("applog",result);
                            handle.sendMessage(msg);
                        }
                    }).execute(new HttpParam("url", GlobalS23.EZVURL+"php/photo/photo_upload.php"), new HttpParam("img",encodedImage), new HttpParam("code", GlobalS23.CODE),new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""));
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                }
            }
        }else if(requestCode==101){

            // Same pipeline as the gallery branch, but it reads the file the camera wrote to
            // mCurrentPhotoPath. An IOException here is only printed, with no toast.
            if(resultCode==RESULT_OK){
                pic_layout.setVisibility(View.GONE);
                try{
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mCurrentPhotoPath);

                    if(bitmap.getWidth()>700){
                        int newWidth = 700;
                        int newHeight = bitmap.getHeight()*newWidth/bitmap.getWidth();
                        bitmap = Bitmap.createScaledBitmap(bitmap,newWidth,newHeight,true);
                    }

                    Log.d("applog",mCurrentPhotoPath.getPath());

                    //사진 회전
                    InputStream is = getContentResolver().openInputStream(mCurrentPhotoPath);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        ExifInterface exif = new ExifInterface(is);
                        is.close();
                        int orientation =
                                exif.getAttributeInt(
                                        ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_NORMAL);
                        bitmap = rotate(bitmap,exifOrientationToDegrees(orientation));

                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                    byte[] b = byteArrayOutputStream.toByteArray();

                    final String encodedImage = Base64.encodeToString(b,Base64.NO_WRAP);

                    new HttpAsyncTask(this, new HttpInterface() {
                        @Override
                        public void onResult(String result) {
                            final Message msg = Message.obtain();
                            msg.obj = result;
                            msg.what = 1;
                            Toast.makeText(PhotoActivity.this, "저장되었습니다.", Toast.LENGTH_SHORT).show();
                            Log.d("applog",result);
                            handle.sendMessage(msg);
                        }
                    }).execute(new HttpParam("url", GlobalS23.EZVURL+"php/photo/photo_upload.php"), new HttpParam("img",encodedImage), new HttpParam("code", GlobalS23.CODE),new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends mCurrentPhotoPath to the first activity that answers the camera crop action, asking
     * for a 4:3 crop. The output goes to a new FileProvider Uri that replaces mCurrentPhotoPath,
     * and the crop starts with request code 102. If no activity answers the action, it shows a
     * toast and returns.
     */
    public void cropImage(){
        this.grantUriPermission("com.android.camera", mCurrentPhotoPath, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mCurrentPhotoPath,"image/*");



        // Read and write grants are given to the first resolved package, and the explicit intent
        // below targets that same package. This keeps the grants and the receiver in step.
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        int size = list.size();

        if(size==0) {

            Toast.makeText(this, "취소 되었습니다.", Toast.LENGTH_SHORT).show();

            return;

        } else {

            this.grantUriPermission(list.get(0).activityInfo.packageName, mCurrentPhotoPath, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            Toast.makeText(this, "용량이 큰 사진의 경우 시간이 오래 걸릴 수 있습니다.", Toast.LENGTH_SHORT).show();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intent.putExtra("crop","true");
            intent.putExtra("aspectX",4);
            intent.putExtra("aspectY",3);
            intent.putExtra("scale", true);
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();

            }

            // The output file shares its name with the new temp file but lives in a "KSC" folder
            // under external storage root. FileProvider must be configured to cover that folder
            // for the Uri to resolve.
            File file = new File(Environment.getExternalStorageDirectory() + "/KSC/");
            mCurrentPhotoPath = FileProvider.getUriForFile(this, "com.veltanor.ksc.provider", new File(file.toString(), photoFile.getName()));

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoPath);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            // The copy is pinned to the first resolved activity so the chooser is skipped and the
            // granted package is the one that receives the Uri.
            Intent i = new Intent(intent);
            ResolveInfo res = list.get(0);

            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            this.grantUriPermission(res.activityInfo.packageName, mCurrentPhotoPath, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));


            startActivityForResult(i, 102);

        }
    }
    /**
     * Rotates about the bitmap's center; for 90 or 270 degrees createBitmap returns one with width
     * and height swapped. The input is recycled once a distinct result exists, so callers must use
     * only the returned bitmap. A zero degree or null input comes back unchanged, and an
     * OutOfMemoryError leaves the original.
     */
    public Bitmap rotate(Bitmap bitmap, int degree) {
        if(degree != 0 && bitmap != null)
        {
            Matrix m = new Matrix();
            m.setRotate(degree, (float) bitmap.getWidth() / 2,
                    (float) bitmap.getHeight() / 2);
            try
            {
                Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), m, true);
                if(bitmap != converted)
                {
                    bitmap.recycle();
                    bitmap = converted;
                }
            }
            catch(OutOfMemoryError ex)
            {
                // keep the unrotated bitmap
            }
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to path, replacing any existing file. If the file
     * cannot be opened nothing is written, and the stream is closed in every case that opened it.
     */
    public void saveExifFile(Bitmap bitmap, String path){
        FileOutputStream fos = null;

        try {
            File file = new File(path);

            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        } catch (FileNotFoundException e) {
            // nothing is written when the file cannot be opened
        } finally{
            try {
                if(fos!=null)fos.close();
            } catch (Exception e) {
                // close failures are ignored
            }
        }
    }

    /**
     * Only the three pure rotation tags map to degrees (90, 180, 270). Normal, undefined and the
     * flip or transpose tags all return 0, so rotate leaves those images untouched.
     */
    public int exifOrientationToDegrees(int exifOrientation) {
        if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        }
        else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        }
        else if(exifOrientation == ExifInterface .ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

}
