/*
 * Shows a grid of photos fetched from a server for one of three tabs, and lets the user mark
 * favourites, open a photo in a viewer, or upload a new picture from the album or the camera.
 * onResume and each tab click send a get_photo request. Every HTTP callback in the activity,
 * upload replies included, posts its raw reply to the handle Handler, which parses it as a JSON
 * array and rebuilds the GridAdapter's contents. Picked or captured images are scaled to at most
 * 700 pixels wide and rotated by their EXIF orientation on API 24 and up. They are then
 * PNG-encoded, Base64-encoded and posted to photo_upload. The camera's output URI is kept in
 * mCurrentPhotoPath across activity recreation through the saved instance state.
 */
package com.veltanor.ksc2018.s2020;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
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
    GridAdapter gridAdapter;
    GridView gridView;
    TextView menu1, menu2, menu3;
    LinearLayout menu_line1, menu_line2, menu_line3;
    LinearLayout pic_layout;
    LinearLayout add;
    TextView cam, album, cancel;
    Uri mCurrentPhotoPath;
    /**
     * Tab code sent as the "tab" parameter of every get_photo request; onCreate and the tab clicks
     * overwrite it, and the third tab uses "-1".
     */
    String tab = "190";
    boolean check = false;
    /**
     * Absolute path of the last file made by createImageFile, set as a side effect of that method.
     */
    String path_url;
    /**
     * One grid entry as read from the server's JSON: cnt is the favourite count and myfav is above
     * zero when this device has favourited it. The heart handlers in GridAdapter change both
     * fields in place.
     */
    public class Photo {
        public String sid;
        public String url;
        public int cnt;
        public String deviceid;
        public int myfav;

        public Photo(String sid, String url, int cnt, String deviceid, int myfav){
            this.sid = sid;
            this.url = url;
            this.cnt = cnt;
            this.deviceid = deviceid;
            this.myfav = myfav;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output URI, because the activity may be destroyed while the camera app
        // is in front; without this, the 101 result branch would read a null URI.
        outState.putParcelable("photo", mCurrentPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the URI saved in onSaveInstanceState so a recreated activity can still open the
        // captured file.
        if (savedInstanceState != null) mCurrentPhotoPath = savedInstanceState.getParcelable("photo");

        setContentView(R.layout.s2020_photo);

        ((ImageView)findViewById(R.id.menu)).setOnClickListener(this);
        ((ImageView)findViewById(R.id.back)).setOnClickListener(this);
        gridView = (GridView)findViewById(R.id.gridview);
        ((TextView)findViewById(R.id.home)).setOnClickListener(this);
        // Zero disables the window's enter and exit animations for this activity.
        getWindow().setWindowAnimations(0);

        menu1 = (TextView)findViewById(R.id.menu1);
        menu2 = (TextView)findViewById(R.id.menu2);
        menu3 = (TextView)findViewById(R.id.menu3);
        menu1.setOnClickListener(this);
        menu2.setOnClickListener(this);
        menu3.setOnClickListener(this);
        menu_line1 = (LinearLayout)findViewById(R.id.menu_line1);
        menu_line1.setOnClickListener(this);
        menu_line2 = (LinearLayout)findViewById(R.id.menu_line2);
        menu_line2.setOnClickListener(this);
        menu_line3 = (LinearLayout)findViewById(R.id.menu_line3);
        menu_line3.setOnClickListener(this);

        pic_layout = (LinearLayout)findViewById(R.id.pic_layout);
        pic_layout.setOnClickListener(this);
        add = (LinearLayout)findViewById(R.id.add);
        add.setOnClickListener(this);
        cam = (TextView)findViewById(R.id.cam);
        cam.setOnClickListener(this);
        album = (TextView)findViewById(R.id.album);
        album.setOnClickListener(this);
        cancel = (TextView)findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        gridAdapter = new GridAdapter(this);
        gridView.setAdapter(gridAdapter);

        BottomMenu bottom = (BottomMenu)findViewById(R.id.bottom);
        // Hands this activity to the bottom menu view.
        bottom.setting(this);

        // The launching intent must carry a "page" extra; "1" selects the first tab and any other
        // value selects the second.
        String page = getIntent().getStringExtra("page");

        if(page.equals("1")){
            menu1.setTextColor(Color.parseColor("#ffffff"));
            menu1.setBackgroundColor(Color.parseColor("#4b619c"));
            menu_line1.setBackgroundColor(Color.parseColor("#4b619c"));
            menu1.setTypeface(menu1.getTypeface(), Typeface.BOLD);
            tab = "190";
        }else{
            menu2.setTextColor(Color.parseColor("#ffffff"));
            menu2.setBackgroundColor(Color.parseColor("#4b619c"));
            menu_line2.setBackgroundColor(Color.parseColor("#4b619c"));
            menu2.setTypeface(menu2.getTypeface(), Typeface.BOLD);
            tab = "191";
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the grid before the request so stale items are not shown while the reply is
        // pending; the handler resets it again when the reply arrives.
        gridAdapter.reset();
        gridAdapter.notifyDataSetChanged();

        HttpAsyncTask task = new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String data) {
                // The reply goes through the handle Handler, so the adapter is rebuilt in
                // handleMessage on the Handler's looper rather than inside the task callback.
                Message msg = Message.obtain();
                msg.obj = data;
                msg.what = 1;
                handle.sendMessage(msg);
            }
        });

        // The device's ANDROID_ID is sent as deviceid; the +"" turns a null ID into the text
        // "null" instead of passing null.
        task.execute(new HttpParam("url", Global.EZVURL+"php/photo/get_photo.php"),
                new HttpParam("code",Global.CODE),
                new HttpParam("tab",tab),
                new HttpParam("deviceid", Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)+""));
    }

    @Override
    public void onClick(View v) {
        // Built for every click but executed only by the three tab cases; for other views it is
        // simply discarded.
        HttpAsyncTask task = new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String data) {
                Message msg = Message.obtain();
                msg.obj = data;
                msg.what = 1;
                Log.d("appdev", data);
                handle.sendMessage(msg);
            }
        });

        switch (v.getId()) {
            case R.id.menu:
                Intent menu = new Intent(this, SideMenuActivity.class);
                // CLEAR_TOP reuses an existing side menu instance in the task, and the side menu
                // slides in from the left while this screen stays put.
                menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(menu);
                overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
                break;
            case R.id.home:
                Intent home = new Intent(this, MainActivity.class);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                // The activity finishes after starting MainActivity, and
                // overridePendingTransition(0,0) removes the switch animation.
                finish();
                overridePendingTransition(0,0);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.menu1:
                // Highlights the first tab and dims the second and third; the highlight styling is
                // identical to onCreate's for page "1".
                menu1.setTextColor(Color.parseColor("#ffffff"));
                menu1.setBackgroundColor(Color.parseColor("#4b619c"));
                menu_line1.setBackgroundColor(Color.parseColor("#4b619c"));
                menu1.setTypeface(menu1.getTypeface(), Typeface.BOLD);
                menu2.setTextColor(Color.parseColor("#cccccc"));
                menu2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu_line2.setBackgroundColor(Color.parseColor("#ecf0f5"));
                menu2.setTypeface(menu2.getTypeface(), Typeface.NORMAL);
                menu3.setTextColor(Color.parseColor("#282828"));
                menu_line3.setBackgroundColor(Color.parseColor("#f1f3f6"));
                tab = "190";
                // Hides the upload button, which only the third tab shows.
                add.setVisibility(View.GONE);
                task.execute(new HttpParam("url", Global.EZVURL+"php/photo/get_photo.php"),
                        new HttpParam("tab",tab),
                        new HttpParam("deviceid", Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)+""),
                        new HttpParam("code",Global.CODE));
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
                menu3.setTextColor(Color.parseColor("#282828"));
                menu_line3.setBackgroundColor(Color.parseColor("#f1f3f6"));
                add.setVisibility(View.GONE);
                tab = "191";
                task.execute(new HttpParam("url", Global.EZVURL+"php/photo/get_photo.php"),
                        new HttpParam("tab",tab),
                        new HttpParam("deviceid", Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)+""),
                        new HttpParam("code",Global.CODE));

                break;
            case R.id.menu3:
                menu1.setTextColor(Color.parseColor("#282828"));
                menu_line1.setBackgroundColor(Color.parseColor("#f1f3f6"));
                menu2.setTextColor(Color.parseColor("#282828"));
                menu_line2.setBackgroundColor(Color.parseColor("#f1f3f6"));
                menu3.setTextColor(Color.parseColor("#03c9e4"));
                menu_line3.setBackgroundColor(Color.parseColor("#03c9e4"));
                add.setVisibility(View.VISIBLE);
                // The third tab sends "-1" and shows the add button that opens the album or camera
                // picker.
                tab = "-1";
                task.execute(new HttpParam("url", Global.EZVURL+"php/photo/get_photo.php"),
                        new HttpParam("tab",tab),
                        new HttpParam("deviceid", Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)+""),
                        new HttpParam("code",Global.CODE));
                break;

            case R.id.add:
                // Shows the album, camera and cancel panel; it is hidden again by cancel or by a
                // successful pick result.
                pic_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.cancel:
                pic_layout.setVisibility(View.GONE);
                break;

            case R.id.album:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
                // Request code 100 routes the picked image to the album branch of
                // onActivityResult.
                startActivityForResult(intent, 100);
                break;

            case R.id.cam:

                Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
                // 기본 카메라 앱을 실행하여 사진촬영
                // 저장할 파일 객체 생성
                File saveFile = null;
                try {
                    // The camera writes into this empty file, so it must exist before the camera
                    // is launched.
                    saveFile = createImageFile();
                } catch (IOException e) {
                    Toast.makeText(PhotoActivity.this, "이미지 처리 오류! 다시 시도해주세요.",
                            Toast.LENGTH_SHORT).show();
                    // On a file creation error the whole activity closes, after the toast, rather
                    // than just aborting the capture.
                    finish();
                }
                if (saveFile != null) {
                    // The file is exposed through the FileProvider authority as a content URI, so
                    // the camera app can write to app-private storage.
                    mCurrentPhotoPath = FileProvider.getUriForFile(this,
                            "com.veltanor.ksc.provider", saveFile);
                    i.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoPath);
                    // Request code 101 routes the result to the camera branch, which reads the
                    // photo back from mCurrentPhotoPath.
                    startActivityForResult(i, 101);
                }

                break;
        }
    }
    /**
     * 사진 저장용 빈 이미지 파일 생성
     */
    private File createImageFile() throws IOException {
        // 이미지 파일 이름 ( KOA_{시간}_ )
        String timeStamp = new SimpleDateFormat("HHmmss").format(new Date());
        // The HHmmss stamp alone repeats every day, but createTempFile appends its own unique
        // suffix, so two captures in the same second still get different files, for example
        // KOA_142530_<suffix>.jpg.
        String imageFileName = "KOA_" + timeStamp + "_";
        // Pictures directory under the app's external files area; createTempFile then creates the
        // file there, empty.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // 빈 파일 생성
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        path_url = image.getAbsolutePath();
        return image;
    }
    /**
     * Rotates a bitmap about its centre by the given degrees. It returns the input unchanged for
     * zero degrees, a null bitmap or an out-of-memory failure. When a new bitmap is produced, the
     * input is recycled, so callers must use only the returned bitmap afterwards.
     */
    public Bitmap rotate(Bitmap bitmap, int degree) {
        Bitmap retVal;

        if (degree == 0 || null == bitmap) {
            retVal = bitmap;
        } else {
            Matrix matrix = new Matrix();
            // Rotating about the centre; createBitmap then sizes the result to the rotated bounds,
            // so 90 or 270 degrees swaps width and height, e.g. 700x525 becomes 525x700.
            matrix.setRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);

            try {
                Bitmap tempBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix,
                        true);
                // createBitmap may return the same object when the matrix changes nothing;
                // recycling it then would destroy the result.
                if (bitmap != tempBmp) {
                    retVal = tempBmp;
                    bitmap.recycle();
                } else {
                    retVal = bitmap;
                }
            } catch (OutOfMemoryError ex) {
                retVal = bitmap;
            }
        }

        return retVal;
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 to savePath, replacing any existing file. A
     * missing directory and errors on close are swallowed, so the caller gets no sign of failure.
     */
    public void saveExifFile(Bitmap bitmap, String savePath) {

        FileOutputStream stream = null;
        try {
            File saveFile = new File(savePath);
            stream = new FileOutputStream(saveFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (FileNotFoundException e) {
        } finally {
            if (stream != null)
                try { stream.close(); }
                catch(Exception e) {}
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album result: the picked content URI comes in the result intent's data, not in
        // mCurrentPhotoPath.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                pic_layout.setVisibility(View.GONE);

                // On RESULT_OK the result intent is expected to carry the picked URI.
                Uri focusURI = data.getData();
                try {
                    Bitmap resultPhotoBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), focusURI);

                    // Wider images are scaled to 700 pixels wide, keeping the aspect ratio;
                    // narrower ones are uploaded at full size.
                    if(resultPhotoBitmap.getWidth() > 700){
                        float wi, he;
                        wi = 700;
                        // Integer arithmetic runs before the float assignment, so the height is
                        // truncated: 4000x3000 gives 700*3000/4000 = 525, and 1000x333 gives 233
                        // rather than 233.1.
                        he = 700 * resultPhotoBitmap.getHeight() / resultPhotoBitmap.getWidth();
                        resultPhotoBitmap = Bitmap.createScaledBitmap(resultPhotoBitmap, (int)wi, (int)he, true);
                    }

                    Bitmap rotatedBitmap = null;
                    // A second stream on the original content is opened for EXIF, because the
                    // decoded bitmap has no metadata.
                    InputStream inputStream = this.getContentResolver().openInputStream(focusURI);
                    //API Level 24 이상에서 EXIF 방향대로 회전
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // ExifInterface's InputStream constructor exists only from API 24, which
                        // is why older devices skip rotation.
                        ExifInterface exif = new ExifInterface(inputStream);
                        inputStream.close();
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);
                        int exifDegree = exifOrientationToDegrees(orientation);
                        // The rotation is applied to the already scaled bitmap, so a 90-degree
                        // photo scaled to 700x525 uploads as 525x700.
                        rotatedBitmap = rotate(resultPhotoBitmap, exifDegree);
                    } else {
                        rotatedBitmap = resultPhotoBitmap;
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    rotatedBitmap.compress(CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream .toByteArray();
                    // NO_WRAP yields one line without newlines, so the whole image fits in a
                    // single "img" form value.
                    String encode = Base64.encodeToString(byteArray, Base64.NO_WRAP);

                    HttpAsyncTask task = new HttpAsyncTask(this, new HttpInterface() {
                        @Override
                        public void onResult(String data) {
                            // The upload reply also goes to handle, which parses it as a photo
                            // list. The grid therefore shows whatever the upload endpoint returns,
                            // and is left empty if that is not a JSON array.
                            Message msg = Message.obtain();
                            msg.obj = data;
                            msg.what = 1;
                            // The toast is shown whenever any reply arrives, whatever its content.
                            Toast.makeText(PhotoActivity.this, "저장되었습니다.",
                                    Toast.LENGTH_SHORT).show();
                            Log.d("appdev", data);
                            handle.sendMessage(msg);
                        }
                    });

                    task.execute(new HttpParam("url", Global.EZVURL+"php/photo/photo_upload.php"),
                            new HttpParam("img",encode),
                            new HttpParam("code",Global.CODE),
                            new HttpParam("deviceid", Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)+""));

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(PhotoActivity.this, "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if(requestCode == 101) {
            if (resultCode == RESULT_OK) {
                pic_layout.setVisibility(View.GONE);
                try {
                    // Camera result: the image is read back from the FileProvider URI that was
                    // passed to the camera as EXTRA_OUTPUT.
                    Bitmap resultPhotoBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mCurrentPhotoPath);

                    if(resultPhotoBitmap.getWidth() > 700){
                        float wi, he;
                        wi = 700;
                        he = 700 * resultPhotoBitmap.getHeight() / resultPhotoBitmap.getWidth();
                        resultPhotoBitmap = Bitmap.createScaledBitmap(resultPhotoBitmap, (int)wi, (int)he, true);
                    }

                    Bitmap rotatedBitmap = null;
                    Log.d("appdev", mCurrentPhotoPath.getPath());

                    // The stream is opened before the version check, so on API levels below 24 it
                    // is never used or closed.
                    InputStream inputStream = this.getContentResolver().openInputStream(mCurrentPhotoPath);
                    //API Level 24 이상에서 EXIF 방향대로 회전
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ExifInterface exif = new ExifInterface(inputStream);
                        inputStream.close();
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);
                        int exifDegree = exifOrientationToDegrees(orientation);
                        rotatedBitmap = rotate(resultPhotoBitmap, exifDegree);
                    } else {
                        rotatedBitmap = resultPhotoBitmap;
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    rotatedBitmap.compress(CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream .toByteArray();
                    String encode = Base64.encodeToString(byteArray, Base64.NO_WRAP);

                    HttpAsyncTask task = new HttpAsyncTask(this, new HttpInterface() {
                        @Override
                        public void onResult(String data) {
                            Message msg = Message.obtain();
                            msg.obj = data;
                            msg.what = 1;
                            Toast.makeText(PhotoActivity.this, "저장되었습니다.",
                                    Toast.LENGTH_SHORT).show();
                            Log.d("appdev", data);
                            handle.sendMessage(msg);
                        }
                    });

                    task.execute(new HttpParam("url", Global.EZVURL+"php/photo/photo_upload.php"),
                            new HttpParam("img",encode),
                            new HttpParam("code",Global.CODE),
                            new HttpParam("deviceid",Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)+""));

                } catch (IOException e) {
                    // Unlike the album branch, a failure here only prints the stack trace and
                    // shows no toast.
                    e.printStackTrace();
                }
            }
            }
        }

    /**
     * Maps EXIF orientation codes to clockwise degrees for rotate; only the three plain rotations
     * are mapped, so normal, undefined, mirrored and transposed codes all return 0.
     */
    public int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * Starts an external crop activity on the image at mCurrentPhotoPath with a 4:3 aspect ratio
     * and result code 102. If no app handles the crop action, only a toast is shown. Otherwise
     * read and write grants go to the first matching app, and mCurrentPhotoPath is replaced by the
     * crop output URI.
     */
    public void cropImage() {
        grantUriPermission("com.android.camera", mCurrentPhotoPath, Intent.FLAG_GRANT_READ_URI_PERMISSION| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent cropIntent = new Intent("com.android.camera.action.CROP");

        cropIntent.setDataAndType(mCurrentPhotoPath, "image/*");
        // Resolves which installed apps answer the crop action, so the intent can be sent
        // explicitly to the first one.
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(cropIntent, 0);

        if (list.size() == 0){
            Toast.makeText(this, "취소 되었습니다.",
                    Toast.LENGTH_SHORT).show();
        }else{
            // Grants access to the source image for the chosen crop app, which is resolved at run
            // time and may not be the package granted above.
            grantUriPermission(list.get(0).activityInfo.packageName, mCurrentPhotoPath, Intent.FLAG_GRANT_READ_URI_PERMISSION| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Toast.makeText(this, "용량이 큰 사진의 경우 시간이 오래 걸릴 수 있습니다.",
                    Toast.LENGTH_SHORT).show();

            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cropIntent.putExtra("crop","true");
            cropIntent.putExtra("aspectX", 4);// 4 : 3 비율
            cropIntent.putExtra("aspectY", 3);
            cropIntent.putExtra("scale", true);

            File saveFile = null;
            try {
                // Called here only to get a fresh unique file name; the file itself is created in
                // the app pictures directory, not where the crop output goes.
                saveFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            File folder = new File(Environment.getExternalStorageDirectory() + "/KSC/");
            // The output URI uses that name inside a KSC folder on external storage, and it
            // overwrites mCurrentPhotoPath, so later reads see the crop output instead of the
            // source image.
            mCurrentPhotoPath = FileProvider.getUriForFile(this,
                    "com.veltanor.ksc.provider", new File(folder.toString(), saveFile.getName()));

            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Asks for the result to be written to the output URI instead of returning a bitmap in
            // the result intent.
            cropIntent.putExtra("return-data", false);
            cropIntent.putExtra("output", mCurrentPhotoPath);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            Intent i = new Intent(cropIntent);
            ResolveInfo res = list.get(0);

            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // A second grant, for the new output URI, since the earlier grants covered only the
            // source image.
            grantUriPermission(res.activityInfo.packageName, mCurrentPhotoPath, Intent.FLAG_GRANT_READ_URI_PERMISSION| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Making the copied intent explicit sends it to the resolved crop app without showing
            // a chooser.
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));

            startActivityForResult(i,102);
        }
    }

    /**
     * Backs the grid with parallel lists that add and reset always change together, so index i in
     * every list describes the same Photo. The string and number lists exist to be passed as
     * intent extras to PhotoViewActivity.
     */
    private class GridAdapter extends BaseAdapter {
        ArrayList<Photo> list = new ArrayList<Photo>();
        ArrayList<String> imageList = new ArrayList<String>();
        ArrayList<String> deviceList = new ArrayList<String>();
        ArrayList<String> sidList = new ArrayList<String>();
        ArrayList<Integer> cntList = new ArrayList<Integer>();
        ArrayList<Integer> myfavList = new ArrayList<Integer>();
        private final LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Appends to all six lists in one step, keeping the index alignment that getView and the
         * heart callbacks depend on.
         */
        public void add(Photo obj) {
            list.add(obj);
            imageList.add(obj.url);
            deviceList.add(obj.deviceid);
            sidList.add(obj.sid);
            cntList.add(obj.cnt);
            myfavList.add(obj.myfav);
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
        public Photo getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A new row view is inflated for every call and the recycled view is ignored, so each
            // view's listeners and captured position belong to this call only.
            final View v = inflater.inflate(R.layout.s2019_photo_gridview, parent, false);
            final Photo data = getItem(position);

            ImageView image = (ImageView)v.findViewById(R.id.photo);

            final TextView heart_off = (TextView)v.findViewById(R.id.heart_off) ;
            final TextView heart_on = (TextView)v.findViewById(R.id.heart_on);
            final TextView fav_cnt = (TextView)v.findViewById(R.id.fav_cnt);

            // The count is shown as text; +"" turns the int into a string.
            fav_cnt.setText(getItem(position).cnt + "");

            heart_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HttpAsyncTask task = new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String reply) {

                            heart_on.setVisibility(View.VISIBLE);
                            heart_off.setVisibility(View.GONE);

                            fav_cnt.setText(reply);
                            // Only a reply made only of digits, after trimming, updates the model.
                            // Any other reply is still shown in fav_cnt as-is. list.contains
                            // compares by reference, so if the grid was reloaded since this view
                            // was built, the old Photo is no longer found and nothing is written,
                            // which stops a stale position from being overwritten.
                            if (reply.trim().matches("\\d+") && list.contains(data)) {
                                // For example a reply of " 12\n" trims to "12", so cnt becomes 12
                                // and myfav becomes 1 at both the Photo and index position of the
                                // parallel lists.
                                data.cnt = Integer.valueOf(reply.trim());
                                data.myfav = 1;
                                cntList.set(position, data.cnt);
                                // The parallel lists are updated too, so the viewer opened from
                                // this row receives the new count and state.
                                myfavList.set(position, 1);
                            }

                        }
                    });

                    // val "1" asks the server to add this device's favourite for the photo's sid;
                    // the reply is expected to be the new count.
                    task.execute(new HttpParam("url", Global.EZVURL + "php/photo/set_favor.php"),
                            new HttpParam("sid", getItem(position).sid),
                            new HttpParam("deviceid", Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)+""),
                            new HttpParam("val", "1"));
                }
            });

            heart_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HttpAsyncTask task = new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String reply) {

                            heart_on.setVisibility(View.GONE);
                            heart_off.setVisibility(View.VISIBLE);

                            fav_cnt.setText(reply);
                            // Same rule as the heart_off reply: only a digit-only reply that still
                            // matches a Photo in the current list updates the model, here clearing
                            // myfav to 0.
                            if (reply.trim().matches("\\d+") && list.contains(data)) {
                                data.cnt = Integer.valueOf(reply.trim());
                                data.myfav = 0;
                                cntList.set(position, data.cnt);
                                myfavList.set(position, 0);
                            }

                        }
                    });

                    // val "0" removes this device's favourite; the heart views switch back as soon
                    // as any reply arrives, even a non-numeric one.
                    task.execute(new HttpParam("url", Global.EZVURL + "php/photo/set_favor.php"),
                            new HttpParam("sid", getItem(position).sid),
                            new HttpParam("deviceid", Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)+""),
                            new HttpParam("val", "0"));
                }
            });
            // Both hearts start visible in the layout; exactly one is hidden here, heart_off when
            // myfav is above zero and heart_on otherwise.
            if(getItem(position).myfav > 0){
                heart_off.setVisibility(View.GONE);
            }else{
                heart_on.setVisibility(View.GONE);
            }

            // The server field holds only a file name, which is joined to the base URL and
            // upload/photo/. SOURCE caches the original download, and the 0.1 thumbnail shows a
            // tenth-size version while the full image loads.
            Glide.with(PhotoActivity.this)
                    .load(Global.EZVURL + "upload/photo/" + data.url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .into(image);

            // A tap anywhere on the row opens the viewer with this position and all parallel
            // lists. ArrayList is Serializable, so each list travels as one intent extra.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(PhotoActivity.this, PhotoViewActivity.class);
                    i.putExtra("url", getItem(position).url);
                    i.putExtra("position", position);
                    i.putExtra("array", imageList);
                    i.putExtra("device", deviceList);
                    i.putExtra("sidList",sidList);
                    i.putExtra("cntList",cntList);
                    i.putExtra("myfavList",myfavList);
                    startActivity(i);
                }
            });

            return v;
        }
    }

    /**
     * Created as a field, so it binds to the looper of the thread that constructs the activity. It
     * handles only what == 1, the JSON photo list sent by every HTTP callback in this activity.
     */
    public final Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case 1:
                    // Reset comes before parsing, so a reply that is not a JSON array leaves the
                    // grid empty instead of showing the previous items.
                    gridAdapter.reset();
                    try {
                        JSONArray array = new JSONArray((String)msg.obj);
                        for (int i = 0; i < array.length(); i++) {
                            // Each element needs sid, url, cnt, deviceid and myfav. A missing or
                            // mistyped field throws JSONException, which ends the loop, so the
                            // items added before it stay in the grid.
                            gridAdapter.add(new Photo(array.getJSONObject(i).getString("sid"), array.getJSONObject(i).getString("url"), array.getJSONObject(i).getInt("cnt"),array.getJSONObject(i).getString("deviceid"), array.getJSONObject(i).getInt("myfav")));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Notified even after a parse failure, so the grid always redraws to match the
                    // reset or partly filled adapter.
                    gridAdapter.notifyDataSetChanged();
                    break;
            }
        }

    };
}
