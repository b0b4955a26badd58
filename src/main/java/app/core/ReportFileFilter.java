/*
 * Filename filter whose test is picked by the int it is built with. Types 0, 1 and 4 check a
 * prefix only, 2 and 3 check a fixed-shape Location name, and any other type accepts event names
 * not ending in an underscore.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {

  public final int type;

  public ReportFileFilter(int type) {
    this.type = type;
  }

  public final boolean accept(File file, String name) {
    switch (this.type) {
      case 0:
        return name.startsWith("aqs.");
      case 1:
        return name.startsWith(".ae");
      case 2:
        // Accepts only a 28-character name with '_' at index 17, for example Location, then 9
        // characters, '_', 6 characters and .csv.
        return name.startsWith("Location")
            && name.endsWith(".csv")
            && name.length() == 28
            && name.charAt(17) == '_';
      case 3:
        return name.startsWith("Location")
            && name.endsWith(".log")
            && name.length() == 28
            && name.charAt(17) == '_';
      case 4:
        return name.startsWith("event");
      default:
        return name.startsWith("event") && !name.endsWith("_");
    }
  }
}
