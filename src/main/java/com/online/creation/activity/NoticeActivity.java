/*
 * Reuses StudyMaterialActivity's fetch-and-list flow by overriding its three hooks: it asks the
 * server for notices of type notice, titles the screen Notice and builds rows with
 * JobUpdateAdapter.
 */
package com.online.creation.activity;

import android.support.v7.widget.RecyclerView;

import com.online.creation.adapter.JobUpdateAdapter;
import com.online.creation.customItem.NoticeItem;

import java.util.ArrayList;

/**
 * Lists the general notices, in the rows of JobUpdateAdapter.
 */
public class NoticeActivity extends StudyMaterialActivity {

    @Override
    protected String getNoticeType() {
        return "notice";
    }

    @Override
    protected String getScreenTitle() {
        return "Notice";
    }

    @Override
    protected RecyclerView.Adapter getNoticeAdapter(ArrayList<NoticeItem> items) {
        return new JobUpdateAdapter(this, items);
    }
}
