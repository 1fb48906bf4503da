/*
 * Starts the app as a device launcher would and prints the question, its four options and the
 * highlighted prize row to standard output. It asserts nothing, so a failure shows only as an
 * exception.
 */
package info.welnorio.kids.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not a test: finds the launcher activity in the manifest as a device's
 * launcher does, starts it in its host (Robolectric) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    public void start() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity declared in the manifest; if none is declared, the intent
        // is null and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException unless the named class is an Activity, and passing
        // launch gives the screen the launcher's intent.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Question: " + ((TextView) screen.findViewById(R.id.textQues)).getText());
        for (int id : new int[]{R.id.txtOption1, R.id.txtOption2, R.id.txtOption3, R.id.txtOption4})
        {
            System.out.println("  " + ((TextView) screen.findViewById(id)).getText());
        }
        LinearLayout ladder = screen.findViewById(R.id.ll_Level);
        TextView marked = (TextView) ladder.getChildAt(0);
        // The largest text size marks the row, and ties keep the earlier row; every ladder child
        // must be a TextView, or the cast fails.
        for (int row = 1; row < ladder.getChildCount(); row++)
        {
            TextView child = (TextView) ladder.getChildAt(row);
            marked = child.getTextSize() > marked.getTextSize() ? child : marked;
        }
        System.out.println("Prize ladder, marked row: " + marked.getText());
    }
}
