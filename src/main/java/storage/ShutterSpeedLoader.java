/*
 * Reads back the list that ShutterSpeedStorage.save writes, one tab-separated label and seconds
 * pair per line. It returns ItemRegistry.defaults() only when the file does not exist.
 */
package storage;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import data.ItemRegistry;
import model.CalcItem;

/**
 * Loads the saved shutter-speed list, or the default list when nothing was saved yet.
 */
public final class ShutterSpeedLoader {
    public static ArrayList<CalcItem> load(Context context) throws IOException {
        java.io.File file = ShutterSpeedStorage.file(context);
        // A file that exists but is empty gives an empty list, not the defaults.
        if (!file.exists()) {
            return ItemRegistry.defaults();
        }
        ArrayList<CalcItem> items = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\t");
                // A blank line splits into one part and also throws here. A non-numeric seconds
                // field throws NumberFormatException from parseDouble instead of IOException.
                if (parts.length != 2) {
                    throw new IOException("Bad shutter speed line: " + line);
                }
                items.add(new CalcItem(parts[0], Double.parseDouble(parts[1])));
            }
        }
        return items;
    }
}
