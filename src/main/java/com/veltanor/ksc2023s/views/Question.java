/*
 * Lets the user type a question, pick a lecture on the Lecture screen and post both, with session
 * and sub ids, device id and stored profile values, to the question endpoint. The lecture screen
 * returns its selection through onActivityResult, which fills the lecture title, room, session and
 * sub fields that the send uses. The isCheck flag blocks repeat sends from the moment a request
 * starts until the user dismisses the result dialog. Any touch-down also hides the soft keyboard.
 */
package com.veltanor.ksc2023s.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2023s.modules.GlobalS23;

public class Question extends Activity implements View.OnClickListener {

    private ImageView  btn3_1;
    private TextView   tv3_1;
    private EditText   et3_1;
    private InputMethodManager imm;
    SharedPreferences prefs;
    ImageView input_point;
    int index = 0;
    /**
     * True when a send may start; cleared when a request begins and set again only by the OK
     * button of either result dialog.
     */
    boolean isCheck = true;
    String name, room, hospital;
    /**
     * Start empty so they are sent as blank values when no lecture has been picked; session_sid
     * may first be replaced by the intent's sid.
     */
    String session_sid = "", sub_sid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.f22_activity_question);
        getWindow().setWindowAnimations(0);
        imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Profile values saved under the "voting" preferences, read here and again when sending.
        prefs = getSharedPreferences("voting", MODE_PRIVATE);
        name = prefs.getString("id", null);
        Intent intent = getIntent();
        if (intent != null) {
            session_sid = intent.getStringExtra("sid");
        }
        hospital = prefs.getString("hospital", null);
        BottomMenu bottommenu = (BottomMenu)findViewById(R.id.bottommenu);
        bottommenu.setActivity(this);
        bottommenu.setSelectNumber(3);

        input_point = (ImageView) findViewById(R.id.input_point);
        input_point.setColorFilter(getResources().getColor(R.color.select_border));
        btn3_1 = (ImageView) findViewById(R.id.btn3_1);
        btn3_1.setOnClickListener(this);
        tv3_1 = (TextView) findViewById(R.id.tv3_1);
        tv3_1.setOnClickListener(this);
        et3_1 = (EditText) findViewById(R.id.et3_1);

        ImageView close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn3_1:
                // Hides the keyboard first, then sends only if no earlier send is still waiting
                // for its dialog to be dismissed.
                imm.hideSoftInputFromWindow(et3_1.getWindowToken(), 0);
                if(isCheck)
                    QuestionSend();
                break;
            case R.id.tv3_1:
                // Opens the lecture picker with the current session sid; the request code is not
                // checked on return.
                Intent intent = new Intent(this, Lecture.class);
                intent.putExtra("sid", session_sid);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK updates the selection; a cancelled picker keeps the previous lecture and
        // ids. The returned title fills tv3_1, which QuestionSend requires to be non-empty.
        if(resultCode == Activity.RESULT_OK){
            tv3_1.setText(data.getStringExtra("return"));
            room = data.getStringExtra("room");
            session_sid = data.getStringExtra("session_sid");
            sub_sid = data.getStringExtra("sub_sid");
            name = data.getStringExtra("speaker");
            Log.d("speaker", name);
            Log.d("speaker1", sub_sid);
            Log.d("speaker2", session_sid);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down with a focused view the keyboard is hidden, and the event is still
        // passed on so the touched control reacts normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v == null)
                return super.dispatchTouchEvent(event);

            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    private void QuestionSend() {

        final String quest = et3_1.getText().toString();
        final String lecture = tv3_1.getText().toString();

            // Both the question text and the lecture title must be non-empty; each missing one
            // shows its own toast and nothing is sent.
            if(quest.length() == 0) {
                Toast.makeText(this,  getString(R.string.quest_no), Toast.LENGTH_SHORT).show();
                return;
            }

            if(lecture.length() == 0) {
                Toast.makeText(this,  getString(R.string.lecture_no), Toast.LENGTH_SHORT).show();
                return;
            }

            // Cleared before the request so a second tap cannot send the same question twice.
            isCheck = false;

            HttpAsyncTask task = new HttpAsyncTask(Question.this, new HttpInterface() {
                @Override
                public void onResult(String req) {
                    // Only an exact reply of "Y" counts as success; the inputs are cleared only
                    // when the user confirms that dialog.
                    if(req.equals("Y"))
                    {
                        new AlertDialog.Builder(Question.this).setTitle("알림").setMessage(getString(R.string.quest_success)).setPositiveButton("확인", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {
                                isCheck = true;
                                et3_1.setText("");
                                tv3_1.setText("");
                            }
                        }).setCancelable(false).show();
                    }
                    else
                    {
                        // Any other reply shows the network error dialog and keeps the typed text,
                        // so the user can retry after pressing OK.
                        new AlertDialog.Builder(Question.this).setTitle("알림").setMessage(getString(R.string.network_error)).setPositiveButton("확인", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {
                                isCheck = true;
                            }
                        }).setCancelable(false).show();
                    }
                }
            });

            // The name field is read from preferences, and the id field is this device's
            // ANDROID_ID.
            task.execute(
                    new HttpParam("url", GlobalS23.QUESTION_URL),
                    new HttpParam("question", quest),
                    new HttpParam("lecture", lecture),
                    new HttpParam("code", GlobalS23.CODE),
                    new HttpParam("mobile", "Y"),
                    new HttpParam("room", room),
                    new HttpParam("session", session_sid),
                    new HttpParam("sub", sub_sid),
                    new HttpParam("id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)),
                    new HttpParam("name", prefs.getString("id", null)),
                    new HttpParam("office", prefs.getString("office", null)),
                    new HttpParam("license", prefs.getString("license", null))
            );

    }
}
