/*
 * Drives the score screen under Robolectric and checks its score line, its Home button and its
 * Share button. start builds a fresh screen on each call, and storedName reads the "name" entry of
 * the app's "logiPrefs" preferences. Those preferences outlive any one screen within a test, and
 * the home test depends on that: the second screen it starts must fill in the name the first one
 * saved.
 */
package info.welnorio.kids.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClsScoreFinalTest
{
    private static ClsScoreFinal start(String score)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClsScoreFinal.class);
        // A null score leaves the "Score" extra off entirely, so the test can see the screen's
        // fallback when no score arrives.
        return Robolectric.buildActivity(ClsScoreFinal.class, score == null ? intent : intent.putExtra("Score", score))
                .setup().get();
    }

    private static String text(ClsScoreFinal screen, int id)
    {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String storedName()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("logiPrefs", Context.MODE_PRIVATE).getString("name", null);
    }

    @Test
    public void showsTheScoreItWasGivenOrZero()
    {
        assertEquals(" 7 Crore", text(start("7 Crore"), R.id.tvInr));
        // Both expected texts start with a space, and a screen with no extra shows " 0".
        assertEquals(" 0", text(start(null), R.id.tvInr));
    }

    @Test
    public void homeStoresTheNameClosesAndTheNextScreenFillsItIn()
    {
        ClsScoreFinal screen = start("1000");
        ((TextView) screen.findViewById(R.id.txtPlayerName)).setText("Asha");
        screen.findViewById(R.id.btnHome).performClick();

        assertTrue(screen.isFinishing());
        assertEquals("Asha", storedName());
        // A second, fresh screen reads the stored name back into its name field.
        assertEquals("Asha", text(start("0"), R.id.txtPlayerName));
    }

    @Test
    public void shareStoresTheNameAndSendsTheScoreWithTheStoreLink()
    {
        ClsScoreFinal screen = start("640000");
        ((TextView) screen.findViewById(R.id.txtPlayerName)).setText("Ravi");
        screen.findViewById(R.id.btnShare).performClick();

        assertEquals("Ravi", storedName());
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser carries the real send intent under EXTRA_INTENT, so its type and text are
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String message = send.getStringExtra(Intent.EXTRA_TEXT);
        // The message is passed as the assertion text so that a failure prints it; the score must
        // appear as "Rs. 640000 " and the store link must end the message.
        assertTrue(message, message.contains("Rs. 640000 ")
                && message.endsWith("play.google.com/store/apps/details?id=info.welnorio.kids.quiz"));
    }
}
