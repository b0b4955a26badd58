/*
 * Hashes text with SHA-1 and writes any byte array as lower-case hex, two digits per byte; hash
 * passes the digest straight to toHex.
 */
package app.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {
  private HashUtils() {
  }

  /** SHA-1 of the text's UTF-8 bytes, as lower-case hex. */
  public static String hash(String text) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-1");
      return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  public static String toHex(byte[] bytes) {
    StringBuilder builder = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      // The high nibble comes first, and masking stops a negative byte from sign-extending: byte
      // 0xA3 (-93) gives 'a' and then '3'.
      builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
    }
    return builder.toString();
  }
}
