/*
 * Answers whether a PAN belongs to one of two JSON BIN tables by scanning every bank's bins list
 * until one entry's length and prefix both match. Any parse failure becomes false, so the caller
 * only ever gets a yes or a no.
 */
package com.newland.umsswipe.cardbin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks a PAN up in the BIN tables the SDK passes as JSON:
 * {"binAList":[{"bank":..,"bins":["16621444",..]}],"binBList":[..]}. Each entry is the card
 * length (two digits) followed by the BIN the PAN starts with.
 */
public class ReadExcel {

    public boolean readBins(String table, String pan, String binTables) {
        if (pan == null || binTables == null) {
            return false;
        }
        try {
            // Any table name other than "tableA", null included, selects binBList; a missing list
            // leaves banks null and the loop ends at once.
            JSONArray banks = new JSONObject(binTables).optJSONArray("tableA".equals(table) ? "binAList" : "binBList");
            for (int i = 0; banks != null && i < banks.length(); i++) {
                JSONArray bins = banks.getJSONObject(i).optJSONArray("bins");
                for (int j = 0; bins != null && j < bins.length(); j++) {
                    String bin = bins.getString(j);
                    // Length and prefix must both match: "16621444" gives length 16 and prefix
                    // "621444", so a 16-digit PAN starting 621444 matches and a 19-digit one does
                    // not. Entries of two characters or fewer are skipped.
                    if (bin.length() > 2 && Integer.parseInt(bin.substring(0, 2)) == pan.length()
                            && pan.startsWith(bin.substring(2))) {
                        return true;
                    }
                }
            }
        } catch (JSONException | NumberFormatException e) {
            // Reached on malformed JSON or a length prefix that is not a number; the catch wraps
            // the whole scan, so entries after a bad one are never tried.
            return false;
        }
        return false;
    }
}
