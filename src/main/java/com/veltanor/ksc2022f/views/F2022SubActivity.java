/*
 * Shows a fixed list of four about pages as a picker that ContentsActivity launches for a result.
 * Tapping an entry sends back its list position and URL with RESULT_OK and closes the screen.
 * Tapping the surrounding parentV closes it without setting a result, which the caller ignores.
 * SubListViewAdapter reads rows straight from subDTOArrayList, which init fills before the adapter
 * is set.
 */
package com.veltanor.ksc2022f.views;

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

public class F2022SubActivity extends AppCompatActivity {

    //sub list container
    ArrayList<SubDTO> subDTOArrayList;

    private ListView listview;
    private LinearLayout parentV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar and turns off window animations before the layout is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(0);
        setContentView(R.layout.activity_f2020_sub);
        init();
    }

    private void init() {
        listview = findViewById(R.id.listview);
        parentV = (LinearLayout) findViewById(R.id.parentV);

        // Tapping the backdrop finishes without setResult, so the caller gets RESULT_CANCELED and
        // keeps its page.
        parentV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The caller receives positions 0 to 3 in this order and uses them to pick its header
        // title, so reordering these lines changes the title it shows.
        subDTOArrayList = new ArrayList<SubDTO>();

        subDTOArrayList.add(new SubDTO("Greetings","https://www.congress.example/app/php/about/index_eng.php"));
        subDTOArrayList.add(new SubDTO("About KSC","https://www.congress.example/app/php/about/sub1_eng.php"));
        subDTOArrayList.add(new SubDTO("Organizing Committee","https://www.congress.example/app/php/about/sub2_eng.php"));
        subDTOArrayList.add(new SubDTO("Overview","https://www.congress.example/app/php/about/sub3_eng.php"));

        SubListViewAdapter subListViewAdapter = new F2022SubActivity.SubListViewAdapter();
        listview.setAdapter(subListViewAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SubDTO subDTO = subDTOArrayList.get(position);

                Intent intent = new Intent();
                // Position and URL come from the same list index that the adapter displayed.
                intent.putExtra("position", position);
                intent.putExtra("url", subDTO.getUrl());
                setResult(RESULT_OK, intent);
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
        public Object getItem(int position) {
            // Returns the position itself rather than the SubDTO, because the click handler looks
            // the entry up in the list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            SubDTO subDTO = subDTOArrayList.get(position);

            // A new row is inflated on every call, and convertView is not reused.
            View view = getLayoutInflater().inflate(R.layout.f2020_subitem, parent, false);
            TextView subText = (TextView) view.findViewById(R.id.subText);

            ImageView nextBt = (ImageView) view.findViewById(R.id.nextBt);
            // Tints the next arrow light grey.
            nextBt.setColorFilter(Color.parseColor("#EAEAEA"));

            // Each title is shown after a fixed marker character and a space.
            subText.setText("\ufe52 "+subDTO.title);
            return view;
        }
    }

    /**
     * Pairs a display title with the page URL that it opens.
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
}
