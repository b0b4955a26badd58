/*
 * Builds an uppercase hex session id from the current seconds and milliseconds, a process-wide
 * counter, the low 16 bits of the process id, and a random per-process hash. Ids made in the same
 * millisecond still differ through the counter.
 */
package app.core;

import android.os.Process;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class SessionIdGenerator {

  /**
   * Computed once when the class loads, from a random UUID and the clock. Its first 12 characters
   * end every id, so it must be at least 12 characters long.
   */
  public static final String processHash =
      HashUtils.hash(UUID.randomUUID().toString() + System.currentTimeMillis());
  public static final AtomicLong counter = new AtomicLong(0L);
  public final String id;

  public SessionIdGenerator() {
    long time = new Date().getTime();
    long seconds = time / 1000L;
    long millis = time % 1000L;
    ByteBuffer buffer = ByteBuffer.allocate(4);
    buffer.putInt((int) seconds);
    buffer.order(ByteOrder.BIG_ENDIAN);
    buffer.position(0);
    byte[] secondBytes = buffer.array();
    byte[] millisBytes = toShortBytes(millis);
    // incrementAndGet gives each instance a distinct counter value even across threads, but only
    // the low 16 bits are kept, so the bytes repeat after 65536 ids.
    byte[] counterBytes = toShortBytes(counter.incrementAndGet());
    byte[] pidBytes = toShortBytes(Process.myPid());
    String hex = HashUtils.toHex(new byte[] {
        secondBytes[0], secondBytes[1], secondBytes[2], secondBytes[3],
        millisBytes[0], millisBytes[1],
        counterBytes[0], counterBytes[1],
        pidBytes[0], pidBytes[1]});
    Locale locale = Locale.US;
    // The three substrings rejoin the first 20 hex characters in order, and the first 12
    // characters of processHash follow them.
    this.id = String.format(locale, "%s%s%s%s", hex.substring(0, 12), hex.substring(12, 16),
        hex.substring(16, 20), processHash.substring(0, 12)).toUpperCase(locale);
  }

  /**
   * Keeps the low 16 bits, most significant byte first, since a new ByteBuffer is big-endian. For
   * example, 999 gives 0x03, 0xE7, and 65537 gives 0x00, 0x01.
   */
  public static byte[] toShortBytes(long value) {
    ByteBuffer buffer = ByteBuffer.allocate(2);
    buffer.putShort((short) value);
    buffer.order(ByteOrder.BIG_ENDIAN);
    buffer.position(0);
    return buffer.array();
  }

  public String toString() {
    return this.id;
  }
}
