/*
 * Lists exams by name, type and language and turns a tap on a row into the start of that exam's
 * terms-and-conditions screen. Each tap records exam type 0 through Credentials and passes the
 * exam's terms, id and name, with the same type 0, as extras. It then finishes the current
 * activity so the list is left behind.
 */
package com.online.creation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.online.creation.R;
import com.online.creation.activity.ExamTermAndConditionActivity;
import com.online.creation.customItem.MainExamItem;
import com.online.creation.helper.CustomTextItalic;
import com.online.creation.helper.CustomTextMedium;
import com.online.creation.untils.Credentials;

import java.util.ArrayList;

public class MainTestExamAdapter extends RecyclerView.Adapter<MainTestExamAdapter.MyViewHolder> {

    /**
     * Must be an Activity, because the click handler casts it in order to finish the screen; any
     * other Context would throw ClassCastException.
     */
    Context context;
    private ArrayList<MainExamItem> mainExamItems = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextItalic examName;
        CustomTextMedium examType,examlanguage;
        LinearLayout viewResult;

        public MyViewHolder(View view) {
            super(view);

            examName = (CustomTextItalic)view.findViewById(R.id.txtExamName);
            examType = (CustomTextMedium)view.findViewById(R.id.txtExamType);
            examlanguage = (CustomTextMedium)view.findViewById(R.id.txtExamLanguage);
            viewResult = (LinearLayout)view.findViewById(R.id.layViewResult);

        }
    }

    public MainTestExamAdapter(Context context, ArrayList<MainExamItem> mainExamItems) {
        this.context = context;
        this.mainExamItems = mainExamItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_item_exam, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.examName.setText(mainExamItems.get(position).getExamName());
        holder.examType.setText(mainExamItems.get(position).getExamType());
        holder.examlanguage.setText(mainExamItems.get(position).getExamLanguage());

        // Captures the bind-time position and reads the item from the list again at click time, so
        // the list must still hold that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored type and the exam_type extra are both 0, so the next screen sees the
                // same value from either source.
                Credentials.SaveExamType(0,context);

                Intent mIntent = new Intent(context, ExamTermAndConditionActivity.class);
                mIntent.putExtra("term_condition",mainExamItems.get(position).getExamTermAndConditions());
                mIntent.putExtra("exam_id",mainExamItems.get(position).getExamId());
                mIntent.putExtra("exam_type",0);
                mIntent.putExtra("exam_name",mainExamItems.get(position).getExamName());
                // Finishing right after the start means that pressing back on the next screen does
                // not return to this list.
                context.startActivity(mIntent);
                ((Activity)context).finish();

            }
        });
    }

    @Override
    public int getItemCount() {
        return mainExamItems.size();
    }
}
