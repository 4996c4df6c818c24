/*
 * Shows the web page named by the intent's "page" extra in a popup, with close and back buttons.
 * Its WebViewClient checks each tapped link in a fixed order: back.php steps back, .pdf opens a
 * PDF, add_alarm.php and remove_alarm.php set or delete a local Alarm, and app_question.php opens
 * Question. Any other link loads in the view as usual. The back button, back.php and the hardware
 * back key follow one rule: go back in page history if there is any, otherwise close the popup.
 */
package com.veltanor.ksc2023s.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.Alarm;
import com.veltanor.ksc2020f.modules.M2WebView;
import com.veltanor.ksc2018.module.PDF;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * KSC 2023 (cardiology joint meeting) popup showing the page given in the "page" extra. It intercepts back, PDF, alarm and question
 * URLs itself.
 */
public class WebPopupActivity extends Activity {

	M2WebView webview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s2020_popup_web);
		
		webview = (M2WebView)findViewById(R.id.webview);
		webview.Setting(this);
		
		Intent intent = getIntent();
		// Concatenating with "" turns a missing extra into the text "null" rather than passing
		// null to loadUrl.
		webview.loadUrl(""+intent.getStringExtra("page"));
		
		getWindow().setWindowAnimations(0);
		
		ImageView close = (ImageView)findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		

		ImageView back = (ImageView)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(webview != null && webview.canGoBack()) {     
					webview.goBack();
				}else{
					finish();
				}
				
			}
		});
		webview.setWebViewClient(new WebViewClient(){
		@Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    	// Returning true stops the WebView from loading the URL. Because the checks run in
		    	// this order, a URL that contains back.php is always treated as back, even if it
		    	// also ends in .pdf.
		    	if(url.contains("back.php")){
		    		if(webview != null && webview.canGoBack()) {     
						webview.goBack();
					}else{
						finish();
					}
		    		return true;
		    	}else if(url.endsWith(".pdf")){
		    		new PDF(WebPopupActivity.this, url);
		    		return true;
		    	}else if(url.contains("add_alarm.php")){
		    		try{
		    		String gubun = "";
		    		// Values are taken by position, not by name: index, group code, time range,
		    		// then URL-encoded title. "…?idx=5&day=1&time=09:05-09:50&data=A" gives
		    		// index 5, day 1 and start 09:05.
		    		String[] temp = url.split("&");
		    		// The catch covers only the encoding exception, so a missing field or a value
		    		// that is not a number throws out of this callback.
		    		String sang_idx = temp[0].split("=")[1];
		    		
		    		gubun = temp[1].split("=")[1];
		    		
		    		// Only the start of the time range is kept: "09:05-09:50" gives "09:05".
		    		String time = temp[2].split("=")[1].split("-")[0];
		    		String data = temp[3].split("=")[1];
		    		
		    		Alarm al = new Alarm(WebPopupActivity.this);
		    		
		    		// The day index picks the day of the meeting; any other value keeps the first.
		    		int day = 21;
		    		if(gubun.equals("1")){
		    			day = 21;
		    		}
		    		if(gubun.equals("2")){
		    			day = 22;
		    		}

		    		
		    		//set 10 min earlier
		    		
		    		if(Integer.parseInt(time.split(":")[1]) < 10){
		    			// Minutes under 10 borrow an hour: 09:05 becomes hour 8, minute 55.
		    			al.InsertAlarm(2023, 3, day, Integer.parseInt(time.split(":")[0])-1, Integer.parseInt(time.split(":")[1])+50, Integer.parseInt(sang_idx),URLDecoder.decode(data, "UTF-8"));
		    		}else{
		    			// 09:30 becomes 09:20.
		    			al.InsertAlarm(2023, 3, day, Integer.parseInt(time.split(":")[0]), Integer.parseInt(time.split(":")[1])-10, Integer.parseInt(sang_idx),URLDecoder.decode(data, "UTF-8"));
		    		}
		    		
		    		Toast.makeText(WebPopupActivity.this, "Add Alarm", Toast.LENGTH_SHORT).show();
		    		}catch(UnsupportedEncodingException e){
		    			e.printStackTrace();
		    		}
		    		return true;
		    	}else if(url.contains("remove_alarm.php")){
		    		// The alarm to delete is identified by the value of the URL's first parameter.
		    		String sang_idx = url.split("&")[0].split("=")[1];
		    		Alarm al = new Alarm(WebPopupActivity.this);
		    		al.DelAlarm(Integer.parseInt(sang_idx));
		    		return true;
		    	}else if(url.contains("app_question.php")){
		    		// The sid is the text after the first "sid=": "…app_question.php?sid=12" gives
		    		// "12".
		    		String[] temp = url.split("sid=");
		    		Intent questionIntent = new Intent(WebPopupActivity.this.getApplicationContext(), Question.class);
		    		questionIntent.putExtra("sid", ""+temp[1]);
		    		WebPopupActivity.this.startActivity(questionIntent);
		    		WebPopupActivity.this.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
		    		return true;
		    	}
		    	else{
			 		// Returning false lets the WebView load the URL itself.
			 		return false;
		    	}
		    }
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys, and back with no page history, go to the default handling, which closes the
        // activity on back.
        if(webview != null && (keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {     
        	webview.goBack();
        	return true;
        }else{
        	return super.onKeyDown(keyCode, event);
        }
    }
}
