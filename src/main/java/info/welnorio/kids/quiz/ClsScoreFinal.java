/*
 * Shows the final score from the launching Intent, prefills an editable player name from the
 * "logiPrefs" preferences, and offers two buttons. Both buttons save the typed name with
 * "savelogin" set to true and play a sound only when the stored "flag" is 0. Home then closes the
 * activity, while Share opens a system chooser with a text message holding the score.
 */
package info.welnorio.kids.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ClsScoreFinal extends Activity{
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	
	Button btnHome, btnShare;
	TextView tvInr;
	String QType="", Score="";
	EditText txtName;
	private SharedPreferences loginPref;
	private Editor prefs;
	private MediaPlayer playright;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_score_final);
		
	
		try
		 {
             // Any exception here, such as the Intent having no extras, falls back to a score of
             // "0".
             Intent i = getIntent();
             //Accepting the value using the key
             Score = i.getExtras().getString("Score");
         }catch(Exception e){ Score = "0";}
		
		loginPref = getSharedPreferences("logiPrefs", Context.MODE_PRIVATE);
		prefs = loginPref.edit();
		// One player serves both buttons; if creation fails, start() throws inside the guarded
		// blocks. onDestroy releases it.
		playright = MediaPlayer.create(this,R.raw.sound);

		btnHome = findViewById(R.id.btnHome);
		btnShare = findViewById(R.id.btnShare);
		tvInr = findViewById(R.id.tvInr);
		tvInr.setText(" " + Score);
		txtName = findViewById(R.id.txtPlayerName);
		// Empty on first run; afterwards holds the name saved by an earlier Home or Share tap.
		txtName.setText(loginPref.getString("name", ""));
		
		
		// Set Home button click
		btnHome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				prefs.putBoolean("savelogin", true);
				prefs.putString("name", txtName.getText().toString());
				// commit() writes synchronously, so the name is stored before finish() ends the
				// activity.
				prefs.commit();
				
				try
				{
					// A missing or non-numeric "flag" makes parseInt throw, and the empty catch
					// then skips the sound, so only a stored value of 0 plays it.
					int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
					if (vlFlag == 0) {
						playright.start();
					}
				}catch (Exception e){}
				finish();
			}
		});		
		
		//Set Share button click
		btnShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try
				{		
						
				
					int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
					if (vlFlag == 0) {
						playright.start();
					}
				}catch (Exception e){}
			
				prefs.putBoolean("savelogin", true);
				prefs.putString("name", txtName.getText().toString());
				prefs.commit();
				
				shareIt(Score);
			}
		});
	}
	
	
	
	@Override
	protected void onDestroy() {
		// playright is null when MediaPlayer.create failed, so release is skipped.
		if (playright != null) {
			playright.release();
		}
		super.onDestroy();
	}

	//Share your score 
	private void shareIt(String sc) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Kids Quiz");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hello ! I won Rs. " + sc + 
				" in Kids Quiz Game. It comes with new questions. click here to install https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
		// The chooser lets the user pick the target app on every share.
		startActivity(Intent.createChooser(sharingIntent, "Share via"));	
	}
}
