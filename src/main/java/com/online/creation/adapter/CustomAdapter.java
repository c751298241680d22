/*
 * Shows a list of multiple-choice questions, one per PlateItem. Each question has options A to E
 * drawn by MathView, a clear button and a review star. On each bind, onBindViewHolder reads the
 * question's row from service_table through SqlHandler, restores the ticked option and the star
 * from it, and reports that state through OnItemClick.sendCounterId. Option, clear and star clicks
 * update the ticks and report again. Only clear and star write back, through
 * addDataOnNextButtonClick, which looks up the question title to choose between update and insert.
 * mSelectId, checkValue and reviewValue are shared by every holder, so they hold whatever the
 * latest bind or click set.
 */
package com.online.creation.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.online.creation.R;
import com.online.creation.customItem.BookServiceItem;
import com.online.creation.customItem.PlateItem;
import com.online.creation.database.SqlHandler;
import com.online.creation.untils.Credentials;

import java.util.ArrayList;

import katex.hourglass.in.mathlib.MathView;

/**
 * Binds PlateItem questions to MyViewHolder rows and keeps the chosen option and review star of
 * each question in service_table.
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    /**
     * Passed to SqlHandler on each bind and to Credentials when the star is toggled.
     */
    Context context;
    /**
     * Receives every report of option number, check value and review value, from binds as well as
     * from clicks.
     */
    private OnItemClick itemClick;
    /**
     * Strings from the last service_table row read for the question being bound. The branches in
     * onBindViewHolder read them after the cursor loop ends.
     */
    String mSelectValue,mSelectView,mQtySelected;
    long insert_id;
    /**
     * mSelectId, checkValue and reviewValue are also shared by all items. An option click sends the
     * review value of its own question's star; the star and clear buttons set the value themselves.
     */
    int mSelectId;
    int checkValue,reviewValue;
    /**
     * Replaced by the constructor's list. Each element is one question, and its index is the
     * adapter position.
     */
    ArrayList<PlateItem> customItemValues = new ArrayList<>();
    /**
     * Rebuilt from the whole table by getDetail on every bind.
     */
    ArrayList<BookServiceItem> bookServiceItems =  new ArrayList<>();
    /**
     * Set to the position of the last star click.
     */
    int row_index ;
    /**
     * Set to 1 when a star is turned on. Turning a star off leaves it as it was.
     */
    private int state = 0;
    int pos;
    private OnCheckClick unClick;
    int selectPosition;
    LayoutInflater inflater;
    /**
     * A new instance is made on each bind, and the write helpers use whichever was made last.
     * Click handlers exist only after a bind, so the field is set before they can run.
     */
    SqlHandler sqlHandler;

    /**
     * Keeps the caller's list itself, so getItemCount and each bind see its current contents.
     */
    public CustomAdapter(Context context, ArrayList<PlateItem> customItemValues,OnItemClick itemClick,OnCheckClick unClick) {
        this.context = context;
        this.customItemValues = customItemValues;
        this.itemClick = itemClick;
        this.unClick = unClick;
    }

    /**
     * Inflates one question row. attachToRoot is false because RecyclerView attaches the view
     * itself.
     */
    @NonNull
    @Override
    public CustomAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View myview = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_item,parent,false);
        return new CustomAdapter.MyViewHolder(myview);
    }

    /**
     * Fills the holder for one question in a fixed order. It sets the texts, reads the stored row,
     * restores ticks and star, reports the restored state, and then installs the click listeners.
     * A bind reports to itemClick, so the listener hears from every position RecyclerView binds,
     * in the order it binds them, not only from the one on screen.
     */
    @Override
    public void onBindViewHolder(@NonNull final CustomAdapter.MyViewHolder holder, final int position) {
        // Made before getDetail and the row query, both of which use it.
        sqlHandler = new SqlHandler(context);
        // Each option text gets its letter prefix, e.g. "A) " followed by the first option.
        holder.oneTextView.setDisplayText("A) " +customItemValues.get(position).getOptionOne());
        holder.twoTextView.setDisplayText("B) " +customItemValues.get(position).getOptionTwo());
        holder.threeTextView.setDisplayText("C) " +customItemValues.get(position).getOptionThree());
        holder.fourTextView.setDisplayText("D) "+ customItemValues.get(position).getOptionFour());
        holder.fiveTextView.setDisplayText("E) "+ customItemValues.get(position).getOptionFive());

        // The question line reads its index, then ") ", then the question name.
        holder.txtQuestionName.setDisplayText(customItemValues.get(position).getmQuestionIndex() + ") " + customItemValues.get(position).getQuestionName());
        // Options A to D are always shown. Row E is hidden only when its text is empty, and shown
        // again on a recycled holder otherwise.
        if (customItemValues.get(position).getOptionFive().equals("")) {
            holder.fiveLinearLayout.setVisibility(View.GONE);
        } else {
            holder.fiveLinearLayout.setVisibility(View.VISIBLE);
        }

        // A null or empty paragraph hides the paragraph view; a present one shows it again on a
        // recycled holder that was hidden earlier.
        if ((customItemValues.get(position).getmQuestionParagraph() == null || customItemValues.get(position).getmQuestionParagraph().equals(""))) {
            holder.tvQuestionParagraph.setVisibility(View.GONE);
        } else {
            holder.tvQuestionParagraph.setVisibility(View.VISIBLE);
            holder.tvQuestionParagraph.setDisplayText(customItemValues.get(position).getmQuestionParagraph());
        }

        // Refreshes bookServiceItems from the whole table before this question's own row is read.
        getDetail();
        // Looks up the stored answer of this question by its id, which is appended to the query as
        // a number.
        String itemQuery = "SELECT serivce_qty,service_id,select_review,select_value FROM service_table WHERE service_id = " +customItemValues.get(position).getQuestionId();
        Cursor itemCursor = sqlHandler.selectQuery(itemQuery);
        // A row exists for this question. If several rows match, the loop below keeps the last
        // one's values.
        if (itemCursor != null && itemCursor.getCount() != 0) {
            if (itemCursor.moveToFirst()) {
                do {
                    mQtySelected = itemCursor.getString(itemCursor.getColumnIndex("serivce_qty"));
                    mSelectValue = itemCursor.getString(itemCursor.getColumnIndex("select_value"));
                    mSelectView = itemCursor.getString(itemCursor.getColumnIndex("select_review"));
                    Log.i("TAG", "getChildView: "+itemCursor.getString(itemCursor.getColumnIndex("service_id")));
                } while (itemCursor.moveToNext());
            }
            // The values are already copied into the string fields, so the cursor can close before
            // they are used.
            itemCursor.close();
            // Marks the holder as having a stored row. The clear and star handlers write to the
            // table only when this is non-null.
            holder.selectValue = mSelectValue;
            // select_review "4" means the star is on; any other value shows it off.
            if (mSelectView.equals("4")) {
                holder.selectStar.setVisibility(View.VISIBLE);
                holder.unselectStar.setVisibility(View.GONE);
            } else {
                holder.selectStar.setVisibility(View.GONE);
                holder.unselectStar.setVisibility(View.VISIBLE);
            }
            // serivce_qty picks the ticked option, from "1" for A to "5" for E. For example, a row
            // with serivce_qty "3", select_value "1" and select_review "4" shows the star on,
            // ticks C, gives C the cancel_bg background and reports sendCounterId(3, 1, 4).
            if(mQtySelected.equals("1")){
                mSelectId = 1;
                Log.i(">>", "instantiateItem 1: "+mSelectValue);
                // In the "1" to "5" branches, select_value and select_review must hold integer
                // text, or parseInt throws during the bind.
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                // Reports the restored answer so the listener starts from the stored state, not
                // from the last click on another question.
                itemClick.sendCounterId(mSelectId,checkValue,reviewValue);
                // Exactly one tick image is visible and exactly one row has cancel_bg. Every other
                // row is reset to cancel_uncheck, which is needed because holders are reused.
                holder.oneImageView.setVisibility(View.VISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }else if(mQtySelected.equals("2")){
                mSelectId = 2;
                Log.i(">>", "instantiateItem 2: "+mSelectValue);
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId(mSelectId,checkValue,reviewValue);
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.VISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }else if(mQtySelected.equals("3")){
                mSelectId = 3;
                Log.i(">>", "instantiateItem 3: "+mSelectValue);
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId(mSelectId,checkValue,reviewValue);
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.VISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }else if(mQtySelected.equals("4")){
                Log.i(">>", "instantiateItem 4: "+mSelectValue);
                mSelectId = 4;
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId(mSelectId,checkValue,reviewValue);
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.VISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }else if(mQtySelected.equals("5")){
                Log.i(">>", "instantiateItem 5: "+mSelectValue);
                mSelectId = 5;
                checkValue = Integer.parseInt(mSelectValue);
                reviewValue = Integer.parseInt(mSelectView);
                itemClick.sendCounterId(mSelectId,checkValue,reviewValue);
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.VISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
            }else{
                Log.i(">>", "instantiateItem 01: "+mSelectValue);
                mSelectId = 0;
                // Sets the values to 0 without parsing, so this branch does not need numeric text
                // in the row.
                checkValue = 0;
                reviewValue = 0;
                itemClick.sendCounterId(mSelectId,checkValue,reviewValue);
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        }  else{
            if (itemCursor != null) {
                itemCursor.close();
            }
            // Clears a value left on a recycled holder by an earlier question, so clear and star
            // clicks on this question do not write.
            holder.selectValue = null;
            Log.i(">>", "instantiateItem 001: "+mSelectValue);
            holder.oneImageView.setVisibility(View.INVISIBLE);
            holder.twoImageView.setVisibility(View.INVISIBLE);
            holder.threeImageView.setVisibility(View.INVISIBLE);
            holder.fourImageView.setVisibility(View.INVISIBLE);
            holder.fiveImageView.setVisibility(View.INVISIBLE);
            mSelectId = 0;
            checkValue = 0;
            reviewValue = 0;
            itemClick.sendCounterId(mSelectId,checkValue,reviewValue);
            itemClick.sendCounterId(mSelectId,checkValue,reviewValue);
            // Both star views are set here as well, so a recycled holder does not keep the star of
            // its previous question.
            holder.selectStar.setVisibility(View.GONE);
            holder.unselectStar.setVisibility(View.VISIBLE);

            holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
        }

        // Listeners are set again on each bind. setOnClickListener replaces the previous one, so a
        // recycled holder acts only for the position it was last bound to. Option A listens on
        // both its row layout and its text. Options B to E do the same below, text first and
        // layouts after.
        holder.oneLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.VISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                // Writes the shared fields, so a later star click on any question reports this
                // option number with checkValue 1.
                mSelectId = 1;
                checkValue = 1;
                // Every option click sends checkValue 1, so only mSelectId tells which option was
                // picked. Nothing is written to service_table here.
                itemClick.sendCounterId(mSelectId,checkValue,reviewOf(holder));
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        // Has the same effect as clicking the row layout of option A.
        holder.oneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.VISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 1;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId,checkValue,reviewOf(holder));
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        // Option B by its text. The matching layout listener further below sets the same ticks and
        // sends the same values.
        holder.twoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.VISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 2;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId,checkValue,reviewOf(holder));
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        // Option C by its text, with the same effect as its layout listener.
        holder.threeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.VISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 3;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId,checkValue,reviewOf(holder));
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        // Option D by its text, with the same effect as its layout listener.
        holder.fourTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.VISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 4;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId,checkValue,reviewOf(holder));
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        // Option E by its text. While row E is hidden for an empty option, it cannot be clicked.
        holder.fiveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.VISIBLE);
                mSelectId = 5;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId,checkValue,reviewOf(holder));
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
            }
        });

        // Row layouts of options B to E repeat their text listeners, so a tap anywhere on the row
        // selects the option.
        holder.twoLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.VISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 2;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId,checkValue,reviewOf(holder));
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        holder.threeLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.VISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 3;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId,checkValue,reviewOf(holder));
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        holder.fourLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.VISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                mSelectId = 4;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId,checkValue,reviewOf(holder));
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
            }
        });
        holder.fiveLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.VISIBLE);
                mSelectId = 5;
                checkValue = 1;
                itemClick.sendCounterId(mSelectId,checkValue,reviewOf(holder));
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_bg);
            }
        });

        // Clearing reports checkValue 3, which differs from the 0 sent on bind, so the listener
        // can tell an explicit clear apart from a question that was never answered. The database
        // is updated only when this question's row was read when it was bound. When it is written,
        // qty becomes 0 and that row's select_value is reused.
        holder.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three shared fields are reset before the report, so a later star click on
                // any question reports option 0 with checkValue 3.
                mSelectId = 0;
                checkValue = 3;
                reviewValue = 0;
                itemClick.sendCounterId(mSelectId,checkValue,reviewValue);
                holder.oneImageView.setVisibility(View.INVISIBLE);
                holder.twoImageView.setVisibility(View.INVISIBLE);
                holder.threeImageView.setVisibility(View.INVISIBLE);
                holder.fourImageView.setVisibility(View.INVISIBLE);
                holder.fiveImageView.setVisibility(View.INVISIBLE);
                // The star is turned off too, and review 0 is what gets stored below.
                holder.selectStar.setVisibility(View.GONE);
                holder.unselectStar.setVisibility(View.VISIBLE);
                holder.oneLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.twoLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.threeLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fourLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                holder.fiveLinearLayout.setBackgroundResource(R.drawable.cancel_uncheck);
                if (holder.selectValue != null) {
                    // The stored select_value must be numeric, or parseInt throws inside the click
                    // handler.
                    addDataOnNextButtonClick(mSelectId,customItemValues.get(position).getQuestionName(),customItemValues.get(position).getQuestionId(),Integer.parseInt(holder.selectValue),reviewValue);
                }
            }
        });

        // Toggles the review star of this question, by whether its star is on now.
        holder.reviewLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // row_index and state only record the last star click. The values reported and
                // stored do not depend on them.
                row_index = position;
                // Reads the current star from the view itself, so each toggle flips what the user
                // sees, whatever the stored row said.
                if (holder.selectStar.getVisibility() != View.VISIBLE) {
                    // Saves "2" through Credentials when the star turns on and "1" when it turns
                    // off. This happens before the report.
                    Credentials.SaveFaqCode("2", context);
                    state = 1;
                    holder.unselectStar.setVisibility(View.GONE);
                    holder.selectStar.setVisibility(View.VISIBLE);
                    // 4 is the value that a later bind reads back as star on.
                    reviewValue = 4;
                } else {
                    Credentials.SaveFaqCode("1", context);
                    holder.unselectStar.setVisibility(View.VISIBLE);
                    holder.selectStar.setVisibility(View.GONE);
                    reviewValue = 0;
                }
                // Reports the current mSelectId and checkValue together with the new review value.
                // It persists them only if this question's row was read when it was bound, as the
                // clear button does.
                itemClick.sendCounterId(mSelectId,checkValue,reviewValue);
                if (holder.selectValue != null) {
                    addDataOnNextButtonClick(mSelectId,customItemValues.get(position).getQuestionName(),customItemValues.get(position).getQuestionId(),Integer.parseInt(holder.selectValue),reviewValue);

                }
            }
        });
    }

    /**
     * Counts the caller's list at the time of the call, so the list and its adapter notifications
     * must change together.
     */
    @Override
    public int getItemCount() {
        return customItemValues.size();
    }

    /**
     * Called from the clear and star handlers with mSelectId as serviceQty and the holder's stored
     * select_value as checkValue. It asks SqlHandler.ExistService about serviceTitle. If the text
     * it returns equals the title, the row for serviceId is updated; otherwise a new row is
     * inserted. String.equals is false for null, so a null result also leads to an insert.
     */
    private void addDataOnNextButtonClick(int serviceQty,String serviceTitle,int serviceId,int checkValue,int reviewValue) {
        if (serviceTitle.equals(sqlHandler.ExistService("service_table", serviceTitle)))
        {
            upDateDataOnNextButtonClick(serviceQty,serviceTitle,serviceId,checkValue,reviewValue);
        } else {
            // Any exception while building or inserting the row is caught and dropped. The UI
            // keeps the state it already shows whether or not the row was saved.
            try {
                ContentValues cv = new ContentValues();
                cv.put("service_id",serviceId);
                cv.put("serivce_title", serviceTitle);
                cv.put("serivce_qty",serviceQty);
                cv.put("select_value",checkValue);
                cv.put("select_review",reviewValue);
                sqlHandler.insert("service_table", cv);

            } catch (Exception e) {
            }
        }
    }

    /**
     * Overwrites the title, option number, select_value and review of the row whose service_id
     * matches. The id itself is not changed.
     */
    private void upDateDataOnNextButtonClick(int serviceQty,String serviceTitle,int serviceId,int checkValue,int reviewValue) {
        ContentValues UpdateAddUnViewedValue = new ContentValues();
        UpdateAddUnViewedValue.put("serivce_title", serviceTitle);
        UpdateAddUnViewedValue.put("serivce_qty",serviceQty);
        UpdateAddUnViewedValue.put("select_value",checkValue);
        UpdateAddUnViewedValue.put("select_review",reviewValue);
        try {
            // The id is quoted in the WHERE text, e.g. service_id='17' for question 17. An
            // exception from UpdateTable is caught and ignored.
            sqlHandler.UpdateTable("service_table", UpdateAddUnViewedValue, "service_id"  + "=" + "'" + serviceId + "'");
        } catch (Exception e) {
        }
    }

    /**
     * Loads every service_table row into bookServiceItems. The new list replaces the old one; the
     * clear that follows runs on an already empty list. If the table is empty, the list stays
     * empty. The cursor is closed either way.
     */
    private void getDetail() {
        bookServiceItems = new ArrayList<>();
        bookServiceItems.clear();
        // SQLite table names ignore case, so this reads the same service_table as the query in the
        // bind.
        Cursor idCursor = sqlHandler.selectQuery("SELECT * FROM SERVICE_TABLE");
        // A null cursor leaves the list empty and has nothing to close.
        if(idCursor !=null){
            if(idCursor.getCount() !=0){
                if(idCursor.moveToFirst()){
                    do{
                        // Each row becomes one BookServiceItem holding its five columns as
                        // strings, in cursor order.
                        BookServiceItem bookServiceItem = new BookServiceItem();
                        bookServiceItem.setBookId(idCursor.getString(idCursor.getColumnIndex("service_id")));
                        bookServiceItem.setBookName(idCursor.getString(idCursor.getColumnIndex("serivce_title")));
                        bookServiceItem.setBookQty(idCursor.getString(idCursor.getColumnIndex("serivce_qty")));
                        bookServiceItem.setCheckValue(idCursor.getString(idCursor.getColumnIndex("select_value")));
                        bookServiceItem.setReviewValue(idCursor.getString(idCursor.getColumnIndex("select_review")));
                        bookServiceItems.add(bookServiceItem);
                    }while(idCursor.moveToNext());
                }
            }
            idCursor.close();
        }
    }

    public void updateSelected(int selectPosition) {
    }

    /**
     * The review value of the question a holder shows: 4 while its star is on, else 0.
     */
    private static int reviewOf(MyViewHolder holder) {
        return holder.selectStar.getVisibility() == View.VISIBLE ? 4 : 0;
    }

    /**
     * Kept by the constructor in unClick.
     */
    public interface OnCheckClick{
        void sendCheck(int value);
    }

    /**
     * questionNo is the option number, 1 to 5, or 0 for none. selectValue is 1 after an option
     * click, 3 after clear, 0 when unanswered, or the stored select_value on bind. review is 4 for
     * star on and 0 for off, or the stored select_review on bind.
     */
    public interface OnItemClick {
        void sendCounterId(int questionNo,int selectValue,int review);
    }

    /**
     * Holds the views of one question row, found once per inflated view, plus the stored
     * select_value of the question last bound to it.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout reviewLinearLayout;
        final LinearLayout oneLinearLayout,twoLinearLayout,threeLinearLayout,fourLinearLayout,fiveLinearLayout,clearLinearLayout;
        final ImageView oneImageView,twoImageView,threeImageView,fourImageView,fiveImageView;
        final ImageView selectStar,unselectStar;
        MathView txtQuestionName;
        MathView oneTextView,twoTextView,threeTextView,fourTextView,fiveTextView;
        MathView tvQuestionParagraph;
        Button clearButton;
        /**
         * select_value of the shown question's stored row, or null when it had none at bind.
         */
        String selectValue;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtQuestionName = itemView.findViewById(R.id.tvQuestion);
            // The radio0 to radio4 views show options A to E in that order. imageOne to imageFive
            // and layOne to layFive match them one to one.
            oneTextView = itemView.findViewById(R.id.radio0);
            twoTextView = itemView.findViewById(R.id.radio1);
            threeTextView = itemView.findViewById(R.id.radio2);
            fourTextView = itemView.findViewById(R.id.radio3);
            fiveTextView = itemView.findViewById(R.id.radio4);
            tvQuestionParagraph = itemView.findViewById(R.id.tvQuestionParagraph);

            oneImageView = itemView.findViewById(R.id.imageOne);
            twoImageView = itemView.findViewById(R.id.imageTwo);
            threeImageView = itemView.findViewById(R.id.imageThree);
            fourImageView = itemView.findViewById(R.id.imageFour);
            fiveImageView = itemView.findViewById(R.id.imageFive);
            // Two separate views show the star on and off. Every bind and click makes exactly one
            // of them visible, and reviewOf reads selectStar.
            selectStar=itemView.findViewById(R.id.laySelectStar);
            unselectStar=itemView.findViewById(R.id.layUnSelectStar);

            oneLinearLayout = itemView.findViewById(R.id.layOne);
            twoLinearLayout = itemView.findViewById(R.id.layTwo);
            threeLinearLayout = itemView.findViewById(R.id.layThree);
            fourLinearLayout = itemView.findViewById(R.id.layFour);
            fiveLinearLayout = itemView.findViewById(R.id.layFive);
            // The star toggle listens on this layout, not on the star images.
            reviewLinearLayout=itemView.findViewById(R.id.layStar);
            clearLinearLayout = itemView.findViewById(R.id.layClear);
            // The clear handler is installed on this button. clearLinearLayout, looked up just
            // above, gets no listener.
            clearButton = itemView.findViewById(R.id.btnClear);

        }
    }
}
