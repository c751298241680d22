/*
 * RecyclerView adapter over a caller-supplied list of PracticeHistoryItem. onCreateViewHolder
 * inflates practice_history_item and MyViewHolder caches its two text views. onBindViewHolder
 * fills them from the item at that position and attaches a click listener, and getItemCount
 * reports the list size. A click starts PracticeHistoryResultActivity with the item's id, date and
 * name as extras.
 */
package com.online.creation.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.online.creation.R;
import com.online.creation.customItem.PracticeHistoryItem;
import com.online.creation.helper.CustomTextItalic;
import com.online.creation.helper.CustomTextMedium;
import com.online.creation.practicesExam.PracticeHistoryResultActivity;

import java.util.ArrayList;

/**
 * Shows one practice attempt per row (exam name and date); a row opens its result.
 */
public class PracticeHistoryTestAdapter extends RecyclerView.Adapter<PracticeHistoryTestAdapter.MyViewHolder> {
    Context context;
    /**
     * The constructor replaces this with the caller's list reference, so changes the caller makes
     * to that list appear after a notify call.
     */
    private ArrayList<PracticeHistoryItem> practiceHistoryItems = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextItalic subject;
        CustomTextMedium date;

        public MyViewHolder(View view) {
            super(view);
            subject = (CustomTextItalic) view.findViewById(R.id.txtSubject);
            date = (CustomTextMedium) view.findViewById(R.id.history_date);
        }
    }

    public PracticeHistoryTestAdapter(Context context, ArrayList<PracticeHistoryItem> practiceHistoryItems) {
        this.context = context;
        this.practiceHistoryItems = practiceHistoryItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.practice_history_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.subject.setText(practiceHistoryItems.get(position).getSubject());
        holder.date.setText(practiceHistoryItems.get(position).getDate());
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, PracticeHistoryResultActivity.class);
                // The keys exam_id, exam_date and exam_name must match what
                // PracticeHistoryResultActivity reads.
                mIntent.putExtra("exam_id", practiceHistoryItems.get(position).getPracticeExamId());
                mIntent.putExtra("exam_date", practiceHistoryItems.get(position).getDate());
                mIntent.putExtra("exam_name", practiceHistoryItems.get(position).getSubject());
                context.startActivity(mIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return practiceHistoryItems.size();
    }
}
