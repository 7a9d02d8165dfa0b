/*
 * Shows one chat message row, made of a sender line with the vault number, the message text, the
 * time and a mute button. setUserName colors the sender line by comparing the user with a name
 * stored in the default shared preferences. setMessage and setTime apply a font loaded from the
 * app assets. setOnClick asks for confirmation and then appends the sender to the first stored
 * UserV3's mute list. It saves that user and passes the list to the adapter so it can refresh the
 * messages.
 */
package com.weltatec.pseudojo.fallout4hype.ViewHolders;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.uk.rushorm.core.RushSearch;

import com.weltatec.pseudojo.fallout4hype.Adapters.ChatroomAdapter;
import com.weltatec.pseudojo.fallout4hype.Models.UserV3;
import com.weltatec.pseudojo.fallout4hype.R;

import java.util.ArrayList;

public class MessageViewHolder extends RecyclerView.ViewHolder{

    @InjectView(R.id.tv_chatName)
    TextView username;
    @InjectView(R.id.tv_chatText)
    TextView message;
    @InjectView(R.id.tv_date)
    TextView date;
    @InjectView(R.id.bt_mute_user)
    Button bt_mute_user;

    /**
     * Used as a key into the default shared preferences, not as the name of a preferences file.
     */
    public static final String PREFS_NAME = "MyPrefsFile";

    public MessageViewHolder(View itemView){
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void setUserName(String user, String vault, Context context){
        // For example, user "Dweller" with vault "111" shows "Dweller: Citizen of Vault 111".
        username.setText(user + ": Citizen of Vault " +vault);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // Falls back to "non" when no name is saved, and the check below treats that value as
        // unknown, so no row gets the own-name color.
        String ownName = settings.getString(PREFS_NAME,"non");

        if (!ownName.equals("non") && user.equals(ownName)){
            username.setTextColor(Color.parseColor("#CF822A")); //YELLOW
        } else {
            username.setTextColor(Color.parseColor("#0E773B")); //GREEN
        }

        // This check runs last, so the color for this fixed name overrides the color chosen above.
        if (user.equals("Hollister: Vault Overseer")){
            username.setTextColor(Color.parseColor("#3A738F"));
        }

    }

    public void setMessage(String mess, Context context){
        message.setText(mess);
        // Builds a new Typeface from the asset on every call, and createFromAsset throws if the
        // font file is missing from assets.
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(),  "Overseer.otf");
        message.setTypeface(custom_font);
    }

    public void setTime(String time, Context context){
        date.setText(time);
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(),  "Overseer.otf");
        date.setTypeface(custom_font);
    }

    public void setOnClick(final String user, final Context context, final ChatroomAdapter adapter){

        bt_mute_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The user is muted only when Yes is pressed, and No cancels the dialog without
                // changing anything.
                new AlertDialog.Builder(context)
                        .setTitle("Mute User")
                        .setMessage("Are you sure you want to mute \"" + user + "\"? \n\n(You can undo this by clicking on the lock at the top)")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Requires at least one stored UserV3, since get(0) takes the
                                // first result and the edit is applied to it.
                                UserV3 pipChatUser = new RushSearch().find(UserV3.class).get(0);

                                ArrayList<String> mutedUsers = pipChatUser.getMuteList();
                                mutedUsers.add(user);

                                pipChatUser.setMuteList(mutedUsers);

                                pipChatUser.save();

                                // Hands over the updated mute list so the adapter can rebuild its
                                // message list from it.
                                adapter.refreshMessageList(mutedUsers);

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .show();



            }
        });



    }
}
