/*
 * Tests ComparatorByKind, whose int kind picks the ordering it applies; each pair is built so one
 * rule decides it, and only the sign of the result is checked.
 */
package app.core;

import static org.junit.Assert.*;

import com.transistorsoft.locationmanager.scheduler.Schedule;
import entries.OrderedEntry;
import java.io.File;
import java.util.*;
import layout.*;
import nodes.SortableEntry;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import report.KeyedAttributeValue;
import scheduling.PrioritizedTask;
import selection.ScoredCandidate;
import stats.Sample;
import trackselection.*;

public class ComparatorByKindTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private static int sign(int kind, Object a, Object b) {
    return Integer.signum(new ComparatorByKind(kind).compare(a, b));
  }

  @Test
  public void filesByTimeNameAndPrefix() throws Exception {
    File old = folder.newFile("A0000000000000000000000000000000_b");
    File young = folder.newFile("B0000000000000000000000000000000_a");
    old.setLastModified(1000L);
    young.setLastModified(2000L);
    // Kind 0 puts the later-modified file first; kinds 13 and 14 split on names that order one way
    // by prefix and the other way after the underscore.
    assertEquals(1, sign(0, old, young));
    assertEquals(1, sign(13, old, young));
    assertEquals(-1, sign(14, old, young));
  }

  @Test
  public void plainValueKinds() {
    assertEquals(-1, sign(1, new KeyedAttributeValue("a"), new KeyedAttributeValue("b")));
    // Kind 2 compares length first: the one-byte array sorts before the two-byte one despite 9 >
    // 0.
    assertEquals(-1, sign(2, new byte[] {9}, new byte[] {0, 0}));
    // Bytes compare signed: 0x80 is -128, below 0x7F at 127.
    assertEquals(-1, sign(2, new byte[] {(byte) 0x80}, new byte[] {0x7F}));
    assertEquals(-1, sign(3, new PrioritizedTask(5), new PrioritizedTask(2)));
    List<Integer> ints = new ArrayList<>(Arrays.asList(7, -1, 3, 0));
    ints.sort(new ComparatorByKind(4));
    assertEquals(Arrays.asList(-1, 0, 3, 7), ints);
    // Kind 11 orders by the int ascending; kind 12 uses Float.compare, where -0f sorts below 0f
    // though == calls them equal.
    assertEquals(-1, sign(11, new Sample(1, 9f), new Sample(2, 0f)));
    assertEquals(-1, sign(12, new Sample(2, -0f), new Sample(1, 0f)));
    // ints far apart in sign do not overflow
    assertEquals(1, sign(3, new PrioritizedTask(Integer.MIN_VALUE), new PrioritizedTask(1)));
    // Subtraction would wrap here: Integer.MIN_VALUE - 1 gives Integer.MAX_VALUE, a positive
    // result for a smaller value.
    assertEquals(-1, sign(4, Integer.MIN_VALUE, 1));
    assertEquals(-1, sign(11, new Sample(Integer.MIN_VALUE, 0f), new Sample(1, 0f)));
    assertEquals(-1, sign(15, new Schedule(10), new Schedule(20)));
    assertEquals(-1, sign(16, new ScoredCandidate(9), new ScoredCandidate(4)));
    // Kind 17 compares the int first and the string only on a tie.
    assertEquals(-1, sign(17, new OrderedEntry(1, "b"), new OrderedEntry(1, "c")));
    assertEquals(1, sign(17, new OrderedEntry(2, "a"), new OrderedEntry(1, "c")));
    assertEquals(-1, sign(18, new WrappedItem(new WrappedItem.Item(1)), new WrappedItem(new WrappedItem.Item(2))));
    assertEquals(1, sign(19, new TimedItem(5L), new TimedItem(4L)));
    // Kind 20 puts a null payload before a set one; kind 21 orders the strings ascending.
    assertEquals(-1, sign(20, new SortableEntry(new SortableEntry.Payload(null)), new SortableEntry(new SortableEntry.Payload("a"))));
    assertEquals(1, sign(21, new SortableEntry(new SortableEntry.Payload("b")), new SortableEntry(new SortableEntry.Payload("a"))));
  }

  @Test
  public void trackGroups() {
    assertEquals(-1, sign(5, Collections.singletonList(new TrackGroupEntry(1)), Collections.singletonList(new TrackGroupEntry(2))));
    assertEquals(1, sign(6, Arrays.asList(new RankedTrack(1), new RankedTrack(8)), Arrays.asList(new RankedTrack(5))));
    assertEquals(-1, sign(8, Arrays.asList(new ScoredTrack(1)), Arrays.asList(new ScoredTrack(2))));

    var good = new VideoCandidate(true, true, 100, 10);
    var better = new VideoCandidate(true, true, 200, 10);
    var outside = new VideoCandidate(false, true, 300, 10);
    // Kind 9 applies compareByPreference, so the candidate within limits compares greater.
    assertEquals(1, sign(9, good, outside));
    // Both are within limits and supported, so kind 10 falls to quality: 100 before 200.
    assertEquals(-1, sign(10, good, better));
    // the first candidate alone sets the direction: outside the limits it is reversed
    assertEquals(-1, sign(10, better, outside));
    assertEquals(-1, sign(10, outside, better));
    // preference first, then group size, then the best candidate
    assertEquals(1, sign(7, Arrays.asList(good), Arrays.asList(outside, outside)));
    // Equal preference: the two-candidate group ranks above the single one.
    assertEquals(-1, sign(7, Arrays.asList(good), Arrays.asList(good, good)));
    // Equal preference and size: the best candidate's quality decides, 100 below 200.
    assertEquals(-1, sign(7, Arrays.asList(good), Arrays.asList(better)));
  }
}
