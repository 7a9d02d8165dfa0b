/*
 * A full-screen activity that shows the stored user's mute list. It binds its views through
 * ButterKnife, applies the Overseer font to the title, loads the first UserV3 saved with Rush, and
 * passes that user's muted usernames to an IgnoreListAdapter in a vertical list.
 */
package com.weltatec.pseudojo.fallout4hype.UI;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.uk.rushorm.core.RushSearch;

import com.weltatec.pseudojo.fallout4hype.Adapters.IgnoreListAdapter;
import com.weltatec.pseudojo.fallout4hype.Models.UserV3;
import com.weltatec.pseudojo.fallout4hype.R;

import java.util.ArrayList;

public class IgnoreListActivity extends Activity {

    @InjectView(R.id.tv_ignore_title) TextView tv_ignore_title;
    @InjectView(R.id.rv_ignore_list) RecyclerView recyclerView_ignore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignore_list);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must come after setContentView, because the views are looked up in the layout set
        // there.
        ButterKnife.inject(this);

        //Fonts
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Overseer.otf");
        tv_ignore_title.setTypeface(typeface);

        //Vertical
        recyclerView_ignore.setLayoutManager(new LinearLayoutManager(this));

        // Expects at least one stored UserV3; with none, get(0) on the empty result throws.
        UserV3 user = new RushSearch().find(UserV3.class).get(0);

        //parse all muted users
        ArrayList<String> users = user.getMuteList();

        IgnoreListAdapter adapter = new IgnoreListAdapter(users, this);
        recyclerView_ignore.setAdapter(adapter);


    }
}
