/*
 * Binds a list of exam types to rows that each show only the type's name; no click handling is
 * attached, so the list is for display only.
 */
package com.online.creation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.online.creation.R;
import com.online.creation.customItem.ExamTypeItem;

import java.util.ArrayList;

public class ExamTypeAdapter extends RecyclerView.Adapter<ExamTypeAdapter.MyViewHolder> {

    Context context;
    /**
     * The constructor replaces this with the caller's list reference, so the row count follows
     * that list and changes to it need notify calls to appear.
     */
    private ArrayList<ExamTypeItem> examTypeItems = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView examName;

        public MyViewHolder(View view) {
            super(view);

            examName = (TextView)view.findViewById(R.id.txtExamType);

        }
    }

    public ExamTypeAdapter(Context context, ArrayList<ExamTypeItem> examTypeItems) {
        this.context = context;
        this.examTypeItems = examTypeItems;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exam_type_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Reads by position, which RecyclerView keeps below getItemCount.
        holder.examName.setText(examTypeItems.get(position).getExamTypeName());

    }

    @Override
    public int getItemCount() {
        return examTypeItems.size();
    }
}
