/*
 * Checks the word-of-the-day screen and home-screen widget against today's line of
 * src/main/assets/wordoftheday.txt, read straight from disk. The screen is opened from the
 * launcher. The widget is created through the shadow AppWidgetManager, which starts
 * WordWidget.UpdateService; the service is then built and its RemoteViews inflated to read the
 * texts and follow the click.
 */
package epic.spanish.dictionary;

import static epic.spanish.dictionary.DicitionaryResultActivityTest.text;
import static epic.spanish.dictionary.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import epic.spanish.dictionary.Activity.MainActivity;
import epic.spanish.dictionary.Activity.WordAndSentenceActivity;
import epic.spanish.dictionary.wordoftheday.WordWidget;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordOfTheDayTest {

    /** Today's fields from the shipped file, whose dates run through the leap year 2024. */
    private static String[] today() throws Exception {
        // Lines start with a yyyyMMdd key followed by "|"; fixing the year at 2024, a leap year,
        // lets every day of any year, 29 February included, match one line.
        String date = "2024" + new SimpleDateFormat("MMdd").format(new Date());
        return Files.lines(Paths.get("src/main/assets/wordoftheday.txt"))
                .filter(line -> line.startsWith(date + "|")).findFirst().get().split("\\|");
    }

    @Test
    public void screenShowsTodaysWordAndSentenceAndGoesBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main, R.id.btnWordOfTheDay);
        WordAndSentenceActivity screen = follow(main, WordAndSentenceActivity.class);
        View content = screen.findViewById(android.R.id.content);
        String[] today = today();
        assertEquals(today[1], text(content, R.id.txtword_sp));
        assertEquals(today[2], text(content, R.id.txtword_en));
        assertEquals(today[4], text(content, R.id.txtst_sp));
        assertEquals(today[5], text(content, R.id.txtst_en));
        // The date text starts with a space, then the unpadded day, the short month name and the
        // year.
        assertEquals(" " + new SimpleDateFormat("d MMM yyyy").format(new Date()), text(content, R.id.txtdate));
        assertTrue(((RelativeLayout) screen.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

        // Up navigation returns true and finishes the screen.
        assertTrue(screen.onSupportNavigateUp());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void widgetServiceShowsTodaysLineAndOpensTheWordOfTheDayScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AppWidgetManager.getInstance(app)).createWidgets(WordWidget.class, R.layout.widget_word, 1);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WordWidget.UpdateService.class.getName(), started.getComponent().getClassName());
        // startCommand runs onStartCommand with flags 0 and start id 1 on the service built from
        // the started intent.
        WordWidget.UpdateService service = Robolectric.buildService(WordWidget.UpdateService.class, started)
                .create().startCommand(0, 1).get();

        // buildUpdate returns RemoteViews; applying them to a throwaway FrameLayout inflates real
        // views whose texts can be read.
        View widget = service.buildUpdate(service).apply(app, new FrameLayout(app));
        String[] today = today();
        // The widget shows more fields than the screen: the type in field 3 and a second example
        // pair in fields 6 and 7.
        assertEquals(today[1], text(widget, R.id.word_title));
        assertEquals(today[3], text(widget, R.id.word_type));
        assertEquals(today[2], text(widget, R.id.meaning));
        assertEquals(today[4], text(widget, R.id.example1));
        assertEquals(today[5], text(widget, R.id.translation1));
        assertEquals(today[6], text(widget, R.id.example2));
        assertEquals(today[7], text(widget, R.id.translation2));

        // A click on the widget root starts WordAndSentenceActivity.
        widget.findViewById(R.id.widget).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WordAndSentenceActivity.class.getName(), opened.getComponent().getClassName());
    }
}
