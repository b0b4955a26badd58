/*
 * Bundles twenty-one unrelated orderings behind one Comparator: kinds 0 to 19 plus a default for
 * every other value. The kind is fixed at construction, and each case casts both arguments to the
 * one type it sorts, so pairing a kind with other elements throws ClassCastException. Several
 * cases order lists by a representative element. Case 7 builds on kinds 9 and 10 by creating new
 * instances of this class.
 */
package app.core;

import comparisons.ValueComparisons;
import entries.OrderedEntry;
import layout.TimedItem;
import layout.WrappedItem;
import nodes.SortableEntry;
import ordering.ChainStarter;
import ordering.CompareChain;
import ordering.ReversibleOrder;
import persistence.FileNames;
import report.KeyedAttribute;
import report.KeyedAttributeValue;
import scheduling.PrioritizedTask;
import selection.ScoredCandidate;
import stats.Sample;
import trackselection.RankedTrack;
import trackselection.ScoredTrack;
import trackselection.TrackGroupEntry;
import trackselection.TrackOrders;
import trackselection.VideoCandidate;

import com.transistorsoft.locationmanager.scheduler.Schedule;
import com.transistorsoft.locationmanager.scheduler.TSScheduleManager;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ComparatorByKind implements Comparator {
  public final int kind;

  public ComparatorByKind(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object o1, Object o2) {
    switch (this.kind) {
        case 0:
            File file = (File) o1;
            File file2 = (File) o2;
            // The arguments are swapped, so the newest file comes first: a file modified at 2000
            // ms sorts before one modified at 1000 ms.
            return Long.compare(file2.lastModified(), file.lastModified());
        case 1:
            KeyedAttribute attribute = (KeyedAttribute) o1;
            KeyedAttribute attribute2 = (KeyedAttribute) o2;
            // Both attributes are cast to KeyedAttributeValue, so only that subtype is accepted;
            // the order is the natural order of the key.
            return ((KeyedAttributeValue) attribute).key.compareTo(((KeyedAttributeValue) attribute2).key);
        case 2:
            byte[] bytes = (byte[]) o1;
            byte[] bytes2 = (byte[]) o2;
            // Shorter arrays sort first whatever they hold, so {9} precedes {1,2}. Neither
            // subtraction can overflow: lengths are non-negative and byte differences stay within
            // -255 to 255.
            if (bytes.length != bytes2.length) {
                return bytes.length - bytes2.length;
            }
            for (int i = 0; i < bytes.length; i++) {
                byte b = bytes[i];
                byte b2 = bytes2[i];
                if (b != b2) {
                    // Bytes are signed, so -128 sorts before 1.
                    return b - b2;
                }
            }
            return 0;
        case 3:
            PrioritizedTask task = (PrioritizedTask) o1;
            // Descending priority: priority 5 sorts before priority 2.
            return Integer.compare(((PrioritizedTask) o2).priority, task.priority);
        case 4:
            Integer num = (Integer) o1;
            Integer num2 = (Integer) o2;
            // -1 sorts before every other value; other values sort ascending, so -1, 0, 3, 7.
            return num.intValue() == -1 ? num2.intValue() == -1 ? 0 : -1 : num2.intValue() == -1 ? 1 : Integer.compare(num.intValue(), num2.intValue());
        case 5:
            List list = (List) o1;
            List list2 = (List) o2;
            // Only the sortIndex of each list's first entry counts; an empty list throws
            // IndexOutOfBoundsException.
            TrackGroupEntry groupEntry = (TrackGroupEntry) list.get(0);
            TrackGroupEntry groupEntry2 = (TrackGroupEntry) list2.get(0);
            return Integer.compare(groupEntry.sortIndex, groupEntry2.sortIndex);
        case 6:
            List list3 = (List) o1;
            List list4 = (List) o2;
            // Each list is represented by its largest RankedTrack in natural order;
            // Collections.max throws NoSuchElementException on an empty list.
            return ((RankedTrack) Collections.max(list3)).compareWith((RankedTrack) Collections.max(list4));
        case 7:
            List list5 = (List) o1;
            List list6 = (List) o2;
            VideoCandidate preferred = (VideoCandidate) Collections.max(list5, new ComparatorByKind(9));
            VideoCandidate preferred2 = (VideoCandidate) Collections.max(list6, new ComparatorByKind(9));
            // The chain starts from the kind-9 comparison of each list's most preferred candidate,
            // then adds the list sizes.
            CompareChain chain = ChainStarter.classify(VideoCandidate.compareByPreference(preferred, preferred2)).compare(list5.size(), list6.size());
            // Kind 10 both picks each list's best candidate and compares the two picks as the
            // chain's last step.
            VideoCandidate best = (VideoCandidate) Collections.max(list5, new ComparatorByKind(10));
            VideoCandidate best2 = (VideoCandidate) Collections.max(list6, new ComparatorByKind(10));
            return chain.compare(best, best2, new ComparatorByKind(10)).result();
        case 8:
            List list7 = (List) o1;
            List list8 = (List) o2;
            return ((ScoredTrack) list7.get(0)).compareWith((ScoredTrack) list8.get(0));
        case 9:
            return VideoCandidate.compareByPreference((VideoCandidate) o1, (VideoCandidate) o2);
        case 10:
            VideoCandidate candidate = (VideoCandidate) o1;
            VideoCandidate candidate2 = (VideoCandidate) o2;
            // Only the first candidate's two flags choose the order used for both candidates. When
            // either flag is false, the reversed order flips the result for the same qualities.
            ReversibleOrder order = (candidate.withinLimits && candidate.supported) ? TrackOrders.VALUE_ORDER : TrackOrders.VALUE_ORDER.reverse();
            // Primary quality enters the chain before secondary quality, and both use the chosen
            // order.
            return CompareChain.START.compare(candidate.primaryQuality, candidate2.primaryQuality, order).compare(candidate.secondaryQuality, candidate2.secondaryQuality, order).result();
        case 11:
            Sample sample = (Sample) o1;
            Sample sample2 = (Sample) o2;
            return Integer.compare(sample.index, sample2.index);
        case 12:
            Sample sample3 = (Sample) o1;
            Sample sample4 = (Sample) o2;
            return Float.compare(sample3.value, sample4.value);
        case 13:
            File file3 = (File) o1;
            File file4 = (File) o2;
            // The arguments are swapped, giving descending name order: "b.log" precedes "a.log".
            return file4.getName().compareTo(file3.getName());
        case 14:
            File file5 = (File) o1;
            File file6 = (File) o2;
            String name = file5.getName();
            int prefixLength = FileNames.PREFIX_LENGTH;
            // Only the first PREFIX_LENGTH characters are compared, so files that share that
            // prefix are equal. A name shorter than the prefix throws
            // StringIndexOutOfBoundsException.
            return name.substring(0, prefixLength).compareTo(file6.getName().substring(0, prefixLength));
        case 15:
            Schedule schedule = (Schedule) o1;
            Schedule schedule2 = (Schedule) o2;
            return TSScheduleManager.b(schedule, schedule2);
        case 16:
            ScoredCandidate scored = (ScoredCandidate) o1;
            ScoredCandidate scored2 = (ScoredCandidate) o2;
            // Descending score: a score of 9 sorts before a score of 4.
            return Integer.compare(scored2.score, scored.score);
        case 17:
            OrderedEntry entry = (OrderedEntry) o1;
            OrderedEntry entry2 = (OrderedEntry) o2;
            int compare = Integer.compare(entry.order, entry2.order);
            // A tie on order falls back to name order, so two entries with order 1 sort
            // alphabetically.
            return compare == 0 ? entry.name.compareTo(entry2.name) : compare;
        case 18:
            WrappedItem wrapped = (WrappedItem) o1;
            WrappedItem wrapped2 = (WrappedItem) o2;
            // Items are ordered by the position of the wrapped item, not of the wrapper.
            return Integer.compare(wrapped.item.position, wrapped2.item.position);
        case 19:
            TimedItem timed = (TimedItem) o1;
            TimedItem timed2 = (TimedItem) o2;
            return Long.compare(timed.timestamp, timed2.timestamp);
        default:
            SortableEntry sortable = (SortableEntry) o1;
            SortableEntry sortable2 = (SortableEntry) o2;
            // Every kind other than 0 to 19 lands here, including negative kinds.
            return ValueComparisons.compareValues(sortable.payload.sortKey, sortable2.payload.sortKey);
    }
  }
}
