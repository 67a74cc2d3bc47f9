package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.PinnedHeader.PinnedHeaderBaseAdapter;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.PinnedHeader.SectionIndex;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The coming birthdays of a list of people, nearest first (a birthday today comes first), under
 * the month they fall in. Each row shows the name and the date of birth; people whose date of
 * birth is not a yyyy-MM-dd date are left out.
 */
public class UpcomingBirthdayAdapter extends PinnedHeaderBaseAdapter<UpcomingBirthdayAdapter.Birthday> {
    private final LayoutInflater inflater;
    private final AppUtils utils;
    private final ArrayList<Birthday> birthdays = new ArrayList<>();

    /** A person and the date of their next birthday. */
    public static class Birthday {
        public final String name;
        public final String dateOfBirth;
        /** The next birthday, today included. */
        Date next;

        public Birthday(String name, String dateOfBirth) {
            this.name = name;
            this.dateOfBirth = dateOfBirth;
        }
    }

    /**
     * Holds a birthday row's views. The name sits in tv_single_raw and the date in tv_count.
     */
    static class ViewHolder {
        @BindView(R.id.tv_single_raw)
        TextView tv_name;

        @BindView(R.id.tv_count)
        TextView tv_birth_date;

        @BindView(R.id.fl_pin_header)
        FrameLayout fl_pin_header;
    }

    public UpcomingBirthdayAdapter(Context context, ArrayList<Birthday> people) {
        inflater = LayoutInflater.from(context);
        utils = new AppUtils(context);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        for (Birthday birthday : people) {
            Date born = utils.parseDate(birthday.dateOfBirth);
            if (born != null) {
                Calendar next = Calendar.getInstance();
                next.setTime(born);
                next.set(today.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                next.set(Calendar.MILLISECOND, 0);
                // Gone by this year: it comes next year.
                if (next.before(today)) {
                    next.add(Calendar.YEAR, 1);
                }
                birthday.next = next.getTime();
                birthdays.add(birthday);
            }
        }
        Collections.sort(birthdays, (a, b) -> a.next.equals(b.next) ? a.name.compareToIgnoreCase(b.name) : a.next.compareTo(b.next));
        // SectionIndex puts each run of keys with the same first letter into one section: a
        // letter per month makes a section of each month.
        String[] keys = new String[birthdays.size()];
        Calendar month = Calendar.getInstance();
        for (int i = 0; i < keys.length; i++) {
            month.setTime(birthdays.get(i).next);
            keys[i] = String.valueOf((char) ('A' + month.get(Calendar.MONTH)));
        }
        setSectionIndex(new SectionIndex(keys, false));
    }

    @Override
    public ArrayList<Birthday> getItemList() {
        return birthdays;
    }

    /** The month and year of the section's birthdays, e.g. "March 2026". */
    @Override
    public CharSequence getSectionTitle(int section) {
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(getItem(getPositionForSection(section)).next);
    }

    @Override
    public boolean matchesQuery(Birthday item, CharSequence query) {
        return TextUtils.isEmpty(query) || item.name.toLowerCase(Locale.getDefault()).contains(query.toString().toLowerCase(Locale.getDefault()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.single_raw_birthday, parent, false);
            holder = new ViewHolder();
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Birthday birthday = getItem(position);
        holder.tv_name.setText(birthday.name);
        holder.tv_birth_date.setText(utils.formatDate(birthday.dateOfBirth));
        bindSectionHeader((TextView) holder.fl_pin_header.getChildAt(0), null, position);
        return view;
    }
}
