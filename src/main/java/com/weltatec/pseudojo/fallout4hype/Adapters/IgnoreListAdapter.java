/*
 * Lists muted usernames in a RecyclerView, one ignore_list_item row per name. Each
 * IgnoreListHolder gets its name, the context and this adapter for its click handling. refreshList
 * replaces the whole list and redraws.
 */
package com.weltatec.pseudojo.fallout4hype.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltatec.pseudojo.fallout4hype.R;
import com.weltatec.pseudojo.fallout4hype.ViewHolders.IgnoreListHolder;

import java.util.ArrayList;

public class IgnoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This field is public and refreshList reassigns it, so after a refresh the adapter no longer
     * shares the list it was built with.
     */
    public ArrayList<String> ignoredUserList;
    private Context context;

    public IgnoreListAdapter(ArrayList<String> ignoredUserList, Context context) {
        this.ignoredUserList = ignoredUserList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ignore_list_item, parent, false);
        return new IgnoreListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        IgnoreListHolder muteRowHolder = (IgnoreListHolder) holder;
        muteRowHolder.setUserName(ignoredUserList.get(position));
        muteRowHolder.setOnClick(ignoredUserList.get(position), context, this);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (ignoredUserList != null) ? ignoredUserList.size() : 0;
    }

    public void refreshList(ArrayList<String> newList) {
        ignoredUserList = newList;
        notifyDataSetChanged();
    }

}
