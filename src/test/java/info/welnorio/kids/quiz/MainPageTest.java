/*
 * Exercises the quiz screen end to end under Robolectric. Each test begins with launch, which
 * makes media playable, records every MediaPlayer the screen creates and builds the activity.
 * Helpers read the shown question back from the screen's own database (page.db) to learn its right
 * answer, so tests can pick a right or wrong option without knowing the question data. Time moves
 * only when idle advances the main looper, so a test chooses when delayed steps happen, such as
 * the next question, recolouring, the countdown and the score screen.
 */
package info.welnorio.kids.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest
{
    static final int[] OPTIONS = {R.id.txtOption1, R.id.txtOption2, R.id.txtOption3, R.id.txtOption4};
    /**
     * The activity under test; launch replaces it, and one test calls launch twice.
     */
    MainPage page;
    /** The players the screen made, in order: the click sound first. */
    final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void launch()
    {
        // Cleared because launch can run twice in one test, so that index 0 is the newest screen's
        // click sound.
        players.clear();
        // Gives every media source a 200 ms length and no preparation delay, so the screen's
        // players can load and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        page = Robolectric.buildActivity(MainPage.class).setup().get();
    }

    static void idle(int seconds)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    TextView view(int id)
    {
        return page.findViewById(id);
    }

    String text(int id)
    {
        return view(id).getText().toString();
    }

    String[] question()
    {
        // Finds the row by the shown question text, so question texts must be unique in Ques;
        // columns 0 to 3 are the options and column 4 is the right one.
        Cursor c = page.db.rawQuery("select Option_1,Option_2,Option_3,Option_4,Option_Right from Ques where Question=?",
                new String[]{text(R.id.textQues)});
        assertTrue(c.moveToFirst());
        return new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)};
    }

    TextView option(boolean right)
    {
        String answer = question()[4];
        for (int id : OPTIONS)
        {
            // substring(5) drops the five-character label, such as "(A)  ". When right is false,
            // the first wrong option in OPTIONS order is returned.
            if (text(id).substring(5).equals(answer) == right)
            {
                return view(id);
            }
        }
        throw new AssertionError("no such option");
    }

    String storedScore()
    {
        // stringForQuery throws if there is no ENGLISH row.
        return DatabaseUtils.stringForQuery(page.db, "select Score from tblScore where Category=?", new String[]{"ENGLISH"});
    }

    int markedRow()
    {
        LinearLayout ladder = page.findViewById(R.id.ll_Level);
        int marked = 0;
        // Moves only on a strictly larger text size, so ties keep the lower index. Row 15 is the
        // first level and row 0 the last.
        for (int row = 1; row < 16; row++)
        {
            if (((TextView) ladder.getChildAt(row)).getTextSize() > ((TextView) ladder.getChildAt(marked)).getTextSize())
            {
                marked = row;
            }
        }
        return marked;
    }

    static int background(TextView option)
    {
        return shadowOf(option.getBackground()).getCreatedFromResId();
    }

    Intent scoreScreen()
    {
        // getNextStartedActivity takes the intent off Robolectric's list, so a later call sees
        // only activities started after it.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ClsScoreFinal.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
        return next;
    }

    @Test
    public void startShowsAQuestionWithItsOptionsLabelledAndTheStartRowMarked()
    {
        String[] q = question();
        Set<String> shown = new HashSet<>();
        // The labels run A, C, B, D across the option views in OPTIONS order.
        String[] labels = {"(A)  ", "(C)  ", "(B)  ", "(D)  "};
        for (int i = 0; i < 4; i++)
        {
            assertTrue(text(OPTIONS[i]).startsWith(labels[i]));
            shown.add(text(OPTIONS[i]).substring(5));
        }
        // Compared as sets, so the row's four options may be shown in any order.
        assertEquals(new HashSet<>(Arrays.asList(q).subList(0, 4)), shown);
        assertEquals(15, markedRow());
    }

    @Test
    public void noQuestionComesAgainUntilThePoolIsUsedUp()
    {
        long pool = DatabaseUtils.queryNumEntries(page.db, "Ques", "QType=?", new String[]{"ENGLISH"});
        String first = text(R.id.textQues);
        Set<String> asked = new HashSet<>();
        asked.add(first);
        // Asks for pool minus one more questions through BindQues, and each one must be new.
        for (int i = 1; i < pool; i++)
        {
            page.BindQues("I LEVEL");
            assertTrue(asked.add(text(R.id.textQues)));
        }
        page.BindQues("I LEVEL");
        // Once the pool is used up, the next question is the first one again.
        assertEquals(first, text(R.id.textQues));
    }

    @Test
    public void rightAnswerPaysTheRowKeepsTheBestScoreAndMovesUp()
    {
        // A best score of 2000 is stored first, so winning 1000 must leave it unchanged.
        page.db.execSQL("update tblScore set Score='2000'");
        String asked = text(R.id.textQues);
        TextView right = option(true);
        right.performClick();

        assertEquals(R.drawable.roundedmenugreen, background(right));
        assertTrue(page.CorrectPlay.isPlaying());
        assertEquals("1000", text(R.id.textPrice));
        assertEquals("2000", storedScore());
        // After 3 seconds the next question is shown and the marker has moved from row 15 up to
        // row 14.
        idle(3);
        assertNotEquals(asked, text(R.id.textQues));
        assertEquals(14, markedRow());
    }

    @Test
    public void wrongAnswerShowsTheRightOneAndOpensTheScoreWithThePrizeSoFar()
    {
        // One right answer comes first, so the prize so far is 1000 when the wrong answer ends the
        // game.
        option(true).performClick();
        idle(3);
        // Both options are found before the click, while their question is still shown.
        TextView wrong = option(false);
        TextView right = option(true);
        wrong.performClick();

        assertEquals(R.drawable.roundedmenured, background(wrong));
        // The wrong option turns red at once and the right one turns green 2 seconds later; 1
        // second after that the score screen opens.
        idle(2);
        assertEquals(R.drawable.roundedmenugreen, background(right));
        idle(1);
        assertEquals("1000", scoreScreen().getStringExtra("Score"));
    }

    @Test
    public void sixteenRightAnswersWinSevenCrore()
    {
        // Fifteen right answers climb from row 15 to row 0, with 3 seconds after each for the next
        // question. The sixteenth answer, given at row 0, is the win.
        for (int level = 0; level < 15; level++)
        {
            option(true).performClick();
            idle(3);
        }
        assertEquals(0, markedRow());
        option(true).performClick();

        // The toast and the stored "7 Crore" appear at once, and the score screen follows 2
        // seconds later.
        assertEquals("Congratulation ! You won 7 Crore Points. ", ShadowToast.getTextOfLatestToast());
        assertEquals("7 Crore", storedScore());
        idle(2);
        assertEquals("7 Crore", scoreScreen().getStringExtra("Score"));
    }

    int hiddenOptions()
    {
        int hidden = 0;
        for (int id : OPTIONS)
        {
            hidden += view(id).getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        return hidden;
    }

    @Test
    public void fiftyFiftyHidesTwoWrongOptionsOnce()
    {
        TextView right = option(true);
        view(R.id.btnFifty).performClick();
        assertEquals(2, hiddenOptions());
        assertEquals(View.VISIBLE, right.getVisibility());

        // After a right answer and the next question, a second press of fifty-fifty hides nothing.
        right.performClick();
        idle(3);
        view(R.id.btnFifty).performClick();
        assertEquals(0, hiddenOptions());
    }

    @Test
    public void phoneAFriendNamesTheRightOptionWithItsLetter()
    {
        String right = option(true).getText().toString();
        view(R.id.btnPhone).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Your friend said correct answer is : " + right, message.getText().toString());
    }

    @Test
    public void audiencePollFavoursTheRightLetterAndCloses()
    {
        // Takes the letter from the label: "(C)  ..." gives C, which is index 2. That index
        // selects the matching row of shares and markers.
        int letter = "ABCD".indexOf(option(true).getText().charAt(1));
        view(R.id.btnAudence).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View poll = popup.getContentView();
        int[] shares = {R.id.txtAPer, R.id.txtBPer, R.id.txtCPer, R.id.txtDPer};
        // Markers grouped by letter, one row for each of A to D; only the right letter's row may
        // be visible.
        int[][] markers = {{R.id.view1, R.id.view2, R.id.view3, R.id.view4},
                {R.id.view11, R.id.view21, R.id.view31, R.id.view41},
                {R.id.view12, R.id.view22, R.id.view32, R.id.view42},
                {R.id.view13, R.id.view23, R.id.view33, R.id.view43}};
        int best = 0;
        for (int l = 0; l < 4; l++)
        {
            String share = ((TextView) poll.findViewById(shares[l])).getText().toString();
            best = Math.max(best, Integer.parseInt(share.replace("%", "")));
            for (int marker : markers[l])
            {
                assertEquals(l == letter, poll.findViewById(marker).getVisibility() == View.VISIBLE);
            }
        }
        // The right letter's share must equal the highest share, and a tie still passes.
        assertEquals(best + "%", ((TextView) poll.findViewById(shares[letter])).getText().toString());

        poll.findViewById(R.id.ib_close).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void refreshBringsAnotherQuestionAtTheSameLevelOnce()
    {
        String asked = text(R.id.textQues);
        // Five seconds pass before the refresh, so the later timings show whether the countdown
        // started again.
        idle(5);
        view(R.id.btnRefresh).performClick();
        String fresh = text(R.id.textQues);
        assertNotEquals(asked, fresh);
        assertEquals(15, markedRow());
        view(R.id.btnRefresh).performClick();
        assertEquals(fresh, text(R.id.textQues));

        // the clock starts over with the new question
        idle(26);
        // At 31 seconds after the start, which is 26 after the refresh, nothing has opened. Five
        // seconds later the timeout opens the score screen with 0.
        assertNull(shadowOf(page).getNextStartedActivity());
        idle(5);
        assertEquals("0", scoreScreen().getStringExtra("Score"));
    }

    @Test
    public void prizeLadderShowsAndHides()
    {
        View ladder = page.findViewById(R.id.ll_Level);
        view(R.id.btnScore).performClick();
        idle(1);
        assertEquals(View.VISIBLE, ladder.getVisibility());
        view(R.id.btnScore).performClick();
        idle(1);
        assertEquals(View.GONE, ladder.getVisibility());
    }

    @Test
    public void quitAsksFirstNoKeepsTheGameYesCloses()
    {
        view(R.id.btnQuit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(1);
        assertFalse(ask.isShowing());
        assertFalse(page.isFinishing());

        view(R.id.btnQuit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertTrue(page.isFinishing());
        // Thirty seconds after quitting, the countdown of the abandoned question has opened no
        // score screen.
        idle(30);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void clickSoundPlaysOnlyWhenTheFlagIsZero()
    {
        view(R.id.btnScore).performClick();
        assertTrue(players.get(0).isPlaying());

        // Stores flag "1" and relaunches, then checks that starting the screen kept the flag and
        // that the click sound stays silent.
        page.getSharedPreferences("logiPrefs", Context.MODE_PRIVATE).edit().putString("flag", "1").commit();
        launch();
        assertEquals("1", page.getSharedPreferences("logiPrefs", Context.MODE_PRIVATE).getString("flag", null));
        view(R.id.btnScore).performClick();
        assertFalse(players.get(0).isPlaying());
    }

    @Test
    public void backKeyIsIgnored()
    {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(page.isFinishing());
    }

    @Test
    public void answerTimerCountsDownStopsOnATapAndTimesOutWithThePrizeSoFar()
    {
        idle(1);
        // The timer is read one second in, and 19 more seconds must lower it by exactly 19.
        int shown = Integer.parseInt(text(R.id.textViewTime));
        idle(19);
        assertEquals(shown - 19, Integer.parseInt(text(R.id.textViewTime)));
        option(true).performClick();
        // The next question appears 3 seconds after the tap, with a fresh clock, so nothing has
        // opened 25 seconds on. Within 9 more seconds that clock runs out, and the score screen
        // shows the 1000 already won.
        idle(25);
        assertNull(shadowOf(page).getNextStartedActivity());
        idle(9);
        assertEquals("1000", scoreScreen().getStringExtra("Score"));

        // a screen destroyed mid-question, as when the device turns, opens no score screen later
        page = Robolectric.buildActivity(MainPage.class).setup().pause().stop().destroy().get();
        idle(31);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void bestScoreRules()
    {
        // A MATHS row is added to show that insertData changes only its own category.
        page.db.execSQL("insert into tblScore (Category,Score) values ('MATHS','500')");
        // A score of 300 followed by 200 keeps 300, and "1 Crore" then replaces 300. "7 Crore"
        // stays when "1 Crore" comes after it.
        page.insertData("ENGLISH", "300");
        page.insertData("ENGLISH", "200");
        assertEquals("300", storedScore());
        page.insertData("ENGLISH", "1 Crore");
        assertEquals("1 Crore", storedScore());
        page.insertData("ENGLISH", "7 Crore");
        page.insertData("ENGLISH", "1 Crore");
        assertEquals("7 Crore", storedScore());
        // another category's best score stays
        assertEquals("500", DatabaseUtils.stringForQuery(page.db, "select Score from tblScore where Category='MATHS'", null));
    }
}
