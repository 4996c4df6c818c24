/*
 * Shows a fixed list of six titled pages as a full-screen chooser and hands the chosen page back
 * to the activity that started it. init fills subDTOArrayList, and the inner adapter draws one row
 * per entry of that same list, so a tapped row's position is also its list index. Tapping a row
 * returns its position and URL as a RESULT_OK result and closes the screen; tapping the
 * surrounding parentV closes it without setting a result.
 */
package com.veltanor.ksc2020f.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.veltanor.ksc.R;

import java.util.ArrayList;

public class F2020SubActivity extends AppCompatActivity {

    private ListView listview;
    private LinearLayout parentV;
    ArrayList<SubDTO> subDTOArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, and animations set to 0
        // make the window appear without a transition.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(0);
        setContentView(R.layout.activity_f2020_sub);
        init();
    }

    private void init(){
        listview = findViewById(R.id.listview);
        parentV = findViewById(R.id.parentV);
        // Closing here never calls setResult, so the caller receives the default cancelled result
        // and no extras.
        parentV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The order of the adds fixes the positions: the first entry is position 0 and the sixth
        // is position 5, and the caller gets that index in the "position" extra.
        subDTOArrayList = new ArrayList<>();

        subDTOArrayList.add(new SubDTO("Greetings", "https://www.congress.example:4457/app/php/about/index_eng.php"));
        subDTOArrayList.add(new SubDTO("About KSC", "https://www.congress.example:4457/app/php/about/sub1_eng.php"));
        subDTOArrayList.add(new SubDTO("Organizing Committee", "https://www.congress.example:4457/app/php/about/sub2_eng.php"));
        subDTOArrayList.add(new SubDTO("Overview", "https://www.congress.example:4457/app/php/about/sub3_eng.php"));
        subDTOArrayList.add(new SubDTO("Registration", "https://www.congress.example:4457/app/php/about/registInfo_eng.php"));
        subDTOArrayList.add(new SubDTO("Floor Plan", "https://www.congress.example:4457/app/php/about/venue_eng.php"));


        SubListViewAdapter adapter = new SubListViewAdapter();
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes subDTOArrayList directly because getCount reports that list's
                // size; for example, tapping the fourth row returns position 3 with the fourth
                // URL.
                SubDTO d = subDTOArrayList.get(position);
                Intent i = new Intent();
                i.putExtra("position", position);
                i.putExtra("url", d.getUrl());
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    private class SubListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return subDTOArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the entry; the click listener reads entries
            // from subDTOArrayList instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SubDTO subDTO = subDTOArrayList.get(i);
            View v = getLayoutInflater().inflate(R.layout.f2020_subitem, viewGroup, false);
            TextView textV = v.findViewById(R.id.subText);
            ImageView nextBt = v.findViewById(R.id.nextBt);
            // The arrow icon is tinted with a fixed color, and each title is shown with a marker
            // character and a space in front.
            nextBt.setColorFilter(Color.parseColor("#EAEAEA"));

            textV.setText("\ufe52 "+ subDTO.getTitle());
            return v;
        }
    }
    private class SubDTO{
        String title;
        String url;

        public SubDTO(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
