/*
 * Shows an event web page inside an M2WebView and surrounds it with native navigation. onCreate
 * builds the start URL from the "page" and "tab" extras, adds the event code and this device's ID,
 * and installs a WebViewClient that catches special URLs: back requests, document files, question
 * and alarm actions, popups, and phone and mail links. On glance pages it also fetches display
 * settings and builds the bottom menu and day tabs from the JSON reply. Each of those buttons
 * starts this activity again on a new URL and finishes the current one. The back key and the back
 * button step through the WebView history before closing.
 */
package com.veltanor.ksc2023f.views;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltanor.ksc2020f.modules.M2WebView;
import com.veltanor.ksc.R;
import com.veltanor.ksc2018.module.HttpAsyncTask;
import com.veltanor.ksc2018.module.HttpInterface;
import com.veltanor.ksc2018.module.HttpParam;
import com.veltanor.ksc2018.module.PDF;
import com.veltanor.ksc2018.module.Alarm;
import com.veltanor.ksc2023f.modules.GlobalF23;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the guide overlay and for the header and footer buttons whose
 * ids onClick handles.
 */
public class WebActivity extends Activity implements View.OnClickListener {
	ImageView back;
	LinearLayout guidLayout;
	M2WebView webview ;
	String device,add_parm;
	LinearLayout bottom_layout,top_menu, sub_menu, day_type1,day_type2 ,days;
	TextView top_menu_txt, month;
	/**
	 * Layout of the day selector, read from the settings reply: 1 gives a row of text tabs, 2
	 * gives calendar cells, and any other value shows neither.
	 */
	int day_type = 0;
	int bottom_menu= 0;
	/**
	 * Tab shown by this page, taken from the "tab" extra (default 1). The day tabs compare against
	 * it to highlight the current one.
	 */
	int tab = 1;
	/**
	 * Set only when the page URL contains "session/glance". Only then are settings fetched and the
	 * menus built.
	 */
	boolean glance = false;
	/**
	 * When the "isPop" extra is true, the guide overlay is shown until it is tapped.
	 */
	boolean isPop = false;

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	private Top topActivity;
	private Bottom bottom;
	ImageView voting;
	@Override
	protected void onResume() {
		super.onResume();
		// Preferences are read again on every resume, so this field also holds a value when the
		// activity returns from the background.
		prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f2023_web);
		guidLayout = (LinearLayout)findViewById(R.id.default_clickV);
		guidLayout.setOnClickListener(this);

		// Turning off window animations here, together with overridePendingTransition(0, 0) in the
		// restarts below, makes switching between pages of this activity instant.
		getWindow().setWindowAnimations(0);

		// Top and Bottom get this activity, which also implements onClick, as their constructor
		// arguments.
		topActivity = new Top(getLayoutInflater(), R.id.top, this, this, "");
		bottom = new Bottom(getLayoutInflater(), R.id.bottom, this, this);

		prefs = getSharedPreferences("m2comm", MODE_PRIVATE);
		editor =  prefs.edit(); 

		webview = (M2WebView)findViewById(R.id.webview);
		webview.Setting(this);

		back = (ImageView)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});

		// The ANDROID_ID is sent to the server as the "deviceid" query parameter on the first
		// load.
		device = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		bottom_layout = (LinearLayout)findViewById(R.id.bottom_layout);
		top_menu = (LinearLayout)findViewById(R.id.top_menu);
		days = (LinearLayout)findViewById(R.id.days);

		top_menu_txt = (TextView)findViewById(R.id.top_menu_txt);
		month = (TextView)findViewById(R.id.month);

		Intent i = getIntent();

		// Requires a non-null "page" extra, because every check below calls contains on it. If the
		// page already carries "code=", only the device ID is appended, always with "&".
		if(i.getStringExtra("page").contains("code=")) {
			if(i.getStringExtra("page").contains("?"))
				add_parm = "&deviceid=" + device;
			else
				add_parm = "&deviceid=" + device;
		}
		else {
			// Otherwise the code is added as well, and the separator depends on an existing query:
			// "list.php" becomes "list.php?code=X&deviceid=Y", while "list.php?a=1" becomes
			// "list.php?a=1&code=X&deviceid=Y".
			if(i.getStringExtra("page").contains("?"))
				add_parm = "&code=" + GlobalF23.CODE + "&deviceid=" + device;
			else
				add_parm = "?code=" + GlobalF23.CODE + "&deviceid=" + device;
		}

		day_type1 = (LinearLayout)findViewById(R.id.day_type1);
		day_type2 = (LinearLayout)findViewById(R.id.day_type2);
		
		tab = i.getIntExtra("tab", 1);
		isPop = i.getBooleanExtra("isPop", false);
		if(i.getStringExtra("page").contains("session/glance")) {
			glance = true;
		}

		if (isPop) {
			guidLayout.setVisibility(View.VISIBLE);
		}

		// "&tab=" is appended unless the page names its own tab, so the loaded URL ends with the
		// tab, e.g. "...list.php?code=X&deviceid=Y&tab=1".
		webview.loadUrl(i.getStringExtra("page") + add_parm + (i.getStringExtra("page").contains("tab=") ? "" : "&tab=" + tab));

		// Returning false lets the WebView load the URL itself. Returning true means the app
		// handled it. The branches are tested in order, so a URL matching several rules takes the
		// first.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d("f22_dev_one",url);

				// Extensions are tested on the part before the first "?", so "doc/file.pdf?v=2"
				// still counts as a PDF.
				String[] spURL = url.split("\\?");
				// Session detail pages always load in place, ahead of every other rule.
				if(url.contains("/session/view.php")) {
					return false;
				}

				// The page asks to go back: the WebView history is used first, and the activity
				// closes once it is empty.
				if(url.contains("back.php")) {

					if (webview != null && webview.canGoBack()) {
						webview.goBack();
					} else {
						finish();
					}

					return true;
				}

				if (spURL[0].endsWith(".pdf")) {					
					new PDF(WebActivity.this, url);
					return true;
				} 
				else if (spURL[0].endsWith(".doc") || spURL[0].endsWith(".docx")) {
					// Word files are not loaded directly; an online document viewer page that
					// embeds the file is loaded instead.
					webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);					
					return true;
				}
				else if (spURL[0].endsWith(".ppt") || spURL[0].endsWith(".hwp") || spURL[0].endsWith(".pptx")) {
					// These formats go to whatever external app handles the URL.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(i);
					return true;
				}
				else if(url.contains("glance.php")) {
					return false;
				}
				else if(url.contains("app_question.php")) {
					// The question screen receives the text after the first "sid=". For
					// "...app_question.php?sid=12" that is "12".
					String[] spSid = url.split("sid=");

					Intent in = new Intent(getApplicationContext(), Question.class);
					in.putExtra("sid", "" + spSid[1]);
					in.putExtra("isQuestion", true);
					startActivity(in);
					overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
					return true;
				}
				else if(url.contains("add_alarm.php")) {
					// Parameters are read by position, not by name: the 1st gives the alarm id,
					// the 2nd the day code, the 3rd the start of a time range, and the 4th a
					// URL-encoded title. Each value is the text after its first "=".
					String[] token_day = url.split("&");
					String seq = token_day[0].split("=")[1];
					String date = token_day[1].split("=")[1]; //1, 2
					String time = token_day[2].split("=")[1].split("-")[0]; //08:50-10:20
					String title = token_day[3].split("=")[1]; //데이터


					Alarm a = new Alarm(WebActivity.this);
					try {
						// Day code "1" maps to day 21 and "2" to day 22. Any other code keeps the
						// default of 21.
						int day = 21;
						if(date.equals("1")) {
							day = 21;
						}
						else if(date.equals("2")) {
							day = 22;
						}

						// The alarm goes off 10 minutes before the start. For "08:50" the minute
						// is at least 10, so it becomes 08:40. For "09:05" the minute is below 10,
						// so the hour drops to 8 and the minute becomes 55.
						if(Integer.parseInt(time.split(":")[1]) < 10) {
							a.InsertAlarm(2023, 3, day, Integer.parseInt(time.split(":")[0])-1, Integer.parseInt(time.split(":")[1])+50, Integer.parseInt(seq), URLDecoder.decode(title, "UTF-8"));
						}
						else {
							a.InsertAlarm(2023, 3, day, Integer.parseInt(time.split(":")[0]), Integer.parseInt(time.split(":")[1])-10, Integer.parseInt(seq), URLDecoder.decode(title, "UTF-8"));
						}
						Toast.makeText(WebActivity.this, "Add Alarm", Toast.LENGTH_SHORT).show();
					}
					catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					return true;
				}
				else if(url.contains("remove_alarm.php")) {
					// The alarm id is the value of the first parameter. For
					// "...remove_alarm.php?seq=7&..." it is 7, which is then parsed as an int.
					String[] seq = url.split("&")[0].split("=");
					Alarm a = new Alarm(WebActivity.this);
					a.DelAlarm(Integer.parseInt(seq[1]));
					return true;
				}
				else if(url.contains("glance_sub.php")) {
					// Glance sub-pages open in a popup activity. CLEAR_TOP brings an existing
					// instance forward and removes the activities above it.
					Intent i = new Intent(WebActivity.this, WebPopupActivity.class);
					i.putExtra("page", url);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					overridePendingTransition(0,0);
					return true;
				}
				else if (url.contains("tel:")){
					// ACTION_CALL dials directly and needs CALL_PHONE, which is a runtime
					// permission from API 23. Without it the dialer opens with the number.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						WebActivity.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
						// The request just above runs asynchronously, so this check still sees the
						// state from before it. If the user should see a rationale, the request is
						// made again; otherwise the dialer opens with the number prefilled.
						if(WebActivity.this.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
							if(WebActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)){
								WebActivity.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
							}
							else{
								startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
							}
						}
						else {
							startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(url)));
						}
					}
					else{
						// Below API 23, CALL_PHONE is granted at install time, so the call is
						// placed directly.
						startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(url)));
					}
					return true;
				}
				else if (url.contains("mailto:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
					return true;
				}				
				else {
					return false;
				}
			}			
	        @Override
	        public void onPageFinished(WebView view, String url) {
				if(url.contains(GlobalF23.URL)) {

				}
			}
		});

		// The callback expects a JSON object of colours (hex strings without "#"), menu flags set
		// to "Y", "mon", "day_type", "tab" and a "day" array. A missing key or a bad value throws
		// JSONException, which the catch at the end logs, leaving the rest of the layout unbuilt.
		HttpAsyncTask task = new HttpAsyncTask(WebActivity.this, new HttpInterface() {
			@Override
			public void onResult(String result) {
				try {
					Log.d("result!=", result);
					JSONObject jsonObject = new JSONObject(result);
					top_menu.setBackgroundColor(Color.parseColor("#" + jsonObject.getString("session_topmenu_bg")));
					top_menu_txt.setTextColor(Color.parseColor("#" + jsonObject.getString("session_topmenu_font")));
					top_menu.setVisibility(View.VISIBLE);
					month.setText(jsonObject.getString("mon"));

					day_type = jsonObject.getInt("day_type");

					// One params object is shared by every bottom button. Each button has weight
					// 1, so the buttons enabled by the server split the bar width equally.
					LinearLayout.LayoutParams lparam;
					lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
					lparam.setMargins(1, 0, 0, 0);

					// Each enabled menu flag adds one button to the bottom bar. Each button opens
					// the session list with its own tab value (-1, none, -2 or -5) and replaces
					// this activity.
					if (jsonObject.getString("bottom_menu_now").equals("Y")) {
						bottom_layout.setVisibility(View.VISIBLE);

						ImageView a = new ImageView(getApplicationContext());
						bottom_layout.addView(a);
						a.setLayoutParams(lparam);
						a.setImageResource(R.drawable.bottom_menu01);
						a.setBackgroundColor(Color.parseColor("#45455c"));
						a.setPadding(50, 5, 50, 5);

						a.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(WebActivity.this, WebActivity.class);
								intent.putExtra("page", "https://vote-host.example:4447/voting_sync/php/session/list.php?code=" + GlobalF23.CODE + "&tab=-1");
								startActivity(intent);
								overridePendingTransition(0, 0);
								finish();
							}
						});

					}

					if (jsonObject.getString("bottom_menu_program").equals("Y")) {
						bottom_layout.setVisibility(View.VISIBLE);

						ImageView b = new ImageView(getApplicationContext());
						bottom_layout.addView(b);
						b.setLayoutParams(lparam);
						b.setImageResource(R.drawable.bottom_menu02);
						b.setBackgroundColor(Color.parseColor("#45455c"));
						b.setPadding(50, 5, 50, 5);

						b.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(WebActivity.this, WebActivity.class);
								intent.putExtra("page", "https://vote-host.example:4447/voting_sync/php/session/list.php?code=" + GlobalF23.CODE);
								startActivity(intent);
								overridePendingTransition(0, 0);
								finish();
							}
						});
					}

					if (jsonObject.getString("bottom_menu_myfav").equals("Y")) {

						bottom_layout.setVisibility(View.VISIBLE);

						ImageView c = new ImageView(getApplicationContext());
						bottom_layout.addView(c);
						c.setLayoutParams(lparam);
						c.setImageResource(R.drawable.bottom_menu03);
						c.setBackgroundColor(Color.parseColor("#45455c"));
						c.setPadding(50, 5, 50, 5);

						c.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(WebActivity.this, WebActivity.class);
								intent.putExtra("page", "https://vote-host.example:4447/voting_sync/php/session/list.php?code=" + GlobalF23.CODE + "&tab=-2");
								startActivity(intent);
								overridePendingTransition(0, 0);
								finish();
							}
						});
					}


					if (jsonObject.getString("bottom_menu_category").equals("Y")) {
						bottom_layout.setVisibility(View.VISIBLE);

						ImageView d = new ImageView(getApplicationContext());
						bottom_layout.addView(d);
						d.setLayoutParams(lparam);
						d.setImageResource(R.drawable.bottom_menu02);
						d.setBackgroundColor(Color.parseColor("#45455c"));
						d.setPadding(50, 5, 50, 5);

						d.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(WebActivity.this, WebActivity.class);
								intent.putExtra("page", "https://vote-host.example:4447/voting_sync/php/session/list.php?code=" + GlobalF23.CODE + "&tab=-5");
								startActivity(intent);
								overridePendingTransition(0, 0);
								finish();
							}
						});

					}

					// "day" arrives as a string that holds a JSON array, so it is parsed a second
					// time.
					JSONArray day_info = new JSONArray(jsonObject.getString("day"));

					if (day_type == 1) {
						day_type1.setVisibility(View.VISIBLE);
						LinearLayout.LayoutParams lparams;
						lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);

						for (int i = 0; i < day_info.length(); i++) {

							TextView a = new TextView(getApplicationContext());
							day_type1.addView(a);
							a.setLayoutParams(lparams);
							a.setTextSize(14);
							// In text-tab mode, the tab whose "tab" equals this activity's tab
							// field gets the "on" colours and bold text.
							if (day_info.getJSONObject(i).getInt("tab") == tab) {
								a.setTextColor(Color.parseColor("#" + jsonObject.getString("menu_font_on")));
								a.setBackgroundColor(Color.parseColor("#" + jsonObject.getString("menu_bg_on")));
								a.setTypeface(a.getTypeface(), Typeface.BOLD);

							} else {
								a.setTextColor(Color.parseColor("#" + jsonObject.getString("menu_font")));
								a.setBackgroundColor(Color.parseColor("#" + jsonObject.getString("menu_bg")));
								a.setTypeface(a.getTypeface(), Typeface.NORMAL);
							}
							a.setText(day_info.getJSONObject(i).getString("name"));
							a.setGravity(Gravity.CENTER);


							// The loop index is copied into a final local so the click listener
							// can read it after the loop ends.
							final int finalI = i;
							a.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {

									Intent intent = new Intent(WebActivity.this, WebActivity.class);
									try {
										Log.d("tatab==", "https://vote-host.example:4447/voting_sync/php/session/glance.php?code=" + GlobalF23.CODE + "&tab=" + day_info.getJSONObject(finalI).getInt("tab"));
										// The tab is passed both as an extra and in the URL, so
										// the new instance highlights the tab it loads.
										intent.putExtra("tab", day_info.getJSONObject(finalI).getInt("tab"));
										intent.putExtra("page", "https://vote-host.example:4447/voting_sync/php/session/glance.php?code=" + GlobalF23.CODE + "&tab=" + day_info.getJSONObject(finalI).getInt("tab"));
									} catch (JSONException e) {
										e.printStackTrace();
										Log.d("tatab=", "" + e.toString());
									}
									startActivity(intent);
									overridePendingTransition(0, 0);
									finish();
								}
							});
						}

					} else if (day_type == 2) {
						Log.d("dev_one", "타입2");
						day_type2.setVisibility(View.VISIBLE);

						for (int i = 0; i < day_info.length(); i++) {
							LinearLayout venue1 = new LinearLayout(getApplicationContext());
							days.addView(venue1);
							// Each calendar cell is 40 by 42 dp and holds a weekday label above a
							// 25 dp circle with the day number drawn over it. The FrameLayout
							// stacks the circle and the number.
							venue1.getLayoutParams().width = dpToPx(40);
							venue1.getLayoutParams().height = dpToPx(42);
							venue1.setGravity(Gravity.CENTER);
							venue1.setOrientation(LinearLayout.VERTICAL);

							TextView a = new TextView(getApplicationContext());
							venue1.addView(a);
							a.setGravity(Gravity.CENTER);
							a.setTextSize(10);
							a.setText(day_info.getJSONObject(i).getString("week"));
							a.setTypeface(null, Typeface.BOLD);
							a.setTextColor(Color.parseColor("#282828"));

							FrameLayout f = new FrameLayout(getApplicationContext());
							venue1.addView(f);
							f.getLayoutParams().width = dpToPx(25);
							f.setPadding(0, 5, 0, 0);

							ImageView b = new ImageView(getApplicationContext());
							f.addView(b);

							b.getLayoutParams().width = dpToPx(25);
							b.getLayoutParams().height = dpToPx(25);
							b.setImageResource(R.drawable.cir);
							b.setColorFilter(Color.parseColor("#e3e5ec"));

							TextView c = new TextView(getApplicationContext());
							f.addView(c);
							c.getLayoutParams().width = dpToPx(25);
							c.getLayoutParams().height = dpToPx(25);
							c.setGravity(Gravity.CENTER);
							c.setTextSize(13);
							c.setText(day_info.getJSONObject(i).getString("day"));

							// A day whose tab is -1 is greyed out and gets no click listener, so
							// it cannot be selected.
							if (day_info.getJSONObject(i).getInt("tab") == -1) {
								c.setTextColor(Color.parseColor("#9fa1a9"));
							} else {
								final int finali = i;

								venue1.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Intent intent = new Intent(WebActivity.this, WebActivity.class);
										try {

											Log.d("dev_two", "https://vote-host.example:4447/voting/php/session/glance.php?code=" + GlobalF23.CODE + "&tab=" + day_info.getJSONObject(finali).getInt("tab"));
											intent.putExtra("page", "https://vote-host.example:4447/voting_sync/php/session/glance.php?code=" + GlobalF23.CODE + "&tab=" + day_info.getJSONObject(finali).getInt("tab"));
											intent.putExtra("tab", day_info.getJSONObject(finali).getInt("tab"));

										} catch (JSONException e) {
											e.printStackTrace();
										}
										startActivity(intent);
										overridePendingTransition(0, 0);
										finish();

									}
								});


								c.setTypeface(null, Typeface.BOLD);
								// In calendar mode the selected day is matched against the "tab"
								// value in the server reply, not the tab field. The match gets
								// white text and the session_day_bg colour on its circle.
								if (day_info.getJSONObject(i).getInt("tab") == jsonObject.getInt("tab")) {
									c.setTextColor(Color.parseColor("#ffffff"));
									b.setColorFilter(Color.parseColor("#" + jsonObject.getString("session_day_bg")));
								} else {
									c.setTextColor(Color.parseColor("#282828"));
								}
							}

						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		// Settings are requested only for glance pages, so the menus and day selectors stay hidden
		// on every other page.
		if(glance) {
			task.execute(new HttpParam("url", "https://vote-host.example:4447/voting_sync/php/session/get_set.php"),new HttpParam("code", GlobalF23.CODE));
		}

	}

	/**
	 * Converts density-independent pixels to pixels for this screen and truncates the result. At
	 * density 2.0, dpToPx(40) returns 80.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {

		// The back key walks the WebView history first. Once nothing is left, the default handling
		// runs and closes the activity.
		if ((webview != null) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			
			if (webview.canGoBack()) {
				webview.goBack();
				return true;
			} 
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		// R.id.back is also handled here, alongside the anonymous listener set on the back view in
		// onCreate.
		switch(view.getId()) {
			case R.id.default_clickV:
				// A tap anywhere on the guide overlay hides it for the rest of this activity.
				guidLayout.setVisibility(View.GONE);
				break;
			case R.id.back:
				if (webview != null && webview.canGoBack()) {
					webview.goBack();
				} else {
					finish();
				}

				break;
			case R.id.home:
				Intent i = new Intent(this, MainActivity.class);
				// CLEAR_TOP returns to an existing MainActivity instance and removes the
				// activities above it. This one is finished as well.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
				overridePendingTransition(0, 0);
				break;
			case R.id.menu:
				// The menu opens over this activity, which is not finished, so pressing back from
				// the menu returns here.
				Intent menu = new Intent(this, MenuActivity.class);
				menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(menu);
				overridePendingTransition(R.anim.slide_in_left, R.anim.stay);
				break;
		}
	}
}
