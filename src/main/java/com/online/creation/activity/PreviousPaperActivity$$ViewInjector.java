/*
 * Copies the toolbar, the title and the lvFaq recycler from the source into
 * PreviousPaperActivity's fields, casting each to its declared type. reset sets the same three
 * fields back to null, after which the activity must not use them until it is injected again.
 */
package com.online.creation.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.online.creation.R;
import com.online.creation.helper.CustomTextMedium;

public class PreviousPaperActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PreviousPaperActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolTitle'");
        target.toolTitle = (CustomTextMedium) view;
        view = finder.findRequiredView(source, R.id.lvFaq, "field 'faqRecyclerView'");
        target.faqRecyclerView = (RecyclerView) view;
    }

    public static void reset(PreviousPaperActivity target) {
        target.toolbar = null;
        target.toolTitle = null;
        target.faqRecyclerView = null;
    }
}
