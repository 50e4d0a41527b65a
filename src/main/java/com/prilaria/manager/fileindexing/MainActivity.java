/*
 * Runs the home screen: a toolbar with a navigation drawer, a document-type spinner and a banner
 * ad. The drawer entries either swap the fragment in R.id.fragment or open other activities and
 * VIEW or SEND intents. onCreate inflates activity_home and records in AdState.launchMode whether
 * the launch action contains MAIN. It then wires the drawer toggle, fills and hides the spinner,
 * shows DocumentFolderFragment first, makes this activity the click listener of every drawer entry
 * and starts the banner load. onClick dispatches on the view id and then closes the drawer.
 * onBackPressed closes an open drawer before it offers an exit dialog, and onDestroy releases the
 * banner.
 */
package com.prilaria.manager.fileindexing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prilaria.manager.fileindexing.browse.DocumentFolderFragment;
import com.prilaria.manager.fileindexing.browse.FileListFragment;
import com.prilaria.manager.fileindexing.model.ModelFolder;
import com.prilaria.manager.fileindexing.other.AdState;
import com.prilaria.manager.fileindexing.other.InterstitialAds;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private static String albumTag = "AlbumsAct";
    /**
     * Static, so onCreate reassigns it each time and any code that reads MainActivity.navSpinner
     * sees the latest instance.
     */
    public static Spinner navSpinner;
    public static Parcelable savedListState;
    AdView bannerAd;
    LinearLayout bannerContainer;
    LinearLayout fileViewLayout;
    LinearLayout folderViewLayout;
    TextView adMessageText;
    boolean adsLoaded = false;
    LinearLayout moreLayout;
    LinearLayout ppLayout;
    LinearLayout rateLayout;
    LinearLayout recentFilesLayout;
    LinearLayout settingsLayout;
    LinearLayout shareLayout;
    TextView versionText;
    /**
     * Used here only to call loadBannerAd with the banner view, its container and the message
     * text.
     */
    private InterstitialAds bannerAdHelper;

    /**
     * Positive button of the exit dialog. It opens this app's store page through a VIEW intent
     * built from the package name, then cancels the dialog.
     */
    class RateClickListener implements DialogInterface.OnClickListener {
        RateClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + MainActivity.this.getPackageName()));
            MainActivity.this.startActivity(intent);
            dialog.cancel();
        }
    }

    /**
     * Negative button of the exit dialog. It starts MainActivity with a MAIN action, then the home
     * screen as a new task, then runs the default back handling and finishes this instance.
     */
    class ExitClickListener implements DialogInterface.OnClickListener {
        ExitClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent homeIntent = new Intent("android.intent.action.MAIN");
            homeIntent.addCategory("android.intent.category.HOME");
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent mainIntent = new Intent(MainActivity.this.getApplicationContext(), MainActivity.class);
            mainIntent.setAction("android.intent.action.MAIN");
            MainActivity.this.startActivity(mainIntent);
            MainActivity.this.startActivity(homeIntent);
            // Calls the superclass onBackPressed directly, which skips this class's override so
            // the exit dialog is not shown again.
            MainActivity.super.onBackPressed();
            MainActivity.this.finish();
        }
    }

    /**
     * Pairs icons[i] with labels[i]. The count comes from icons, so labels must be at least as
     * long or getView throws ArrayIndexOutOfBoundsException.
     */
    public class SpinnerAdapter extends BaseAdapter {
        Context context;
        int[] icons;
        LayoutInflater inflater;
        String[] labels;

        public SpinnerAdapter(Context context, int[] icons, String[] labels) {
            this.context = context;
            this.icons = icons;
            this.labels = labels;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return this.icons.length;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders, so a selection can only be read by its
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item_spinner row is inflated for each call and then filled with the icon and
            // label at that position.
            View itemView = this.inflater.inflate(R.layout.item_spinner, null);
            ((ImageView) itemView.findViewById(R.id.iv_logo_spinner)).setImageResource(this.icons[position]);
            ((TextView) itemView.findViewById(R.id.tvCategory)).setText(this.labels[position]);
            return itemView;
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer consumes the back press, so the dialog appears only while the drawer is
        // closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Document Manager");
        builder.setIcon(R.mipmap.ic_launcher);
        // setCancelable(true) lets back or a tap outside dismiss the dialog without running either
        // button.
        builder.setMessage("Are you sure you want to exit?").setCancelable(true).setPositiveButton("Rate 5 Star", new RateClickListener()).setNegativeButton("Exit", new ExitClickListener());
        AlertDialog create = builder.create();
        if (create.isShowing()) {
            create.dismiss();
        }
        create.show();
    }

    @Override
    public void onClick(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        FragmentTransaction transaction;
        FileListFragment fileListFragment;
        Bundle bundle;
        Intent intent;
        // Each case handles one drawer entry. Any other id skips the switch and only closes the
        // drawer below.
        switch (view.getId()) {
            case R.id.LLFolderview:
                transaction = getSupportFragmentManager().beginTransaction();
                // replace is called without addToBackStack, so back does not return to the
                // previous fragment and goes to onBackPressed instead.
                transaction.replace(R.id.fragment, new DocumentFolderFragment());
                transaction.commit();
                break;
            case R.id.LLFileview:
                // The all-documents and recent-files cases differ only in the title and code given
                // to ModelFolder. FileListFragment receives the folder as a Serializable argument
                // under the key "array".
                ModelFolder archiveClass = new ModelFolder("All Documents", "KING007", 0);
                transaction = getSupportFragmentManager().beginTransaction();
                fileListFragment = new FileListFragment();
                bundle = new Bundle();
                bundle.putSerializable("array", archiveClass);
                fileListFragment.setArguments(bundle);
                transaction.replace(R.id.fragment, fileListFragment);
                transaction.commit();
                break;
            case R.id.LLrecentfile:
                ModelFolder folderClass = new ModelFolder("Recent Files", "KING008", 0);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fileListFragment = new FileListFragment();
                bundle = new Bundle();
                bundle.putSerializable("array", folderClass);
                fileListFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.fragment, fileListFragment);
                fragmentTransaction.commit();
                break;
            case R.id.LLsettings:
                // Settings opens as a separate activity, and the drawer is still closed
                // afterwards.
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.LLrate:
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                break;
            case R.id.LLshare:
                // Shares a plain-text invitation that ends with this app's store link, through a
                // chooser titled "Share via".
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", "Hi, i'm using Document Manager Application to find my all documents in one place try it yourself Download now : https://play.google.com/store/apps/details?id=" + getPackageName());
                intent = Intent.createChooser(shareIntent, "Share via");
                startActivity(intent);
                break;
            case R.id.LLmore:
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://search?q=pub:ExamplePublisher"));
                startActivity(intent);
                break;
            case R.id.LLPP:
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://examplepublisher.example/privacy"));
                startActivity(intent);
                break;
        }
        // Runs after every case, so any tap on an entry leaves the drawer closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // If the launch action contains the MAIN action, launchMode is set to START. Any other
        // action sets PICK.
        if (getIntent().getAction().indexOf("android.intent.action.MAIN") != -1) {
            AdState.launchMode = "START";
        } else {
            AdState.launchMode = "PICK";
        }
        // Registering the toggle as the drawer listener lets its arrow animate as the drawer
        // slides. syncState then matches the icon to the drawer's current state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        this.versionText = (TextView) findViewById(R.id.txtversionname);
        // If the package lookup fails, the stack trace is printed and the version label keeps the
        // text from the layout.
        try {
            this.versionText.setText("V (" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + ")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        navSpinner = (Spinner) findViewById(R.id.spinner_nav);
        List<String> list = new ArrayList<>();
        list.add("All Documents");
        list.add("PDF Files");
        list.add("MS Word");
        list.add("Text Document");
        list.add("MS Excel");
        list.add("MS PowerPoint");
        // The icon and label arrays are in the same order, six entries each. The spinner is then
        // hidden with GONE, so it takes no space until other code shows it.
        navSpinner.setAdapter(new SpinnerAdapter(getApplicationContext(), new int[]{R.mipmap.ai, R.mipmap.pdf, R.mipmap.doc, R.mipmap.txt, R.mipmap.xls, R.mipmap.ppt}, new String[]{"All Documents", "PDF Files", "MS Word", "Text Document", "MS Excel", "MS PowerPoint"}));
        navSpinner.setVisibility(View.GONE);
        // The folder view is the starting content. commit is asynchronous, so the fragment is
        // attached after onCreate returns.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment, new DocumentFolderFragment());
        fragmentTransaction.commit();
        // Every drawer entry shares this activity as its listener, so onClick must have a case for
        // any entry that should do more than close the drawer.
        this.folderViewLayout = (LinearLayout) findViewById(R.id.LLFolderview);
        this.folderViewLayout.setOnClickListener(this);
        this.fileViewLayout = (LinearLayout) findViewById(R.id.LLFileview);
        this.fileViewLayout.setOnClickListener(this);
        this.recentFilesLayout = (LinearLayout) findViewById(R.id.LLrecentfile);
        this.recentFilesLayout.setOnClickListener(this);
        this.settingsLayout = (LinearLayout) findViewById(R.id.LLsettings);
        this.settingsLayout.setOnClickListener(this);
        this.rateLayout = (LinearLayout) findViewById(R.id.LLrate);
        this.rateLayout.setOnClickListener(this);
        this.shareLayout = (LinearLayout) findViewById(R.id.LLshare);
        this.shareLayout.setOnClickListener(this);
        this.moreLayout = (LinearLayout) findViewById(R.id.LLmore);
        this.moreLayout.setOnClickListener(this);
        this.ppLayout = (LinearLayout) findViewById(R.id.LLPP);
        this.ppLayout.setOnClickListener(this);
        this.adMessageText = (TextView) findViewById(R.id.txtMessageAds);
        this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        // The banner's placement id is read from the facebook_banner_ads string resource, and the
        // banner uses the 50dp-high size.
        this.bannerAd = new AdView(this, getResources().getString(R.string.facebook_banner_ads), AdSize.BANNER_HEIGHT_50);
        this.bannerAdHelper = new InterstitialAds(this);
        // Loading is handed to bannerAdHelper together with the container the banner goes into and
        // the TextView for ad messages.
        this.bannerAdHelper.loadBannerAd(this.bannerAd, this.bannerContainer, this.adMessageText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy so the ad view's resources are released
        // while the activity still exists.
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        super.onDestroy();
    }
}
