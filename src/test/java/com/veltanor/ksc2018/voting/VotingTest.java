/*
 * Checks the spring meetings' Question and Feedback screens: a question with a lecture is sent and
 * confirmed by a dialog, one without a lecture is refused with a toast, and Feedback loads the
 * voting server's feedback page.
 */
package com.veltanor.ksc2018.voting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.veltanor.ksc.AppRun;
import com.veltanor.ksc.R;
import com.veltanor.ksc2020f.modules.M2WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The spring meetings' Q & A and feedback screens. */
@RunWith(RobolectricTestRunner.class)
public class VotingTest {

    @Test
    public void questionIsSentAndTheFormCleared() {
        // The sid extra names the session the question belongs to.
        Question question = AppRun.start(Question.class, new Intent().putExtra("sid", "46"));
        ((EditText) question.findViewById(R.id.lecture_et)).setText("Heart Failure");
        ((EditText) question.findViewById(R.id.question_et)).setText("Which dose?");
        question.findViewById(R.id.send).performClick();
        // The confirmation dialog appears later, so the test waits for the latest AlertDialog
        // before reading its message.
        AlertDialog sent = AppRun.await(() -> (AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals(question.getString(R.string.quest_success), shadowOf(sent).getMessage().toString());
        // The question field is expected to clear only after OK is pressed.
        sent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView asked = question.findViewById(R.id.question_et);
        assertTrue(AppRun.await(() -> asked.getText().length() == 0));
    }

    @Test
    public void questionNeedsALecture() {
        // Started without a sid and with the lecture field empty, so the lecture_no toast must
        // appear at once, without waiting.
        Question question = AppRun.start(Question.class);
        ((EditText) question.findViewById(R.id.question_et)).setText("Which dose?");
        question.findViewById(R.id.send).performClick();
        assertEquals(question.getString(R.string.lecture_no), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackShowsTheVotingServersPage() {
        Feedback feedback = AppRun.start(Feedback.class);
        M2WebView page = feedback.findViewById(R.id.webview);
        // Matched by suffix so the check does not depend on the server host.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("php/feedback/view.php"));
    }
}
