/*
 * Shows a grid of photos fetched from a server for the selected tab, and lets the user add a photo
 * from the camera or the gallery. An added photo is shrunk, turned upright by its EXIF
 * orientation, PNG-encoded as Base64 and uploaded. Every listing or upload reply is posted as a
 * what=1 message to handle, which clears GridAdapter and refills it from the JSON array. Two
 * fields carry state between callbacks: tab, the value sent with each listing request, and
 * mCurrentPhotoPath, the camera output URI that is kept across recreation. GridAdapter keeps
 * index-aligned lists that it hands to PhotoViewActivity, and its heart buttons call the favorite
 * endpoint and update the tapped entry in place.
 */
package com.veltanor.ksc2018.s2019;

import android.annotation.SuppressLint;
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
import android.os.Build;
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

public class PhotoActivity extends Activity implements View.OnClickListener{
    TextView menu1, menu2, menu3;
    LinearLayout  menu_line1, menu_line2, menu_line3;
    /**
     * Sent as the "tab" parameter of every listing request; onCreate replaces it from the "page"
     * extra and the three tab buttons overwrite it.
     */
    String tab = "42";
    GridView gridView;
    GridAdapter gridAdapter;
    LinearLayout add;
    /**
     * Absolute path of the most recent temp image made by createImageFile.
     */
    String path_url;
    /**
     * Content URI that the camera writes into, read back for request 101. It is saved in
     * onSaveInstanceState because the activity can be recreated while the camera app is in front.
     */
    Uri mCurrentPhotoPath;
    TextView cam, album, cancel;
    LinearLayout pic_layout;
    boolean check = false;

    /**
     * Built during activity construction, so it runs on the main thread and can touch views. Only
     * what==1 is handled, and obj must be the JSON text of a listing.
     */
    public final Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                gridAdapter.reset();
                try {
                    // Expects an array of objects with sid, url, cnt, deviceid and myfav. If
                    // element 3 lacks "cnt", elements 0 to 2 are already added and still shown,
                    // because the notify below sits outside the try. A reply that is not an array
                    // leaves the grid empty after the reset.
                    JSONArray list = new JSONArray((String) msg.obj);
                    for (int i = 0; i < list.length(); i++) {
                        gridAdapter.add(new Photo(list.getJSONObject(i).getString("sid"), list.getJSONObject(i).getString("url"), list.getJSONObject(i).getInt("cnt"), list.getJSONObject(i).getString("deviceid"), list.getJSONObject(i).getInt("myfav")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                gridAdapter.notifyDataSetChanged();

            }
        }
    };

    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so a camera result after process death still finds
        // its file URI.
        outState.putParcelable("photo", mCurrentPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before any click handler or result can read the field.
        if (savedInstanceState != null) mCurrentPhotoPath = savedInstanceState.getParcelable("photo");
        setContentView(R.layout.s2019_photo);
        ((ImageView) findViewById(R.id.menu)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.home)).setOnClickListener(this);
        getWindow().setWindowAnimations(0);

        menu1 = (TextView) findViewById(R.id.menu1);
        menu1.setOnClickListener(this);
        menu2 = (TextView) findViewById(R.id.menu2);
        menu2.setOnClickListener(this);
        menu3 = (TextView) findViewById(R.id.menu3);
        menu3.setOnClickListener(this);

        menu_line1 = (LinearLayout) findViewById(R.id.menu_line1);
        menu_line1.setOnClickListener(this);
        menu_line2 = (LinearLayout) findViewById(R.id.menu_line2);
        menu_line2.setOnClickListener(this);
        menu_line3 = (LinearLayout) findViewById(R.id.menu_line3);
        menu_line3.setOnClickListener(this);
        pic_layout = findViewById(R.id.pic_layout);
        pic_layout.setOnClickListener(this);
        add = (LinearLayout)findViewById(R.id.add);
        add.setOnClickListener(this);

        cam = (TextView)findViewById(R.id.cam);
        cam.setOnClickListener(this);
        album = (TextView)findViewById(R.id.album);
        album.setOnClickListener(this);
        cancel = (TextView)findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        gridView = (GridView) findViewById(R.id.gridview);

        gridAdapter = new GridAdapter(this);
        gridView.setAdapter(gridAdapter);


        BottomMenu bottomMenu = (BottomMenu) findViewById(R.id.bottom);
        bottomMenu.setting(PhotoActivity.this);

        // The launching intent must carry a "page" extra, since equals is called on it directly.
        // "1" selects the first tab and its value; any other string selects the second.
        if(getIntent().getStringExtra("page").equals("1")){

            menu1.setTextColor(Color.parseColor("#000000"));
            menu1.setBackgroundColor(Color .parseColor("#ffffff"));
            menu_line1.setBackgroundColor(Color.parseColor("#ffffff"));
            menu1.setTypeface(menu1.getTypeface(), Typeface.BOLD);
            tab = "46";
        } else{
            menu2.setTextColor(Color.parseColor("#000000"));
            menu2.setBackgroundColor(Color .parseColor("#ffffff"));
            menu_line2.setBackgroundColor(Color.parseColor("#ffffff"));
            menu2.setTypeface(menu2.getTypeface(), Typeface.BOLD);
            tab = "47";
        }

    }

    /**
     * Runs after onCreate and again on every return, for example from PhotoViewActivity. Favorites
     * changed elsewhere are therefore refetched for the current tab.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The grid is emptied at once, so stale items don't linger while the request is in flight.
        gridAdapter.reset();
        gridAdapter.notifyDataSetChanged();
        new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
            @Override
            public void onResult(String obj) {
                Message msg = Message.obtain();
                msg.obj = obj;
                msg.what = 1;
                handle.sendMessage(msg);
            }
        }).execute(new HttpParam("url", Global.EZVURL+"php/photo/get_photo.php"), new HttpParam("code", Global.CODE), new HttpParam("tab", tab),new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""));
    }

    @Override
    public void onClick(View v) {
        // Built for every click but executed only by the three tab cases. Each click gets a fresh
        // task, since an AsyncTask runs only once.
        HttpAsyncTask task = new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
            @Override
            public void onResult(String obj) {
                Message msg = Message.obtain();
                msg.obj = obj;
                msg.what = 1;
                Log.d("hgkim", obj);
                handle.sendMessage(msg);
            }
        });
        switch (v.getId()) {
            case R.id.menu:
                Intent sideMenu = new Intent(PhotoActivity.this, SideMenuActivity.class);
                // CLEAR_TOP reuses an existing side menu instance in the back stack rather than
                // stacking a new one.
                sideMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(sideMenu);
                overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.home:
                Intent main = new Intent(PhotoActivity.this, MainActivity.class);
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(main);
                // Finishing here removes this screen, so back from the main screen doesn't return
                // to it.
                finish();
                overridePendingTransition(0, 0);
                break;
            // The chosen tab becomes black bold on white, the other list tab is drawn in the
            // unselected blue colours, and the third tab's text and underline are reset.
            case R.id.menu1:
                menu1.setTextColor(Color.parseColor("#000000"));
                menu1.setBackgroundColor(Color .parseColor("#ffffff"));
                menu_line1.setBackgroundColor(Color.parseColor("#ffffff"));
                menu1.setTypeface(menu1.getTypeface(), Typeface.BOLD);

                menu2.setTextColor(Color.parseColor("#8b99c2"));
                menu2.setBackgroundColor(Color .parseColor("#344c8c"));
                menu_line2.setBackgroundColor(Color.parseColor("#344c8c"));
                menu2.setTypeface(menu2.getTypeface(), Typeface.NORMAL);

                menu3.setTextColor(Color.parseColor("#282828"));
                menu_line3.setBackgroundColor(Color.parseColor("#f1f3f6"));

                tab = "46";
                // The add button is only offered on the third tab; the list tabs hide it.
                add.setVisibility(View.GONE);
                task.execute(new HttpParam("url", Global.EZVURL+"php/photo/get_photo.php"),  new HttpParam("tab", tab),new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""),new HttpParam("code", Global.CODE));

                break;
            case R.id.menu2:
                menu2.setTextColor(Color.parseColor("#000000"));
                menu2.setBackgroundColor(Color .parseColor("#ffffff"));
                menu_line2.setBackgroundColor(Color.parseColor("#ffffff"));
                menu2.setTypeface(menu2.getTypeface(), Typeface.BOLD);

                menu1.setTextColor(Color.parseColor("#8b99c2"));
                menu1.setBackgroundColor(Color .parseColor("#344c8c"));
                menu_line1.setBackgroundColor(Color.parseColor("#344c8c"));
                menu1.setTypeface(menu1.getTypeface(), Typeface.NORMAL);

                menu3.setTextColor(Color.parseColor("#282828"));
                menu_line3.setBackgroundColor(Color.parseColor("#f1f3f6"));
                add.setVisibility(View.GONE);
                tab = "47";
                task.execute(new HttpParam("url", Global.EZVURL + "php/photo/get_photo.php"), new HttpParam("tab", tab), new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + ""), new HttpParam("code", Global.CODE));
                break;
            // Selecting this tab sends "-1" as the tab value and shows the add button, which opens
            // the camera/gallery chooser.
            case R.id.menu3:
                menu1.setTextColor(Color.parseColor("#282828"));
                menu_line1.setBackgroundColor(Color.parseColor("#f1f3f6"));
                menu2.setTextColor(Color.parseColor("#282828"));
                menu_line2.setBackgroundColor(Color.parseColor("#f1f3f6"));

                menu3.setTextColor(Color.parseColor("#03c9e4"));
                menu_line3.setBackgroundColor(Color.parseColor("#03c9e4"));
                add.setVisibility(View.VISIBLE);
                tab ="-1";
                task.execute(new HttpParam("url", Global.EZVURL+"php/photo/get_photo.php"),  new HttpParam("tab", tab),new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""),new HttpParam("code", Global.CODE));
                break;
            // Registering the listener makes the chooser panel clickable, so taps on it are
            // absorbed and do nothing.
            case R.id.pic_layout:
                break;
            case R.id.add:
                pic_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel:
                pic_layout.setVisibility(View.GONE);
                break;
            case R.id.album:
                // Gallery pick; the result arrives in onActivityResult as request 100 with the
                // chosen image URI in data.
                Intent intent2 = new Intent(Intent.ACTION_PICK);
                intent2.setType("vnd.android.cursor.dir/image");
                startActivityForResult(intent2, 100);
                break;
            // The camera is told to write a full-size image into a file this app owns, rather than
            // return a thumbnail. The result comes back as request 101.
            case R.id.cam:
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    // On failure the screen closes and photoFile stays null, so the camera is not
                    // launched.
                    Toast.makeText(this, "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                    finish();
                }
                if(photoFile != null){

                    // A FileProvider content URI lets the camera app write into app-private
                    // storage. getUriForFile throws IllegalArgumentException if the provider's
                    // paths don't cover the directory.
                    mCurrentPhotoPath = FileProvider.getUriForFile(PhotoActivity.this, "com.veltanor.ksc.provider", photoFile);
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoPath);
                    startActivityForResult(intent1, 101);
                }
                break;
        }
    }

    /**
     * The name is "KOA_" plus the time of day and a suffix that createTempFile generates. At
     * 14:05:09 this gives KOA_140509_<digits>.jpg in the app's external Pictures directory. Two
     * calls in the same second still get different files, and the time stamp carries no date.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("HHmmss").format(new Date());
        String imageFileName = "KOA_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        path_url = image.getAbsolutePath();
        return image;
    }

    /**
     * Returns the input unchanged when degrees is 0 or bitmap is null. Otherwise it returns a copy
     * rotated about its centre; a 700x525 image turned by 90 becomes 525x700. Callers must use the
     * returned bitmap, because the original is recycled once a new one is made.
     */
    public Bitmap rotate(Bitmap bitmap, int degrees) {
        if(degrees != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);

            try {
                Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                // createBitmap may return the same object when no change is needed, and recycling
                // it then would destroy the result.
                if(bitmap != converted) {
                    bitmap.recycle();
                    bitmap = converted;
                }
            } catch(OutOfMemoryError ex) {
                // 메모리가 부족하여 회전을 시키지 못할 경우 그냥 원본을 반환합니다.
            }
        }
        // After an OutOfMemoryError the original comes back unrotated and still usable.
        return bitmap;
    }


    /**
     * Writes bitmap to path as JPEG at quality 100, overwriting any existing file. A missing
     * directory or a close error is swallowed, so the caller gets no sign of failure.
     */
    public void saveExifFile(Bitmap bitmap, String path){

        FileOutputStream fos = null;

        try {

            File saveFile = new File(path);
            fos = new FileOutputStream(saveFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        } catch (FileNotFoundException e) {
        } finally {

            try {
                if (fos != null) { fos.close(); }
            } catch (Exception e) {      }

        }

    }

    /**
     * Handles 100 (gallery) and 101 (camera). Other request codes and any result other than
     * RESULT_OK are ignored, and the chooser panel then stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){

        if(requestCode == 100){
            if(resultCode == RESULT_OK){
                pic_layout.setVisibility(View.GONE);
                // For ACTION_PICK the picked image's content URI comes back as the result data.
                Uri imgUri = data.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                    // Width is capped at 700 with the aspect ratio kept in integer maths:
                    // 4032x3024 gives 700 x 3024*700/4032 = 700x525. Images 700 wide or narrower
                    // are left alone.
                    if(bitmap.getWidth() > 700){
                        bitmap = Bitmap.createScaledBitmap(bitmap, 700, bitmap.getHeight() * 700/bitmap.getWidth(), true);
                    }
                    InputStream in = getContentResolver().openInputStream(imgUri);
                    // ExifInterface(InputStream) exists only from API 24, so on older devices the
                    // image is uploaded without orientation correction.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ExifInterface exif = new ExifInterface(in);
                        in.close();
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        // The angle comes from the original file but is applied to the scaled
                        // bitmap, which works because the rotation does not depend on size.
                        bitmap = rotate(bitmap, exifOrientationToDegrees(orientation));
                    }

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument has no effect. The byte string can
                    // grow large compared with the source JPEG.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] res = baos.toByteArray();
                    // NO_WRAP keeps the Base64 text on one line, so no newlines go into the form
                    // parameter.
                    String bitmapString = Base64.encodeToString(res, Base64.NO_WRAP);
                    new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String obj) {
                            Message msg = Message.obtain();
                            msg.obj = obj;
                            msg.what = 1;


                            Toast.makeText(PhotoActivity.this, "저장되었습니다.", Toast.LENGTH_SHORT).show();
                            Log.d("hgkim", obj);
                            // The upload reply goes through the same handler as a listing, so the
                            // grid is rebuilt from it and must be a JSON array of photos.
                            handle.sendMessage(msg);
                        }
                    }).execute(new HttpParam("url", Global.EZVURL+"php/photo/photo_upload.php"), new HttpParam("img", bitmapString), new HttpParam("code", Global.CODE), new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""));


                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else if( requestCode == 101 ){
            if (resultCode == RESULT_OK) {
                pic_layout.setVisibility(View.GONE);
                try {
                    // Reads the file the camera wrote through the URI set before launch. After
                    // recreation this depends on the value restored in onCreate.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mCurrentPhotoPath);
                    if(bitmap.getWidth() > 700){
                        bitmap = Bitmap.createScaledBitmap(bitmap, 700, bitmap.getHeight() * 700/bitmap.getWidth(), true);
                    }

                    Log.d("hgkim", mCurrentPhotoPath.getPath());
                    // Scaling, EXIF rotation, encoding and upload from here on match the gallery
                    // branch step for step.
                    InputStream in = getContentResolver().openInputStream(mCurrentPhotoPath);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ExifInterface exif = new ExifInterface(in);
                        in.close();
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        bitmap = rotate(bitmap, exifOrientationToDegrees(orientation));
                    }


                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] res = baos.toByteArray();
                    String bitmapString = Base64.encodeToString(res, Base64.NO_WRAP);
                    new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String obj) {
                            Message msg = Message.obtain();
                            msg.obj = obj;
                            msg.what = 1;


                            Toast.makeText(PhotoActivity.this, "저장되었습니다.", Toast.LENGTH_SHORT).show();
                            Log.d("hgkim", obj);
                            handle.sendMessage(msg);
                        }
                    }).execute(new HttpParam("url", Global.EZVURL+"php/photo/photo_upload.php"), new HttpParam("img", bitmapString), new HttpParam("code", Global.CODE), new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""));

                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Opens a 4:3 crop of the image at mCurrentPhotoPath in the first activity that handles the
     * crop action, with request code 102. If none is found it shows a toast and returns.
     */
    public void cropImage() {
        // FileProvider URIs are unreadable to other apps until access is granted to their package.
        this.grantUriPermission("com.android.camera", mCurrentPhotoPath, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        // indicate image type and Uri
        cropIntent.setDataAndType(mCurrentPhotoPath, "image/*");

        // queryIntentActivities lists the installed activities that handle the crop action. The
        // first entry is the one granted access and launched.
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(cropIntent, 0);

        int size = list.size();
        if (size == 0) {
            Toast.makeText(this, "취소 되었습니다.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Grants the chosen cropper access to the source image URI, which is still the old
            // value at this point.
            this.grantUriPermission( list.get(0).activityInfo.packageName, mCurrentPhotoPath, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Toast.makeText(this, "용량이 큰 사진의 경우 시간이 오래 걸릴 수 있습니다.",Toast.LENGTH_SHORT).show();

            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // set crop properties
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 4);
            cropIntent.putExtra("aspectY", 3);

            cropIntent.putExtra("scale", true);

            File f = null;
            try {
                f = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            File tempDir = new File(Environment.getExternalStorageDirectory() + "/KSC/");
            // The order matters: the crop data was set from the old URI above, and only now does
            // mCurrentPhotoPath switch to the crop output. The output keeps the new temp file's
            // name but sits in a "KSC" folder under external storage.
            mCurrentPhotoPath = FileProvider.getUriForFile(this, "com.veltanor.ksc.provider", new File(tempDir.toString(), f.getName()));

            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoPath);
            cropIntent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());

            // The copy is made explicit to the first resolved activity, so it cannot go to another
            // cropper that lacks the URI grants.
            Intent i = new Intent(cropIntent);
            ResolveInfo res = list.get(0);

            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // A second grant is needed for the new output URI, since the earlier one covered only
            // the source.
            this.grantUriPermission(res.activityInfo.packageName, mCurrentPhotoPath, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            startActivityForResult(i, 102);
        }
    }

    /**
     * Keeps Photo entries plus five parallel lists (url, deviceid, sid, cnt, myfav). add and reset
     * change all six together, so index i in every list refers to the same photo. The lists are
     * passed to PhotoViewActivity as extras.
     */
    private class GridAdapter extends BaseAdapter{
        private final LayoutInflater inflater;
        ArrayList<Photo> list = new ArrayList<Photo>();
        ArrayList<String> imageList = new ArrayList<String>();
        ArrayList<String> deviceList = new ArrayList<String>();
        ArrayList<String> sidList = new ArrayList<String>();
        ArrayList<Integer> cntList = new ArrayList<Integer>();
        ArrayList<Integer> myfavList = new ArrayList<Integer>();

        public GridAdapter(Context context){
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        public void add(Photo s){
            list.add(s);
            imageList.add(s.url);
            deviceList.add(s.deviceid);
            sidList.add(s.sid);
            cntList.add(s.cnt);
            myfavList.add(s.myfav);
        }

        public void reset(){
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
        public Photo getItem(int i) {
            return list.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewgroup){
            // A fresh row is inflated on every call and the recycled view is ignored. Listeners
            // and heart visibility are therefore always set on new views.
            View convertView = inflater.inflate(R.layout.s2019_photo_gridview , viewgroup, false);

            Photo s = getItem(position);

            final ImageView image = (ImageView) convertView.findViewById(R.id.photo);
            final TextView heart_off = (TextView) convertView.findViewById(R.id.heart_off);
            final TextView heart_on = (TextView) convertView.findViewById(R.id.heart_on);
            final TextView fav_cnt = (TextView)convertView.findViewById(R.id.fav_cnt);
            fav_cnt.setText(getItem(position).cnt + "");
            // Captured so the async callbacks below can check whether this exact entry is still in
            // the grid.
            final Photo data = getItem(position);


            // Sends val "1" for this sid and device. The reply text becomes the new count and the
            // filled heart takes the place of the empty one.
            heart_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String s) {

                            heart_on.setVisibility(View.VISIBLE);
                            heart_off.setVisibility(View.GONE);
                            // The reply text is shown as the count and kept in the Photo entry and
                            // the lists handed to the viewer.
                            fav_cnt.setText(s);
                            // Only an all-digit reply, after trimming, updates the data: " 12 "
                            // sets cnt to 12, while an error text is shown but not stored.
                            // contains compares by identity, so after a refresh the old entry is
                            // not found and the position is not overwritten.
                            if (s.trim().matches("\\d+") && list.contains(data)) {
                                data.cnt = Integer.valueOf(s.trim());
                                data.myfav = 1;
                                cntList.set(position, data.cnt);
                                myfavList.set(position, 1);
                            }
                        }
                    }).execute(
                            new HttpParam("url", Global.EZVURL + "php/photo/set_favor.php"),
                            new HttpParam("sid", getItem(position).sid),
                            new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""),
                            new HttpParam("val", "1"));
                    // 아이콘 변경
                }
            });

            // Mirror of the heart_off handler: it sends val "0", shows the empty heart and stores
            // myfav 0 with the returned count.
            heart_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 아이콘 변경

                    new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String s) {

                            heart_on.setVisibility(View.GONE);
                            heart_off.setVisibility(View.VISIBLE);
                            fav_cnt.setText(s);
                            if (s.trim().matches("\\d+") && list.contains(data)) {
                                data.cnt = Integer.valueOf(s.trim());
                                data.myfav = 0;
                                cntList.set(position, data.cnt);
                                myfavList.set(position, 0);
                            }
                        }
                    }).execute(
                            new HttpParam("url", Global.EZVURL + "php/photo/set_favor.php"),
                            new HttpParam("sid", getItem(position).sid),
                            new HttpParam("deviceid", Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)+""),
                            new HttpParam("val", "0"));
                }
            });


            // Hides the heart that doesn't match the stored state, so a myfav of 1 or more shows
            // the filled one.
            if( getItem(position).myfav > 0 ){
                heart_off.setVisibility(View.GONE);
            } else{
                heart_on.setVisibility(View.GONE);
            }

            // Loads from the server's upload folder and caches the source file on disk. A 10%
            // thumbnail appears first and the result is centre-cropped to the cell.
            Glide.with(PhotoActivity.this).load(Global.EZVURL + "upload/photo/" + s.url).diskCacheStrategy(DiskCacheStrategy.SOURCE).thumbnail(.1f).centerCrop().into(image);


            // Opens the viewer at this position. The cnt and myfav lists passed along include any
            // favorite changes already made in this grid.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent photoView = new Intent(PhotoActivity.this, PhotoViewActivity.class);

                    photoView.putExtra("url", getItem(position).url);
                    photoView.putExtra("position", position);

                    photoView.putExtra("array", imageList);
                    photoView.putExtra("device", deviceList);
                    photoView.putExtra("sidList", sidList);
                    photoView.putExtra("cntList", cntList);
                    photoView.putExtra("myfavList", myfavList);
                    startActivity(photoView);
                }
            });

            return convertView;
        }
    }

    /**
     * Fields are mutable because favorite replies update cnt and myfav in place. Equality is
     * identity, which the contains check in getView relies on.
     */
    public class Photo{
        public String sid, url, deviceid;
        public int cnt, myfav;
        public Photo(String sid, String url, int cnt, String deviceid, int myfav){
            this.sid = sid;
            this.url = url;
            this.cnt = cnt;
            this.deviceid = deviceid;
            this.myfav = myfav;
        }
    }

    /**
     * Maps the three EXIF rotation tags to 90, 180 and 270. Every other value, including normal
     * and the mirrored orientations, gives 0, which rotate treats as no change.
     */
    public int exifOrientationToDegrees(int exifOrientation){

        if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        }
        else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        }
        else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
