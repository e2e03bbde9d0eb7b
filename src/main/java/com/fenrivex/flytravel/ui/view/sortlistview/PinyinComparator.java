package com.fenrivex.flytravel.ui.view.sortlistview;

import com.fenrivex.flytravel.model.sql.CityInfo;

import java.util.Comparator;

/**
 * Orders cities by their section letter, with "#" last, then by pinyin. A city without a letter
 * gets one from the first letter of its pinyin, so rows from the server sort too.
 */
public class PinyinComparator implements Comparator<CityInfo> {

    @Override
    public int compare(CityInfo o1, CityInfo o2) {
        char letter1 = letterOf(o1);
        char letter2 = letterOf(o2);
        if (letter1 != letter2) {
            if (letter1 == '#') {
                return 1;
            }
            if (letter2 == '#') {
                return -1;
            }
            return letter1 - letter2;
        }
        return pinyinOf(o1).compareTo(pinyinOf(o2));
    }

    /**
     * The city's sort letter; when it is unset, the upper-cased first letter of its pinyin, and
     * '#' for anything but A-Z.
     */
    public static char letterOf(CityInfo city) {
        String text = city.getSortLetters();
        if (text == null || text.length() == 0) {
            text = city.getPinyin();
        }
        if (text == null || text.length() == 0) {
            return '#';
        }
        char letter = Character.toUpperCase(text.charAt(0));
        return letter >= 'A' && letter <= 'Z' ? letter : '#';
    }

    private static String pinyinOf(CityInfo city) {
        return city.getPinyin() == null ? "" : city.getPinyin().toLowerCase();
    }
}
