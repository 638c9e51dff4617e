/*
 * CISSException variants that carry an integer code, optionally with a message or a cause, or
 * derive the code from a card status word.
 */
package meldevex;

import com.jalnovia.sec.libciss.framework.exception.CISSException;

public class CardException extends CISSException {
    public CardException(int errorCode) {
        super(errorCode);
    }

    public CardException(int errorCode, String message) {
        super(errorCode, message);
    }

    /** A card status word (4 hex digits) becomes code 0x40SSSS; anything else 999999. */
    public CardException(String statusWord, String message) {
        // For example, "6A82" gives 0x400000 | 0x6A82 = 0x406A82, while null, "6A8" or "90 00"
        // give 999999.
        super(statusWord != null && statusWord.matches("[0-9A-Fa-f]{4}")
                ? 0x400000 | Integer.parseInt(statusWord, 16) : 999999, message);
    }

    public CardException(int errorCode, Throwable throwable) {
        super(errorCode, throwable);
    }
}
