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
        String letter1 = letterOf(o1);
        String letter2 = letterOf(o2);
        if (!letter1.equals(letter2)) {
            if (letter1.equals("#")) {
                return 1;
            }
            if (letter2.equals("#")) {
                return -1;
            }
            return letter1.compareTo(letter2);
        }
        return pinyinOf(o1).compareTo(pinyinOf(o2));
    }

    private static String letterOf(CityInfo city) {
        if (city == null) {
            return "#";
        }
        String letter = city.getSortLetters();
        if (letter == null || letter.length() == 0) {
            String pinyin = pinyinOf(city);
            letter = pinyin.length() > 0 ? pinyin.substring(0, 1) : "#";
        }
        letter = letter.toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    private static String pinyinOf(CityInfo city) {
        if (city == null || city.getPinyin() == null) {
            return "";
        }
        return city.getPinyin().toLowerCase();
    }
}
