/*
 * Shows years in a RecyclerView, tints each one with a colour from Constant.CONTENT_COLORS chosen
 * by position, and reports a tapped year to yearSelectListener. years is the list currently shown,
 * and allYears is the source the filter searches. YearFilter keeps the years whose decimal text
 * contains the typed constraint. On a non-empty result it swaps adapter.years and refreshes the
 * list.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.screen.ColumnCalculator;

import app.data.common.listener.YearSelectListener;

import java.util.ArrayList;

public class YearListAdapter extends RecyclerView.Adapter<YearListAdapter.MyViewHolder> implements Filterable {
    Context context;
    private ArrayList<Integer> years;
    private ArrayList<Integer> allYears;
    private YearFilter filter;
    /**
     * Public and not set by the constructor; the click handler calls it directly, so it must be
     * assigned before any row can be tapped.
     */
    public YearSelectListener yearSelectListener;

    public YearListAdapter(Context context, ArrayList<Integer> years) {

this.years = years;
// Both fields start as the same list; publishResults later replaces only years, so the filter
// keeps searching the list given here.
this.allYears = years;
        this.context = context;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        ColumnCalculator columnCalculator = new ColumnCalculator();
        columnCalculator.setDisplayMetrics(displayMetrics);
        // shrink the dimensions on large screens
        if (columnCalculator.getScreenWidth()/ columnCalculator.getDensity()>550&&
                columnCalculator.getScreenHeight()/ columnCalculator.getDensity()>550){
            columnCalculator.setScreenHeight((int)Math.round(columnCalculator.getScreenHeight() * 0.66));
            columnCalculator.setScreenWidth((int)Math.round(columnCalculator.getScreenWidth()*0.66));
            columnCalculator.setMargin(columnCalculator.getMargin()*3);
        }

        holder.tv_year.setText(String.valueOf(years.get(position)));
        // Colours cycle by position: with 5 colours, position 7 uses index 7 % 5 = 2.
        holder.tv_year.setTextColor(ContextCompat.getColor(context, Constant.CONTENT_COLORS.get(position % Constant.CONTENT_COLORS.size())));
       holder.ll_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

// The year is looked up at click time in whichever list years holds then, using the position
// captured at bind time.
yearSelectListener.onYearSelected(years.get(position));
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.singel_raw_year, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        if (years != null) {
            return years.size();
        } else {
            return 0;

        }
    }

    @Override
    public Filter getFilter() {
        // One YearFilter is created lazily and then reused, and it keeps the allYears list it was
        // given at creation.
        if (filter == null) {
            filter = new YearFilter(allYears, this);
        }
        return filter;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_year)
        LinearLayout ll_year;
        @BindView(R.id.tv_year)
        TextView tv_year;

        View rootView;

               MyViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
           rootView=itemView;

        }

    }

    //============== FILTER =========================
    private class YearFilter extends Filter {

        YearListAdapter adapter;
        /**
         * The unfiltered source list, not the adapter's current years.
         */
        ArrayList<Integer> years;

        public YearFilter(ArrayList<Integer> years , YearListAdapter adapter) {

            super();
            this.adapter = adapter;
            this.years = years;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty constraint returns the full source list.
            if (constraint == null || constraint.length() == 0) {
                // No filter, return the whole list
                results.values = years;
                results.count = years.size();
            }
            else {

                // Matching is a substring test on each year's decimal text, so the constraint "19"
                // keeps 1990 and 2019 but drops 2020.
                constraint = constraint.toString().toLowerCase();
                ArrayList<Integer> yearList = new ArrayList<>();
                for (int p = 0; p < years.size(); p++) {
                    if (years.get(p).toString().toLowerCase().contains(constraint)) {
                        yearList.add(years.get(p));
                    }

                }
                results.values = yearList;
                results.count = yearList.size();
            }

            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Inform the adapter about the filtered list
            if (((ArrayList) results.values).size() > 0) {

                // publishResults runs on the UI thread, so swapping years and then notifying keeps
                // the list and the RecyclerView in step.
                adapter.years = (ArrayList<Integer>) results.values;
               adapter.notifyDataSetChanged();
            }


        }
    }
}
