/*
 * Shows chat messages in a RecyclerView. Each row is inflated from list_item, and a
 * MessageViewHolder fills it with the message's username, vault, text and time. The adapter works
 * on the same message list its creator passed in, and refreshMessageList drops messages from given
 * usernames by editing that list. A static helper for hiding the soft keyboard also lives here.
 */
package com.weltatec.pseudojo.fallout4hype.Adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.weltatec.pseudojo.fallout4hype.Models.MessageEvent;
import com.weltatec.pseudojo.fallout4hype.R;
import com.weltatec.pseudojo.fallout4hype.ViewHolders.MessageViewHolder;

import java.util.ArrayList;

public class ChatroomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<MessageEvent> messages;
    private Context context;

    public ChatroomAdapter(Context context, ArrayList<MessageEvent> messages) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MessageViewHolder messageRowHolder = (MessageViewHolder) holder;
        messageRowHolder.setUserName(messages.get(position).getUsername(), messages.get(position).getVault(), context);
        messageRowHolder.setMessage(messages.get(position).getMessage(),context);
        messageRowHolder.setTime(messages.get(position).getTime(), context);
        // Hands the holder this adapter, along with the row's username and context, for its click
        // handling.
        messageRowHolder.setOnClick(messages.get(position).getUsername(), context, this);

    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return (messages != null) ? messages.size() : 0;
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so the method returns without
        // doing anything.
        if (focus == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(
                focus.getWindowToken(), 0);
    }


    public void refreshMessageList(ArrayList<String> newList) {
        ArrayList<MessageEvent> filteredMessages = new ArrayList<>();
        // Keeps only messages whose username is absent from newList. For example, messages from A,
        // B, A with newList [A] leave only the one from B. Each message costs one linear contains
        // check on newList.
        for (MessageEvent mess : messages) {
            if (!newList.contains(mess.getUsername())) {
                filteredMessages.add(mess);
            }
        }
        // Filters in place, so the list passed to the constructor, which MainActivity adds to,
        // stays the one shown.
        messages.clear();
        messages.addAll(filteredMessages);
        notifyDataSetChanged();
    }

}
