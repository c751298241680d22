/*
 * Reuses StudyMaterialActivity's fetch-and-list flow and overrides only its three hooks: it asks
 * for notices of type current_affairs, titles the screen Current Affairs and builds rows with
 * CurrentAffairsAdpater.
 */
package com.online.creation.activity;

import android.support.v7.widget.RecyclerView;

import com.online.creation.adapter.CurrentAffairsAdpater;
import com.online.creation.customItem.NoticeItem;

import java.util.ArrayList;

/**
 * Lists the current affairs notices.
 */
public class CurrentAffairsActivity extends StudyMaterialActivity {

    @Override
    protected String getNoticeType() {
        return "current_affairs";
    }

    @Override
    protected String getScreenTitle() {
        return "Current Affairs";
    }

    @Override
    protected RecyclerView.Adapter getNoticeAdapter(ArrayList<NoticeItem> items) {
        return new CurrentAffairsAdpater(this, items);
    }
}
