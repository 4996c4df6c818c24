/*
 * Shows a short list of titled pages as a dismissable screen and hands the tapped entry's position
 * and address back to the caller as the activity result. init fills subDTOArrayList, and the inner
 * adapter and the item click handler both read that same list by index, so it must be filled
 * before the adapter is attached. Tapping the surrounding parent layout closes the screen without
 * setting any result.
 */
package com.veltanor.ksc2023s.views;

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

public class S2023SubActivity extends AppCompatActivity {
    private ListView listview;
    ArrayList<SubDTO> subDTOArrayList;
    private LinearLayout parentV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the request fails.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Style resource 0 gives the window no animation style, so the screen opens without a
        // transition.
        getWindow().setWindowAnimations(0);
        setContentView(R.layout.activity_f2020_sub);
        init();
    }

    private void init() {
        listview = findViewById(R.id.listview);
        parentV = findViewById(R.id.parentV);
        parentV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // List order fixes the position returned on click: 0 for the first entry, 1 for the
        // second.
        subDTOArrayList = new ArrayList<SubDTO>();
        subDTOArrayList.add(new SubDTO("Overview", "https://congress.example/app/php/about/sub3_eng.php"));
        subDTOArrayList.add(new SubDTO("Organizing Committee", "https://congress.example/app/php/about/sub2_eng.php"));
        SubListViewAdapter subListViewAdapter = new SubListViewAdapter();
        listview.setAdapter(subListViewAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                SubDTO subDTO = subDTOArrayList.get(position);
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("url", subDTO.getUrl());
                // For example, tapping the second row returns RESULT_OK with position 1 and that
                // entry's url in the extras, then closes the screen.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Pairs the text shown in a row with the page address returned when that row is tapped.
     */
    private class SubDTO {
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

    /**
     * Serves rows straight from subDTOArrayList, so the row count and contents follow that list
     * index by index.
     */
    private class SubListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return subDTOArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            SubDTO subDTO = subDTOArrayList.get(i);
            // A new row is inflated on every call instead of reusing convertView; attachToRoot
            // false leaves adding the row to the ListView.
            final View convertV = getLayoutInflater().inflate(R.layout.f2020_subitem, parent, false);
            TextView subText = (TextView)convertV.findViewById(R.id.subText);
            ImageView nextBt = (ImageView)convertV.findViewById(R.id.nextBt);
            // Tints the arrow icon light grey.
            nextBt.setColorFilter(Color.parseColor("#EAEAEA"));
            // The title is shown after a symbol character and a space.
            subText.setText("\ufe52 "+subDTO.title);
            return convertV;
        }
    }
}
