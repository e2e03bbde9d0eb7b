package com.fenrivex.flytravel.adapter;

import android.content.Context;
import android.widget.SectionIndexer;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.model.sql.CityInfo;
import com.fenrivex.flytravel.ui.view.sortlistview.PinyinComparator;

import java.util.List;

/**
 * The full city list, sorted by letter. The first row of each letter shows that letter above
 * the city name. A section is the letter's char value, as the side bar passes it.
 */
public class CityAdapter extends CommonAdapter<CityInfo> implements SectionIndexer {

    public CityAdapter(Context context, List<CityInfo> datasAll, int layoutId) {
        super(context, datasAll, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CityInfo cityInfo) {
        int position = holder.getPosition();
        int section = getSectionForPosition(position);
        // The list is sorted by letter, so a letter's first row is one whose previous row differs.
        if (position == 0 || getSectionForPosition(position - 1) != section) {
            holder.setVisible(R.id.catalog, true);
            holder.setText(R.id.catalog, String.valueOf((char) section));
        } else {
            holder.setVisible(R.id.catalog, false);
        }
        holder.setText(R.id.title, cityInfo.getKindname());
    }

    /**
     * The first adapter position whose letter is the section's char, or -1 when no city has it.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (PinyinComparator.letterOf(getItem(i)) == section) {
                return i;
            }
        }
        return -1;
    }

    /** The char value of the letter of the city at this position. */
    @Override
    public int getSectionForPosition(int position) {
        return PinyinComparator.letterOf(getItem(position));
    }

    /** No section labels: the side bar draws its own letters. */
    @Override
    public Object[] getSections() {
        return null;
    }
}
