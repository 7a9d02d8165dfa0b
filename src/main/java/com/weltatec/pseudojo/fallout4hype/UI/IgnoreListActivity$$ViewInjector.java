/*
 * Binds IgnoreListActivity's two annotated view fields. inject finds the title TextView and the
 * RecyclerView by id in the source and casts them into the target's fields, and reset sets both
 * fields back to null.
 */
package com.weltatec.pseudojo.fallout4hype.UI;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatec.pseudojo.fallout4hype.R;

public class IgnoreListActivity$$ViewInjector<T extends com.weltatec.pseudojo.fallout4hype.UI.IgnoreListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name goes into the error ButterKnife raises when the required view is
    // missing from the source.
    view = finder.findRequiredView(source, R.id.tv_ignore_title, "field 'tv_ignore_title'");
    target.tv_ignore_title = finder.castView(view, R.id.tv_ignore_title, "field 'tv_ignore_title'");
    view = finder.findRequiredView(source, R.id.rv_ignore_list, "field 'recyclerView_ignore'");
    target.recyclerView_ignore = finder.castView(view, R.id.rv_ignore_list, "field 'recyclerView_ignore'");
  }

  @Override public void reset(T target) {
    target.tv_ignore_title = null;
    target.recyclerView_ignore = null;
  }
}
