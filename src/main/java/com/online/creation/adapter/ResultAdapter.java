/*
 * Binds ResultItem entries to result_row_item rows, showing each question's number, its text in a
 * MathView, points, the user's response and the correct answer. The adapter reads straight from
 * the list given to its constructor and keeps no other state.
 */
package com.online.creation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.online.creation.R;
import com.online.creation.customItem.ResultItem;
import com.online.creation.helper.CustomTextItalic;
import com.online.creation.helper.CustomTextMedium;

import katex.hourglass.in.mathlib.MathView;

import java.util.ArrayList;

public class ResultAdapter
extends RecyclerView.Adapter<ResultAdapter.MyViewHolder> {
    private ArrayList<ResultItem> resultItems = new ArrayList<>();
    Context context;

    /**
     * Keeps the caller's list by reference, so later edits to it appear once RecyclerView is
     * notified of them.
     */
    public ResultAdapter(Context context, ArrayList<ResultItem> resultItems) {
        this.context = context;
        this.resultItems = resultItems;
    }

    @Override
    public int getItemCount() {
        return this.resultItems.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // The question text goes to a MathView rather than a plain text view, so it is displayed
        // through that library's rendering.
        myViewHolder.questionName.setText(this.resultItems.get(position).getResultQuestion());
        myViewHolder.points.setText(this.resultItems.get(position).getResultPoint());
        myViewHolder.userResponse.setText(this.resultItems.get(position).getResultresponse());
        myViewHolder.correctAnswer.setText(this.resultItems.get(position).getCoreectAnswer());
        // The id is concatenated with ") " to form the label; an id of 3 shows as "3) ".
        myViewHolder.questionId.setText(this.resultItems.get(position).getResultId() + ") ");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.result_row_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder
    extends RecyclerView.ViewHolder {
        MathView questionName;
        CustomTextItalic questionId;
        CustomTextMedium points;
        CustomTextMedium userResponse;
        CustomTextMedium correctAnswer;

        /**
         * Finds each row's views once per inflated layout so onBindViewHolder only sets text.
         */
        public MyViewHolder(View view) {
            super(view);
            this.questionName = (MathView)view.findViewById(R.id.txtQuestionName);
            this.questionId = (CustomTextItalic)view.findViewById(R.id.txtQuestionId);
            this.points = (CustomTextMedium)view.findViewById(R.id.txtPoints);
            this.userResponse = (CustomTextMedium)view.findViewById(R.id.txtUserResponse);
            this.correctAnswer = (CustomTextMedium)view.findViewById(R.id.txtCorrect);
        }
    }

}
