/*
 * Orders files by modification time, newest first. The owner task is kept but not used in the
 * comparison.
 */
package com.altelor.photoframes.engagement;

import java.io.File;
import java.util.Comparator;

class NewestFirstComparator implements Comparator {
    final ViewAlbumActivity.AlbumLoadTask owner;

    NewestFirstComparator(ViewAlbumActivity.AlbumLoadTask albumLoadTask) {
        owner = albumLoadTask;
    }

    /**
     * Files modified at 200 and 100 compare as -1, so the file at 200 sorts first. Equal times
     * give 0. Comparing directly avoids casting a long difference to int.
     */
    public int compare(Object o1, Object o2) {
        if (((File) o1).lastModified() > ((File) o2).lastModified()) {
            return -1;
        } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
