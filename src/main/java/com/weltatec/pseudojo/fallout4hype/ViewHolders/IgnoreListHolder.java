/*
 * Holds one row of the ignore list, made of a muted user's name and an unlock button. The
 * constructor binds both views through ButterKnife. setUserName fills the label. setOnClick makes
 * the button remove that user from the stored UserV3's mute list, save the user and pass the
 * shortened list to the adapter.
 */
package com.weltatec.pseudojo.fallout4hype.ViewHolders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.uk.rushorm.core.RushSearch;

import com.weltatec.pseudojo.fallout4hype.Adapters.IgnoreListAdapter;
import com.weltatec.pseudojo.fallout4hype.Models.UserV3;
import com.weltatec.pseudojo.fallout4hype.R;

import java.util.ArrayList;

public class IgnoreListHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_ignore_user)
    TextView tv_username;
    @InjectView(R.id.bt_ignore_unlock)
    Button bt_unlock;




    public IgnoreListHolder(View itemView){
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void setUserName(String user){
        tv_username.setText(user);
    }

    public void setOnClick(final String user, final Context context, final IgnoreListAdapter adapter){

        bt_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Requires at least one stored UserV3, since get(0) takes the first result and the
                // edit is applied to it.
                UserV3 pipChatUser = new RushSearch().find(UserV3.class).get(0);

                ArrayList<String> mutedUsers = pipChatUser.getMuteList();
                // remove drops only the first matching entry, and a name not in the list leaves
                // the list unchanged.
                mutedUsers.remove(user);

                pipChatUser.setMuteList(mutedUsers);

                pipChatUser.save();

                // The adapter receives the same list object that was just saved.
                adapter.refreshList(mutedUsers);

            }
        });
    }

}
