package app.collections;

import java.util.List;

public final class ListUtils {
    /** Where element stands in list, -1 when it is not there. */
    public static int indexOf(List<?> list, Object element) {
        // Equality is by equals, and with duplicates the first match wins.
        return list.indexOf(element);
    }
}
