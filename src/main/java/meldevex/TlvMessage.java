package meldevex;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads BER-TLV data given as hex text: splits a run of TLVs and takes the value of one.
 */
public class TlvMessage {

    /** Splits hex text into whole TLVs (tag, length and value each). */
    public String[] splitTlvs(String hex) {
        List<String> out = new ArrayList<>();
        int pos = 0;
        while (pos < hex.length()) {
            int end = valueStart(hex, pos) + 2 * valueLength(hex, pos);
            if (end > hex.length()) {
                break;
            }
            out.add(hex.substring(pos, end));
            pos = end;
        }
        return out.toArray(new String[0]);
    }

    /** The value of the TLV at the start of the hex text. */
    public String parseValue(String tlv) {
        if (tlv == null || tlv.length() < 4) {
            return "";
        }
        int start = valueStart(tlv, 0);
        int end = Math.min(tlv.length(), start + 2 * valueLength(tlv, 0));
        return start >= end ? "" : tlv.substring(start, end);
    }

    private static int tagEnd(String hex, int pos) {
        int p = pos + 2;
        if ((Integer.parseInt(hex.substring(pos, pos + 2), 16) & 0x1F) == 0x1F) {
            while ((Integer.parseInt(hex.substring(p, p + 2), 16) & 0x80) != 0) {
                p += 2;
            }
            p += 2;
        }
        return p;
    }

    private static int valueStart(String hex, int pos) {
        int p = tagEnd(hex, pos);
        int first = Integer.parseInt(hex.substring(p, p + 2), 16);
        return (first & 0x80) == 0 ? p + 2 : p + 2 + 2 * (first & 0x7F);
    }

    private static int valueLength(String hex, int pos) {
        int p = tagEnd(hex, pos);
        int first = Integer.parseInt(hex.substring(p, p + 2), 16);
        if ((first & 0x80) == 0) {
            return first;
        }
        int n = first & 0x7F;
        return Integer.parseInt(hex.substring(p + 2, p + 2 + 2 * n), 16);
    }
}
