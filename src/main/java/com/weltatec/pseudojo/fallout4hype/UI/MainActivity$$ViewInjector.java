/*
 * Connects MainActivity's view fields to views from its layout by resource ID.
 * ButterKnife.inject(activity) reaches inject, which finds each view in source and casts it into
 * the matching field, and reset clears the same ten fields. The pairs of ID and field here must
 * match the @InjectView annotations in MainActivity.
 */
package com.weltatec.pseudojo.fallout4hype.UI;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatec.pseudojo.fallout4hype.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewInjector<T extends com.weltatec.pseudojo.fallout4hype.UI.MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines finds one view by ID and casts it to the field's declared type.
   * findRequiredView fails with the quoted field name when the layout lacks the ID, and castView
   * fails when the view has another type, so a layout change that drops or retypes a view breaks
   * here when the screen starts.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.server_message, "field 'tv_server'");
    target.tv_server = finder.castView(view, R.id.server_message, "field 'tv_server'");
    view = finder.findRequiredView(source, R.id.bt_sendMessage, "field 'bt_send'");
    target.bt_send = finder.castView(view, R.id.bt_sendMessage, "field 'bt_send'");
    view = finder.findRequiredView(source, R.id.et_message, "field 'et_message'");
    target.et_message = finder.castView(view, R.id.et_message, "field 'et_message'");
    view = finder.findRequiredView(source, R.id.rv_chatroom, "field 'chatroomRecyclerView'");
    target.chatroomRecyclerView = finder.castView(view, R.id.rv_chatroom, "field 'chatroomRecyclerView'");
    view = finder.findRequiredView(source, R.id.bt_notification, "field 'bt_notification'");
    target.bt_notification = finder.castView(view, R.id.bt_notification, "field 'bt_notification'");
    view = finder.findRequiredView(source, R.id.bt_ignore_list, "field 'bt_ignore_list'");
    target.bt_ignore_list = finder.castView(view, R.id.bt_ignore_list, "field 'bt_ignore_list'");
    view = finder.findRequiredView(source, R.id.bt_like, "field 'bt_like'");
    target.bt_like = finder.castView(view, R.id.bt_like, "field 'bt_like'");
    view = finder.findRequiredView(source, R.id.bt_facebook, "field 'bt_facebook'");
    target.bt_facebook = finder.castView(view, R.id.bt_facebook, "field 'bt_facebook'");
    view = finder.findRequiredView(source, R.id.bt_main_logout, "field 'bt_logout'");
    target.bt_logout = finder.castView(view, R.id.bt_main_logout, "field 'bt_logout'");
    view = finder.findRequiredView(source, R.id.bt_main_donate, "field 'bt_donate'");
    target.bt_donate = finder.castView(view, R.id.bt_main_donate, "field 'bt_donate'");
  }

  /**
   * Drops every reference that inject set so the views can be freed; any later use of these fields
   * on the target sees null.
   */
  @Override public void reset(T target) {
    target.tv_server = null;
    target.bt_send = null;
    target.et_message = null;
    target.chatroomRecyclerView = null;
    target.bt_notification = null;
    target.bt_ignore_list = null;
    target.bt_like = null;
    target.bt_facebook = null;
    target.bt_logout = null;
    target.bt_donate = null;
  }
}
