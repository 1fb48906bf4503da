/*
 * Runs a timed quiz of sixteen multiple-choice questions drawn from a local SQLite bank for the
 * QType given in the starting Intent, and keeps the best prize per MainCat. A tap on an option
 * stops the 30-second clock and marks the option. On a right answer, BindAmt records the prize,
 * then a chain of Handler delays (llVisibleFalse, waitTwo, waitFun) hides the panels, may show an
 * ad and binds the next question. quesPos counts right answers, while quesPosLevel walks the
 * ladder rows of ll_Level down from 15. A wrong answer, a timeout or a win opens ClsScoreFinal
 * with the score.
 */
package info.welnorio.kids.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Holds all game state in fields shared by click listeners, dialog callbacks, the countdown and
 * delayed Runnables. These are all created on the main thread, so every callback runs there and
 * the fields need no locking.
 */
public class MainPage extends Activity
{
    private String TAG = MainPage.class.getSimpleName(); // Tag used for debugging

    /**
     * BindQues gives txtOption1 to txtOption4 the labels (A), (C), (B), (D) in that order, so an
     * option's letter must be read from its text, not from which field holds it.
     */
    TextView txtOption1, txtOption2, txtOption3, txtOption4, textQues,textPrice, Level1;
    LinearLayout ll_Option, ll_Ques,ll_Level,linearChart;
    Button btnFifty, btnPhone, btnAudence, btnRefresh, btnRight, btnWrong, btnQuit, btnScore;
    clsUtility clsUtility = new clsUtility();
    /**
     * Text of the right option as stored in Option_Right, trimmed. Options match it once their
     * label prefix is removed, ignoring case.
     */
    String Answer = "";
    /**
     * Full shown text of the right option with its label, e.g. "(B)  red"; the phone and audience
     * lifelines read it.
     */
    String AudenceAns = "";
    /**
     * Number of right answers so far in this game, from 0 to 15, and the QuesLevel index of the
     * current question. A right answer while it is 15 wins the game.
     */
    int quesPos = 0;
    /**
     * Index of the highlighted prize row among ll_Level's children. It starts at 15 for the first
     * question and BindAmt lowers it by one per right answer, so the sixteenth question sits at
     * row 0.
     */
    int quesPosLevel = 15;
    /**
     * Lifeline flags: 0 means unused in this game and 1 means used. BindQues picks each button's
     * image from them, and waitWrong resets all four to 0.
     */
    int Fifty = 0;
    int Refresh = 0;
    int Aude = 0;
    int Phone = 0;
    /**
     * Return code of TextToSpeech.setLanguage; it is set only when the engine reports a successful
     * start.
     */
    int result;
    String AdLoad = "";
    String MainCat = "";
    String strquery = "";
    /**
     * Cursor shared by BindQues and insertData; each of them closes it before returning.
     */
    Cursor c = null;
    SQLiteDatabase db;
    /**
     * These two texts must equal, ignoring case, the ones TTS compares against, or no sound plays.
     */
    String correctAns = "Correct Answer";
    String wrongAns = "Wrong Answer";
    String QType = "";
    /**
     * Level labels indexed by quesPos; init fills all sixteen entries.
     */
    String[] QuesLevel;

    private Button mButton;
    private LinearLayout mRelativeLayout;
    private PopupWindow mPopupWindow;
    private Context mContext;

    // Time setting variables
    private ImageView imageViewStartStop;

    private ProgressBar progressBarCircle;
    private TextView textViewTime;
    private CountDownTimer countDownTimer;
    /**
     * Length of each question's countdown; setTimerValues sets it back to 30000 before every
     * start.
     */
    private long timeCountInMilliSeconds = 30 * 1000;
    /**
     * Ladder text of the last prize won, "0" before any. It is sent as the Score extra after a
     * loss or a timeout.
     */
    String TotScore = "0";
    /**
     * 0 while the score button has the prize ladder hidden, 1 while it is shown.
     */
    int HideShow = 0;
    private Handler adHandler;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Click, right-answer and wrong-answer sounds; onDestroy releases each one that exists.
     */
    MediaPlayer playright = null;
    MediaPlayer CorrectPlay = null;
    MediaPlayer InCorrectPlay = null;
    private Animation aniRighttoleft, aniLefttoright;
    private TextToSpeech toSpeech;
    private Activity mActivity;
    private SharedPreferences loginPref;
    private SharedPreferences.Editor prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so the title is dropped first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mainpage);
        mContext    =   getApplicationContext();
        mActivity   = this;
        loginPref   =   getSharedPreferences("logiPrefs", Context.MODE_PRIVATE);
        prefs       =   loginPref.edit();
        // The sound setting "flag" ("0" plays the click sounds) gets its default once; a stored
        // value stays.
        if (!loginPref.contains("flag"))
        {
            prefs.putString("flag", "0").commit();
        }

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // MediaPlayer.create returns null when a sound cannot be prepared, which is why TTS and
        // onDestroy check for null.
        playright = MediaPlayer.create(MainPage.this, R.raw.sound);
        CorrectPlay = MediaPlayer.create(MainPage.this, R.raw.soundcorrect);
        InCorrectPlay = MediaPlayer.create(MainPage.this, R.raw.incorrect);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));
        // The first ad is requested at start; isLoaded in FullAds stays false until it arrives.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        aniLefttoright = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);
        aniRighttoleft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.righttoleft);

        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
            }

            @Override
            public void onAdOpened()
            {

            }

            @Override
            public void onAdLeftApplication()
            {
            }

            @Override
            public void onAdClosed()
            {
                // Requests the next ad as soon as one is closed, so FullAds can show another one
                // later.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // The engine starts asynchronously, so the language can only be set once onInit reports
        // success.
        toSpeech = new TextToSpeech(MainPage.this, new TextToSpeech.OnInitListener()
        {
            @Override
            public void onInit(int status)
            {
                if (status == TextToSpeech.SUCCESS)
                {
                    result = toSpeech.setLanguage(Locale.UK);
                }
            }
        });

        // The database must exist before BindQues runs below, since BindQues reads Ques and
        // TblSqId.
        CreateDatabase();
        try
        {
            // When the Intent has no extras, getExtras() returns null and the call throws, so the
            // game falls back to the ENGLISH bank.
            Intent i = getIntent();
            QType = i.getExtras().getString("QType");

        } catch (Exception e)
        {
            QType = "ENGLISH";
        }
        txtOption1 = findViewById(R.id.txtOption1);
        txtOption2 = findViewById(R.id.txtOption2);
        txtOption3 = findViewById(R.id.txtOption3);
        txtOption4 = findViewById(R.id.txtOption4);
        textQues = findViewById(R.id.textQues);

        ll_Ques = findViewById(R.id.ll_Ques);
        ll_Option = findViewById(R.id.ll_Option);
        ll_Level = findViewById(R.id.ll_Level);

        btnFifty = findViewById(R.id.btnFifty);
        btnPhone = findViewById(R.id.btnPhone);
        btnAudence = findViewById(R.id.btnAudence);
        btnRefresh = findViewById(R.id.btnRefresh);

        btnQuit = findViewById(R.id.btnQuit);
        btnScore = findViewById(R.id.btnScore);

        // init must run before BindQues so that QuesLevel is filled, and initViews must run before
        // it so the timer views exist when BindQues starts the clock.
        init();
        initViews();
        FiftFiftyONOFF();

        // Enlarges ladder row 15, the prize row of the first question; waitFun moves this
        // highlight later on.
        final LinearLayout ll_Level = findViewById(R.id.ll_Level);
        TextView textView = (TextView) ll_Level.getChildAt(quesPosLevel);
        textView.setTextSize(19);

        // Binds the first question and starts its clock. stopCountDownTimer in the listeners
        // relies on this having run.
        BindQues(QuesLevel[quesPos]);
        // All four option listeners take the same steps and differ only in which view they mark
        // and which three they pass to waitWrong. The clock is stopped first so that a timeout
        // cannot fire while the answer is shown.
        txtOption1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                stopCountDownTimer();
                ll_Level.startAnimation(aniRighttoleft);
                // The label prefix is stripped before comparing, e.g. "(C)  Blue" becomes "Blue",
                // which matches an Answer of "blue".
                if (txtOption1.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                {
                    txtOption1.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);


                    // quesPos is 15 only on the sixteenth question, so a right answer here wins
                    // and no ladder step or further question follows.
                    if (quesPos == 15)
                    {

                        Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Points. ", Toast.LENGTH_LONG).show();
                        // The win stores the fixed text "7 Crore" for MainCat; insertData always
                        // writes that value.
                        insertData(MainCat, "7 Crore");
                        Handler handler = new Handler();
                        // The 2000 ms delay lets the green mark and the sound play before this
                        // screen closes and ClsScoreFinal opens.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                                finish();
                                i.putExtra("Score", "7 Crore");
                                i.putExtra("QType", QType);
                                startActivity(i);
                            }
                        }, 2000);


                    } else
                    {
                        // The answer is counted before the delay chain, so waitTwo and waitFun
                        // already see the next question's index.
                        quesPos += 1;

                        // Example: on the first question quesPosLevel is 15, so BindAmt shows row
                        // 15's text as the prize and lowers quesPosLevel to 14.
                        BindAmt(quesPosLevel);
                        // The options stay disabled until BindQues enables them for the next
                        // question, so a second tap cannot be scored.
                        Disable(txtOption2,txtOption1,txtOption3,txtOption4);
                        // Starts the delay chain. The panels hide after 1000 ms, waitTwo waits
                        // 1000 ms more, and waitFun binds the next question after another 1000 ms,
                        // about 3 s in all.
                        llVisibleFalse("right");
                    }

                } else {
                    txtOption1.setBackgroundResource(R.drawable.roundedmenured);
                    TTS(wrongAns);
                    Disable(txtOption2,txtOption1,txtOption3,txtOption4);
                    // With quesPos at 0, waitTwo, which is reached later through waitWrong, shows
                    // no ad on this path.
                    quesPos = 0;
                    // The other three options are passed so that waitWrong can mark the right one
                    // green after 2000 ms.
                    waitWrong(txtOption2,txtOption3,txtOption4);
                    Handler handler1 = new Handler();
                    // At 3000 ms, after the right option has been shown, the score screen opens
                    // with TotScore, the last prize reached.
                    handler1.postDelayed(new Runnable() {
                        public void run() {

                            Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                            finish();
                            i.putExtra("Score", TotScore);
                            i.putExtra("QType", QType);
                            startActivity(i);
                            FullAds();


                        }
                    }, 3000);
                }

            }
        });
        // Same steps as the first option's listener, here for txtOption2, which carries the label
        // (C).
        txtOption2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                stopCountDownTimer();
                ll_Level.startAnimation(aniRighttoleft);
                if (txtOption2.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                {
                    txtOption2.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);
                    if (quesPos == 15)
                    {

                        Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Points. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "7 Crore");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                                finish();
                                i.putExtra("Score", "7 Crore");
                                i.putExtra("QType", QType);
                                startActivity(i);
                            }
                        }, 2000);


                    } else
                    {
                        quesPos += 1;

                        BindAmt(quesPosLevel);
                        Disable(txtOption2,txtOption1,txtOption3,txtOption4);
                        llVisibleFalse("right");
                    }

                }
                else
                {
                    txtOption2.setBackgroundResource(R.drawable.roundedmenured);
                    TTS(wrongAns);
                    Disable(txtOption2,txtOption1,txtOption3,txtOption4);
                    quesPos = 0;
                    waitWrong(txtOption1,txtOption3,txtOption4);
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        public void run() {

                            Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                            finish();
                            i.putExtra("Score", TotScore);
                            i.putExtra("QType", QType);
                            startActivity(i);
                            FullAds();


                        }
                    }, 3000);
                }
            }
        });

        // Same steps as the first option's listener, here for txtOption3, which carries the label
        // (B).
        txtOption3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                stopCountDownTimer();
                ll_Level.startAnimation(aniRighttoleft);
                if (txtOption3.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                {
                    txtOption3.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);

                    if (quesPos == 15)
                    {

                        Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Points. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "7 Crore");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                                finish();
                                i.putExtra("Score", "7 Crore");
                                i.putExtra("QType", QType);
                                startActivity(i);
                            }
                        }, 2000);


                    } else
                    {
                        quesPos += 1;

                        BindAmt(quesPosLevel);
                        Disable(txtOption2,txtOption1,txtOption3,txtOption4);
                        llVisibleFalse("right");
                    }
                }
                else
                {
                    txtOption3.setBackgroundResource(R.drawable.roundedmenured);
                    TTS(wrongAns);
                    Disable(txtOption2,txtOption1,txtOption3,txtOption4);
                    quesPos = 0;
                    waitWrong(txtOption1,txtOption2,txtOption4);
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        public void run() {

                            Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                            finish();
                            i.putExtra("Score", TotScore);
                            i.putExtra("QType", QType);
                            startActivity(i);
                            FullAds();


                        }
                    }, 3000);
                }
            }
        });

        // Same steps as the first option's listener, here for txtOption4, which carries the label
        // (D).
        txtOption4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                stopCountDownTimer();
                ll_Level.startAnimation(aniRighttoleft);
                if (txtOption4.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                {
                    txtOption4.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);

                    if (quesPos == 15)
                    {

                        Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Points. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "7 Crore");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                                finish();
                                i.putExtra("Score", "7 Crore");
                                i.putExtra("QType", QType);
                                startActivity(i);
                            }
                        }, 2000);


                    } else
                    {
                        quesPos += 1;

                        BindAmt(quesPosLevel);
                        Disable(txtOption2,txtOption1,txtOption3,txtOption4);
                        llVisibleFalse("right");
                    }
                } else
                {
                    txtOption4.setBackgroundResource(R.drawable.roundedmenured);
                    TTS(wrongAns);
                    Disable(txtOption2,txtOption1,txtOption3,txtOption4);
                    quesPos = 0;
                    // waitWrong checks the listed options in order and marks the first one that
                    // matches Answer green.
                    waitWrong(txtOption3,txtOption2,txtOption1);
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        public void run() {

                            Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                            finish();
                            i.putExtra("Score", TotScore);
                            i.putExtra("QType", QType);
                            startActivity(i);
                            FullAds();


                        }
                    }, 3000);
                }
            }
        });

        // Toggles the prize ladder. The visibility change waits 800 ms so the slide animation
        // plays on the current state first.
        btnScore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // The "flag" preference must hold integer text, and the click sound plays only
                // when it is 0. onCreate stores "0" when nothing is stored yet.
                int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
                if(vlFlag == 0)
                    playright.start();
                if(HideShow == 0)
                {
                    ll_Level.startAnimation(aniRighttoleft);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            ll_Level.setVisibility(View.VISIBLE);
                        }
                    }, 800);
                    // HideShow flips at once, so a second tap within 800 ms takes the other branch
                    // while the first change is still pending.
                    HideShow = 1;

                }
                else
                {
                    ll_Level.startAnimation(aniRighttoleft);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            ll_Level.setVisibility(View.GONE);

                        }
                    }, 800);
                    HideShow = 0;

                }


            }
        });
        btnFifty.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The used image is set on every tap, even after the lifeline is spent.
                btnFifty.setBackgroundResource(R.drawable.fifty2);

                if (Fifty == 0)
                {
                    FullAds();
                    int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
                    if(vlFlag == 0)
                        playright.start();
                    // FunLive hides two wrong options; Enable in the next BindQues shows them
                    // again.
                    FunLive();
                    Fifty = 1;
                }
            }
        });
        btnPhone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (Phone == 0)
                {


                    btnPhone.setBackgroundResource(R.drawable.phone2);
                    // AudenceAns holds the right option with its label, so the phone lifeline
                    // names the right answer whenever an option matched Answer in BindQues.
                    ShowRightAns(AudenceAns);
                    Phone = 1;
                    int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
                    if(vlFlag == 0)
                    playright.start();
                }
            }
        });
        btnAudence.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (Aude == 0)
                {
                    btnAudence.setBackgroundResource(R.drawable.audience2);
                    int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
                    if(vlFlag == 0)
                    {
                    playright.start();
                    }
                    // The popup is filled from custom_layout and centred on tableLayout1.
                    mRelativeLayout = findViewById(R.id.tableLayout1);

                    LayoutInflater inflater = (LayoutInflater) mContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    // Inflate the custom layout/view
                    View customView = inflater.inflate(R.layout.custom_layout, null);

                    linearChart = customView.findViewById(R.id.linearChart);
                    TextView txtAPer = customView.findViewById(R.id.txtAPer);
                    TextView txtBPer = customView.findViewById(R.id.txtBPer);
                    TextView txtCPer = customView.findViewById(R.id.txtCPer);
                    TextView txtDPer = customView.findViewById(R.id.txtDPer);

                    View view1 = customView.findViewById(R.id.view1);
                    View view11 = customView.findViewById(R.id.view11);
                    View view12 = customView.findViewById(R.id.view12);
                    View view13 = customView.findViewById(R.id.view13);

                    View view2 = customView.findViewById(R.id.view2);
                    View view21 = customView.findViewById(R.id.view21);
                    View view22 = customView.findViewById(R.id.view22);
                    View view23 = customView.findViewById(R.id.view23);
                    View view3 = customView.findViewById(R.id.view3);
                    View view31 = customView.findViewById(R.id.view31);
                    View view32 = customView.findViewById(R.id.view32);
                    View view33 = customView.findViewById(R.id.view33);
                    View view4 = customView.findViewById(R.id.view4);
                    View view41 = customView.findViewById(R.id.view41);
                    View view42 = customView.findViewById(R.id.view42);
                    View view43 = customView.findViewById(R.id.view43);

                    int index = 0;

                    // letter of the correct option, e.g. "(B)  answer" -> "B"
                   String ATOD = AudenceAns.replace(Answer,"").replace("(","").replace(")  ","");

                    // index picks one column of the percentage tables: D gives 0, C gives 1, B
                    // gives 2 and A gives 3. If no letter matches, index stays 0. Each branch also
                    // makes visible the four custom_layout views tied to that letter.
                    if(ATOD.equalsIgnoreCase("D"))
                    {
                        index = 0;
                        view43.setVisibility(View.VISIBLE);
                        view33.setVisibility(View.VISIBLE);
                        view23.setVisibility(View.VISIBLE);
                        view13.setVisibility(View.VISIBLE);

                    }
                    else if(ATOD.equalsIgnoreCase("C"))
                    {
                        index = 1;
                        view42.setVisibility(View.VISIBLE);
                        view32.setVisibility(View.VISIBLE);
                        view22.setVisibility(View.VISIBLE);
                        view12.setVisibility(View.VISIBLE);
                    }
                    else if(ATOD.equalsIgnoreCase("B"))
                    {
                        index = 2;
                        view41.setVisibility(View.VISIBLE);
                        view31.setVisibility(View.VISIBLE);
                        view21.setVisibility(View.VISIBLE);
                        view11.setVisibility(View.VISIBLE);

                    }
                    else if(ATOD.equalsIgnoreCase("A"))
                    {
                        index = 3;
                        view4.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view1.setVisibility(View.VISIBLE);

                    }
                    final int[]arrViewt = new int[]{1,1,1,1};
                    // arrPer1 to arrPer4 give the shares shown for A, B, C and D, one entry per
                    // index. Every column sums to 100, and the right letter gets the largest
                    // share. Example: right answer B gives index 2, so A 10%, B 50%, C 27% and D
                    // 13%.
                    final int[]arrPer1 = new int[]{27,10,10,55,55};
                    final int[]arrPer2 = new int[]{3,20,50,25,25};
                    final int[]arrPer3 = new int[]{10,40,27,15,15};
                    final int[]arrPer4 = new int[]{60,30,13,5,5};

                    // Bar heights for A to D, chosen by the same index as the percentages.
                    final int[]arrHeight1 = new int[]{300,100,200,450,350};
                    final int[]arrHeight2 = new int[]{60,300,470,200,200};
                    final int[]arrHeight3 = new int[]{100,490,420,250,250};
                    final int[]arrHeight4 = new int[]{480,300,230,150,150};

                    txtAPer.setText(arrPer1[index]+"%");
                    txtBPer.setText(arrPer2[index]+"%");
                    txtCPer.setText(arrPer3[index]+"%");
                    txtDPer.setText(arrPer4[index]+"%");

                    // Collects the four heights for the chosen index in A to D order.
                    final int[]arrHeight = new int[]{arrHeight1[index],arrHeight2[index],arrHeight3[index],arrHeight4[index]};

                    // Create the popup window
                    mPopupWindow = new PopupWindow(customView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    // setElevation exists only from API 21, hence the version check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        mPopupWindow.setElevation(5.0f);
                    }



                    // Get a reference for the custom view close button
                    ImageButton closeButton = customView.findViewById(R.id.ib_close);

                    // Set a click listener for the popup window close button
                    closeButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // Dismiss the popup window
                            mPopupWindow.dismiss();
                        }
                    });

                    // The popup is shown before FullAds, and Aude becomes 1 so that later taps do
                    // nothing.
                    mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER, 0, 0);
                    FullAds();
                    Aude = 1;


                }
            }
        });
        btnRefresh.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Swaps the current question for another one at the same level. quesPos is
                // unchanged, and BindQues draws the next unasked question and restarts the clock.
                if (Refresh == 0)
                {
                    int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
                    if(vlFlag == 0)
                    {
                        playright.start();
                    }
                    // The old clock is cancelled first, because BindQues starts a new one.
                    stopCountDownTimer();
                    BindQues(QuesLevel[quesPos]);
                    btnRefresh.setBackgroundResource(R.drawable.refresh2);
                    Refresh = 1;
                }
            }
        });
        btnQuit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
                if(vlFlag == 0)
                playright.start();
                ShowMsg();

            }
        });
    }
    /**
     * Maps the code 1 or 4 to yellow, 2 to green and 3 to red; any other value is used as a colour
     * int unchanged. It then builds count views, each 50 px wide and height px tall, with a 120 px
     * left margin.
     */
    public void drawChart(int count, int color,int height) {
        // All three arguments are int, so this prints their sum; for example 2, 3 and 100 print
        // 105.
        System.out.println(count+color+height);
        if(color == 3)
        {
            color = Color.RED;
        }
        else if(color == 1)
        {
            color = Color.YELLOW;
        }
        else if(color == 2)
        {
            color = Color.GREEN;
        }
        else if(color == 4)
        {
            color = Color.YELLOW;
        }
        for (int k = 1; k <= count; k++)
        {
            View view = new View(MainPage.this);

            view.setBackgroundColor(color);
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(50,height);

            view.setLayoutParams(parms);

            // Layout params before running the code
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();

            // Set the left margin programmatically at runtime for view
            params.setMargins(120,0,0,0);

            // Apply the newly changed layout params on the view
            view.setLayoutParams(params);
        }
    }
    public void FiftFiftyONOFF()
    {
    }
    public void AdLoaded()
    {
    }

    /**
     * Plays the right or wrong sound for the texts held in correctAns and wrongAns, compared
     * ignoring case; any other text plays nothing. Each player is checked for null because
     * MediaPlayer.create may have returned null.
     */
    public void TTS(String strSpeech)
    {
        if(strSpeech.equalsIgnoreCase("Correct Answer"))
        {
            if(CorrectPlay != null)
            CorrectPlay.start();
        }
        else if(strSpeech.equalsIgnoreCase("Wrong Answer"))
        {
            if(InCorrectPlay != null)
            InCorrectPlay.start();
        }
    }

    /**
     * Keeps the right option and one fixed partner visible and hides the other two. Right A keeps
     * B, right C keeps B, right B keeps D, and right D keeps C. INVISIBLE keeps their space, so
     * the remaining options do not move. If no option matches Answer, nothing is hidden.
     */
    public void FunLive()
    {
        if (txtOption1.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
        {
            txtOption2.setVisibility(View.INVISIBLE);
            txtOption4.setVisibility(View.INVISIBLE);
        } else if (txtOption2.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
        {
            txtOption1.setVisibility(View.INVISIBLE);
            txtOption4.setVisibility(View.INVISIBLE);


        } else if (txtOption3.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
        {
            txtOption1.setVisibility(View.INVISIBLE);
            txtOption2.setVisibility(View.INVISIBLE);

        } else if (txtOption4.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
        {
            txtOption1.setVisibility(View.INVISIBLE);
            txtOption3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Last step of the delay chain. With status "right" it binds the next question and moves the
     * ladder highlight from row intpos+1 to row intpos. For example, after the first right answer
     * intpos is 14, so row 14 grows to 19 and row 15 shrinks to 14. Any other status resets the
     * ladder to row 15 without binding a question.
     */
    public void waitFun(final String level,final int intpos,final String status,final int tm)
    {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                if(status.equalsIgnoreCase("right")) {
                    BindQues(level);
                }

                final LinearLayout ll_Level = findViewById(R.id.ll_Level);
                if(status.equalsIgnoreCase("right")) {
                    TextView textView = (TextView) ll_Level.getChildAt(intpos);
                    TextView textViewblank = (TextView) ll_Level.getChildAt(intpos + 1);
                    textView.setTextSize(19);
                    textViewblank.setTextSize(14);
                }
                else
                {
                    quesPosLevel = 15;
                    TextView textView = (TextView) ll_Level.getChildAt(quesPosLevel);
                    textView.setTextSize(19);
                    // intpos is below 15 only after BindAmt has run, and BindAmt is where
                    // textPrice is first looked up, so textPrice is set whenever this branch runs.
                    if(intpos != 15)
                    {
                        TextView textViewblank = (TextView) ll_Level.getChildAt(intpos);
                        textViewblank.setTextSize(14);
                        textPrice.setText("0");
                    }
                }
            }
        }, tm);
    }

    /**
     * After 2000 ms it marks green whichever of the three given options matches Answer, checking
     * them in order. It then starts the hide chain with status "wrong" and clears all lifeline
     * flags for the next game.
     */
    public void waitWrong(final TextView opt,final TextView opt2,final TextView opt3)
    {
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            public void run() {
                if (opt.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                {
                    opt.setBackgroundResource(R.drawable.roundedmenugreen);
                } else if (opt2.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                {
                    opt2.setBackgroundResource(R.drawable.roundedmenugreen);
                } else if (opt3.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                {
                    opt3.setBackgroundResource(R.drawable.roundedmenugreen);

                }

                llVisibleFalse("wrong");
                Fifty = 0;
                Aude = 0;
                Refresh = 0;
                Phone = 0;
                FiftFiftyONOFF();
            }
        }, 2000);
    }

    /**
     * Same green marking as waitWrong, but after 1000 ms and without hiding panels or clearing
     * lifelines.
     */
    public void waitWrongLife(final TextView opt,final TextView opt2,final TextView opt3)
    {
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            public void run() {
                if (opt.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                {
                    opt.setBackgroundResource(R.drawable.roundedmenugreen);
                } else if (opt2.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                {
                    opt2.setBackgroundResource(R.drawable.roundedmenugreen);
                } else if (opt3.getText().toString().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                {
                    opt3.setBackgroundResource(R.drawable.roundedmenugreen);
                }

            }
        }, 1000);
    }

    public void Disable(TextView opt,TextView opt2,TextView opt3,TextView opt4)
    {
        opt.setEnabled(false);
        opt2.setEnabled(false);
        opt3.setEnabled(false);
        opt4.setEnabled(false);
    }
    /**
     * Also makes all four options visible again, which undoes the two that FunLive hid.
     */
    public void Enable(TextView opt,TextView opt2,TextView opt3,TextView opt4)
    {
        opt.setEnabled(true);
        opt2.setEnabled(true);
        opt3.setEnabled(true);
        opt4.setEnabled(true);

        opt.setVisibility(View.VISIBLE);
        opt2.setVisibility(View.VISIBLE);
        opt3.setVisibility(View.VISIBLE);
        opt4.setVisibility(View.VISIBLE);
    }

    public void llVisibleTrue()
    {
        ll_Option.setVisibility(View.VISIBLE);
        ll_Ques.setVisibility(View.VISIBLE);
    }

    /**
     * The 1000 ms wait keeps the green or red mark in view before the question and option panels
     * hide. INVISIBLE keeps their space in the layout.
     */
    public void llVisibleFalse(final String status)
    {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                ll_Option.setVisibility(View.INVISIBLE);
                ll_Ques.setVisibility(View.INVISIBLE);
                waitTwo(status);
            }
        }, 1000);
    }

    public void waitTwo(final String status)
    {
        // A right answer has already raised quesPos by the time control reaches here, so ads show
        // after the 5th, 9th, 13th and 15th right answers. On a wrong answer quesPos is 0 and no
        // ad shows.
        if (quesPos == 5)
        {
            FullAds();
        } else if (quesPos == 9)
        {
            FullAds();
        } else if (quesPos == 13)
        {
            FullAds();
        } else if (quesPos == 15)
        {
            FullAds();
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // tm is 1000 for every status; waitFun waits that long before it acts.
                int tm = 1000;
                if(status.equals("right"))
                    tm = 1000;

                // quesPos and quesPosLevel are read when this Runnable fires, not when waitTwo was
                // called.
                waitFun(QuesLevel[quesPos],quesPosLevel,status,tm);
            }
        }, 1000);
    }

    /**
     * Fills sixteen labels, one for each quesPos from 0 to 15.
     */
    public void init()
    {
        QuesLevel = new String[16];
        QuesLevel[0] = "I LEVEL";
        QuesLevel[1] = "II LEVEL";
        QuesLevel[2] = "III LEVEL";
        QuesLevel[3] = "IV LEVEL";
        QuesLevel[4] = "V LEVEL";
        QuesLevel[5] = "VI LEVEL";
        QuesLevel[6] = "VII LEVEL";
        QuesLevel[7] = "VII LEVEL";
        QuesLevel[8] = "IX LEVEL";
        QuesLevel[9] = "X LEVEL";
        QuesLevel[10] = "XI LEVEL";
        QuesLevel[11] = "XII LEVEL";
        QuesLevel[12] = "XIII LEVEL";
        QuesLevel[13] = "XIV LEVEL";
        QuesLevel[14] = "XV LEVEL";
        QuesLevel[15] = "XVI LEVEL";
    }

    /**
     * Draws one unasked question of QType and shuffles its four options into the views. It records
     * the question in TblSqId as asked, then re-enables and shows the options, refreshes the
     * lifeline images and restarts the 30-second clock.
     */
    public void BindQues(String Level)
    {

        // random order of the digits 1-4, used to shuffle the options
        Random r = new Random();
        String num = "";
        // Draws digits until four distinct ones are collected; for example the draws 3, 3, 1, 4,
        // 1, 2 yield "3142".
        while (num.length() < 4)
        {
            char c = (char) ('1' + r.nextInt(4));
            if (num.indexOf(c) < 0)
            {
                num += c;
            }
        }


        // arrpos[1] to arrpos[4] are read below and index 0 never is. split("") gives one digit
        // per element, so the leading "0" puts the four shuffled digits at positions 1 to 4.
        String[] arrpos = ("0" + num).split("");
        Random fRandom = new Random();
        String qType = String.valueOf(QType);
        try
        {
            // Counts the questions of QType not yet listed in TblSqId; both placeholders receive
            // QType.
            strquery = "select Id from Ques where Id not in(select Id from TblSqId where QType=?) and QType=?";

            c = db.rawQuery(strquery, new String[]{qType, qType});

        } catch (Exception e)
        {

        }
        int countcheck = c.getCount();
        c.close();
        if (countcheck == 0)
        {
            // every question was asked once, start over
            db.execSQL("delete from TblSqId where QType=?", new Object[]{qType});
        }
        // LIMIT 1 returns at most one row, so the loop below runs once or not at all. If QType has
        // no rows in Ques, the views keep their old text while the clock still starts.
        strquery = "select Id,Question,Category,Option_1,Option_2,Option_3,Option_4,Option_Right,MainCat from Ques   where QType=? and Id not in(select Id from TblSqId where QType=?) LIMIT 1 ";
        c = db.rawQuery(strquery, new String[]{qType, qType});
        final int count = c.getCount();
        if (count > 0)
        {

            c.moveToFirst();


            for (int i = 0; i < count; i++)
            {

                // Example: with num "3142", (A) shows Option_3, (C) shows Option_1, (B) shows
                // Option_4 and (D) shows Option_2.
                txtOption1.setText("(A)  " + c.getString(c.getColumnIndex("Option_" + arrpos[1])).trim());
                txtOption2.setText("(C)  " + c.getString(c.getColumnIndex("Option_" + arrpos[2])).trim());
                txtOption3.setText("(B)  " + c.getString(c.getColumnIndex("Option_" + arrpos[3])).trim());
                txtOption4.setText("(D)  " + c.getString(c.getColumnIndex("Option_" + arrpos[4])).trim());
                textQues.setText(c.getString(c.getColumnIndex("Question")).trim());
                // Option_Right must equal one option's text, ignoring case and outer spaces, or no
                // option counts as right. The checks below then give AudenceAns the labelled text
                // of the matching option; with no match it keeps the previous question's value.
                Answer = c.getString(c.getColumnIndex("Option_Right")).trim();
                MainCat = c.getString(c.getColumnIndex("MainCat"));

                //........... Audence Ans....//
                if (txtOption1.getText().toString().trim().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    AudenceAns = txtOption1.getText().toString().trim();
                else if (txtOption2.getText().toString().trim().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    AudenceAns = txtOption2.getText().toString().trim();
                else if (txtOption3.getText().toString().trim().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    AudenceAns = txtOption3.getText().toString().trim();
                else if (txtOption4.getText().toString().trim().replace("(A)  ", "").replace("(B)  ", "")
                        .replace("(C)  ", "").replace("(D)  ", "").equalsIgnoreCase(Answer))
                    AudenceAns = txtOption4.getText().toString().trim();
                //..................//
                txtOption1.setBackgroundResource(R.drawable.roundedmenu);
                txtOption2.setBackgroundResource(R.drawable.roundedmenu);
                txtOption3.setBackgroundResource(R.drawable.roundedmenu);
                txtOption4.setBackgroundResource(R.drawable.roundedmenu);
                // Marks the question as asked for this QType, so later draws skip it until all
                // have been asked.
                db.execSQL("insert into TblSqId (Id,QType)values(?,?)", new Object[]{c.getString(c.getColumnIndex("Id")), qType});
            }
        }
        c.close();
        // Enable shows any options that FunLive hid and turns taps back on.
        Enable(txtOption2,txtOption1,txtOption3,txtOption4);
        llVisibleTrue();
        // Each lifeline button shows its used image while its flag is 1, so a spent lifeline stays
        // marked on the next question.
        if (Fifty == 1)
        {
            btnFifty.setBackgroundResource(R.drawable.fifty2);
        } else
        {
            btnFifty.setBackgroundResource(R.drawable.fifty);
        }
        if (Phone == 1)
        {
            btnPhone.setBackgroundResource(R.drawable.phone2);
        } else
        {
            btnPhone.setBackgroundResource(R.drawable.phone);
        }
        if (Aude == 1)
        {
            btnAudence.setBackgroundResource(R.drawable.audience2);
        } else
        {
            btnAudence.setBackgroundResource(R.drawable.audience);
        }
        if (Refresh == 1)
        {
            btnRefresh.setBackgroundResource(R.drawable.refresh2);
        } else
        {
            btnRefresh.setBackgroundResource(R.drawable.refresh);
        }
        // Every bound question, including one drawn by the refresh lifeline, gets a new 30-second
        // clock.
        startStop();
    }
    /**
     * Records the prize for the answer just given. Row PosLevel's text becomes the shown price and
     * TotScore and is saved for MainCat, then quesPosLevel drops by one. Row text must be integer
     * text, "1 Crore" or "7 Crore", since insertData parses it.
     */
    public void BindAmt(int PosLevel)
    {
        // textPrice is first looked up here, so it stays null until the first right answer.
        textPrice = findViewById(R.id.textPrice);
        LinearLayout ll_Level = findViewById(R.id.ll_Level);
        TextView textView = (TextView) ll_Level.getChildAt(PosLevel);
        quesPosLevel--;
        textPrice.setText(textView.getText());
        TotScore = textView.getText().toString();
        insertData(MainCat, textView.getText().toString());
        FiftFiftyONOFF();
        // Hides the ladder after each prize.
        ll_Level.setVisibility(View.GONE);
    }
    /**
     * Opens KIDSDB.db and makes sure the two bookkeeping tables exist. It loads the Ques table
     * from the questions.txt asset only when Ques does not exist yet, so the asset is read once
     * for the life of the database file.
     */
    public void CreateDatabase()
    {
        db = openOrCreateDatabase("KIDSDB.db", Context.MODE_PRIVATE, null);
        // TblSqId lists the Ids already asked per QType; tblScore holds one Score text per
        // category.
        db.execSQL("create table if not exists TblSqId (Id integer, QType text)");
        db.execSQL("create table if not exists tblScore (Category text, Score text)");
        // Checks sqlite_master for a table named Ques; any existing Ques, even an empty one, skips
        // the load.
        if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type='table' and name=?", new String[]{"Ques"}) > 0)
        {
            return;
        }
        db.execSQL("create table Ques (Id integer primary key, Question text, Category text, Option_1 text,"
                + " Option_2 text, Option_3 text, Option_4 text, Option_Right text, MainCat text, QType text)");
        // The question bank asset holds one question a line:
        // QType|MainCat|Category|Question|Option_1|Option_2|Option_3|Option_4|Option_Right
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("questions.txt"), "UTF-8"));
            for (String line; (line = reader.readLine()) != null; )
            {
                // The fields bind to the nine placeholders in column order; SQLite assigns Id,
                // which is the integer primary key.
                String[] fields = line.split("\\|");
                db.execSQL("insert into Ques (QType,MainCat,Category,Question,Option_1,Option_2,Option_3,Option_4,Option_Right)"
                        + " values (?,?,?,?,?,?,?,?,?)", fields);
            }
            reader.close();
            // insertData only updates, so each MainCat starts with a "0" row.
            db.execSQL("insert into tblScore (Category,Score) select distinct MainCat,'0' from Ques"
                    + " where MainCat not in (select Category from tblScore)");
        } catch (IOException e)
        {
            // A read failure throws out of onCreate, so the screen is not created.
            throw new RuntimeException(e);
        }
    }

    /**
     * Keeps the best score per category in tblScore. It reads the stored Score, or "0" if there is
     * no row. When either value is "1 Crore" or "7 Crore", it writes strScore unless that would
     * replace "7 Crore" with "1 Crore". Otherwise both values are parsed as integers and the
     * higher one wins, so text that is not a plain integer throws. Example: stored "5000" and new
     * "10000" is written; stored "10000" and new "5000" is kept.
     */
    public void insertData(String strType, String strScore)
    {
        if(quesPos == 15)
        {
        }
        String chkScore = "0";
        // Closing and reopening replaces the db field, so no cursor from the old handle may still
        // be in use.
        db.close();
        db = openOrCreateDatabase("KIDSDB.db", Context.MODE_PRIVATE, null);
        strquery = "select Score from tblScore where  Category='" + strType + "' ";
        c = db.rawQuery(strquery, null);
        int count = c.getCount();
        // With no row for the category, chkScore stays "0" and the update below changes nothing.
        if (count > 0)
        {
            c.moveToFirst();
            chkScore = c.getString(c.getColumnIndex("Score"));

        }
        c.close();
        if (strScore.equalsIgnoreCase("1 Crore") || strScore.equalsIgnoreCase("7 Crore") || chkScore.equalsIgnoreCase("1 Crore")
                || chkScore.equalsIgnoreCase("7 Crore"))
        {
            if (strScore.equalsIgnoreCase("1 Crore") && chkScore.equalsIgnoreCase("7 Crore"))
            {
                // a stored 7 Crore is not replaced by 1 Crore
            } else
            {
                db.execSQL("update tblScore set Score=? where Category=?", new Object[]{strScore, strType});
            }

        } else if (Integer.parseInt(strScore) > Integer.parseInt(chkScore))
        {
            db.execSQL("update tblScore set Score=? where Category=?", new Object[]{strScore, strType});
        }
    }
    private void initViews()
    {
        progressBarCircle = findViewById(R.id.progressBarCircle);
        textViewTime = findViewById(R.id.textViewTime);

    }

    /**
     * Resets the length to 30 s, fills the progress bar and starts a new countdown. Callers cancel
     * the previous clock first, as the option listeners and the refresh button do.
     */
    private void startStop()
    {

        setTimerValues();
        setProgressBarValues();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
            }
        }, 100);
        startCountDownTimer();
    }

    private void setTimerValues()
    {
        timeCountInMilliSeconds = 30 * 1000;
    }

    /**
     * Ticks every 1000 ms for timeCountInMilliSeconds. Each tick shows the whole seconds left and
     * sets the bar to the same number; for example, 28400 ms left shows "28".
     */
    private void startCountDownTimer()
    {

        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 1000)
        {

            public void onTick(long millisUntilFinished)
            {

                textViewTime.setText(hmsTimeFormatter(millisUntilFinished));

                progressBarCircle.setProgress((int) (millisUntilFinished / 1000));
            }

            // Running out of time ends the game like a wrong answer, with TotScore as the score,
            // but without sounds, marks or an ad.
            public void onFinish()
            {

                countDownTimer.cancel();

                Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                finish();
                i.putExtra("Score", TotScore);
                i.putExtra("QType", QType);
                startActivity(i);
            }

        }.start();
        countDownTimer.start();
    }
    /**
     * countDownTimer is first set by the BindQues call in onCreate, so this may only run after
     * that call.
     */
    private void stopCountDownTimer()
    {

        countDownTimer.cancel();
    }

    /**
     * The cast applies before the division, giving 30000 / 1000 = 30 for both the maximum and the
     * starting position, which matches the seconds shown in onTick.
     */
    private void setProgressBarValues()
    {

        progressBarCircle.setMax((int) timeCountInMilliSeconds / 1000);
        progressBarCircle.setProgress((int) timeCountInMilliSeconds / 1000);
    }

    /**
     * Returns only the seconds within the current minute, as two digits: 75000 ms gives 75 - 60 =
     * 15, shown as "15". For the 30-second clock this is simply the seconds left.
     */
    private String hmsTimeFormatter(long milliSeconds)
    {

        return String.format("%02d",
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }

    /**
     * Asks before quitting. The dialog is not cancelable, so only Yes or No closes it. Yes stops
     * the clock and closes this screen after 500 ms without opening ClsScoreFinal; No leaves the
     * clock running.
     */
    public void ShowMsg()
    {
        // Showing Alert Message
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainPage.this);
        alertDialog.setMessage("Thank you for playing. Do you want to quit ?");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                stopCountDownTimer();
                quesPos = 0;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    public void run()
                    {
                        finish();
                    }
                }, 500);


                Fifty = 0;
                Aude = 0;
                Phone = 0;
                Refresh = 0;

            }
        });

        alertDialog.setNeutralButton("No", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    @Override
    protected void onDestroy()
    {
        // A running clock would open the score screen from this closed one, as after a turn of the
        // device. The sound players and the speech engine hold native resources until released.
        stopCountDownTimer();
        if (playright != null)
            playright.release();
        if (CorrectPlay != null)
            CorrectPlay.release();
        if (InCorrectPlay != null)
            InCorrectPlay.release();
        toSpeech.shutdown();
        super.onDestroy();
    }

    // key presses, including back, are ignored on this screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return false;
    }

    /**
     * Shows the interstitial only when one has finished loading; otherwise the call does nothing
     * and starts no load.
     */
    public void FullAds()
    {
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
    }

    /**
     * Game-over dialog with HOME and RETRY. HOME clears the game state and closes the screen.
     * RETRY sets quesPos to 0 and runs waitTwo with an empty status, which after 2000 ms resets
     * the ladder to row 15 without binding a new question.
     */
    public void ShowWrongAns(String Score)
    {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainPage.this);
        alertDialog.setTitle("Info");
        alertDialog.setMessage("Wrong Answer. Your total Score : " + Score);
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.info);
        alertDialog.setPositiveButton("HOME", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                quesPos = 0;
                Fifty = 0;
                Aude = 0;
                Phone = 0;
                Refresh = 0;
                FiftFiftyONOFF();
                finish();


            }
        });
        alertDialog.setNegativeButton("RETRY", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                quesPos = 0;
                waitTwo("");
                Fifty = 0;
                Aude = 0;
                Phone = 0;
                Refresh = 0;
                FiftFiftyONOFF();

            }
        });
        alertDialog.show();
    }



    /**
     * Shows the phone lifeline's answer, the labelled option text passed in; OK only closes the
     * dialog.
     */
    public void ShowRightAns(String Ans)
    {


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainPage.this);
        alertDialog.setMessage("Your friend said correct answer is : " + Ans);
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.info);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

                dialog.cancel();
            }
        });
        alertDialog.show();
    }

}
