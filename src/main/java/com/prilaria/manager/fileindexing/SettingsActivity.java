/*
 * Shows two on/off options, each stored under its own key through PreferenceHelper, plus a reset
 * row and the app's version name. Each option is read once in onCreate to set its checkbox. After
 * that, ticking the box or tapping its row writes the new value back at once, so nothing has to be
 * saved when the screen closes. The reset row asks for confirmation, clears the app cache through
 * DocumentApp and relaunches MainActivity. The toolbar's up arrow only finishes this activity.
 */
package com.prilaria.manager.fileindexing;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilaria.manager.fileindexing.other.DocumentApp;
import com.prilaria.manager.fileindexing.other.PreferenceHelper;

import java.util.Timer;
import java.util.TimerTask;

public class SettingsActivity extends AppCompatActivity {

    CheckBox sortByCheckBox, filePathCheckBox;
    LinearLayout sortByLayout, filePathLayout, resetLayout;
    PreferenceHelper preferences;
    /**
     * Mirror the last value written for each key. The listeners below assign them just before
     * saving.
     */
    boolean sortBySetting, filePathSetting;

    TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setTitle("Settings");
        // The arrow shown here is handled by the navigation listener below, not by parent-activity
        // navigation.
        actionBar.setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whatever activity sits below this one in the back stack.
                finish();
            }
        });

        preferences = new PreferenceHelper(this);
        sortByCheckBox = (CheckBox) findViewById(R.id.chkSelectedsortby);
        filePathCheckBox = (CheckBox) findViewById(R.id.chkSelectedfilepath);
        sortByLayout = (LinearLayout) findViewById(R.id.LLsortby);
        filePathLayout = (LinearLayout) findViewById(R.id.LLfilepath);

        // Defaults to false when the key has never been saved, so both options start unticked on
        // first run.
        sortBySetting = preferences.getBoolean("setting_sortby", false);
        sortByCheckBox.setChecked(sortBySetting);

        // Fires on every checked change, including the setChecked calls made by the row click
        // handler, so a change from either source is saved here.
        sortByCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                sortBySetting = isChecked ? true : false;
                preferences.saveBoolean("setting_sortby", sortBySetting);
            }
        });

        // Tapping anywhere on the row inverts the checkbox's current state, so ticked becomes
        // unticked and the reverse. The setChecked call triggers the listener above, which already
        // saves, and then the same value is written a second time.
        sortByLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sortBySetting = preferences.getBoolean("setting_sortby", false);
                if (sortByCheckBox.isChecked()) {
                    sortBySetting = false;
                } else {
                    sortBySetting = true;
                }
                sortByCheckBox.setChecked(sortBySetting);

                preferences.saveBoolean("setting_sortby", sortBySetting);
            }
        });

        // Same pattern as the sort option, under the key setting_filepath and with the same false
        // default.
        filePathSetting = preferences.getBoolean("setting_filepath", false);
        filePathCheckBox.setChecked(filePathSetting);

        filePathCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                filePathSetting = isChecked ? true : false;
                preferences.saveBoolean("setting_filepath", filePathSetting);
            }
        });

        filePathLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                filePathSetting = preferences.getBoolean("setting_filepath", false);
                if (filePathCheckBox.isChecked()) {
                    filePathSetting = false;
                } else {
                    filePathSetting = true;
                }
                filePathCheckBox.setChecked(filePathSetting);

                preferences.saveBoolean("setting_filepath", filePathSetting);
            }
        });

        resetLayout = (LinearLayout) findViewById(R.id.LLReset);
        versionText = (TextView) findViewById(R.id.tvversionname);

        // Nothing is cleared until Yes is pressed. No, or tapping outside because the dialog is
        // cancelable, just closes it.
        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setMessage("Restart app to apply changes ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DocumentApp.getInstance().clearAppCache(getApplicationContext());
                        // Runs with zero delay on the timer's own thread once clearAppCache has
                        // returned. It finishes this screen, starts MainActivity with
                        // ACTION_MAIN and then ends the timer's thread.
                        Timer timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                                Intent mStartActivity = new Intent(getApplicationContext(), MainActivity.class);
                                // ACTION_MAIN makes the relaunch look like an ordinary launch of
                                // MainActivity. The intent carries no extras, so MainActivity
                                // starts with no state passed from here.
                                mStartActivity.setAction(Intent.ACTION_MAIN);
                                startActivity(mStartActivity);
                                timer.cancel();
                            }
                        };
                        timer.schedule(task, 0);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
                AlertDialog alert = builder.create();

                alert.show();
            }
        });

        // Looks up this app's own package with no flags. The manifest's versionName is shown with
        // a "V " prefix, so 1.4 becomes "V 1.4".
        PackageInfo pInfo=null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        versionText.setText("V " +version);

    }
}
