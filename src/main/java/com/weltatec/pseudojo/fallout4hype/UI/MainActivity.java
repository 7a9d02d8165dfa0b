/*
 * Runs the chat screen: it loads recent messages from Parse, then listens to a Firebase channel
 * for new ones and shows both in a list, newest first. Sending saves the message to Parse, writes
 * it as JSON to the channel's Firebase value and sends it as a Parse push. A settings row, read
 * from Parse at start and then on a timer, changes shared limits in Constants such as the wait
 * between sends and the length cap. EventBus MessageEvents and the Firebase listener both feed
 * addNewMessage, which drops repeats of recent text. The buttons toggle notifications, log out, or
 * open other screens, a web page, the store page or a donation page.
 */
package com.weltatec.pseudojo.fallout4hype.UI;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weltatec.pseudojo.fallout4hype.Adapters.ChatroomAdapter;
import com.weltatec.pseudojo.fallout4hype.Constants;
import com.weltatec.pseudojo.fallout4hype.Manager.Config;
import com.weltatec.pseudojo.fallout4hype.Models.Message;
import com.weltatec.pseudojo.fallout4hype.Models.MessageEvent;
import com.weltatec.pseudojo.fallout4hype.Models.MutedUser;
import com.weltatec.pseudojo.fallout4hype.R;
import com.weltatec.pseudojo.fallout4hype.Utils.WidgetUtil;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.SendCallback;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Handles every button click itself through onClick, which initViews registers on each button.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    private static final String TAG = MainActivity.class.getName();

    @InjectView(R.id.server_message)
    TextView tv_server;
    @InjectView(R.id.bt_sendMessage)
    Button bt_send;
    @InjectView(R.id.et_message)
    EditText et_message;
    @InjectView(R.id.rv_chatroom)
    RecyclerView chatroomRecyclerView;
    @InjectView(R.id.bt_notification)
    Button bt_notification;
    @InjectView(R.id.bt_ignore_list)
    Button bt_ignore_list;
    @InjectView(R.id.bt_like)
    Button bt_like;
    @InjectView(R.id.bt_facebook)
    Button bt_facebook;
    @InjectView(R.id.bt_main_logout)
    Button bt_logout;
    @InjectView(R.id.bt_main_donate)
    Button bt_donate;

    private static int YEAR = 2015;
    private static int MONTH = 11;
    private static int DAY = 10;

    private static int INTERVAL_IN_MILLISECONDS = 1000;
    private boolean blockMessage = true;
    /**
     * True while the send cooldown runs; it is set and cleared only on the main thread, by
     * timeoutSendButton and the task it posts.
     */
    private boolean isButtonDisabled = false;
    final Handler handler = new Handler();
    /**
     * Created on the main thread, so settingsPoller runs there.
     */
    private Handler serverHandler = new Handler();
    // Loads the settings again every PARSE_SETTINGS_POLLING_IN_MILLISECONDS while the screen lives.
    private final Runnable settingsPoller = new Runnable() {
        @Override
        public void run() {
            loadSettings();
            // The delay is read on each run, so a new settingDelay from loadSettings takes effect
            // from the next poll.
            serverHandler.postDelayed(this, Constants.PARSE_SETTINGS_POLLING_IN_MILLISECONDS);
        }
    };
    private Firebase fireBaseDB;
    /**
     * Stays null until setupFirebase runs after a successful history load; onDestroy checks for
     * that.
     */
    private ValueEventListener channelListener;
    private ChatroomAdapter adapter;
    /**
     * Newest at index 0: loadMessages fills it in descending time order and addNewMessage inserts
     * at the front.
     */
    private ArrayList<MessageEvent> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The reference must exist before loadMessages, whose callback calls setupFirebase on it,
        // and before any send.
        fireBaseDB = new Firebase(getString(R.string.firebase_url));
        setContentView(R.layout.activity_main);
        // Injection must follow setContentView because it looks the views up in the inflated
        // layout, and every later step uses those fields.
        ButterKnife.inject(this);
        loadSettings();
        // The first load runs at once, and the poller repeats it after each polling interval until
        // onDestroy removes it.
        serverHandler.postDelayed(settingsPoller, Constants.PARSE_SETTINGS_POLLING_IN_MILLISECONDS);
        initGoogleAds();
        // initViews creates messages and adapter, which the loadMessages callback fills, so it has
        // to run first.
        initViews();
        // The screen starts with sending blocked for one cooldown period.
        timeoutSendButton();
        loadMessages();
    }

    private void initGoogleAds(){
        // findViewById is generic here, so the result is typed as AdView without a cast.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void initViews() {
        // The preference defaults to true, so only the off state needs a different icon; otherwise
        // the background is left as it is.
        Boolean notificationsOn = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("MyPrefsBoolNotificationOn", true);
        if (!notificationsOn) {
            bt_notification.setBackgroundResource(R.drawable.ic_notifications_off_white_24dp);
        }
        // SRC_ATOP tints the field's background drawable with the text color and keeps the
        // drawable's shape.
        et_message.getBackground().setColorFilter(getResources().getColor(R.color.fallout_text), PorterDuff.Mode.SRC_ATOP);
        // A text class without the multi-line flag keeps input to one line.
        et_message.setInputType(InputType.TYPE_CLASS_TEXT);
        bt_ignore_list.setOnClickListener(this);
        bt_like.setOnClickListener(this);
        bt_facebook.setOnClickListener(this);
        bt_send.setOnClickListener(this);
        bt_logout.setOnClickListener(this);
        bt_donate.setOnClickListener(this);
        bt_notification.setOnClickListener(this);

        chatroomRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This list is handed to the adapter. Later code changes it in place and calls
        // notifyDataSetChanged rather than replacing it.
        messages = new ArrayList<>();
        adapter = new ChatroomAdapter(this, messages);
        chatroomRecyclerView.setAdapter(adapter);
    }

    /**
     * EventBus calls this, matched by the onEvent name, for each posted MessageEvent while the
     * screen is registered between onStart and onStop.
     */
    public void onEvent(final MessageEvent messageEvent) {
        addNewMessage(messageEvent);
    }

    private void addNewMessage(MessageEvent messageEvent) {
        boolean duplicate = false;
        // Skip the message if it matches one of the five newest ones
        for (int i = 0; i < 5 && i < messages.size(); i++) {
            // Compares text only, ignoring sender and time. Example: with newest entries "hi
            // there" and "ok", a new event "ok" matches at index 1 and is dropped; on an empty
            // list the loop never runs and the event is added.
            if (messages.get(i).getMessage().equals(messageEvent.getMessage())) {
                duplicate = true;
            }
        }
        if (!duplicate) {
            // Inserting at index 0 keeps the newest first, matching the order from loadMessages.
            messages.add(0, messageEvent);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * List.contains compares with equals, so the result depends on how MutedUser defines equality
     * for a user built from s alone.
     */
    public boolean myContains(List<MutedUser> ignoredusers, String s ){
        return ignoredusers.contains( new MutedUser( s ) );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sendMessage:
                // While the cooldown runs, a click only shows a toast and the text stays in the
                // field.
                if (!isButtonDisabled){
                    String message = et_message.getText().toString().trim();
                    // Both bounds are inclusive: a trimmed length equal to MIN_MESSAGE_LENGTH or
                    // to MAX_MESSAGE_LENGTH is accepted. Example: "  hey  " counts as three
                    // characters, and a field of only spaces counts as zero.
                    if(message.length() < Constants.MIN_MESSAGE_LENGTH){
                        Toast.makeText(getApplicationContext(), "At least 5 letters", Toast.LENGTH_LONG).show();
                    }else if (message.length() > Constants.MAX_MESSAGE_LENGTH){
                        Toast.makeText(getApplicationContext(), "Must be less than " + Constants.MAX_MESSAGE_LENGTH, Toast.LENGTH_LONG).show();
                    }else{
                        // The field is cleared and the cooldown started before the network calls
                        // return, so a failed save still counts as a send.
                        et_message.setText("");
                        sendMessage(message);
                        timeoutSendButton();

                        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                }else{
                    Toast.makeText(getApplicationContext(), "Please Stand By", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.bt_notification:
                // Flips the stored flag; commit writes it synchronously before the icon and toast
                // change.
                Boolean notificationsOn = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("MyPrefsBoolNotificationOn", true);
                if (notificationsOn) {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("MyPrefsBoolNotificationOn", false).commit();
                    bt_notification.setBackgroundResource(R.drawable.ic_notifications_off_white_24dp);
                    Toast.makeText(getApplicationContext(), "Notifications Off", Toast.LENGTH_SHORT).show();

                } else {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("MyPrefsBoolNotificationOn", true).commit();
                    bt_notification.setBackgroundResource(R.drawable.ic_notifications_active_white_24dp);
                    Toast.makeText(getApplicationContext(), "Notifications On", Toast.LENGTH_SHORT).show();

                }
                break;

            case R.id.bt_main_logout:
                new AlertDialog.Builder(this)
                        .setTitle("Logout")
                        .setMessage("Are you sure you want to logout?")
                        .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Logs out, opens the login screen and finishes this one so Back
                                // does not return to the chat.
                                ParseUser.logOut();
                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }).setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();

                break;

            case R.id.bt_ignore_list:
                Intent intent = new Intent(getApplicationContext(), IgnoreListActivity.class);
                startActivity(intent);
                break;

            case R.id.bt_facebook:
                // Opens a fixed web page in whatever app handles web links.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/ChatApp"));
                startActivity(browserIntent);

                break;

            case R.id.bt_like:
                final Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                // Checks that some app can handle the market link; starting the intent with no
                // such app would throw ActivityNotFoundException.
                if (getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
                    new AlertDialog.Builder(this)
                            .setTitle("Rate PipChat")
                            .setMessage("Thank you for rating PipChat. I appreciate your support :)\n\nOverseer")
                            .setPositiveButton("Rate App", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    startActivity(rateAppIntent);
                                }
                            }).setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).show();

                } else {
                    Toast.makeText(getApplicationContext(), "Android PlayStore not available", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.bt_main_donate:
                new AlertDialog.Builder(this)
                        .setTitle("Donate")
                        .setMessage("Thank you for considering to donate.\nI am glad you are enjoying PipChat!\n\nOverseer")
                        .setPositiveButton("PayPal Donation", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_donations&business=YOUR_PAYPAL_BUSINESS_ID&lc=ZA&item_name=PipChat&item_number=pipchat&currency_code=USD&bn=PP%2dDonationsBF%3abtn_donate_SM%2egif%3aNonHosted")));

                            }
                        }).setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();

                break;
        }
    }

    /**
     * Requires a logged-in user whose displayName and vaultNumber are set, since toString on a
     * missing field throws NullPointerException. The text goes out three ways at once: saved to
     * Parse for history, written to Firebase for open screens, and sent as a Parse push on the
     * channel.
     */
    public void sendMessage(String messageText){
        Message message = new Message();
        message.setName(ParseUser.getCurrentUser().get("displayName").toString());
        message.setMessage(messageText);
        message.setVaultNumber(ParseUser.getCurrentUser().get("vaultNumber").toString());
        message.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                // Only a failed save is reported; on success nothing is shown here.
                if (e != null) {
                    Toast.makeText(getApplicationContext(), "Message not saved", Toast.LENGTH_LONG).show();
                }
            }
        });

        JSONObject data = getJSONDataMessageForIntent(messageText);
        // The channel holds a single value, a JSON string, so each send replaces it and each
        // listener set up by setupFirebase reads the new value and adds it.
        fireBaseDB.child(Config.getChannelName()).setValue(data.toString());
        ParsePush push = new ParsePush();
        push.setChannel(Config.getChannelName());
        push.setData(data);
        // The push result is ignored, so a failed push shows nothing.
        push.sendInBackground(new SendCallback() {
            @Override
            public void done(ParseException e) {
            }
        });

    }


    private JSONObject getJSONDataMessageForIntent(String pMessage) {
        try {
            JSONObject data = new JSONObject();
            // The custom_ keys must match the ones setupFirebase reads, which throws a
            // JSONException, caught there, if one is missing.
            data.put( "action", "com.androidbook.parse.TestPushAction");
            data.put( "custom_username", ParseUser.getCurrentUser().get("displayName") );
            data.put( "custom_vault", ParseUser.getCurrentUser().get("vaultNumber") );
            data.put( "custom_message", pMessage );
            return data;
        } catch (JSONException x) {
            // put declares JSONException; it is rethrown unchecked so sendMessage needs no
            // handler.
            throw new RuntimeException("Something wrong with JSON", x);
        }

    }

    public void timeoutSendButton(){
        // The flag and icon change first, so a second click right after already sees the cooldown.
        isButtonDisabled = true;
        bt_send.setBackgroundResource(R.drawable.icon_nuclear_inactive1);
        // Each call makes a new Timer whose background thread runs the task once after
        // TIME_BETWEEN_MESSAGE_IN_MILLISECONDS, as read at this moment; Timer.schedule rejects a
        // negative delay.
        final Timer buttonTimer = new Timer();
        buttonTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ends the timer's thread once its one task has run.
                buttonTimer.cancel();
                // Views and the flag are touched only on the main thread, so the reset is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isButtonDisabled = false;
                        bt_send.setBackgroundResource(R.drawable.icon_nuclear);
                    }
                });

            }
        }, Constants.TIME_BETWEEN_MESSAGE_IN_MILLISECONDS);
    }

    private void loadSettings() {
        // Reads the first row of Settings in the background; its values overwrite static fields of
        // Constants, which the rest of the app reads.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Settings");
        query.getFirstInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject object, ParseException e) {
                if (object != null) {
                    // chatDelay applies from the next cooldown, maxMessages from the next history
                    // load, and settingDelay from the next poll. onCreate starts this query and
                    // the history query together, so the first history load may still use the
                    // earlier maxMessages.
                    Constants.TIME_BETWEEN_MESSAGE_IN_MILLISECONDS = object.getInt("chatDelay");
                    tv_server.setText(object.getString("News"));
                    Constants.MAX_CHAT_MESSAGES_TO_SHOW = object.getInt("maxMessages");
                    Constants.PARSE_SETTINGS_POLLING_IN_MILLISECONDS = object.getInt("settingDelay");
                    Constants.MAX_MESSAGE_LENGTH = object.getInt("maxLengthMessage");

                } else {
                    // A failed or empty query leaves the previous values in place.
                    Log.d("score", "not Retrieved the object.");
                }
            }
        });
    }

    private void loadMessages() {
        final ProgressDialog progressDialog = WidgetUtil.getProgressDialog(MainActivity.this, "Loading messages");
        progressDialog.show();
        ParseQuery<Message> query = ParseQuery.getQuery(Message.class);
        // Newest first and capped at MAX_CHAT_MESSAGES_TO_SHOW, so index 0 of messages is the
        // latest message.
        query.orderByDescending("createdAt").setLimit(Constants.MAX_CHAT_MESSAGES_TO_SHOW);
        query.findInBackground(new FindCallback<Message>() {
            public void done(List<Message> mess, ParseException e) {
                // A screen closed while loading, as on a turn of the device, leaves it to the new one.
                if (isDestroyed()) {
                    return;
                }
                if (e == null) {
                    progressDialog.dismiss();
                    // Clearing first makes the result replace the list rather than add to it.
                    messages.clear();
                    for (Message m : mess) {
                        Date myDate = m.getTime();

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                        calendar.setTime(myDate);
                        Date time = calendar.getTime();
                        // The pattern gives the day without padding, a short month name and
                        // 24-hour time, formatted in the device's default time zone and locale.
                        SimpleDateFormat outputFmt = new SimpleDateFormat("d MMM HH:mm");
                        String dateAsString = outputFmt.format(time);


                        messages.add(new MessageEvent(m.getName(), m.getMessage(), dateAsString, m.getVaultNumber()));
                    }

                    adapter.notifyDataSetChanged();
                    // The live listener starts only after the history is shown, so the one
                    // snapshot that blockMessage skips is the newest message, already in the list.
                    setupFirebase();

                } else {
                    progressDialog.dismiss();
                    // Any query error is treated as a failed login: the user is logged out and
                    // sent to the login screen.
                    Toast.makeText(MainActivity.this, "New user: Auto login failed", Toast.LENGTH_LONG).show();
                    ParseUser.logOut();
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    finish();

                }
            }
        });
    }

    /**
     * Firebase calls a new value listener once right away with the value already stored, which is
     * the last message sent and already in the loaded history. blockMessage skips that first
     * non-null snapshot so it is not shown twice. The flag is never set back, so every later
     * change is shown. onDestroy removes the listener.
     */
    private void setupFirebase() {
        channelListener = fireBaseDB.child(Config.getChannelName()).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A null value means the channel has never been written, so nothing is shown and
                // blockMessage stays set.
                if (snapshot.getValue() != null) {
                    if (blockMessage) {
                        blockMessage = false;
                    } else {

                        // The time shown is when this device received the update, not when it was
                        // sent, formatted like the loaded history.
                        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
                        Date currentLocalTime = calendar.getTime();
                        SimpleDateFormat sdf = new SimpleDateFormat("d MMM HH:mm");
                        try {
                            JSONObject jsonObject = new JSONObject(snapshot.getValue().toString());
                            addNewMessage(new MessageEvent(jsonObject.getString("custom_username"), jsonObject.getString("custom_message"), sdf.format(currentLocalTime), jsonObject.getString("custom_vault")));
                        } catch (JSONException e) {
                            // A value that is not JSON or lacks one of the keys is logged and
                            // skipped.
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records in default shared preferences whether this screen is in the foreground; onPause
        // sets it back to false.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("MyPrefsBool", true).commit();
        Log.v("FDF", "ON RESUME !!!!! --------------------------");
        // A user who was logged out while away is sent to the login screen on return.
        if (ParseUser.getCurrentUser() == null) {
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("MyPrefsBool", false).commit();
        Log.v("FDF", "ON pause !!!!! --------------------------");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v("FDF", "ON Start !!!!! --------------------------");
        // Registration lasts from onStart to onStop, so MessageEvents posted while the screen is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
        // goOnline and goOffline are static and act on every Firebase connection in the app, so no
        // live messages arrive while the screen is stopped.
        Firebase.goOnline();

    }

    @Override
    protected void onStop() {
        Log.v("FDF", "ON Stop !!!!! --------------------------");
        EventBus.getDefault().unregister(this);
        Firebase.goOffline();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the settings loop and removes the Firebase listener so neither keeps calling into
        // this closed screen; the null check covers a history load that failed or never finished.
        serverHandler.removeCallbacks(settingsPoller);
        if (channelListener != null) {
            fireBaseDB.child(Config.getChannelName()).removeEventListener(channelListener);
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context here, before any view is inflated, lets Calligraphy apply its fonts
        // to this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
