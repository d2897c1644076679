/*
 * Orders cities by sort letters so that "#" and null letters come last and all others follow
 * String.compareTo. For example, "B" before "#" gives -1, and two "#" entries compare as equal.
 */
package thwy.cust.android.view;

import java.util.Comparator;

/**
 * 按首字母排序城市：A-Z 在前，"#" 和没有首字母的排在最后。
 */
public class PinyinComparator implements Comparator<CitySortModel> {

    @Override
    public int compare(CitySortModel o1, CitySortModel o2) {
        String l1 = letters(o1);
        String l2 = letters(o2);
        if (l1.equals("#") != l2.equals("#")) {
            return l1.equals("#") ? 1 : -1;
        }
        return l1.compareTo(l2);
    }

    private static String letters(CitySortModel model) {
        return model.getSortLetters() == null ? "#" : model.getSortLetters();
    }
}
