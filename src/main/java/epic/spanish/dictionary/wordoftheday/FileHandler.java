package epic.spanish.dictionary.wordoftheday;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileHandler {

    /**
     * Reads the word-of-the-day asset and returns the line whose date field matches today.
     *
     * @param context used to open the asset
     * @return today's line from the file, or null if no line matches
     * @throws Exception if the asset cannot be read
     */
    public static String getLineFromFile(Context context) throws Exception {

        // Month and day only, e.g. March 7 gives "0307", so the same line matches in every year.
        String today = new SimpleDateFormat("MMdd").format(new Date());

        String sentence = null;
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = assetManager.open("wordoftheday.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));


        int lineNo = 0;
        if (inputStream != null) {
            // If no line matches, the loop ends with sentence set to null by readLine.
            while ((sentence = reader.readLine()) != null) {
                lineNo++;
                if (lineNo == 1)
                    // skip the header line
                    continue;
                // Characters 4 to 7 of the first field must hold the MMdd date after four leading
                // characters. A first field shorter than eight characters throws here.
                String md = sentence.split("\\|")[0].substring(4, 8);
                if (today.equals(md))
                    break;
            }
        }
        inputStream.close();
        return sentence;
    }

    public static void main(String[] args) {

    }
}
