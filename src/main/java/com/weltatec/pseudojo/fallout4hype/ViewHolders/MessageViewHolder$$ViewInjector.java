/*
 * Binds a MessageViewHolder's name, text and date TextViews and its mute Button to views by id,
 * and sets all four fields back to null on reset.
 */
package com.weltatec.pseudojo.fallout4hype.ViewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatec.pseudojo.fallout4hype.R;

public class MessageViewHolder$$ViewInjector<T extends MessageViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds a required view, failing with the quoted field label if the id is
        // missing from the row, then casts it to the field's type.
        view = finder.findRequiredView(source, R.id.tv_chatName, "field 'username'");
        target.username = finder.castView(view, R.id.tv_chatName, "field 'username'");
        view = finder.findRequiredView(source, R.id.tv_chatText, "field 'message'");
        target.message = finder.castView(view, R.id.tv_chatText, "field 'message'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'date'");
        target.date = finder.castView(view, R.id.tv_date, "field 'date'");
        view = finder.findRequiredView(source, R.id.bt_mute_user, "field 'bt_mute_user'");
        target.bt_mute_user = finder.castView(view, R.id.bt_mute_user, "field 'bt_mute_user'");
    }

    /**
     * After reset, the holder's view fields stay null until inject runs again.
     */
    @Override public void reset(T target) {
        target.username = null;
        target.message = null;
        target.date = null;
        target.bt_mute_user = null;
    }
}
