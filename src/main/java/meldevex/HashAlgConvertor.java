package meldevex;

/**
 * Maps a hash algorithm name from the server to the card's code: SHA-1 5, SM3 7, SHA-256 8; unknown 0.
 */
public final class HashAlgConvertor {
    private HashAlgConvertor() {
    }

    public static int toAlgorithmCode(String name) {
        if (name == null) {
            return 0;
        }
        String n = name.replace("-", "").trim().toUpperCase();
        if (n.equals("SHA1")) {
            return 5;
        }
        if (n.equals("SM3")) {
            return 7;
        }
        if (n.equals("SHA256")) {
            return 8;
        }
        return 0;
    }
}
