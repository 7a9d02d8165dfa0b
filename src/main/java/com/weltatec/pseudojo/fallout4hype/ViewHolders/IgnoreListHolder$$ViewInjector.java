/*
 * Binds an IgnoreListHolder's name TextView and unlock Button to their views by id, and sets both
 * fields back to null on reset.
 */
package com.weltatec.pseudojo.fallout4hype.ViewHolders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatec.pseudojo.fallout4hype.R;

public class IgnoreListHolder$$ViewInjector<T extends IgnoreListHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds a required view, failing with the quoted field label if the id is absent
        // from the row, then casts it to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_ignore_user, "field 'tv_username'");
        target.tv_username = finder.castView(view, R.id.tv_ignore_user, "field 'tv_username'");
        view = finder.findRequiredView(source, R.id.bt_ignore_unlock, "field 'bt_unlock'");
        target.bt_unlock = finder.castView(view, R.id.bt_ignore_unlock, "field 'bt_unlock'");
    }

    @Override public void reset(T target) {
        target.tv_username = null;
        target.bt_unlock = null;
    }
}
