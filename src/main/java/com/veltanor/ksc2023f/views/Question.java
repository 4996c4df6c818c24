/*
 * Lets a user choose a lecture and send a typed question about it. Tapping the lecture label opens
 * Lecture for a result. onActivityResult then fills in the label and stores the room, session id
 * and sub id. The send button hides the keyboard and calls QuestionSend. QuestionSend checks both
 * fields, then posts the question together with the device id and profile values read from the
 * "voting" SharedPreferences. isCheck blocks a second send until the result dialog is dismissed.
 */
package com.veltanor.ksc2023f.views;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.veltanor.ksc2023f.modules.GlobalF23;
import com.veltanor.ksc2023s.views.BottomMenu;
import com.veltanor.ksc2023s.views.Lecture;

public class Question extends Activity implements View.OnClickListener{

    private EditText et3_1;
    private ImageView btn3_1;
    private TextView tv3_1;
    SharedPreferences prefs;
    /**
     * True while a send may start. It is cleared when a request goes out, and set again only from
     * a result dialog's button.
     */
    boolean isCheck = true;
    /**
     * Starts from the "sid" extra, which is null if that extra is missing, and is replaced by the
     * Lecture reply.
     */
    String session_sid = "";
    /**
     * Set only by the Lecture reply and sent as "sub".
     */
    String sub_sid = "";
    String room, name, hospital;

    ImageView input_point;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2023_activity_question);
        // Turns off window transition animations for this screen.
        getWindow().setWindowAnimations(0);

        imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        prefs = getSharedPreferences("voting", MODE_PRIVATE);

        name = prefs.getString("id", null);
        Intent intent = getIntent();
        if(intent != null){
            session_sid = intent.getStringExtra("sid");
        }
        hospital = prefs.getString("hospital", null);

        BottomMenu bottomMenu = (BottomMenu) findViewById(R.id.bottom_menu);
        bottomMenu.setActivity(this);
        bottomMenu.setSelectNumber(3);

        input_point = (ImageView) findViewById(R.id.input_point);
        input_point.setColorFilter(getResources().getColor(R.color.select_border));

        btn3_1 = findViewById(R.id.btn3_1);
        btn3_1.setOnClickListener(this);
        tv3_1 = findViewById(R.id.tv3_1);
        tv3_1.setOnClickListener(this);
        et3_1 = findViewById(R.id.et3_1);
        ImageView btnClose = (ImageView) findViewById(R.id.close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv3_1:
                Intent intent = new Intent(Question.this, Lecture.class);
                intent.putExtra("sid", session_sid);
                // onActivityResult does not check the request code; it reacts to any RESULT_OK
                // reply.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn3_1:
                // Hides the keyboard before sending, so the dialog that follows is not covered.
                imm.hideSoftInputFromWindow(et3_1.getWindowToken(), 0);
                if (isCheck) {
                    QuestionSend();
                }
                break;
        }
    }
    int index = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply is expected to carry the "return", "room", "session_sid", "sub_sid"
        // and "speaker" extras.
        if (resultCode == Activity.RESULT_OK) {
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every touch-down, the keyboard for the focused view is hidden. The event is still
        // passed to super, so taps on buttons and fields work as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v == null) {
                return super.dispatchTouchEvent(ev);
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }


    private void QuestionSend() {
        String question = et3_1.getText().toString();
        String lecture = tv3_1.getText().toString();

        // The question is checked before the lecture. An empty field shows a toast, sends nothing
        // and leaves isCheck unchanged.
        if (question.length() == 0) {
            Toast.makeText(this, getString(R.string.quest_no), Toast.LENGTH_SHORT).show();
        } else if (lecture.length() == 0) {
            Toast.makeText(this, getString(R.string.lecture_no), Toast.LENGTH_SHORT).show();
        } else {
            // Cleared before the request starts, so repeated taps during the round trip do not
            // send duplicates.
            isCheck = false;
            new HttpAsyncTask(this, new HttpInterface() {
                @Override
                public void onResult(String result) {
                    // Only an exact "Y" counts as success; the reply is not trimmed here. On
                    // success, the OK button clears both fields and allows sending again.
                    if (result.equals("Y")) {
                        new AlertDialog.Builder(Question.this)
                                .setTitle("알림")
                                .setMessage(getString(R.string.quest_success))
                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        isCheck = true;
                                        et3_1.setText("");
                                        tv3_1.setText("");
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        // Any other reply shows a network error. Both fields are kept so the user
                        // can retry.
                        new AlertDialog.Builder(Question.this)
                                .setTitle("알림")
                                .setMessage(getString(R.string.network_error))
                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        isCheck = true;
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                }
            }).execute(
                    new HttpParam("url", GlobalF23.QUESTION_URL),
                    new HttpParam("question", question),
                    new HttpParam("lecture", lecture),
                    new HttpParam("code", GlobalF23.CODE),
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
}
