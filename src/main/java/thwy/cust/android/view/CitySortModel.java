/*
 * Plain holder of a city name and its sort letters. PinyinComparator orders these holders,
 * treating null letters as "#".
 */
package thwy.cust.android.view;

/**
 * 城市列表项：城市名和排序用的首字母（A-Z，"#" 为"全部"）。
 */
public class CitySortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
