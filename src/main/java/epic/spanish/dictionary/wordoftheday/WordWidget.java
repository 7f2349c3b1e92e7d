/*
 * A home-screen widget that shows a word of the day. An update request starts UpdateService. The
 * service reads today's line through FileHandler.getLineFromFile and splits it into fields. It
 * fills the widget layout and a tap intent for WordAndSentenceActivity with those fields. It then
 * pushes the views to the widget and stops itself.
 */
package epic.spanish.dictionary.wordoftheday;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;
import android.widget.RemoteViews;

import epic.spanish.dictionary.Activity.WordAndSentenceActivity;
import epic.spanish.dictionary.R;

public class WordWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The appWidgetIds are not used, because the service updates the widget by its component
        // name.
        context.startService(new Intent(context, UpdateService.class));
    }

    public static class UpdateService extends Service {
        @Override
        public void onStart(Intent intent, int startId) {
            RemoteViews updateViews = buildUpdate(this);
            ComponentName thisWidget = new ComponentName(this, WordWidget.class);
            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            // Updating by ComponentName applies the same views to every placed instance of this
            // provider.
            manager.updateAppWidget(thisWidget, updateViews);
            // The service handles a single update and then ends, so it holds no state between
            // refreshes.
            stopSelf();
        }

        public RemoteViews buildUpdate(Context context) {
            context.getResources().getStringArray(R.array.month_names);
            new Time().setToNow();

            String line = null, title = null, meaning = null, example1 = null, translation1 = null, example2 = null, translation2 = null, type = null;
            try {
                // If no line matches today, getLineFromFile returns null. The split then throws
                // and the exception is caught below, so every field stays null and the widget
                // shows empty text.
                line = FileHandler.getLineFromFile(context);
                // fields: date|title|meaning|type|example1|translation1|example2|translation2
                String[] parts = line.split("\\|");
                title = parts[1];
                meaning = parts[2];
                type = parts[3];
                example1 = parts[4];
                translation1 = parts[5];
                example2 = parts[6];
                // A line with only six fields throws at parts[6]. In that case title through
                // translation1 are already set, while example2 and translation2 stay null.
                translation2 = parts[7];
                Log.v("WordWidget", "line:" + line);
            } catch (Exception e) {
                Log.e("WordWidget", "Exception", e);
            }

            // Build the widget update for today
            RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_word);
            updateViews.setTextViewText(R.id.word_title, title);
            updateViews.setTextViewText(R.id.word_type, type);
            updateViews.setTextViewText(R.id.meaning, meaning);
            updateViews.setTextViewText(R.id.example1, example1);
            updateViews.setTextViewText(R.id.translation1, translation1);
            updateViews.setTextViewText(R.id.example2, example2);
            updateViews.setTextViewText(R.id.translation2, translation2);

            // The tap opens the word of the day screen, which reads today's line itself; the same
            // fields go along as extras.
            Intent nIntent = new Intent(this, WordAndSentenceActivity.class);
            nIntent.putExtra("title", title);
            nIntent.putExtra("type", type);
            nIntent.putExtra("meaning", meaning);
            nIntent.putExtra("example1", example1);
            nIntent.putExtra("translation1", translation1);
            nIntent.putExtra("example2", example2);
            nIntent.putExtra("translation2", translation2);
            Log.v("WordWidget", "title:" + title);

            // Extras are not part of PendingIntent identity. With request code 0, every build
            // resolves to the same pending intent for this activity, so its extras are updated.
            PendingIntent pending = PendingIntent.getActivity(context, 0, nIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            updateViews.setOnClickPendingIntent(R.id.widget, pending);
            return updateViews;
        }

        @Override
        public IBinder onBind(Intent intent) {
            // Binding is not offered, so the service runs only when started with startService.
            return null;
        }
    }
}
