package com.miletix.filesgo.ui.recycler;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.activity.BaseActivity;
import com.miletix.filesgo.R;

/**
 * Subclasses get the views of activity_base_recycler through these fields. They stay null until
 * super.onCreate has run, so subclasses must call it before touching them.
 */
public abstract class BaseRecyclerViewActivity extends BaseActivity {

    protected RecyclerView recyclerView;
    protected ImageView backView;
    protected TextView titleView;
    protected ImageView rightView;
    protected View titleLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_recycler);
        recyclerView = findViewById(R.id.rlv);
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        rightView = findViewById(R.id.iv_right);

        titleLayout = findViewById(R.id.title_layout);
    }
}
