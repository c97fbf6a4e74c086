package encoding;

public final class DigestEncoder {
    private DigestEncoder() {
    }

    /** Upper-case hex digits of a certificate digest, without separators. */
    public static String encode(byte[] digest) {
        StringBuilder text = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            text.append(String.format("%02X", b & 0xff));
        }
        return text.toString();
    }
}
