/*
 * Shows a grid of photos fetched from a server for one of several tabs. The user can toggle a
 * favourite on each photo, open a full-screen viewer by tapping, and upload new photos from the
 * album or the camera. The onResume request, every tab request and every upload reply reach the
 * handle Handler as a message with what set to 1; it clears the adapter and refills it from the
 * JSON array in the reply. The tab field carries the current choice between onCreate, the tab
 * clicks and onResume, so a resume reloads the tab last chosen. mCurrentPhotoPath holds the camera
 * output Uri from building the capture intent until onActivityResult reads it, and is saved in the
 * instance state so it survives recreation while the camera runs.
 */
package com.veltanor.ksc2023f.views;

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
import com.veltanor.ksc2023f.modules.GlobalF23;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is its own click listener, so every static button wired in onCreate and the bottom
 * bar routes through the single onClick switch keyed on view id.
 */
public class PhotoActivity extends Activity implements View.OnClickListener{
    GridView gridView;
    GridAdapter gridAdapter;
    String path_url;
    TextView menu1,menu2,menu3,menu4;
    LinearLayout menu_line1,menu_line2,menu_line3,menu_line4,pic_layout,add;
    /**
     * Tab id sent to get_photo.php. It starts at the first tab's value, is replaced in onCreate
     * from the page extra and on each tab click, and is set to -1 for the fourth tab.
     */
    String tab="485";
    TextView cam,album,cancel;
    boolean check=false;
    private com.veltanor.ksc2023f.views.Bottom bottom;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo", mCurrentPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored here because, when the activity is recreated, onCreate runs before
        // onActivityResult delivers the camera result.
        if (savedInstanceState != null) mCurrentPhotoPath = savedInstanceState.getParcelable("photo");

        setContentView(R.layout.f2023_photo);

        ((ImageView)this.findViewById(R.id.menu)).setOnClickListener(this);
        ((ImageView)this.findViewById(R.id.back)).setOnClickListener(this);
        gridView=((GridView)findViewById(R.id.gridview));
        ((TextView)findViewById(R.id.home)).setOnClickListener(this);

        // Resource id 0 turns off the window enter and exit animations for this activity.
        getWindow().setWindowAnimations(0);

        menu1 = (TextView) findViewById(R.id.menu1);
        menu1.setOnClickListener(this);

        menu2 = (TextView) findViewById(R.id.menu2);
        menu2.setOnClickListener(this);

        menu3 = (TextView) findViewById(R.id.menu3);
        menu3.setOnClickListener(this);

        menu4 = (TextView) findViewById(R.id.menu4);
        menu4.setOnClickListener(this);


        menu_line1 = (LinearLayout) findViewById(R.id.menu_line1);
        menu_line1.setOnClickListener(this);

        menu_line2 = (LinearLayout) findViewById(R.id.menu_line2);
        menu_line2.setOnClickListener(this);

        menu_line3 = (LinearLayout) findViewById(R.id.menu_line3);
        menu_line3.setOnClickListener(this);

        menu_line4 = (LinearLayout) findViewById(R.id.menu_line4);
        menu_line4.setOnClickListener(this);

        pic_layout = (LinearLayout) findViewById(R.id.pic_layout);
        pic_layout.setOnClickListener(this);

        // add shows pic_layout and cancel hides it; cam and album launch a picker, and both picker
        // results hide pic_layout again on success.
        add = (LinearLayout) findViewById(R.id.add);
        add.setOnClickListener(this);


        cam= (TextView) findViewById(R.id.cam);
        cam.setOnClickListener(this);

        album= (TextView) findViewById(R.id.album);
        album.setOnClickListener(this);

        cancel= (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        // The adapter must exist before onResume, which resets it and starts the first load.
        gridAdapter = new GridAdapter(this);
        gridView.setAdapter(gridAdapter);

        // Builds the shared bottom bar from the layout inflater and the R.id.bottom container id,
        // with this activity passed as its last two arguments.
        bottom = new com.veltanor.ksc2023f.views.Bottom(this.getLayoutInflater(), R.id.bottom, this,this);

        Intent intent = getIntent();

        // Highlight the tab requested by the caller
        if(intent.getIntExtra("page",1)==1){
            // getIntExtra defaults to 1, so a missing page extra selects the first tab. A page
            // value outside 1 to 3 highlights nothing and keeps tab at its initial value.
            menu1.setTextColor(Color.parseColor("#ffffff"));
            menu1.setBackgroundColor(Color.parseColor("#4b619c"));
            menu_line1.setBackgroundColor(Color.parseColor("#4b619c"));
            menu1.setTypeface(menu1.getTypeface(), Typeface.BOLD);
            tab="485";
        }else if(intent.getIntExtra("page",1)==2){
            menu2.setTextColor(Color.parseColor("#ffffff"));
            menu2.setBackgroundColor(Color.parseColor("#4b619c"));
            menu_line2.setBackgroundColor(Color.parseColor("#4b619c"));
            menu2.setTypeface(menu2.getTypeface(), Typeface.BOLD);
            tab="486";
        }else if(intent.getIntExtra("page",1)==3){
            menu3.setTextColor(Color.parseColor("#ffffff"));
            menu3.setBackgroundColor(Color.parseColor("#4b619c"));
            menu_line3.setBackgroundColor(Color.parseColor("#4b619c"));
            menu3.setTypeface(menu3.getTypeface(), Typeface.BOLD);
            tab="487";
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Clears the grid before requesting, so rows from an earlier load are not shown while the
        // reply is pending; handle refills it when the reply arrives.
        gridAdapter.reset();
        gridAdapter.notifyDataSetChanged();

        HttpAsyncTask task = new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String result) {
                Message msg = Message.obtain();
                msg.obj = result; msg.what = 1;
                handle.sendMessage(msg);
            }
        });
        // Loads the current tab, with the device identified by its ANDROID_ID. The empty-string
        // prefix turns a null id into the text null instead of passing null.
        task.execute(new HttpParam("url", GlobalF23.EZVURL+"php/photo/get_photo.php"),new HttpParam("code",GlobalF23.CODE),new HttpParam("tab",tab),new HttpParam("deviceid","" + Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID)));

    }
    /**
     * One grid entry parsed from the server. sid identifies the photo to set_favor.php, url is a
     * file name appended to upload/photo/, cnt is the favourite count, and a positive myfav
     * selects the filled heart.
     */
    public class Photo{
        public String sid,deviceid,url;
        public int cnt,myfav;

        public Photo(String sid,String url,int cnt,String deviceid,int myfav){
            this.sid = sid;
            this.url = url;
            this.cnt = cnt;
            this.deviceid = deviceid;
            this.myfav = myfav;
        }
    }
    /**
     * Backs the grid with list and mirrors each field into parallel lists so they can be handed
     * whole to PhotoViewActivity as intent extras. Index i in every list refers to the same photo,
     * which add and reset keep in step.
     */
    private class GridAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        ArrayList<Photo> list = new ArrayList<>();
        ArrayList<String > imageList = new ArrayList<>();
        ArrayList<String > deviceList = new ArrayList<>();
        ArrayList<String > sidList = new ArrayList<>();
        ArrayList<Integer> cntList = new ArrayList<>();
        ArrayList<Integer> myfavList = new ArrayList<>();

        public GridAdapter (Context context) {
            inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Appends to all six lists together; adding to only some of them would shift positions
         * between the lists.
         */
        public void add(Photo photo) {
            list.add(photo);
            imageList.add(photo.url);
            deviceList.add(photo.deviceid);

            sidList.add(photo.sid);
            cntList.add(photo.cnt);
            myfavList.add(photo.myfav);
        }
        /**
         * Clears all six lists at once so their indexes stay aligned and getCount drops to zero.
         */
        public void reset() {
            list.clear();
            imageList.clear();
            deviceList.clear();

            sidList.clear();
            cntList.clear();
            myfavList.clear();

        }

        public int getCount() { return list.size(); }
        public Photo getItem(int position) { return list.get(position);}
        public long getItemId(int position) { return position; }

        public View getView(final int position, View convertView, ViewGroup parent){
            // Inflates a fresh row on every call and ignores convertView, so each row's listeners
            // capture that row's own views and position.
            View itemView = inflater.inflate(R.layout.s2019_photo_gridview,parent,false);
            Photo item = getItem(position);

            final ImageView photoView = (ImageView)itemView.findViewById(R.id.photo);
            final TextView heart_off = (TextView) itemView.findViewById(R.id.heart_off);
            final TextView heart_on = (TextView) itemView.findViewById(R.id.heart_on);

            final TextView fav_cnt = (TextView) itemView.findViewById(R.id.fav_cnt);
            // The empty-string prefix turns the int count into text; setText with a bare int would
            // be read as a string resource id.
            fav_cnt.setText(""+getItem(position).cnt);
            // Captured by both heart callbacks so a late reply updates this exact Photo object.
            final Photo data = getItem(position);

            // Tapping the empty heart asks set_favor.php to add a favourite (val 1) for this
            // device; the reply is shown as the new count.
            heart_off.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpAsyncTask task = new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String result) {
                            // The new count and flag go to the row, the Photo item and the lists
                            // handed to PhotoViewActivity.
                            heart_on.setVisibility(View.VISIBLE);heart_off.setVisibility(View.GONE);
                            fav_cnt.setText(result);
                            // The model changes only when the trimmed reply is all digits and this
                            // Photo object is still in list. After a reset or reload the object is
                            // gone and position may index a different photo, so the parallel lists
                            // are left alone. Example: reply 12 sets cnt to 12 and myfav to 1 at
                            // this position.
                            if (result.trim().matches("\\d+") && list.contains(data)) {
                                data.cnt = Integer.valueOf(result.trim());
                                data.myfav = 1;
                                cntList.set(position, data.cnt);
                                myfavList.set(position, 1);
                            }

                        }
                    });
                    // sid is read through getItem at click time, and the device id is built as in
                    // the list request.
                    task.execute(new HttpParam("url", GlobalF23.EZVURL+"php/photo/set_favor.php"),new HttpParam("sid",getItem(position).sid),new HttpParam("deviceid",""+Settings.Secure.getString(PhotoActivity.this.getContentResolver(),Settings.Secure.ANDROID_ID)),new HttpParam("val","1"));
                }
            });
            // Mirror of the empty-heart handler: val 0 removes the favourite, and a numeric reply
            // stores the count with myfav 0.
            heart_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpAsyncTask task = new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String result) {
                            heart_on.setVisibility(View.GONE);heart_off.setVisibility(View.VISIBLE);
                            fav_cnt.setText(result);
                            if (result.trim().matches("\\d+") && list.contains(data)) {
                                data.cnt = Integer.valueOf(result.trim());
                                data.myfav = 0;
                                cntList.set(position, data.cnt);
                                myfavList.set(position, 0);
                            }

                        }
                    });
                    task.execute(new HttpParam("url", GlobalF23.EZVURL+"php/photo/set_favor.php"),new HttpParam("sid",getItem(position).sid),new HttpParam("deviceid",""+Settings.Secure.getString(PhotoActivity.this.getContentResolver(),Settings.Secure.ANDROID_ID)),new HttpParam("val","0"));
                }
            });

            // Leaves exactly one heart visible: a positive myfav hides the empty heart, zero or
            // below hides the filled one.
            if(getItem(position).myfav>0) {
                heart_off.setVisibility(View.GONE);
            }
            else{
                heart_on.setVisibility(View.GONE);
            }


            // Loads the server file upload/photo/ plus the item url, showing a tenth-size
            // thumbnail first, caching the source data on disk and center-cropping into the cell.
            Glide.with(PhotoActivity.this)
                    .load(GlobalF23.EZVURL + "upload/photo/"+item.url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .into(photoView);
            // Passes the tapped index and all parallel lists so the viewer can move through the
            // whole current tab. The lists include counts and flags already updated by the heart
            // callbacks before the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PhotoActivity.this,PhotoViewActivity.class);
                    intent.putExtra("url", getItem(position).url);
                    intent.putExtra("position",position);
                    intent.putExtra("array",imageList);
                    intent.putExtra("device",deviceList);
                    intent.putExtra("sidList",sidList);
                    intent.putExtra("cntList",cntList);
                    intent.putExtra("myfavList",myfavList);
                    startActivity(intent);
                }
            });

            return itemView;
        }
    }
    // Message what == 1 carries the photo list as a JSON array string
    public final Handler handle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Clears before parsing so the grid shows only this reply. A reply that is not a
                // JSON array leaves the grid empty; a bad entry keeps the photos read before it
                // and drops the rest.
                gridAdapter.reset();
                JSONArray actions = null;
                try {
                    actions = new JSONArray((String) msg.obj);
                    for(int i=0; i<actions.length(); i++){
                        // Each object must carry sid, url, cnt, deviceid and myfav; a missing key
                        // or a non-integer cnt or myfav throws JSONException and ends the loop.
                        gridAdapter.add(new Photo(actions.getJSONObject(i).getString("sid"), actions.getJSONObject(i).getString("url"),actions.getJSONObject(i).getInt("cnt"),actions.getJSONObject(i).getString("deviceid"),actions.getJSONObject(i).getInt("myfav")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after a parse error too, so the view always matches the cleared or partly
                // filled adapter.
                gridAdapter.notifyDataSetChanged();

            }
        }
    };
    @Override
    public void onClick(View view) {
        // The task built here is executed only in the four tab cases, and its reply reaches handle
        // the same way as the onResume request.
        HttpAsyncTask task = new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
            @Override
            public void onResult(String result) {
                Message msg = Message.obtain();
                msg.obj = result;
                msg.what = 1;
                Log.d("hgkim",result);
                handle.sendMessage(msg);
            }
        });

        switch (view.getId()){
            case R.id.menu: {
                Intent intent = new Intent(this, MenuActivity.class);
                // CLEAR_TOP reuses a MenuActivity already in the task, closing the activities
                // above it, instead of stacking a new one; this activity is not finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Must follow startActivity to replace the animation of that transition: the menu
                // slides in from the left while this screen stays.
                overridePendingTransition(R.anim.slide_in_left,R.anim.stay);
                break;
            }

            case R.id.home: {
                Intent intent = new Intent(this, MainActivity.class);
                // Returns to MainActivity, finishes this screen and overrides the transition with
                // no animation in either direction.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(0,0);

                break;
            }
            case R.id.back:
                finish();
                break;
            // Each of the first three tab cases highlights its own tab, dims the other two,
            // restores the fourth tab's text and underline colours, hides add and reloads with its
            // tab id. The parameters match onResume in a different order.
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
                // Stored before the request so that the next onResume also reloads this tab.
                tab="485";
                add.setVisibility(View.GONE);
                task.execute(new HttpParam("url", GlobalF23.EZVURL+"php/photo/get_photo.php"),new HttpParam("tab",tab),new HttpParam("deviceid",""+ Settings.Secure.getString(PhotoActivity.this.getContentResolver(),Settings.Secure.ANDROID_ID)),new HttpParam("code",GlobalF23.CODE));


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
                tab = "486";
                task.execute(new HttpParam("url", GlobalF23.EZVURL + "php/photo/get_photo.php"), new HttpParam("tab", tab), new HttpParam("deviceid", "" + Settings.Secure.getString(PhotoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID)), new HttpParam("code", GlobalF23.CODE));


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
                tab="487";
                task.execute(new HttpParam("url", GlobalF23.EZVURL+"php/photo/get_photo.php"),new HttpParam("tab",tab),new HttpParam("deviceid",""+Settings.Secure.getString(PhotoActivity.this.getContentResolver(),Settings.Secure.ANDROID_ID)),new HttpParam("code",GlobalF23.CODE));

                break;
            // The fourth tab uses its own colours, shows add so that pictures can be added, and
            // requests the list with tab -1.
            case R.id.menu4:
                menu1.setTextColor(Color.parseColor("#282828"));
                menu_line1.setBackgroundColor(Color.parseColor("#f1f3f6"));

                menu2.setTextColor(Color.parseColor("#282828"));
                menu_line2.setBackgroundColor(Color.parseColor("#f1f3f6"));

                menu3.setTextColor(Color.parseColor("#282828"));
                menu_line3.setBackgroundColor(Color.parseColor("#f1f3f6"));

                menu4.setTextColor(Color.parseColor("#03c9e4"));
                menu_line4.setBackgroundColor(Color.parseColor("#03c9e4"));
                add.setVisibility(View.VISIBLE);

                tab="-1";
                task.execute(new HttpParam("url", GlobalF23.EZVURL+"php/photo/get_photo.php"),new HttpParam("tab",tab),new HttpParam("deviceid",""+Settings.Secure.getString(PhotoActivity.this.getContentResolver(),Settings.Secure.ANDROID_ID)),new HttpParam("code",GlobalF23.CODE));

                break;
            case R.id.add:
                pic_layout.setVisibility(View.VISIBLE);

                break;
            case R.id.cancel:
                pic_layout.setVisibility(View.GONE);
                break;
            case R.id.album:
                // Picks one image from the gallery; the result arrives in onActivityResult with
                // request code 100 and the chosen Uri in the result intent's data.
                Intent action_albumIntent = new Intent(Intent.ACTION_PICK);
                action_albumIntent.setType("vnd.android.cursor.dir/image");
                startActivityForResult(action_albumIntent, 100);
                break;
            case R.id.cam:
                // The camera writes its full-size picture to a file created here in the app's
                // external Pictures directory, handed over as a FileProvider content Uri through
                // EXTRA_OUTPUT.
                Intent action_camIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                File image = null;
                try {
                    image = createImageFile();
                } catch (IOException e) {
                    Toast.makeText(PhotoActivity.this, "이미지 처리 오류! 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                    // If the file cannot be created, a toast is shown and the activity finishes;
                    // image stays null, so the camera is not launched.
                    finish();
                }

                if (image != null) {
                    // Kept in the field because request 101 reads the picture back from this Uri
                    // rather than from the result intent.
                    mCurrentPhotoPath = FileProvider.getUriForFile(this, "com.veltanor.ksc.provider", image);
                    action_camIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoPath);
                        startActivityForResult(action_camIntent, 101);
                }
                break;
        }
    }
    /**
     * Content Uri that the camera or crop activity writes to. It is set in the cam case and in
     * cropImage, saved across recreation, and read for request 101.
     */
    Uri mCurrentPhotoPath;

    /**
     * Creates an empty .jpg in the app-specific external Pictures directory with the time of day
     * in its prefix. createTempFile adds random characters to the name, so two calls in the same
     * second still give different files. The absolute path is also stored in path_url.
     */
    private File createImageFile() throws IOException
    {
        String imageFileName = "KOA_" + new SimpleDateFormat("HHmmss").format(new Date()) + "_";
        File image = File.createTempFile(imageFileName, ".jpg", this.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        this.path_url = image.getAbsolutePath();
        return image;
    }


    /**
     * Returns a new bitmap turned clockwise by degrees about its centre and recycles the input, so
     * callers must use only the returned bitmap. With 0 degrees, a null bitmap or an out-of-memory
     * failure the input comes back unchanged.
     */
    public Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            try {
                Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                // createBitmap may return the same object when nothing changes; recycling it then
                // would destroy the result itself.
                if (bitmap != converted) {
                    bitmap.recycle();
                    bitmap = converted;
                }
            }
            catch(OutOfMemoryError ex) {
            }
        }
        return bitmap;
    }


    /**
     * Writes the bitmap as JPEG at quality 100 to filepath, replacing any existing file. If the
     * file cannot be opened, nothing is written and the method still returns normally.
     */
    public void saveExifFile(Bitmap bitmap, String filepath) {
        OutputStream outStream = null;
        File file = new File(filepath);
        try {
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        }
        catch (FileNotFoundException e) {}
        finally {
            if(outStream != null) {
                try {
                    outStream.close();
                }catch(Exception e) {
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album result. The intent data is read only on RESULT_OK, so a cancelled pick leaves
        // pic_layout as it was.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                pic_layout.setVisibility(View.GONE);
                Uri uri = data.getData();

                try {
                    // Decodes the whole image at full size before any scaling.
                    Bitmap img = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                    // Scale down to at most 700px wide, keeping the aspect ratio
                    if(img.getWidth()>700){
                        // Height is computed from the old size before the width changes. A
                        // 4000x3000 image becomes 700 by 700*3000/4000 = 525; integer division
                        // truncates any fraction.
                        img = Bitmap.createScaledBitmap(img, 700,700*img.getHeight()/img.getWidth(), true);
                    }

                    int orientation = 1;
                    // The EXIF orientation is read from a second stream on the same Uri, because
                    // the decoded bitmap carries no orientation.
                    InputStream in = getContentResolver().openInputStream(uri);

                    // The InputStream constructor of ExifInterface needs API 24, so on older
                    // devices the image is uploaded without rotation.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        ExifInterface exif = new ExifInterface(in);
                        in.close();
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        // Rotation follows scaling. Example: a ROTATE_90 tag turns the 700x525
                        // bitmap into 525x700.
                        img = rotate(img, exifOrientationToDegrees(orientation));
                    }

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Re-encodes as PNG, ignoring the quality value, then as Base64 with NO_WRAP
                    // so the image travels as one single-line text parameter.
                    img.compress(Bitmap.CompressFormat.PNG, 100, stream);

                    String file = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);


                    // The upload reply goes to handle like a list reply, so after the save toast
                    // the grid is rebuilt from whatever JSON array the server returns.
                    HttpAsyncTask task = new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String result) {
                            Message msg = Message.obtain();
                            msg.obj = result;
                            msg.what = 1;
                            Toast.makeText(PhotoActivity.this, "저장되었습니다.", Toast.LENGTH_SHORT).show();
                            Log.d("hgkim",result);
                            handle.sendMessage(msg);
                        }
                    });
                    task.execute(new HttpParam("url", GlobalF23.EZVURL+"php/photo/photo_upload.php"),new HttpParam("img",file),new HttpParam("code",GlobalF23.CODE),new HttpParam("deviceid",""+ Settings.Secure.getString(PhotoActivity.this.getContentResolver(),Settings.Secure.ANDROID_ID)));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 101) {
            // Camera result. Because EXTRA_OUTPUT was set, the picture is in the file behind
            // mCurrentPhotoPath, not in the result intent; the rest matches the album branch.
            if (resultCode == RESULT_OK) {
                pic_layout.setVisibility(View.GONE);
                try {
                    // After recreation, mCurrentPhotoPath is available here only because onCreate
                    // restored it from the saved state.
                    Bitmap img = MediaStore.Images.Media.getBitmap(getContentResolver(), mCurrentPhotoPath);

                    if(img.getWidth()>700){
                        img = Bitmap.createScaledBitmap(img, 700,700*img.getHeight()/img.getWidth(), true);
                    }

                    Log.d("hgkim",mCurrentPhotoPath.getPath());

                    int orientation = 1;
                    InputStream in = getContentResolver().openInputStream(mCurrentPhotoPath);


                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        ExifInterface exif = new ExifInterface(in);
                        in.close();
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        img = rotate(img, exifOrientationToDegrees(orientation));
                    }


                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    img.compress(Bitmap.CompressFormat.PNG, 100, stream);

                    String file = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);


                                HttpAsyncTask task = new HttpAsyncTask(PhotoActivity.this, new HttpInterface() {
                        @Override
                        public void onResult(String result) {
                            Message msg = Message.obtain();
                            msg.obj = result;
                            msg.what = 1;
                            Toast.makeText(PhotoActivity.this, "저장되었습니다.", Toast.LENGTH_SHORT).show();
                            Log.d("hgkim",result);
                            handle.sendMessage(msg);
                        }
                    });

                    task.execute(new HttpParam("url", GlobalF23.EZVURL+"php/photo/photo_upload.php"),new HttpParam("img",file),new HttpParam("code",GlobalF23.CODE),new HttpParam("deviceid",""+ Settings.Secure.getString(PhotoActivity.this.getContentResolver(),Settings.Secure.ANDROID_ID)));

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Sends mCurrentPhotoPath to the first activity that handles the camera crop action, asking
     * for a 4:3 crop written to a new file, with the result under request code 102. Read and write
     * grants go both on the intent flags and directly to the target package, since the input and
     * output are this app's content Uris.
     */
    public void cropImage(){
        this.grantUriPermission("com.android.camera", mCurrentPhotoPath, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mCurrentPhotoPath, "image/*");

        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        int size = list.size();
        // With no matching activity, a toast is shown and nothing starts.
        if (size == 0) {
            Toast.makeText(this, "취소 되었습니다.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            this.grantUriPermission( list.get(0).activityInfo.packageName, mCurrentPhotoPath, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Toast.makeText(this, "용량이 큰 사진의 경우 시간이 오래 걸릴 수 있습니다.", Toast.LENGTH_SHORT).show();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 4);
            intent.putExtra("aspectY", 3);
            intent.putExtra("scale", true);
            File croppedFileName = null;
            try {
                croppedFileName = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            File folder =   new File(Environment.getExternalStorageDirectory() + "/KSC/");
            // The output name comes from a fresh createImageFile call, but the file used is one of
            // that name in the KSC folder of external storage.
            File tempFile = new File(folder.toString(), croppedFileName.getName());

            // Replaces the camera Uri, so after this call mCurrentPhotoPath names the crop output
            // instead.
            mCurrentPhotoPath = FileProvider.getUriForFile(this, "com.veltanor.ksc.provider", tempFile);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            intent.putExtra("return-data", false);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mCurrentPhotoPath);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            // A copy aimed explicitly at the first resolved activity, so no chooser is shown.
            Intent i = new Intent(intent);
            ResolveInfo res = list.get(0);

            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            this.grantUriPermission(res.activityInfo.packageName, mCurrentPhotoPath, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            startActivityForResult(i, 102);
        }
    }
    /**
     * Maps the three plain-rotation EXIF values to 90, 180 or 270 degrees for rotate; normal,
     * undefined, flipped and transposed values all give 0. Example: ORIENTATION_ROTATE_90 returns
     * 90.
     */
    public int exifOrientationToDegrees(int exifOrientation) {
        if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
