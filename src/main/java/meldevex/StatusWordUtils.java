/*
 * Helpers that take the last four hex characters of a card response as its status word and count
 * only 9000 as success.
 */
package meldevex;

public class StatusWordUtils {
    /**
     * Throws code 500001 for null, empty or shorter-than-4 input, and otherwise throws for any
     * status word other than 9000, together with its looked-up message.
     */
    public static void checkStatusWord(String data) throws CardException {
        if (!StrUtil.isEmpty(data) && data.length() >= 4) {
            String statusWord = data.substring(data.length() - 4);
            if (!isSuccess(statusWord)) {
                throw new CardException(statusWord, ErrorMessages3.getErrorMessage(statusWord));
            }
        } else {
            throw new CardException(500001, "入参不能为空");
        }
    }

    public static boolean isSuccess(String sw) {
        return "9000".equals(sw);
    }

    /**
     * Both helpers return an empty string for null, empty or too-short input instead of throwing.
     */
    public static String getStatusWord(String response) {
        return !StrUtil.isEmpty(response) && response.length() >= 4 ? response.substring(response.length() - 4) : "";
    }

    public static String stripStatusWord(String response) {
        return !StrUtil.isEmpty(response) && response.length() >= 4 ? response.substring(0, response.length() - 4) : "";
    }
}
