/*
 * Checks two text fields, then sends them with the session extra and the device's ANDROID_ID
 * through HttpAsyncTask. isCheck blocks further sends from the moment a request starts until the
 * user dismisses the result dialog. Only a "Y" reply clears the fields. Any other reply, including
 * the empty string of a failed request, shows the network error message.
 */
package com.veltanor.ksc2018.voting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;

/**
 * Q & A of the spring meetings: the user names the lecture and sends a question to the voting
 * server; the reply "Y" is success. The extra "sid" (session) is optional.
 */
public class Question extends Activity implements View.OnClickListener {

    public static String QUESTION_URL = "https://voting.example:4447/voting/php/question/send.php";

    private EditText lecture_et;
    private EditText question_et;
    String session_sid;
    /**
     * True when a send may start; QuestionSend sets it false, and the dialog button sets it back.
     */
    boolean isCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voting_question);
        session_sid = getIntent().getStringExtra("sid");
        lecture_et = (EditText) findViewById(R.id.lecture_et);
        question_et = (EditText) findViewById(R.id.question_et);
        ((TextView) findViewById(R.id.send)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.close)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.send:
                // Taps made while a request or its dialog is pending are ignored.
                if (isCheck)
                    QuestionSend();
                break;
        }
    }

    private void QuestionSend() {
        String quest = question_et.getText().toString();
        String lecture = lecture_et.getText().toString();
        // The question is checked first, so when both fields are empty only quest_no appears. Text
        // is not trimmed, so a field holding only spaces passes.
        if (quest.length() == 0) {
            Toast.makeText(this, getString(R.string.quest_no), Toast.LENGTH_SHORT).show();
            return;
        }
        if (lecture.length() == 0) {
            Toast.makeText(this, getString(R.string.lecture_no), Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after both checks pass, so rejected input leaves sending open.
        isCheck = false;
        // The parameters go into the body in this order: question, lecture, mobile, session, id.
        // The "url" entry is taken out and used as the endpoint.
        new HttpAsyncTask(this, new HttpInterface() {
            @Override
            public void onResult(String req) {
                // req is never null, since HttpAsyncTask returns a reply body or "".
                boolean sent = req.equals("Y");
                // The dialog cannot be cancelled, so its OK button is the only way to reset
                // isCheck.
                new AlertDialog.Builder(Question.this).setTitle("알림")
                        .setMessage(getString(sent ? R.string.quest_success : R.string.network_error))
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                isCheck = true;
                                // After a failure the fields keep their text, so the user can
                                // retry without typing again.
                                if (sent) {
                                    question_et.setText("");
                                    lecture_et.setText("");
                                }
                            }
                        }).setCancelable(false).show();
            }
        }).execute(new HttpParam("url", QUESTION_URL),
                new HttpParam("question", quest),
                new HttpParam("lecture", lecture),
                new HttpParam("mobile", "Y"),
                new HttpParam("session", session_sid),
                new HttpParam("id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
    }
}
