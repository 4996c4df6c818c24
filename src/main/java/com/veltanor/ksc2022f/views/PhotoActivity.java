/*
 * An Android screen that shows a grid of server-hosted photos for one of four tabs, lets the user
 * toggle a favourite on each photo, and uploads new pictures taken with the camera or picked from
 * the gallery. onCreate picks the starting tab from the "page" extra. onResume and the tab clicks
 * request get_photo.php through HttpAsyncTask, and each reply is wrapped in a what=1 Message for
 * the shared Handler, which rebuilds GridAdapter from the JSON array. Uploads run through
 * onActivityResult, which scales, rotates, PNG-encodes and Base64-encodes the bitmap, posts it to
 * photo_upload.php and feeds that reply to the same Handler. The field tab carries the selected
 * tab between clicks and onResume, and mCurrentPhotoPath carries the camera output URI across the
 * capture intent.
 */
package com.veltanor.ksc2022f.views;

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
import android.view.View.OnClickListener;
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
import com.veltanor.ksc2022f.modules.GlobalF22;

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

public class PhotoActivity extends Activity implements OnClickListener{
    /**
     * Content URI that the camera app writes into; onClick sets it for request 101 and
     * onActivityResult reads it back. It is saved in the instance state so it is still there if
     * the activity is recreated while the camera app is in front.
     */
    Uri mCurrentPhotoPath;
    /**
     * Absolute path of the most recent file made by createImageFile.
     */
    String path_url;
    /**
     * Tab code sent to the server as "tab": "363", "364" and "365" for menu1 to menu3, and "-1"
     * for menu4. onCreate overwrites the default before the first request in onResume.
     */
    String tab = "363";
    /**
     * menu_line1..4 are the underline strips repainted with their tab. pic_layout is the
     * camera/album chooser, shown by add and hidden by cancel or after a result. add is made
     * visible only on the fourth tab.
     */
    LinearLayout menu_line1,menu_line2,menu_line3,menu_line4,pic_layout,add;
    GridAdapter gridAdapter;
    GridView gridView;
    private Bottom bot;
    TextView album,cam,cancel;
    boolean  check = false;
   TextView menu1,menu2,menu3,menu4;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo", mCurrentPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the layout is set, so a camera result delivered after recreation still
        // finds its output URI.
        if (savedInstanceState != null) mCurrentPhotoPath = savedInstanceState.getParcelable("photo");
        setContentView(R.layout.f2022_photo);

        ImageView menu = findViewById(R.id.menu);
        menu.setOnClickListener(this);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);
        gridView = findViewById(R.id.gridview);
        TextView home = findViewById(R.id.home); home.setOnClickListener(this);
        this.getWindow().setWindowAnimations(0);
        menu1 = findViewById(R.id.menu1); menu1.setOnClickListener(this);
        menu2 = findViewById(R.id.menu2); menu2.setOnClickListener(this);
        menu3 = findViewById(R.id.menu3);menu3.setOnClickListener(this);
        menu4 = findViewById(R.id.menu4); menu4.setOnClickListener(this);

        menu_line1 = findViewById(R.id.menu_line1); menu_line1.setOnClickListener(this);
        menu_line2 = findViewById(R.id.menu_line2); menu_line2.setOnClickListener(this);
        menu_line3 = findViewById(R.id.menu_line3); menu_line3.setOnClickListener(this);
        menu_line4 = findViewById(R.id.menu_line4); menu_line4.setOnClickListener(this);
        pic_layout = findViewById(R.id.pic_layout); pic_layout.setOnClickListener(this);
        add = findViewById(R.id.add); add.setOnClickListener(this);

        cam = findViewById(R.id.cam);cam.setOnClickListener(this);
        album = findViewById(R.id.album);album.setOnClickListener(this);
        cancel = findViewById(R.id.cancel);cancel.setOnClickListener(this);

        gridAdapter = new GridAdapter(this);
        gridView.setAdapter(gridAdapter);


        bot = new Bottom(getLayoutInflater(), R.id.bottom,this,this);

        // Callers must pass a "page" extra, because equals is called on it directly. "1" and "2"
        // select the first two tabs and any other value selects the third, so the fourth tab is
        // never chosen here. Only the chosen tab is restyled; the others keep their layout
        // colours.
        Intent intent = getIntent();
        if (intent.getStringExtra("page").equals("1")) {
            menu1.setTextColor(Color.parseColor("#ffffff"));
            menu1.setBackgroundColor(Color.parseColor("#4b619c"));
            menu_line1.setBackgroundColor(Color.parseColor("#4b619c"));
            menu1.setTypeface(menu1.getTypeface(), Typeface.BOLD);
            tab = "363";
        } else if (intent.getStringExtra("page").equals("2")) {
            menu2.setTextColor(Color.parseColor("#ffffff"));
            menu2.setBackgroundColor(Color.parseColor("#4b619c"));
            menu_line2.setBackgroundColor(Color.parseColor("#4b619c"));
            menu2.setTypeface(menu2.getTypeface(), Typeface.BOLD);
            tab = "364";
        } else {
            menu3.setTextColor(Color.parseColor("#ffffff"));
            menu3.setBackgroundColor(Color.parseColor("#4b619c"));
            menu_line3.setBackgroundColor(Color.parseColor("#4b619c"));
            menu3.setTypeface(menu3.getTypeface(), Typeface.BOLD);
            tab = "365";
        }
    }

    /**
     * Created as an activity field, so it runs on the main thread and may touch views. A what=1
     * message carries a JSON array string whose elements need sid, url, cnt, deviceid and myfav.
     */
    public final Handler handle = new Handler() {
        @Override
        public void handleMessage(final Message msg) {

            if (msg.what == 1) {
                // The grid is cleared first, so the reply replaces the old items instead of being
                // appended to them.
                gridAdapter.reset();
                try {

                    // If parsing fails part-way, the items added before the bad element stay, and
                    // notifyDataSetChanged still runs below. A reply that is not a JSON array
                    // leaves the grid empty.
                    JSONArray arr = new JSONArray((String) msg.obj);

                    for (int i = 0; i < arr.length(); i++) {
                        gridAdapter.add(new Photo(arr.getJSONObject(i).getString("sid"),arr.getJSONObject(i).getString("url"),  arr.getJSONObject(i).getInt("cnt"), arr.getJSONObject(i).getString("deviceid"),arr.getJSONObject(i).getInt("myfav")));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                gridAdapter.notifyDataSetChanged();
            }

        }

    };

    @Override
    public void onResume() {
        // Clears the grid before the request so old items are not shown while it runs. This runs
        // after onCreate and on every return to the screen, for example from PhotoViewActivity, so
        // favourite counts changed elsewhere are reloaded for the current tab.
        super.onResume();
        gridAdapter.reset();
        gridAdapter.notifyDataSetChanged();

        new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String result) {

                Message msg = Message.obtain();
                msg.obj = result;
                msg.what = 1;

                handle.sendMessage(msg);
            }
        }).execute(new HttpParam("url", GlobalF22.EZVURL + "php/photo/get_photo.php"),new HttpParam("code",GlobalF22.CODE), new HttpParam("tab", tab),new HttpParam("deviceid",   ""+Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)));
    }

    @Override
    public void onClick(View view) {
        // A fresh task is built on every click. Only the four tab cases execute it, and its reply
        // is routed to handle the same way as in onResume.
        HttpAsyncTask task = new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String result) {
                Message msg = Message.obtain();
                msg.obj = result;
                msg.what = 1;
                Log.d("devlog",result );
                handle.sendMessage(msg);
            }
        });
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.menu:
                Intent intent_menu = new Intent(this, MenuActivity.class);
                // CLEAR_TOP removes any activities above an existing MenuActivity instance instead
                // of stacking a second one.
                intent_menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_menu);
                overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                break;
            case R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                break;

            // Each tab case highlights its own tab, greys the other two numbered tabs and returns
            // menu4 to its unselected look. It then hides add, because uploading is offered only
            // on the fourth tab.
            case R.id.menu1:
                menu1.setTextColor(Color.parseColor("#ffffff"));
                menu1.setBackgroundColor(Color.parseColor("#4b619c"));
                menu_line1.setBackgroundColor(Color.parseColor("#4b619c"));
                menu1.setTypeface(menu1.getTypeface(), Typeface.BOLD);

                menu2.setTextColor(Color.parseColor("#cccccc"));
                menu2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu_line2.setBackgroundColor(Color.parseColor("#ecf0f5"));

                menu2.setTypeface(menu2.getTypeface(), Typeface.NORMAL);

                menu3.setTextColor(Color.parseColor("#cccccc"));
                menu3.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu_line3.setBackgroundColor(Color.parseColor("#ecf0f5"));

                menu3.setTypeface(menu3.getTypeface(), Typeface.NORMAL);

                menu4.setTextColor(Color.parseColor("#282828"));
                menu_line4.setBackgroundColor(Color.parseColor("#f1f3f6"));

                // tab is set before execute because the request reads it now, and onResume reuses
                // it later.
                tab = "363";
                add.setVisibility(View.GONE);
                task.execute(new HttpParam("url", GlobalF22.EZVURL + "php/photo/get_photo.php"), new HttpParam("tab", tab), new HttpParam("deviceid", "" + Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)), new HttpParam("code", GlobalF22.CODE));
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

                menu3.setTextColor(Color.parseColor("#cccccc"));
                menu3.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu_line3.setBackgroundColor(Color.parseColor("#ecf0f5"));

                menu3.setTypeface(menu3.getTypeface(), Typeface.NORMAL);

                menu4.setTextColor(Color.parseColor("#282828"));
                menu_line4.setBackgroundColor(Color.parseColor("#f1f3f6"));

                add.setVisibility(View.GONE);

                tab = "364";
                task.execute(new HttpParam("url", GlobalF22.EZVURL + "php/photo/get_photo.php"), new HttpParam("tab", tab), new HttpParam("deviceid", "" + Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)), new HttpParam("code", GlobalF22.CODE));
                break;

            case R.id.menu3:
                menu3.setTextColor(Color.parseColor("#ffffff"));
                menu3.setBackgroundColor(Color.parseColor("#4b619c"));
                menu_line3.setBackgroundColor(Color.parseColor("#4b619c"));
                menu3.setTypeface(menu3.getTypeface(), Typeface.BOLD);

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
                task.execute(new HttpParam("url", GlobalF22.EZVURL + "php/photo/get_photo.php"), new HttpParam("tab", tab), new HttpParam("deviceid", "" + Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)), new HttpParam("code", GlobalF22.CODE));
                break;

            // The fourth tab uses its own palette, sends "-1" as the tab and is the only case that
            // shows the add button.
            case R.id.menu4:
                menu1.setTextColor(Color.parseColor("#282828"));
                menu1.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu1.setTypeface(menu1.getTypeface(), Typeface.NORMAL);
                menu_line1.setBackgroundColor(Color.parseColor("#f1f3f6"));
                menu2.setTextColor(Color.parseColor("#282828"));
                menu2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu2.setTypeface(menu2.getTypeface(), Typeface.NORMAL);
                menu_line2.setBackgroundColor(Color.parseColor("#f1f3f6"));
                menu3.setTextColor(Color.parseColor("#282828"));
                menu3.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu3.setTypeface(menu3.getTypeface(), Typeface.NORMAL);
                menu_line3.setBackgroundColor(Color.parseColor("#f1f3f6"));
                menu4.setTextColor(Color.parseColor("#03c9e4"));
                menu_line4.setBackgroundColor(Color.parseColor("#03c9e4"));

                add.setVisibility(View.VISIBLE);

                tab = "-1";
                task.execute(new HttpParam("url", GlobalF22.EZVURL + "php/photo/get_photo.php"), new HttpParam("tab", tab), new HttpParam("deviceid", "" + Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)), new HttpParam("code", GlobalF22.CODE));

                break;

            case R.id.add:
                pic_layout.setVisibility(View.VISIBLE);
                break;

            // The camera case creates the target file first. If that fails, the user gets a toast
            // and the activity finishes; file stays null, so no intent is started.
            case R.id.cam:
                 Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = null;
                try {
                    file = createImageFile();
                } catch (IOException e) {
                    Toast.makeText(this, "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                    finish();
                }

                if (file != null) {
                    // The authority string must match the app's FileProvider. The URI is kept in
                    // mCurrentPhotoPath because the camera result carries no data of its own, and
                    // 101 is the request code onActivityResult checks.
                    mCurrentPhotoPath = FileProvider.getUriForFile(this, "com.veltanor.ksc.provider", file);
                    in.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoPath);
                    startActivityForResult(in,101);

                }

                break;

            case R.id.album:
                // Opens a gallery picker for images; the chosen URI returns in onActivityResult
                // under request code 100.
                Intent in2 = new Intent(Intent.ACTION_PICK);
                in2.setType(MediaStore.Images.Media.CONTENT_TYPE);

                startActivityForResult(in2,100);
                break;

            case R.id.cancel:
                pic_layout.setVisibility(View.GONE);
                break;

        }
    }//onClick

    /**
     * Builds "KOA_" + HHmmss + "_" + a random part + ".jpg" in the app's external Pictures
     * directory. For example, at 14:05:09 it gives KOA_140509_<random>.jpg. createTempFile adds
     * the random part, so two photos taken in the same second do not collide. If
     * getExternalFilesDir returns null, createTempFile uses the default temp directory.
     */
    private File createImageFile() throws IOException {
        SimpleDateFormat sdf =new SimpleDateFormat("HHmmss");
        String timeResult = sdf.format(new Date());
        File image = File.createTempFile("KOA_"+timeResult+"_",/* prefix */ ".jpg",/* suffix */ getExternalFilesDir(Environment.DIRECTORY_PICTURES));/* directory */
        path_url = image.getAbsolutePath();
        return image;
    }


    /**
     * Returns the input unchanged when degrees is 0 or the bitmap is null. Otherwise it rotates
     * about the centre, so for 90 and 270 the width and height swap.
     */
    public Bitmap rotate(Bitmap bitmap, int degrees) {
        if(degrees != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            try {
                Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                // The source is recycled only when a new bitmap was created, so callers must use
                // the returned bitmap and not the one passed in.
                if(bitmap != converted) bitmap.recycle(); bitmap = converted;
            } catch(OutOfMemoryError ex) {
                // keep the unrotated bitmap when memory runs out
            }
        }
        return bitmap;
    }


    /**
     * Writes the bitmap as a quality-100 JPEG to path, replacing any existing file. If the file
     * cannot be opened, nothing is written and no error reaches the caller. Close failures are
     * also swallowed.
     */
    public void saveExifFile(Bitmap bitmap, String path)
    {
        FileOutputStream out = null;
        try{
            // 해당 경로에 파일이 생성됩니다.
            File file = new File(path);
            out = new FileOutputStream(file);
            // bitmap 을 JPEG 파일 형식으로 변환시킵니다.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        catch (FileNotFoundException e){
            // nothing written when the file cannot be created
        }
        finally {
            try {
                if(out != null)
                {
                    out.close();
                }
            }catch (Exception e){
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is the gallery result; a cancelled pick falls through with nothing done.
        if (requestCode == 100) { /***앨범***/
            if (resultCode == Activity.RESULT_OK) {
                pic_layout.setVisibility(View.GONE);

                // Wide images are scaled to 700 px wide with the same aspect ratio, using integer
                // division. For example, 4000x3000 becomes 700x(700*3000/4000) = 700x525.
                Uri selectedImageUri = data.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);

                    if (bitmap.getWidth() > 700) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 700, 700 * bitmap.getHeight() / bitmap.getWidth(), true);
                    }

                    // getBitmap ignores EXIF orientation, so a second stream is opened to read the
                    // tag. This is done only above API 23, where ExifInterface accepts a stream;
                    // on older versions the photo is uploaded unrotated. Scaling happens before
                    // rotation, so a 700x525 bitmap tagged ROTATE_90 is uploaded as 525x700.
                    InputStream in = getContentResolver().openInputStream(selectedImageUri);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        ExifInterface exif = new ExifInterface(in);
                        in.close();
                        int exifOrientation = exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        int exifDegree = exifOrientationToDegrees(exifOrientation);
                        bitmap = rotate(bitmap, exifDegree);
                    }

                    // PNG is lossless, so the quality 100 has no effect. NO_WRAP makes a single
                    // Base64 line with no newlines, which is sent as the "img" parameter.
                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
                    byte[] ba = bao.toByteArray();
                    String ba1 = Base64.encodeToString(ba, Base64.NO_WRAP);
                    // The upload reply goes to handle as what=1, which clears the grid and
                    // rebuilds it from the reply as a JSON array.
                    new HttpAsyncTask(this, new HttpInterface() {
                        @Override
                        public void onResult(String result) {
                            Message msg = Message.obtain();
                            msg.obj = result;
                            msg.what = 1;
                            Toast.makeText(PhotoActivity.this, "저장되었습니다.", Toast.LENGTH_SHORT).show();
                            Log.d("devlog", result);
                            handle.sendMessage(msg);
                        }
                    }).execute(new HttpParam("url", GlobalF22.EZVURL + "php/photo/photo_upload.php"), new HttpParam("img", ba1), new HttpParam("code", GlobalF22.CODE), new HttpParam("deviceid", "" + Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)));

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        } /***카메라***/
        else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                pic_layout.setVisibility(View.GONE);
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mCurrentPhotoPath);

                    if (bitmap.getWidth() > 700) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 700, 700 * bitmap.getHeight() / bitmap.getWidth(), true);
                    }


                    Log.d("devlog", mCurrentPhotoPath.getPath());

                    InputStream in = getContentResolver().openInputStream(mCurrentPhotoPath);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        ExifInterface exif = new ExifInterface(in);
                        in.close();
                        int exifOrientation = exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        int exifDegree = exifOrientationToDegrees(exifOrientation);
                        bitmap = rotate(bitmap, exifDegree);
                    }

                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
                    byte[] ba = bao.toByteArray();
                    String ba1 = Base64.encodeToString(ba, Base64.NO_WRAP);

                    new HttpAsyncTask(this, new HttpInterface() {
                        @Override
                        public void onResult(String result) {

                            Message msg = Message.obtain();
                            msg.obj = result;
                            msg.what = 1;
                            Toast.makeText(PhotoActivity.this, "저장되었습니다.", Toast.LENGTH_SHORT).show();
                            Log.d("devlog", result);
                            handle.sendMessage(msg);
                        }
                    }).execute(new HttpParam("url", GlobalF22.EZVURL + "php/photo/photo_upload.php"), new HttpParam("img", ba1), new HttpParam("code", GlobalF22.CODE), new HttpParam("deviceid", "" + Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Starts the system crop action on mCurrentPhotoPath with a 4:3 aspect ratio and request code
     * 102. It grants read/write on the URI to "com.android.camera" and to the first activity that
     * resolves the intent. If no activity resolves it, the user gets a toast and the method
     * returns.
     */
    public void cropImage() {
        this.grantUriPermission("com.android.camera", mCurrentPhotoPath, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent cropIntent = new Intent("com.android.camera.action.CROP");// 사진 crop
        cropIntent.setDataAndType(mCurrentPhotoPath, "image/*");

        List<ResolveInfo> crop_list = this.getPackageManager().queryIntentActivities(cropIntent, 0);
        if (crop_list.size() == 0) {
            Toast.makeText(this, "취소 되었습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        grantUriPermission(crop_list.get(0).activityInfo.packageName, mCurrentPhotoPath, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        {
            Toast.makeText(this, "용량이 큰 사진의 경우 시간이 오래 걸릴 수 있습니다.", Toast.LENGTH_SHORT).show();
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cropIntent.putExtra("crop", "true"); // Crop기능 사용한다고 Extra에 넣어줌
            cropIntent.putExtra("aspectX", 4);
            cropIntent.putExtra("aspectY", 3);
            cropIntent.putExtra("scale", true);

            File croppedFileName = null;
            try {
                croppedFileName = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The output keeps the name from createImageFile but sits in the KSC folder of
            // external storage. mCurrentPhotoPath is replaced with that output URI, so the source
            // URI is no longer held after this.
            File folder = new File(Environment.getExternalStorageDirectory() + "/KSC/");

            mCurrentPhotoPath = FileProvider.getUriForFile(this, "com.veltanor.ksc.provider", new File(folder.toString(), croppedFileName.getName()));

            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoPath);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            // The copy is pinned to the first resolving activity, the same package that was
            // granted access to the output URI, so no chooser picks a different app.
            Intent i = new Intent(cropIntent);
            ResolveInfo res = crop_list.get(0);

            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            grantUriPermission(res.activityInfo.packageName, mCurrentPhotoPath, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            startActivityForResult(i, 102);
        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees for rotate. NORMAL, undefined, flipped
     * and transposed values all give 0, so rotate leaves those bitmaps as they are.
     */
    public int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) { return 90; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) { return 180; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) { return 270; }
        return 0;
    }

    /**
     * Holds the Photo list plus five parallel lists (url, deviceid, sid, cnt, myfav), all sharing
     * the same index. The parallel lists exist so they can be passed as extras to
     * PhotoViewActivity; add and reset keep all six lists in step.
     */
    private class GridAdapter extends BaseAdapter {

        ArrayList<Photo> list = new ArrayList<Photo>();
        ArrayList<String> imgList = new ArrayList<String>();
        ArrayList<String> devicelist = new ArrayList<String>();
        ArrayList<String> sidlist = new ArrayList<String>();
        ArrayList<Integer> cntlist = new ArrayList<Integer>();
        ArrayList<Integer> myfavlist = new ArrayList<Integer>();


        private final LayoutInflater inflater;

        public GridAdapter(Context context) {

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Appends to every list at once, so index i refers to the same photo in each list.
         */
        public void add(Photo data) {
            list.add(data);
            imgList.add(data.url);
            devicelist.add(data.deviceid);
            sidlist.add(data.sid);
            cntlist.add(data.cnt);
            myfavlist.add(data.myfav);
        }

        public void reset() {
            list.clear();
            imgList.clear();
            devicelist.clear();
            sidlist.clear();
            cntlist.clear();
            myfavlist.clear();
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
            return position;
        }

        /**
         * A new row is inflated on every call instead of reusing convertView, so the listeners
         * attached below belong to this position only.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View row = inflater.inflate(R.layout.s2019_photo_gridview, parent, false);
            Photo data = getItem(position);

            ImageView photo = row.findViewById(R.id.photo);

            TextView heart_off = row.findViewById(R.id.heart_off);
            TextView heart_on = row.findViewById(R.id.heart_on);
            TextView fav_cnt = row.findViewById(R.id.fav_cnt);
            fav_cnt.setText(getItem(position).cnt + "" );
            // The favourite toggle swaps the two heart views and shows the server's response
            // text as the new count, kept in the Photo object and cntlist/myfavlist.
            heart_off.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String result) {

                            heart_on.setVisibility(View.VISIBLE);
                            heart_off.setVisibility(View.GONE);
                            fav_cnt.setText(result);
                            // The model is updated only when the trimmed reply is all digits and
                            // this Photo object is still in the list. A refresh in between resets
                            // the list, and contains compares by identity because Photo does not
                            // override equals. For example, a reply of " 12 " sets cnt to 12 and
                            // myfav to 1; the text shown is set before this check either way.
                            if (result.trim().matches("\\d+") && list.contains(data)) {
                                data.cnt = Integer.valueOf(result.trim());
                                data.myfav = 1;
                                cntlist.set(position, data.cnt);
                                myfavlist.set(position, 1);
                            }
                        }
                    }).execute(new HttpParam("url",GlobalF22.EZVURL+"php/photo/set_favor.php"),new HttpParam("sid", getItem(position).sid),new HttpParam("deviceid", ""+ Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)),new HttpParam("val", "1"));
                }
            });


            heart_on.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String result) {
                            heart_on.setVisibility(View.GONE);
                            heart_off.setVisibility(View.VISIBLE);
                            fav_cnt.setText(result);
                            // Same guard as the heart_off handler, but it clears the favourite:
                            // myfav becomes 0 in the Photo and in myfavlist.
                            if (result.trim().matches("\\d+") && list.contains(data)) {
                                data.cnt = Integer.valueOf(result.trim());
                                data.myfav = 0;
                                cntlist.set(position, data.cnt);
                                myfavlist.set(position, 0);
                            }
                        }
                    }).execute(new HttpParam("url",GlobalF22.EZVURL+"php/photo/set_favor.php"),new HttpParam("sid", getItem(position).sid),new HttpParam("deviceid", ""+ Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)),new HttpParam("val", "0"));

                }
            });

            // A myfav above 0 means this device has favourited the photo, so only the filled heart
            // stays visible; otherwise only the empty heart does.
            if(getItem(position).myfav >0) {
                heart_off.setVisibility(View.GONE);
            } else {
                heart_on.setVisibility(View.GONE);
            }

            // Loads the image from the server's upload/photo/ folder. A thumbnail at 10% size
            // appears first, centreCrop fills the cell, and SOURCE caches the original download on
            // disk.
            Glide.with(PhotoActivity.this).load(GlobalF22.EZVURL + "upload/photo/" + data.url).diskCacheStrategy(DiskCacheStrategy.SOURCE).thumbnail(0.1f).centerCrop().into(photo);

            // Opens PhotoViewActivity at this position with the parallel lists. These are
            // ArrayLists, which putExtra accepts as Serializable, and they reflect any favourite
            // changes made on this screen.
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i2 = new Intent(PhotoActivity.this, PhotoViewActivity.class);
                    i2.putExtra("url", getItem(position).url);
                    i2.putExtra("position", position);
                    i2.putExtra("array", imgList);
                    i2.putExtra("device", devicelist);
                    i2.putExtra("sidList", sidlist);
                    i2.putExtra("cntList", cntlist);
                    i2.putExtra("myfavList", myfavlist);
                    startActivity(i2);

                }
            });

            return row;
        }

    }

    /**
     * One grid item parsed from an element of the get_photo.php reply. cnt and myfav are mutable
     * because the heart handlers update them from set_favor.php replies.
     */
    public class Photo {
        public String sid;
        public String url;
        public int cnt;
        public String deviceid;
        public int myfav;

        public Photo(String sid, String url, int cnt,String deviceid,int myfav) {
            this.sid = sid;
            this.url = url;
            this.cnt = cnt;
            this.deviceid = deviceid;
            this.myfav = myfav;
        }

    }
}
