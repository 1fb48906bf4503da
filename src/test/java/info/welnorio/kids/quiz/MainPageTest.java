package info.welnorio.kids.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest
{
    static final int[] OPTIONS = {R.id.txtOption1, R.id.txtOption2, R.id.txtOption3, R.id.txtOption4};
    MainPage page;

    @Before
    public void launch()
    {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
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
            if (text(id).substring(5).equals(answer) == right)
            {
                return view(id);
            }
        }
        throw new AssertionError("no such option");
    }

    String storedScore()
    {
        return DatabaseUtils.stringForQuery(page.db, "select Score from tblScore where Category=?", new String[]{"ENGLISH"});
    }

    int markedRow()
    {
        LinearLayout ladder = page.findViewById(R.id.ll_Level);
        int marked = 0;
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
        String[] labels = {"(A)  ", "(C)  ", "(B)  ", "(D)  "};
        for (int i = 0; i < 4; i++)
        {
            assertTrue(text(OPTIONS[i]).startsWith(labels[i]));
            shown.add(text(OPTIONS[i]).substring(5));
        }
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
        for (int i = 1; i < pool; i++)
        {
            page.BindQues("I LEVEL");
            assertTrue(asked.add(text(R.id.textQues)));
        }
        page.BindQues("I LEVEL");
        assertEquals(first, text(R.id.textQues));
    }

    @Test
    public void rightAnswerPaysTheRowKeepsTheBestScoreAndMovesUp()
    {
        page.db.execSQL("update tblScore set Score='2000'");
        String asked = text(R.id.textQues);
        TextView right = option(true);
        right.performClick();

        assertEquals(R.drawable.roundedmenugreen, background(right));
        assertTrue(page.CorrectPlay.isPlaying());
        assertEquals("1000", text(R.id.textPrice));
        assertEquals("2000", storedScore());
        idle(3);
        assertNotEquals(asked, text(R.id.textQues));
        assertEquals(14, markedRow());
    }

    @Test
    public void wrongAnswerShowsTheRightOneAndOpensTheScoreWithThePrizeSoFar()
    {
        option(true).performClick();
        idle(3);
        TextView wrong = option(false);
        TextView right = option(true);
        wrong.performClick();

        assertEquals(R.drawable.roundedmenured, background(wrong));
        idle(2);
        assertEquals(R.drawable.roundedmenugreen, background(right));
        idle(1);
        assertEquals("1000", scoreScreen().getStringExtra("Score"));
    }

    @Test
    public void sixteenRightAnswersWinSevenCrore()
    {
        for (int level = 0; level < 15; level++)
        {
            option(true).performClick();
            idle(3);
        }
        assertEquals(0, markedRow());
        option(true).performClick();

        assertEquals("Congratulation ! You won 7 Crore Points. ", ShadowToast.getTextOfLatestToast());
        assertEquals("7 Crore", storedScore());
        idle(2);
        assertEquals("7 Crore", scoreScreen().getStringExtra("Score"));
    }

    @Test
    public void bestScoreRules()
    {
        page.insertData("ENGLISH", "300");
        page.insertData("ENGLISH", "200");
        assertEquals("300", storedScore());
        page.insertData("ENGLISH", "1 Crore");
        assertEquals("1 Crore", storedScore());
        page.insertData("ENGLISH", "7 Crore");
        page.insertData("ENGLISH", "1 Crore");
        assertEquals("7 Crore", storedScore());
    }
}
