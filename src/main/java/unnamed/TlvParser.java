/*
 * Scans a hex-encoded BER-TLV string and collects the values of every top-level element whose tag
 * equals lookingFor, ignoring case. Nested values are skipped whole, not searched. Null or
 * odd-length input and malformed elements throw RuntimeException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TlvParser {

    public static List<String> findTlvValues(String TLV, String lookingFor) {
        int pos = 0;

        if (TLV == null || TLV.length() % 2 != 0) {
            throw new RuntimeException("Invalid tlv, null or odd length");
        }
        List<String> results = new ArrayList<>();

        while (pos < TLV.length()) {
            String stringTag;
            try {
                // Arguments are evaluated left to right, so substring starts at the old position
                // while pos moves on by two.
                stringTag = TLV.substring(pos, pos += 2);
                int tag = Integer.parseInt(stringTag, 16);
                // A first tag byte with its low five bits all set adds a second byte, so 9F then
                // 02 give tag 9F02.
                if ((tag & 0x1f) == 0x1f) {
                    stringTag += TLV.substring(pos, pos += 2);
                }
                int shortLen = Integer.parseInt(TLV.substring(pos, pos += 2), 16);
                int length;
                // A length byte up to 0x80 is the length itself; above it, the low bits count
                // further length bytes, so 81 then 90 gives 144 bytes, or 288 hex characters.
                if (shortLen <= 0x80) {
                    length = shortLen;
                } else {
                    length = Integer.parseInt(TLV.substring(pos, pos += 2 * (shortLen - 0x80)), 16);
                }
                String value = TLV.substring(pos, pos += 2 * length);

                if (lookingFor.equalsIgnoreCase(stringTag)) {
                    results.add(value);
                }
            } catch (NumberFormatException e) {
                throw new RuntimeException("Error parsing number", e);
            } catch (IndexOutOfBoundsException e) {
                throw new RuntimeException("Error processing field", e);
            }
        }
        return results;
    }
}
