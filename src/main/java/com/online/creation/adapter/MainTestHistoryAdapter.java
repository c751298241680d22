/*
 * Shows past practice attempts, rendering each row's date, category, subcategory and subject
 * strings as HTML, and opens a result screen for the tapped attempt. Binding parses every field
 * with Html.fromHtml, using the compact-mode overload from API 24 (N) onward and the older
 * one-argument form below it. A tap starts MainHistoryResultOneActivity with the exam id, the raw
 * date string and the subject as the exam name. Unlike the exam list, the current screen stays
 * open.
 */
package com.online.creation.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.online.creation.R;
import com.online.creation.activity.MainHistoryResultOneActivity;
import com.online.creation.customItem.PracticeHistoryItem;
import com.online.creation.helper.CustomTextItalic;
import com.online.creation.helper.CustomTextMedium;

import java.util.ArrayList;

public class MainTestHistoryAdapter extends RecyclerView.Adapter<MainTestHistoryAdapter.MyViewHolder> {
    Context context;
    /**
     * The constructor swaps in the caller's list reference, and the row count and bound data are
     * read directly from it.
     */
    private ArrayList<PracticeHistoryItem> practiceHistoryItems = new ArrayList<>();

    /**
     * Holds the row's text views for date, category, subcategory and subject; the test and
     * viewResult references are looked up here as well.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextMedium test,category,subCategory,date;
        CustomTextItalic subject;
        LinearLayout viewResult;

        public MyViewHolder(View view) {
            super(view);

            date = (CustomTextMedium) view.findViewById(R.id.history_date);
            category = (CustomTextMedium) view.findViewById(R.id.history_cate);
            subCategory = (CustomTextMedium) view.findViewById(R.id.history_subcate);
            test = (CustomTextMedium) view.findViewById(R.id.history_test);
            subject = (CustomTextItalic) view.findViewById(R.id.txtSubject);
            viewResult = (LinearLayout) view.findViewById(R.id.layViewResult);

        }
    }

    public MainTestHistoryAdapter(Context context, ArrayList<PracticeHistoryItem> practiceHistoryItems) {
        this.context = context;
        this.practiceHistoryItems = practiceHistoryItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_history, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The same version check is repeated for each of the four fields, so markup is rendered
        // rather than shown literally; for example "<b>Maths</b>" appears as bold Maths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.date.setText(Html.fromHtml(practiceHistoryItems.get(position).getDate(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.date.setText(Html.fromHtml(practiceHistoryItems.get(position).getDate()));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.category.setText(Html.fromHtml(practiceHistoryItems.get(position).getCategory(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.category.setText(Html.fromHtml(practiceHistoryItems.get(position).getCategory()));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.subCategory.setText(Html.fromHtml(practiceHistoryItems.get(position).getSubCategory(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.subCategory.setText(Html.fromHtml(practiceHistoryItems.get(position).getSubCategory()));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.subject.setText(Html.fromHtml(practiceHistoryItems.get(position).getSubject(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.subject.setText(Html.fromHtml(practiceHistoryItems.get(position).getSubject()));
        }

        // The date and subject are passed as the raw strings, not the parsed HTML, so any markup
        // in them reaches the next screen unchanged; the position is the one captured at bind
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mIntent = new Intent(context,MainHistoryResultOneActivity.class);
                mIntent.putExtra("exam_id",practiceHistoryItems.get(position).getPracticeExamId());
                mIntent.putExtra("exam_date",practiceHistoryItems.get(position).getDate());
                mIntent.putExtra("exam_name",practiceHistoryItems.get(position).getSubject());
                context.startActivity(mIntent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return practiceHistoryItems.size();
    }
}
