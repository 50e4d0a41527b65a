/*
 * Shows the document files of one folder in a RecyclerView and lets the user open, delete, rename,
 * share, inspect, filter, search and sort them. The folder arrives as a serialized ModelFolder
 * argument. reloadFiles builds the rows from FileRegistry.modelFiles, or from DatabaseHelper when
 * the folder path is KING008, and keeps only existing files that pass the type filter. reloadFiles
 * and updateList then insert an empty String after every six file rows, and FileAdapter draws each
 * such String as a native ad row. A long press starts an ActionMode for sharing or deleting
 * several files, with the selection kept by adapter position inside FileAdapter. The fragment and
 * FileAdapter hold the same ArrayList, so every rebuild clears and refills that list in place and
 * then notifies the adapter.
 */
package com.prilaria.manager.fileindexing.browse;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.InputType;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilaria.manager.fileindexing.MainActivity;
import com.prilaria.manager.fileindexing.R;
import com.prilaria.manager.fileindexing.database.DatabaseHelper;
import com.prilaria.manager.fileindexing.model.ModelFile;
import com.prilaria.manager.fileindexing.model.ModelFolder;
import com.prilaria.manager.fileindexing.other.AdState;
import com.prilaria.manager.fileindexing.other.FileDeleter;
import com.prilaria.manager.fileindexing.other.FileRegistry;
import com.prilaria.manager.fileindexing.other.InterstitialAds;
import com.prilaria.manager.fileindexing.other.MediaScanner;
import com.prilaria.manager.fileindexing.other.PreferenceHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The fragment is its own pull-to-refresh listener, RecyclerView touch interceptor, contextual
 * action mode callback and FAB click listener, so the swipe layout, the list, the action bar and
 * the six sort buttons all call back into this one instance.
 */
public class FileListFragment extends Fragment implements

        // SwipeRefreshLayout.OnRefreshListener  is interface listener
        SwipeRefreshLayout.OnRefreshListener,
        //  RecyclerView.OnItemTouchListener interface listener
        RecyclerView.OnItemTouchListener,
        // ActionMode.Callback interface listener
        ActionMode.Callback, View.OnClickListener {

    /**
     * Created in onCreateView and read by FileAdapter on every bind for the setting_filepath flag,
     * so rows must not be bound before onCreateView has run.
     */
    PreferenceHelper prefs;
    private RecyclerView recyclerView;
    /**
     * Holds a reference to the same items list, so changes to items only appear after a notify
     * call on this adapter.
     */
    private FileAdapter adapter;
    private MenuItem searchItem;
    private MenuItem allDocumentsItem;
    /**
     * Sort buttons inside fabMenu; onClick tells them apart by view id and picks the comparator
     * from that.
     */
    private FloatingActionButton fabSizeDesc,
            fabSizeAsc, fabDateDesc, fabDateAsc, fabNameDesc, fabNameAsc;
    /**
     * Non-null only while multi-select runs. LongPressListener starts a mode only when this is
     * null, a row tap opens the file when it is null and toggles the row otherwise, and
     * onDestroyActionMode sets it back to null.
     */
    private ActionMode actionMode;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Receives every touch from onInterceptTouchEvent and reports long presses to
     * LongPressListener.
     */
    private GestureDetectorCompat gestureDetector;

    private FloatingActionMenu fabMenu;
    /**
     * Type filter read by reloadFiles: 0 keeps all files, 1 pdf, 2 doc or docx, 3 txt, 4 xls or
     * xlsx, 5 ppt or pptx. The spinner position and the options menu both write it.
     */
    private int filterType = 0;
    private Boolean initialLoad = true;
    /**
     * Set from the "array" argument in onCreateView. Its path is compared with each file's parent
     * directory, and the values KING007 and KING008 send reloadFiles and the search to other
     * rules.
     */
    ModelFolder folder;
    /**
     * selectedFile and currentFile are set by showFileOptions for the row whose menu was opened.
     * The delete, rename, share and info handlers read them later, so opening another row's menu
     * replaces what those handlers act on.
     */
    File selectedFile;
    /**
     * Text field of the rename dialog that is open now; RenameClickListener reads and updates it.
     */
    EditText renameInput;
    /**
     * Rows shown by FileAdapter: ModelFile entries for files and empty String entries for ad rows.
     * The list is created once in initViews and handed to the adapter, so code must mutate it and
     * never assign a new list.
     */
    ArrayList<Object> items;
    ModelFile currentFile;

    // Show the options button on every file row
    private void selectAll() {
        // Only ModelFile rows carry the showMenu flag; the String ad placeholders are skipped.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ModelFile) {
                ((ModelFile) items.get(i)).setShowMenu(true);
            }
        }
        // Every row rebinds, and bindFileItem reads the new showMenu flag for its options button.
        adapter.notifyDataSetChanged();
    }

    // Hide the options button on every file row
    private void deselectAll() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ModelFile) {
                ((ModelFile) items.get(i)).setShowMenu(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public static int selectedCount;


    //  get file extention
    public static String getFileExtension(String filename) {

        String name;
        try {
            // lastIndexOf returns -1 when the name has no dot, so substring starts at 0 and the
            // whole name comes back: "readme" gives "readme", while "a.tar.gz" gives "gz". Case is
            // kept, so "X.PDF" gives "PDF". A null filename throws inside the try and yields "NF".
            int index = filename.lastIndexOf(".");
            name = filename.substring(index + 1, filename.length());
        } catch (Exception e) {
            name = "NF";
        }
        return name;

    }

    //  All Views initialization and Attached Listener
    private void initViews(View view, Bundle savedInstanceState) {
        fabSizeDesc = (FloatingActionButton) view.findViewById(R.id.fabsizedesc);
        fabSizeAsc = (FloatingActionButton) view.findViewById(R.id.fabsizeasc);
        fabDateDesc = (FloatingActionButton) view.findViewById(R.id.fabdatedesc);
        fabDateAsc = (FloatingActionButton) view.findViewById(R.id.fabdateasc);
        fabNameDesc = (FloatingActionButton) view.findViewById(R.id.fabnamedesc);
        fabNameAsc = (FloatingActionButton) view.findViewById(R.id.fabnameasc);

        fabMenu = (FloatingActionMenu) view.findViewById(R.id.menu_main);
        // A tap outside the expanded sort menu closes it.
        fabMenu.setClosedOnTouchOutside(true);

        // Model class list
        items = new ArrayList<>();
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        // this fragment handles pull-to-refresh
        swipeRefresh.setOnRefreshListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_list);
        LinearLayoutManager
                mLayoutManager = new LinearLayoutManager(g());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter gets the same list object as items, which is why reloadFiles, updateList and
        // the search only clear and refill items before notifying.
        adapter = new FileAdapter(g(), items);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Needs folder, items and adapter to exist already. folder is set in onCreateView before
        // initViews is called, and reloadFiles both filters by it and notifies the adapter.
        reloadFiles();

        // register this fragment as the item touch listener
        recyclerView.addOnItemTouchListener(this);
        // The detector passes long presses to LongPressListener. It is fed from
        // onInterceptTouchEvent, which is registered on the list just above.
        gestureDetector = new GestureDetectorCompat(g(), new LongPressListener());
    }

    // actionmode title set
    private void toggleItemSelection(int position) {

        // Flips the row in the adapter's selection and writes the new count into the action bar
        // title. actionMode must be non-null here, and both callers ensure that: LongPressListener
        // starts the mode first, and the row tap handler checks for it.
        adapter.toggleSelection(position);
        actionMode.setTitle(getString(R.string.selected_count, adapter.getSelectedCount()));

    }

    private boolean isAppInstalled(String packageName) {
        PackageManager pm = g().getPackageManager();
        boolean enabled = false;

        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which gives false. An installed package counts only when its ApplicationInfo.enabled
            // flag is set, so a disabled app also gives false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            ApplicationInfo ai = g().getPackageManager().getApplicationInfo(packageName, 0);
            if (ai.enabled) {
                enabled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            enabled = false;
        }
        return enabled;
    }

    //  Open file using intent  for supported file
    private void openFile(String path) {
        try {

            Log.d("Error", "Step 1 " + path);
            File file = new File(path);
            String uri = "";
            // uri is only tested by suffix below; each intent carries a FileProvider content URI
            // built from file. The suffix tests are case-sensitive, so a name ending in ".PDF"
            // reaches the "Bad content." toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = "content://" + path;
            } else {
                uri = "file://" + path;
            }

            Log.d("Error", "Step 2 " + uri);
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // These grants let the receiving app read and write through the content URI set on
            // this intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Each of the five document branches (pdf, doc, xls, txt, ppt) checks a fixed list of
            // viewer packages in order and pins the intent to the first one isAppInstalled
            // reports. When none is present, a dialog offers the store page of the package named
            // in R.string.generalapp.
            if (uri.endsWith(".pdf")) {
                // getUriForFile throws IllegalArgumentException for a path outside the roots
                // configured for this provider authority. That lands in the outer catch and is
                // only logged.
                Uri path1 = FileProvider.getUriForFile(g(), "com.prilaria.manager.fileindexing.provider", file);
                boolean msofficeInstalled = isAppInstalled("com.adobe.reader");
                boolean pdfutilityInstalled = isAppInstalled("com.mobisystems.office");
                boolean wpsInstalled = isAppInstalled("cn.wps.moffice_eng");
                if (isAppInstalled("com.google.android.apps.pdfviewer")) {
                    intent.setDataAndType(path1, "application/pdf");
                    intent.setPackage("com.google.android.apps.pdfviewer");
                    startActivity(intent);
                } else if (msofficeInstalled) {
                    intent.setDataAndType(path1, "application/pdf");
                    intent.setPackage("com.adobe.reader");
                    startActivity(intent);
                } else if (pdfutilityInstalled) {
                    intent.setDataAndType(path1, "application/pdf");
                    intent.setPackage("com.mobisystems.office");
                    startActivity(intent);
                } else if (wpsInstalled) {
                    intent.setDataAndType(path1, "application/pdf");
                    intent.setPackage("cn.wps.moffice_eng");
                    startActivity(intent);
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(g());
                    builder.setTitle("No Application Found");
                    builder.setMessage(R.string.app_not_found);
                    builder.setPositiveButton("Go to Play Store", (dialogInterface, i) -> {

                        final Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("market://details?id=" + g().getResources().getString(R.string.generalapp)));
                        startActivity(intent1);
                        dialogInterface.dismiss();
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else if (uri.endsWith(".doc") || uri.endsWith(".docx")) {

                Uri path1 = FileProvider.getUriForFile(g(), "com.prilaria.manager.fileindexing.provider", file);
                boolean docsInstalled = isAppInstalled("com.google.android.apps.docs.editors.docs");
                boolean msofficeInstalled = isAppInstalled("com.microsoft.office.word");
                boolean pdfutilityInstalled = isAppInstalled("com.mobisystems.office");
                boolean wpsInstalled = isAppInstalled("cn.wps.moffice_eng");
                if (docsInstalled) {
                    intent.setDataAndType(path1, "application/msword");
                    intent.setPackage("com.google.android.apps.docs.editors.docs");
                    startActivity(intent);
                } else if (msofficeInstalled) {
                    intent.setDataAndType(path1, "application/msword");
                    intent.setPackage("com.microsoft.office.word");
                    startActivity(intent);
                } else if (pdfutilityInstalled) {
                    intent.setDataAndType(path1, "application/msword");
                    intent.setPackage("com.mobisystems.office");
                    startActivity(intent);
                } else if (wpsInstalled) {
                    intent.setDataAndType(path1, "application/msword");
                    intent.setPackage("cn.wps.moffice_eng");
                    startActivity(intent);

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(g());
                    builder.setTitle("No Application Found");
                    builder.setMessage(R.string.app_not_found);
                    builder.setPositiveButton("Go to Play Store", (dialogInterface, i) -> {

                        final Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("market://details?id=" + g().getResources().getString(R.string.generalapp)));
                        startActivity(intent1);
                        dialogInterface.dismiss();
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else if (uri.endsWith(".xls") || uri.endsWith(".xlsx")) {

                Uri path2 = FileProvider.getUriForFile(g(), "com.prilaria.manager.fileindexing.provider", file);
                boolean docsInstalled = isAppInstalled("com.google.android.apps.docs.editors.sheets");
                boolean msofficeInstalled = isAppInstalled("com.microsoft.office.excel");
                boolean pdfutilityInstalled = isAppInstalled("com.mobisystems.office");
                boolean wpsInstalled = isAppInstalled("cn.wps.moffice_eng");

                if (docsInstalled) {
                    intent.setDataAndType(path2, "application/vnd.ms-excel");
                    intent.setPackage("com.google.android.apps.docs.editors.sheets");
                    startActivity(intent);
                } else if (msofficeInstalled) {
                    intent.setDataAndType(path2, "application/vnd.ms-excel");
                    intent.setPackage("com.microsoft.office.excel");
                    startActivity(intent);
                } else if (pdfutilityInstalled) {
                    intent.setDataAndType(path2, "application/vnd.ms-excel");
                    intent.setPackage("com.mobisystems.office");
                    startActivity(intent);
                } else if (wpsInstalled) {
                    intent.setDataAndType(path2, "application/vnd.ms-excel");
                    intent.setPackage("cn.wps.moffice_eng");
                    startActivity(intent);
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(g());
                    builder.setTitle("No Application Found");
                    builder.setMessage(R.string.app_not_found);
                    builder.setPositiveButton("Go to Play Store", (dialogInterface, i) -> {

                        final Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("market://details?id=" + g().getResources().getString(R.string.generalapp)));
                        startActivity(intent1);
                        dialogInterface.dismiss();
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else if (uri.endsWith(".txt")) {

                Uri path1 = FileProvider.getUriForFile(g(), "com.prilaria.manager.fileindexing.provider", file);
                boolean docsInstalled = isAppInstalled("com.android.chrome");
                boolean msofficeInstalled = isAppInstalled("com.socialnmobile.dictapps.notepad.color.note");
                boolean pdfutilityInstalled = isAppInstalled("com.onto.notepad");
                boolean wpsInstalled = isAppInstalled("com.mobisystems.office");
                boolean cpscum = isAppInstalled("cn.wps.moffice_eng");

                if (docsInstalled) {
                    intent.setDataAndType(path1, "text/plain");
                    intent.setPackage("com.android.chrome");
                    startActivity(intent);
                } else if (msofficeInstalled) {
                    intent.setDataAndType(path1, "text/plain");
                    intent.setPackage("com.socialnmobile.dictapps.notepad.color.note");
                    startActivity(intent);
                } else if (pdfutilityInstalled) {
                    intent.setDataAndType(path1, "text/plain");
                    intent.setPackage("com.onto.notepad");
                    startActivity(intent);
                } else if (wpsInstalled) {
                    intent.setDataAndType(path1, "text/plain");
                    intent.setPackage("com.mobisystems.office");
                    startActivity(intent);
                } else if (cpscum) {
                    intent.setDataAndType(path1, "text/plain");
                    intent.setPackage("cn.wps.moffice_eng");
                    startActivity(intent);
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(g());
                    builder.setTitle("No Application Found");
                    builder.setMessage(R.string.app_not_found);
                    builder.setPositiveButton("Go to Play Store", (dialogInterface, i) -> {

                        final Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("market://details?id=" + g().getResources().getString(R.string.generalapp)));
                        startActivity(intent1);
                        dialogInterface.dismiss();
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else if (uri.endsWith(".ppt") || uri.endsWith(".pptx")) {

                Uri path1 = FileProvider.getUriForFile(g(), "com.prilaria.manager.fileindexing.provider", file);
                boolean docsInstalled = isAppInstalled("com.google.android.apps.docs.editors.slides");
                boolean msofficeInstalled = isAppInstalled("com.microsoft.office.powerpoint");
                boolean pdfutilityInstalled = isAppInstalled("com.mobisystems.office");
                boolean wpsInstalled = isAppInstalled("cn.wps.moffice_eng");

                if (docsInstalled) {
                    intent.setDataAndType(path1, "application/vnd.ms-powerpoint");
                    intent.setPackage("com.google.android.apps.docs.editors.slides");
                    startActivity(intent);
                } else if (msofficeInstalled) {
                    intent.setDataAndType(path1, "application/vnd.ms-powerpoint");
                    intent.setPackage("com.microsoft.office.powerpoint");
                    startActivity(intent);
                } else if (pdfutilityInstalled) {
                    intent.setDataAndType(path1, "application/vnd.ms-powerpoint");
                    intent.setPackage("com.mobisystems.office");
                    startActivity(intent);
                } else if (wpsInstalled) {
                    intent.setDataAndType(path1, "application/vnd.ms-powerpoint");
                    intent.setPackage("cn.wps.moffice_eng");
                    startActivity(intent);
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(g());
                    builder.setTitle("No Application Found");
                    builder.setMessage(R.string.app_not_found);
                    builder.setPositiveButton("Go to Play Store", (dialogInterface, i) -> {

                        final Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("market://details?id=" + g().getResources().getString(R.string.generalapp)));
                        startActivity(intent1);
                        dialogInterface.dismiss();
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else if (uri.endsWith(".zip")) {

                Uri path1 = FileProvider.getUriForFile(g(), "com.prilaria.manager.fileindexing.provider", file);
                Intent zipPdfIntent = new Intent(Intent.ACTION_VIEW);
                zipPdfIntent.setDataAndType(path1, "application/zip");
                // A new intent is used here, and setFlags replaces any earlier flags, so only the
                // two URI grants are set on it.
                zipPdfIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(zipPdfIntent);
                } catch (ActivityNotFoundException e) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(g());
                    builder.setTitle("No Application Found");
                    builder.setMessage(R.string.app_not_found);
                    builder.setPositiveButton("Go to Play Store", (dialogInterface, i) -> {

                        final Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("market://details?id=com.rarlab.rar"));
                        startActivity(intent1);
                        dialogInterface.dismiss();
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else if (uri.endsWith(".rar")) {

                Uri path1 = FileProvider.getUriForFile(g(), "com.prilaria.manager.fileindexing.provider", file);
                Intent zipPdfIntent = new Intent(Intent.ACTION_VIEW);
                zipPdfIntent.setDataAndType(path1, "application/x-rar-compressed");
                zipPdfIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(zipPdfIntent);
                } catch (ActivityNotFoundException e) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(g());
                    builder.setTitle("No Application Found");
                    builder.setMessage(R.string.app_not_found);
                    builder.setPositiveButton("Go to Play Store", (dialogInterface, i) -> {

                        final Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("market://details?id=com.rarlab.rar"));
                        startActivity(intent1);
                        dialogInterface.dismiss();
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else if (uri.endsWith(".rtf")) {

                Uri path1 = FileProvider.getUriForFile(g(), "com.prilaria.manager.fileindexing.provider", file);
                Intent rtfpdfIntent = new Intent(Intent.ACTION_VIEW);
                rtfpdfIntent.setDataAndType(path1, "application/rtf");
                rtfpdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Adds FLAG_ACTIVITY_NEW_TASK, so the viewer starts in a new task.
                rtfpdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(rtfpdfIntent);
                } catch (ActivityNotFoundException e) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(g());
                    builder.setTitle("No Application Found");
                    builder.setMessage(R.string.app_not_found);
                    builder.setPositiveButton("Go to Play Store", (dialogInterface, i) -> {

                        final Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse("market://details?id=" + g().getResources().getString(R.string.generalapp)));
                        startActivity(intent1);
                        dialogInterface.dismiss();
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else {
                Toast.makeText(g(), "Bad content.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any other failure while opening, such as a FileProvider rejection or a pinned
            // package that has no matching activity, is logged and nothing is shown to the user.
            Log.d("Error", "" + e.getMessage());
        }

    }


    /**
     * Opens the per-row menu for items[position], which must be a ModelFile. The row is stored in
     * currentFile and selectedFile for the actions, and the choice index maps 0 to Read, 1 to
     * Delete, 2 to Rename, 3 to Share and 4 to Info.
     */
    private void showFileOptions(final int position) {

        currentFile = (ModelFile) items.get(position);
        selectedFile = new File(currentFile.getPath());
        AlertDialog.Builder builder = new AlertDialog.Builder(g());
        builder.setTitle(currentFile.getTitle());
        // The extension is taken from the display name, so the icon follows the name shown to the
        // user, not the path on disk.
        String extensionName = getFileExtension(currentFile.getDisplayName());

        // These contains tests run one after another and each match overwrites the icon set before
        // it, so the last matching test decides; "docx" contains "doc" and gets the doc icon.
        if (extensionName.contains("pdf")) {
            builder.setIcon(R.mipmap.pdf);

        }
        if (extensionName.contains("ppt") || extensionName.contains("pptx")) {
            builder.setIcon(R.mipmap.ppt);

        }
        if (extensionName.contains("doc") || extensionName.contains("docx")) {
            builder.setIcon(R.mipmap.doc);

        }
        if (extensionName.contains("xls") || extensionName.contains("xlsx")) {
            builder.setIcon(R.mipmap.xls);

        }
        if (extensionName.contains("txt")) {
            builder.setIcon(R.mipmap.txt);

        }
        if (extensionName.contains("csv")) {
            builder.setIcon(R.mipmap.csv);

        }
        if (extensionName.contains("rar")) {
            builder.setIcon(R.mipmap.rar);

        }
        if (extensionName.contains("raw")) {
            builder.setIcon(R.mipmap.raw);

        }
        if (extensionName.contains("zip")) {
            builder.setIcon(R.mipmap.zip);

        }

        // The lambda runs after the user picks an entry and uses currentFile and selectedFile as
        // they are at that moment.
        builder.setItems(new CharSequence[]{"Read", "Delete", "Rename", "Share", "Info"}, (dialog, which) -> {
            switch (which) {
                //  Read Mode
                case 0: {
                    openFile(currentFile.getPath());
                    break;
                }
                //Delete
                case 1: {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(g());
                    builder1.setTitle("Confirm Delete");
                    builder1.setPositiveButton("Ok", (dialog1, which1) -> {
                        // File.delete returns false instead of throwing when the file can't be
                        // removed. The list reloads either way, and reloadFiles leaves out entries
                        // whose file no longer exists.
                        if (selectedFile.delete()) {
                            // A scan of the deleted path lets the media store drop its entry.
                            MediaScannerConnection.scanFile(g(),
                                    new String[]{selectedFile.toString()}, null, null);
                            Toast.makeText(g(), "File Deleted", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(g(),
                                    "Sorry, This file can't delete at this time. please try again...", Toast.LENGTH_SHORT).show();
                        }
                        reloadFiles();
                        dialog1.dismiss();
                    });
                    builder1.setNegativeButton("Cancel", (dialog1, which1) -> dialog1.dismiss());
                    builder1.create().show();
                    break;
                }
                //  Rename File
                case 2: {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(g());
                    builder1.setTitle("");

                    LayoutInflater inflater = g().getLayoutInflater();
                    View dialogview = inflater.inflate(R.layout.item_rename_files, null);
                    renameInput = (EditText) dialogview.findViewById(R.id.input);
                    renameInput.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    // Prefills the name without its extension: "notes.pdf" shows "notes".
                    // String.replace removes every ".pdf" in the name, so "a.pdf.pdf" shows "a".
                    renameInput.setText(selectedFile.getName().replace("." + extensionName, ""));

                    builder1.setView(dialogview);

                    // Left empty on purpose. The real handler is put on the button after show,
                    // because the dialog's own positive handler would dismiss the dialog even when
                    // the new name is refused.
                    builder1.setPositiveButton("Ok", (dialog12, which12) -> {
                    });
                    builder1.setNegativeButton(android.R.string.cancel, (dialog1, which1) -> dialog1.cancel());

                    AlertDialog dialog1 = builder1.create();
                    dialog1.setCanceledOnTouchOutside(true);
                    dialog1.show();
                    // getButton returns the button only after the dialog has been created and
                    // shown, so this has to come after show().
                    Button buttonrename3 = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
                    buttonrename3.setOnClickListener(new RenameClickListener(dialog1, position));

                    break;
                }
                // Share File with another device
                case 3: {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                            m.invoke(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Intent sharefile = new Intent(Intent.ACTION_SEND);
                    sharefile.setType("*/*");
                    sharefile.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + selectedFile.getPath()));
                    startActivity(Intent.createChooser(sharefile, "Share File using"));
                    break;
                }

                //  Open Details for file information
                case 4: {
                    String extension = getFileExtension(currentFile.getDisplayName());
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(g());
                    LayoutInflater inflater = g().getLayoutInflater();
                    View dialogview = inflater.inflate(R.layout.item_file_details, null);
                    builder2.setView(dialogview);

                    TextView detailName = (TextView) dialogview.findViewById(R.id.tv_info_title);
                    TextView detailFullName = (TextView) dialogview.findViewById(R.id.tv_info_full_name);
                    TextView detailPath = (TextView) dialogview.findViewById(R.id.tv_info_path);
                    TextView detailLastMod = (TextView) dialogview.findViewById(R.id.tv_info_date);
                    TextView detailFileSize = (TextView) dialogview.findViewById(R.id.tv_info_size);

                    detailName.setText(currentFile.getTitle());
                    detailFullName.setText(currentFile.getDisplayName());
                    detailPath.setText(currentFile.getPath());
                    long dateLong = currentFile.getDateAdded();
                    TimeZone tz = TimeZone.getDefault();
                    dateLong -= tz.getOffset(GregorianCalendar.getInstance(tz).getTimeInMillis());
                    Date date = new Date(dateLong);

                    File ff = new File(selectedFile.getPath());
                    // The shown date is the file's current last-modified time on disk, turned into
                    // Date.toString text and then rewritten by formatDate.
                    Date lastModDate = new Date(ff.lastModified());
                    detailLastMod.setText(formatDate("" + lastModDate.toString()));
                    // At 1024 bytes or more the size is shown in whole kilobytes by integer
                    // division: 2500 gives " 2 kb". Smaller sizes are shown as bytes: 900 gives "
                    // 900 bytes".
                    if (currentFile.getSize() >= 1024) {
                        detailFileSize.setText(" " + currentFile.getSize() / 1024 + " kb");
                    } else {
                        detailFileSize.setText(" " + currentFile.getSize() + " bytes");
                    }
                    builder2.create().show();
                    break;
                }
            }

        });
        builder.show();
    }

    // Set the icon matching the file extension
    void setFileIcon(ImageView icon, String extension) {

        // The extension is lowercased first, so "PDF" and "pdf" get the same icon. An extension
        // not listed leaves the ImageView's current image unchanged, which on a recycled row is
        // the icon of the file bound there before.
        switch (extension.toLowerCase()) {

            case "txt":
                icon.setImageResource(R.mipmap.txt);
                break;
            case "zip":
                icon.setImageResource(R.mipmap.zip);
                break;
            case "rar":
                icon.setImageResource(R.mipmap.rar);
                break;
            case "raw":
                icon.setImageResource(R.mipmap.raw);
                break;
            case "pdf":
                icon.setImageResource(R.mipmap.pdf);
                break;
            case "doc":
                icon.setImageResource(R.mipmap.doc);
                break;
            case "docx":
                icon.setImageResource(R.mipmap.doc);
                break;
            case "ppt":
                icon.setImageResource(R.mipmap.ppt);
                break;
            case "pptx":
                icon.setImageResource(R.mipmap.ppt);
                break;
            case "xls":
                icon.setImageResource(R.mipmap.xls);
                break;
            case "xlsx":
                icon.setImageResource(R.mipmap.xls);
                break;
            case "csv":
                icon.setImageResource(R.mipmap.csv);
                break;

        }
    }

    void applyLayoutStyle(LinearLayout layout, String xls) {

    }

    /**
     * Replaces the rows with files, which come already sorted, and inserts ad placeholders after
     * every six file rows. With 14 files, i=6 inserts one (size 15), i=13 inserts another (size
     * 16), and i=20 ends the loop; the placeholders sit at 6 and 13.
     */
    void updateList(ArrayList<ModelFile> files) {
        items.clear();
        items.addAll(files);
        // Each insert shifts every later row by one, and the step of 7 allows for that, so there
        // are six file rows between placeholders.
        for (int i = 6; i < items.size(); i = i + 7) {
            if (i != 0) {
                // A String already at that index is kept, so no placeholder is doubled there.
                if (items.get(i) instanceof String) {
                    continue;
                }
                items.add(i, new String());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A long press starts multi-select only in the START state, only when no action mode is
     * running, and only when the press lands on a file row, not an ad row. That row becomes the
     * first selection. The per-row option buttons and the sort menu are hidden until the mode ends.
     */
    private class LongPressListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * In START mode every long press vibrates for 50 ms, even one that misses a file row or
         * comes while a selection is already running.
         */
        @Override
        public void onLongPress(MotionEvent e) {

            if (AdState.launchMode.equals("START")) {

                Vibrator vibrator = (Vibrator) g().getSystemService(Context.VIBRATOR_SERVICE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(50);
                }
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (actionMode == null && view != null && items.get(recyclerView.getChildAdapterPosition(view)) instanceof ModelFile) {
                    // Starting the mode calls onCreateActionMode, which inflates the action menu.
                    // actionMode is assigned before toggleItemSelection, which writes the title
                    // through it.
                    actionMode = g().startActionMode(FileListFragment.this); // show Conterctual Action bar
                    toggleItemSelection(recyclerView.getChildAdapterPosition(view));
                    fabMenu.setVisibility(FloatingActionMenu.GONE);
                    deselectAll();
                    super.onLongPress(e);
                }
            }
        }

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Every touch passes through the detector so long presses are seen. Returning false leaves
        // scrolling and row clicks to the RecyclerView and its child views.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    // Builds the fragment view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        // Without this call, onPrepareOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);
        prefs = new PreferenceHelper(g());

        // The arguments must hold a ModelFolder under "array"; when they don't, this line throws
        // and the view is never built.
        folder = (ModelFolder) getArguments().getSerializable("array");
        g().setTitle(folder.getTitle() + "");
        // navSpinner is a static view on MainActivity that other screens share; this fragment
        // hides it.
        MainActivity.navSpinner.setVisibility(View.GONE);

        initViews(view, savedInstanceState);
        fabSizeDesc.setOnClickListener(this);
        fabSizeAsc.setOnClickListener(this);
        fabDateDesc.setOnClickListener(this);
        fabDateAsc.setOnClickListener(this);
        fabNameDesc.setOnClickListener(this);
        fabNameAsc.setOnClickListener(this);

        // Moves the shared spinner back to its first entry when another screen left it somewhere
        // else.
        if ((MainActivity.navSpinner.getSelectedItemPosition() != 0)) {
            MainActivity.navSpinner.setSelection(0);
            initialLoad = true;
        }

        // For Spinner all document word excel ppt file whose are exist in this folder
        MainActivity.navSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selectedItem, long l) {
                filterType = selectedItem;
                initialLoad = false;
                reloadFiles();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        return view;
    }

    // Called each time the options menu is shown
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        searchItem = menu.findItem(R.id.menu_search);
        allDocumentsItem = menu.findItem(R.id.all_documents);

        if (searchItem != null && fabMenu != null) {
            // items.size() also counts ad placeholders, so with fewer than 4 rows the search item,
            // the sort menu and the type filter item are hidden. They are always hidden for the
            // KING008 folder. The spinner is hidden in both branches.
            if (items.size() < 4 || folder.getPath().equals("KING008")) {
                //logic to hide search menu and fab menu
                searchItem.setVisible(false);
                fabMenu.setVisibility(FloatingActionMenu.GONE);
                MainActivity.navSpinner.setVisibility(View.GONE);
                allDocumentsItem.setVisible(false);
            } else {
                searchItem.setVisible(true);
                allDocumentsItem.setVisible(true);
                fabMenu.setVisibility(FloatingActionMenu.VISIBLE);
                MainActivity.navSpinner.setVisibility(View.GONE);
            }
        }


        // A new query listener is set each time the menu is prepared and replaces the one set
        // before.
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setQueryHint("Search");
        searchView.setQueryRefinementEnabled(true);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                // Any non-empty text rebuilds items from FileRegistry.modelFiles. It keeps entries
                // whose file exists and sits directly in this folder, or all of them for KING007,
                // and of those only the ones whose display name contains the text, ignoring case.
                // Results ignore filterType and get no ad placeholders. Empty text restores the
                // normal list through reloadFiles.
                if (newText.toLowerCase().length() > 0) { // here put your condition
                    items.clear(); // clear data
                    ArrayList<ModelFile> groups = new ArrayList<>();
                    for (int pp = 0; pp < FileRegistry.modelFiles.size(); pp++) {

                        ModelFile fileNew = FileRegistry.modelFiles.get(pp);
                        File fileTwo = new File(fileNew.getPath());
                        String extension = getFileExtension(fileNew.getDisplayName());
                        if (fileTwo.exists()) {
                            if (folder.getPath().equals(fileTwo.getParent()) || folder.getPath().equals("KING007")) {
                                groups.add(fileNew);
                            }
                        }
                    }
                    for (int i = 0; i < groups.size(); i++) {
                        ModelFile fileData = groups.get(i);
                        if (fileData.getDisplayName() != null) {
                            String search = fileData.getDisplayName();
                            if (search.toLowerCase().contains(newText.toLowerCase())) {
                                items.add(fileData);
                            }
                        }
                    }

                    if (items.size() == 0) {
                        Toast.makeText(g(),
                                "No relevant document file exists.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    reloadFiles();
                }
                adapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    // Filter the list by document type from the options menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each choice sets filterType to the code reloadFiles understands, reloads, and names the
        // filter in the title.
        switch (item.getItemId()) {
            case R.id.all_document:
                filterType = 0;
                initialLoad = false;
                reloadFiles();
                g().setTitle("All Documents");
                return false;
            case R.id.excel_file:
                filterType = 4;
                initialLoad = false;
                reloadFiles();
                g().setTitle("Excel");
                return true;
            case R.id.msword_file:
                filterType = 2;
                initialLoad = false;
                reloadFiles();
                g().setTitle("Word");
                return true;
            case R.id.pdf_file:
                filterType = 1;
                initialLoad = false;
                reloadFiles();
                g().setTitle("PDF");
                return true;
            case R.id.ppt_file:
                filterType = 5;
                initialLoad = false;
                reloadFiles();
                g().setTitle("Power Point");
                return true;
            case R.id.txt_file:
                filterType = 3;
                initialLoad = false;
                reloadFiles();
                g().setTitle("Text");
                return true;
            default:
                return false;
        }
    }

//  Reloading File
    void reloadFiles() {

        items.clear(); // clear the before data in listing
        ArrayList<ModelFile> modelFile = new ArrayList<>();
        // For KING008 the source is DatabaseHelper.getRecentFiles(). A record whose file is gone
        // is deleted from the database during the walk, so it is both skipped now and missing from
        // later loads.
        if (folder.getPath().equals("KING008")) {
            modelFile = new DatabaseHelper(g()).getRecentFiles();
            for (int pp = 0; pp < modelFile.size(); pp++) {
                ModelFile fileTwo = modelFile.get(pp);
                Log.d("XXXX", "" + fileTwo.toString());
                File fileNew = new File(fileTwo.getPath());


                String extension = getFileExtension(fileTwo.getDisplayName());
                if (fileNew.exists()) {

                    if (folder.getPath().equals(fileNew.getParent()) || folder.getPath().equals("KING008")) {
                        // Extensions are compared with equals, so case matters: "Report.PDF"
                        // passes only filter 0. The KING008 check above lets every existing record
                        // in this branch reach this switch.
                        switch (filterType) {
                            case 0:
                                items.add(fileTwo);
                                break;
                            case 1:
                                if (extension.equals("pdf")) {
                                    items.add(fileTwo);
                                }
                                break;
                            case 2:
                                if (extension.equals("doc") || extension.equals("docx")) {
                                    items.add(fileTwo);
                                }
                                break;
                            case 3:
                                if (extension.equals("txt")) {
                                    items.add(fileTwo);
                                }
                                break;
                            case 4:
                                if (extension.equals("xls") || extension.equals("xlsx")) {
                                    items.add(fileTwo);
                                }
                                break;
                            case 5:
                                if (extension.equals("ppt") || extension.equals("pptx")) {
                                    items.add(fileTwo);
                                }
                                break;
                        }
                    }

                } else {
                    new DatabaseHelper(g()).removeRecord(fileTwo);
                }

            }
        } else {
            // Other folders read the shared FileRegistry.modelFiles. A file matches when its
            // parent path equals folder.getPath() exactly, so only direct children are listed, and
            // KING007 lists every existing file. Missing files are skipped but stay in the
            // registry.
            modelFile = FileRegistry.modelFiles;

            for (int pp = 0; pp < modelFile.size(); pp++) {
                ModelFile fileTwo = modelFile.get(pp);
                File fileNew = new File(fileTwo.getPath());

                String extension = getFileExtension(fileTwo.getDisplayName());
                if (fileNew.exists()) {
                    if (folder.getPath().equals(fileNew.getParent()) || folder.getPath().equals("KING007")) {

                        switch (filterType) {
                            case 0:
                                items.add(fileTwo);
                                break;
                            case 1:
                                if (extension.equals("pdf")) {
                                    items.add(fileTwo);
                                }
                                break;
                            case 2:
                                if (extension.equals("doc") || extension.equals("docx")) {
                                    items.add(fileTwo);
                                }
                                break;
                            case 3:
                                if (extension.equals("txt")) {
                                    items.add(fileTwo);
                                }
                                break;
                            case 4:
                                if (extension.equals("xls") || extension.equals("xlsx")) {
                                    items.add(fileTwo);
                                }
                                break;
                            case 5:
                                if (extension.equals("ppt") || extension.equals("pptx")) {
                                    items.add(fileTwo);
                                }
                                break;
                        }

                    }
                }
            }
        }
        // Same spacing as updateList: one placeholder after every six file rows. With no files the
        // loop never inserts, so an empty result really has zero rows.
        for (int i = 6; i < items.size(); i = i + 7) {
            if (i != 0) {
                if (items.get(i) instanceof String) {
                    continue;
                }
                items.add(i, new String());
            }
        }
        adapter.notifyDataSetChanged();
        // The toast comes after the adapter update, so the empty list is already shown when it
        // appears.
        if (items.size() == 0) {
            Toast.makeText(g(),
                    "No any documents found.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns only the ModelFile rows in display order and drops the ad placeholders, so the sort
     * comparators never see a String. onClick passes the sorted result to updateList, which places
     * the placeholders again.
     */
    ArrayList<ModelFile> getFileItems() {
        ArrayList<ModelFile> allFiles = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ModelFile) {
                allFiles.add((ModelFile) items.get(i));
            }
        }
        return allFiles;
    }

    //  Month Name
    public String monthName(int m) {
        // Maps 1 through 12 to month names, for example 3 gives "Mar", and any other value to a
        // fallback string. The names are not all three letters long: 6, 7 and 9 give "June",
        // "July" and "Sept".
        String monthString;
        switch (m) {
            case 1:
                monthString = "Jan";
                break;
            case 2:
                monthString = "Feb";
                break;
            case 3:
                monthString = "Mar";
                break;
            case 4:
                monthString = "Apr";
                break;
            case 5:
                monthString = "May";
                break;
            case 6:
                monthString = "June";
                break;
            case 7:
                monthString = "July";
                break;
            case 8:
                monthString = "Aug";
                break;
            case 9:
                monthString = "Sept";
                break;
            case 10:
                monthString = "Oct";
                break;
            case 11:
                monthString = "Nov";
                break;
            case 12:
                monthString = "Dec";
                break;
            default:
                monthString = "Worng Months";
        }
        return monthString;
    }

    //  Date Format
    String formatDate(String getDate) {

        // Parses text in the form Date.toString produces (weekday, month name, day, time, zone,
        // year) with a US-locale parser. sm1 then gives the two-digit month, which parseInt turns
        // into the number for monthName, so "03" becomes 3 and then "Mar".
        SimpleDateFormat sm = new SimpleDateFormat("EEE MMM dd hh:mm:ss zzz yyyy", Locale.US);
        SimpleDateFormat sm1 = new SimpleDateFormat("MM");
        // sm1 and sm2 use the default locale, so the day, year, 12-hour time and AM/PM marker
        // follow the device language. The result reads as the month name, then "dd, yyyy, hh:mm
        // a".
        SimpleDateFormat sm2 = new SimpleDateFormat("dd, yyyy, hh:mm a");
        String date1 = null;
        String date2 = null;
        try {
            date1 = sm1.format(sm.parse(getDate));
            date2 = sm2.format(sm.parse(getDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return monthName(Integer.parseInt(date1)) + " " + date2;
    }

    // Pull-to-refresh callback
    @Override
    public void onRefresh() {
        // reloadFiles runs on the main thread and has finished here, so the indicator can be
        // cleared at once. DeleteFilesTask also comes here to clear the indicator that the delete
        // handler turned on.
        reloadFiles();
        swipeRefresh.setRefreshing(false);
    }

    // Refresh the rows and maybe show an interstitial when the fragment resumes
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        InterstitialAds.tryShowInterstitial(g(), false);

    }


    /**
     * Deletes and rescans off the main thread. The result is always null and only serves to reload
     * the list and stop the refresh indicator.
     */
    public class DeleteFilesTask extends AsyncTask<List<String>, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        /**
         * Only the first list passed is used; the delete handler always passes exactly one.
         */
        @SafeVarargs
        protected final Void deleteFiles(List<String>... filePaths) {
            FileDeleter deleter = new FileDeleter(g());
            deleter.deleteAndRescan(filePaths[0]);
            return null;
        }

        protected void onDeleteDone(Void resultCollection) {
            // The files are gone now, so the reload no longer lists them.
            onRefresh();

        }

        /**
         * Runs on a worker thread, so the deletion must not touch views; onPostExecute runs on the
         * main thread and can reload the list.
         */
        @SafeVarargs
        @Override
        protected final Void doInBackground(List<String>... filePaths) {
            return deleteFiles(filePaths);
        }

        @Override
        protected void onPostExecute(Void resultCollection) {
            onDeleteDone(resultCollection);
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        // Read once before the switch. The positions come back in ascending order and were
        // recorded when each row was toggled.
        final List<Integer> selectedItemPositions = adapter.getSelectedPositions();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        switch (item.getItemId()) {

            case R.id.menu_share: {
                List<String> filePaths = new ArrayList<>();
                String path;
                // Walks the positions from last to first, so filePaths ends up in reverse display
                // order.
                for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                    int singlePosition = selectedItemPositions.get(i);
                    ModelFile files = (ModelFile) items.get(singlePosition);
                    path = files.getPath();
                    filePaths.add(path);
                }
                final Intent intent = new Intent();
                // ACTION_SEND_MULTIPLE takes the whole URI list as a parcelable ArrayList under
                // EXTRA_STREAM.
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                intent.setType("*/*");
                ArrayList<Uri> files = new ArrayList<>();
                for (String path1 : filePaths) {

                    File file = new File(path1);
                    Uri uri = Uri.fromFile(file);
                    files.add(uri);
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                startActivity(intent);
                return true;
            }

            //Delete
            case R.id.menu_delete: {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(g());
                builder1.setTitle("Confirm Delete...");
                builder1.setMessage("Are you sure you want delete this?");
                builder1.setPositiveButton("YES", (dialog, which) -> {
                    int currentPosition;
                    final List<String> foldersDeleted = new ArrayList<>();

                    // Rows are removed from the highest position down, so each removal leaves the
                    // lower positions still pointing at their files. With 2, 5 and 9 selected the
                    // order is 9, 5, 2. Going upward instead, removing 2 would move the file at 5
                    // to 4, and the next removal would hit the wrong row.
                    for (int i = selectedItemPositions.size() - 1; i >= 0; i--) {
                        currentPosition = selectedItemPositions.get(i);
                        ModelFile files = (ModelFile) items.get(currentPosition);
                        String path = files.getPath();
                        foldersDeleted.add(path);
                        adapter.removeItem(currentPosition);
                    }

                    // The files are deleted in the background after the rows are already gone from
                    // the list. When the task finishes it reloads from the source, which also
                    // restores the ad spacing the removals disturbed.
                    new DeleteFilesTask()
                            .execute(foldersDeleted);
                    MediaScannerConnection.scanFile(g(),
                            new String[]{foldersDeleted.toString()}, null, null);
                    dialog.cancel();
                    // finish() calls onDestroyActionMode, which clears the selection and sets
                    // actionMode to null.
                    mode.finish();
                    // The indicator stays up until DeleteFilesTask.onDeleteDone reloads the list.
                    swipeRefresh.setRefreshing(true);

                });
                builder1.setNegativeButton("NO", (dialog, which) -> dialog.cancel());
                builder1.show();
                return true;
            }

            default:
                return false;
        }
    }


    // Back key returns to the folder list
    @Override
    public void onStart() {
        super.onStart();
        // The view from getView() must be focusable in touch mode and hold focus, or key events never
        // reach the listener set below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {

            // Only the key release is handled, so one back tap, press and release, triggers a
            // single replace; returning true consumes the event.
            if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                FragmentTransaction fm = g().getSupportFragmentManager().beginTransaction();
                // The back key doesn't pop a back stack entry; it puts a new
                // DocumentFolderFragment into R.id.fragment.
                fm.replace(R.id.fragment, new DocumentFolderFragment());
                fm.commit();
                return true;
            }
            return false;
        });
    }

    // Close the contextual action bar when the fragment stops
    @Override
    public void onStop() {
        if (actionMode != null) {
            actionMode.finish();
        }
        super.onStop();
    }

    /**
     * Sorts the file rows by the tapped button and rebuilds the list with new ad spacing. A view
     * with any other id returns before updateList, so the list stays as it was.
     */
    @Override
    public void onClick(View v) {

        fabSizeDesc.setOnClickListener(this);
        fabSizeAsc.setOnClickListener(this);
        fabDateDesc.setOnClickListener(this);
        fabDateAsc.setOnClickListener(this);
        fabNameDesc.setOnClickListener(this);
        fabNameAsc.setOnClickListener(this);
        ArrayList<ModelFile> files = new ArrayList<>();

        switch (v.getId()) {
            case R.id.fabdatedesc:
                files.clear();
                files = getFileItems();
                // Each compare reads lastModified from disk. A file that no longer exists reads as
                // 0 and so sorts as the oldest.
                Comparator<ModelFile> comparator3 = new Comparator<ModelFile>() {
                    @Override
                    public int compare(ModelFile file1, ModelFile file2) {
                        File file11 = new File(file1.getPath());
                        File file22 = new File(file2.getPath());
                        Date date1 = new Date(file11.lastModified());
                        Date date2 = new Date(file22.lastModified());
                        return date1.compareTo(date2);
                    }
                };

                Collections.sort(files, comparator3);
                // Newest first comes from sorting oldest first and then reversing, so files with
                // equal times also end up in the reverse of their earlier order.
                Collections.reverse(files);
                break;

            case R.id.fabdateasc:
                files.clear();
                files = getFileItems();
                Comparator<ModelFile> comparator7 = new Comparator<ModelFile>() {
                    @Override
                    public int compare(ModelFile file1, ModelFile file2) {
                        File file11 = new File(file1.getPath());
                        File file22 = new File(file2.getPath());
                        Date date1 = new Date(file11.lastModified());
                        Date date2 = new Date(file22.lastModified());
                        return date1.compareTo(date2);
                    }
                };
                Collections.sort(files, comparator7);
                break;

            case R.id.fabnamedesc:
                files.clear();
                files = getFileItems();
                Comparator<ModelFile> comparator6 = new Comparator<ModelFile>() {
                    @Override
                    public int compare(ModelFile file1, ModelFile file2) {
                        // Lowercasing before compareToIgnoreCase gives an order that ignores case;
                        // the name-descending case reverses it in the same way as the
                        // date-descending case.
                        return file1.getDisplayName().toLowerCase().compareToIgnoreCase(file2.getDisplayName().toLowerCase());
                    }
                };

                Collections.sort(files, comparator6);
                Collections.reverse(files);
                break;

            case R.id.fabnameasc:
                files.clear();
                files = getFileItems();
                Comparator<ModelFile> comparator5 = new Comparator<ModelFile>() {
                    @Override
                    public int compare(ModelFile file1, ModelFile file2) {
                        return file1.getDisplayName().toLowerCase().compareToIgnoreCase(file2.getDisplayName().toLowerCase());
                    }
                };
                Collections.sort(files, comparator5);
                break;

            case R.id.fabsizedesc: {
                files.clear();
                files = getFileItems();
                Comparator<ModelFile> comparator1 = new Comparator<ModelFile>() {
                    @Override
                    public int compare(ModelFile file1, ModelFile file2) {
                        // This comparator already puts larger sizes first: sizes 10, 300, 40
                        // become 300, 40, 10. The fabsizeasc case below uses the same comparator
                        // and reverses the result to get 10, 40, 300.
                        return file1.getSize() > file2.getSize() ? -1 : (file1.getSize() < file2.getSize()) ? 1 : 0;
                    }
                };
                Collections.sort(files, comparator1);
                break;
            }

            case R.id.fabsizeasc: {
                files.clear();
                files = getFileItems();
                Comparator<ModelFile> comparator1 = new Comparator<ModelFile>() {
                    @Override
                    public int compare(ModelFile file1, ModelFile file2) {
                        return file1.getSize() > file2.getSize() ? -1 : (file1.getSize() < file2.getSize()) ? 1 : 0;
                    }
                };
                Collections.sort(files, comparator1);
                Collections.reverse(files);
                break;
            }

            default:
                return;
        }
        // updateList puts the ad placeholders back between the sorted files; close(true) then
        // animates the sort menu shut.
        updateList(files);
        fabMenu.close(true);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the mode start with the share and delete actions from this menu.
        g().getMenuInflater().inflate(R.menu.menu_toggel, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the mode ends: by a tap that deselects the last row, by the delete handler,
        // or by onStop. It clears the selection and, through selectAll, shows every options button
        // again.
        actionMode = null;
        adapter.clearSelection();
        selectAll(); //show the options buttons again

        // The test sees the null assigned above, so the FAB menu becomes visible each time the
        // mode ends.
        if (actionMode == null) {
            fabMenu.setVisibility(FloatingActionMenu.VISIBLE);
        } else {
            fabMenu.setVisibility(FloatingActionMenu.GONE);
        }

    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning true tells the system to refresh the action menu; it is called after each
        // invalidate from a row tap.
        return true;
    }

    // Ok button handler of the rename dialog
    class RenameClickListener implements View.OnClickListener {
        /**
         * The rename dialog, dismissed only after a successful rename, so an empty or refused name
         * keeps it open with the error shown.
         */
        private final Dialog dialog;
        int position = 0;

        public RenameClickListener(Dialog dialog, int currentPosition) {
            this.dialog = dialog;
            position = currentPosition;

        }

        @Override
        public void onClick(View v) {
            // An empty name sets an error on the field and leaves the dialog open.
            if (renameInput.getText().toString().length() == 0) {
                renameInput.setError("Please enter a valid file name.");
            } else {
                File file = new File(selectedFile.getPath());
                // Adds the old extension when the typed name doesn't already end with it: old
                // "notes.pdf" and input "report" become "report.pdf". The test is a plain suffix
                // match on the extension text, with no dot.
                if (!renameInput.getText().toString().endsWith(getFileExtension(selectedFile.getPath()))) {
                    renameInput.setText(renameInput.getText().toString() + "." + getFileExtension(selectedFile.getPath()));
                }

                // Both files sit in the old file's directory, so a rename never moves a file; the
                // new name is taken from the text exactly as typed.
                File from = new File(file.getParent(), selectedFile.getName());
                File to = new File(file.getParent(), renameInput.getText().toString());
                // A taken name is refused, as renameTo would replace that file.
                if ((to.exists() && !to.equals(from)) || !from.renameTo(to)) {
                    renameInput.setError("Sorry, this file can't be renamed to that name.");
                    return;
                }
                // From here on currentFile holds the new path, and the two loops below compare
                // entries with that new path.
                currentFile.setPath(to.toString());
                items.set(position, currentFile);
                // Scanning both paths lets the media store drop the old name and add the new one.
                MediaScannerConnection.scanFile(g(), new String[]{from.toString()}, null, null);
                MediaScannerConnection.scanFile(g(), new String[]{to.toString()}, null, null);
                new MediaScanner(g(), selectedFile);
                new MediaScanner(g(), to);

                // Dismissed only after the rename on disk succeeded; the lists are updated
                // afterwards.
                dialog.dismiss();

                // FileRegistry.modelFiles feeds reloadFiles and the search, so its entry is
                // renamed as well. The match is by path, so only this file's entry changes.
                for (int i = 0; i < FileRegistry.modelFiles.size(); i++) {
                    ModelFile fileName = FileRegistry.modelFiles.get(i);
                    if (fileName.getPath().equals(currentFile.getPath())) {
                        fileName.setDisplayName(renameInput.getText().toString());
                        fileName.setTitle(renameInput.getText().toString());
                        FileRegistry.modelFiles.set(i, fileName);
                        break;
                    }
                }
                // The same rename by path is applied to the visible rows.
                for (int i = 0; i < items.size(); i++) {
                    // skip the ad placeholder rows
                    if (!(items.get(i) instanceof ModelFile)) {
                        continue;
                    }
                    ModelFile fileData = (ModelFile) items.get(i);
                    if (fileData.getPath().equals(currentFile.getPath())) {
                        fileData.setDisplayName(renameInput.getText().toString());
                        fileData.setTitle(renameInput.getText().toString());
                        items.set(i, fileData);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Adapter for the file list with native ad rows
    class FileAdapter extends RecyclerView.Adapter {
        private final int viewType = 1;
        private Context context;
        /**
         * Same list object as the fragment's items; getItemCount and every bind read it directly.
         */
        private ArrayList<Object> items;

        /**
         * Keys are adapter positions as they were when toggled. removeItem doesn't change them,
         * and clearSelection empties them when the action mode ends.
         */
        private SparseBooleanArray selectedItems = new SparseBooleanArray();

        FileAdapter(Context context, ArrayList<Object> items) {
            this.items = items;
            this.context = context;

        }

        /**
         * unregisterView first detaches the ad from any view it was registered on before, since
         * one cached ad object can be bound to rows in several holders. Only the title and the
         * call-to-action button are registered as clickable, and the icon view gets the ad's icon.
         */
        private void bindAdView(Context context, View adBasicView, NativeBannerAd nativeAd) {

            // Set the Text.
            nativeAd.unregisterView();
            LayoutInflater inflater = LayoutInflater.from(context);

            RelativeLayout adChoicesContainer = adBasicView
                    .findViewById(R.id.ad_choices_container);

            AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
            // Index 0 puts the ad choices view in front of any other children of the container.
            adChoicesContainer.addView(adChoicesView, 0);
            TextView nativeAdTitle = adBasicView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adBasicView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdSponsoredLabel = adBasicView.findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeAdIconView = adBasicView
                    .findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = adBasicView
                    .findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the row layout doesn't shift
            // when an ad has no call to action.
            nativeAdCallToAction.setVisibility(
                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            // Registering again after unregisterView ties click and impression tracking to this
            // holder's views.
            nativeAd.registerViewForInteraction(adBasicView, nativeAdIconView, clickableViews);

        }

        /**
         * Type 1 builds a file row and type 2 an ad row. getItemViewType only ever returns these
         * two, so the null at the end is not reached.
         */
        public ViewHolder createItemHolder(ViewGroup parent, int viewType) {

            switch (viewType) {
                case 1: {

                    View view1 = LayoutInflater.from(context)
                            .inflate(R.layout.item_file_test, parent, false);
                    return new FileViewHolder(view1);
                }

                case 2: {
                    View unifiedNativeLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_native_facebook_feed, parent, false);
                    return new AdViewHolder(unifiedNativeLayoutView);
                }

            }
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public String formatFileSize(long size) {
            // Sizes of 0 or less return "0" before the logarithm, which has no finite value there.
            if (size <= 0L) {
                return "0";
            }
            final String[] units = {"B", "KB", "MB", "GB", "TB"};
            // digitGroups is the truncated base-1024 exponent: 1536 gives a ratio near 1.06, so 1
            // and "1.5 KB"; 500 gives 0 and "500 B"; 1048576 gives 2 and "1 MB". The pattern keeps
            // at most one decimal and groups thousands.
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0));
            return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Ad rows need no bind step: bindFileItem skips them, and their content is set up once
            // in the AdViewHolder constructor.
            bindFileItem((ViewHolder) holder, position);
        }

        public void bindFileItem(ViewHolder holder, final int position) {
            // Only file rows are bound here, and the cast to ModelFile holds because
            // getItemViewType returns 1 only for non-String rows.
            if (holder.getItemViewType() == 1) {
                final ModelFile files = (ModelFile) items.get(position);

                String extension = getFileExtension(files.getDisplayName());
                final FileViewHolder viewHolder = (FileViewHolder) holder;

                viewHolder.nameView.setText(files.getTitle());
                FileListFragment.this.setFileIcon(viewHolder.iconView, extension);
                FileListFragment.this.applyLayoutStyle(viewHolder.clickableLayout, extension);
                viewHolder.pathView.setText(files.getPath());

                // showMenu decides whether the options button shows; outside START mode it is
                // always hidden.
                viewHolder.moreButton.setVisibility(files.showMenu ? View.VISIBLE : View.INVISIBLE);
                if (!AdState.launchMode.equals("START")) {
                    viewHolder.moreButton.setVisibility(View.INVISIBLE);
                }


                File file = new File(files.getPath());
                Date lastModDate = new Date(file.lastModified());
                // Size and modification date share one line, for example "1.5 KB" followed by the
                // formatDate text.
                viewHolder.sizeView.setText(formatFileSize(files.getSize()) + " " + formatDate("" + lastModDate.toString()));

                // The preference is read on every bind, so a changed setting shows up as soon as
                // the rows rebind, for example through onResume.
                if (prefs.getBoolean("setting_filepath", false)) {
                    viewHolder.pathView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.pathView.setVisibility(View.GONE);
                }

                viewHolder.containerLayout.setPadding(0, 0, 0, 0);

                viewHolder.docLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Each branch below reads items at the position captured when the row was
                        // bound.
                        if (AdState.launchMode.equals("START")) {
                            if (FileListFragment.this.actionMode == null) {

                                ModelFile file = (ModelFile) items.get(position);
                                File filePath = new File(file.getPath());
                                try {
                                    openFile(file.getPath());
                                    new DatabaseHelper(g()).saveRecord(file);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (v != null) {

                                if (v.getId() == R.id.lin_doc) {
                                    int idx = FileListFragment.this.recyclerView.getChildAdapterPosition(v);
                                    if (FileListFragment.this.actionMode != null) {
                                        toggleItemSelection(idx);
                                        FileListFragment.this.actionMode.invalidate();
                                        // Deselecting the last row ends the mode, and
                                        // onDestroyActionMode then restores the options buttons
                                        // and the sort menu.
                                        if (adapter.getSelectedCount() == 0) {
                                            actionMode.finish();
                                        }
                                    }
                                }
                            }
                        } else {
                            // launchMode goes back to START before the result is returned and
                            // finish is called.
                            AdState.launchMode = "START";
                            ModelFile file = (ModelFile) items.get(position);
                            Intent intent = new Intent();
                            intent.setData(Uri.fromFile(new File(file.getPath())));
                            g().setResult(Activity.RESULT_OK, intent);
                            g().finish();

                        }

                    }
                });

                // Opens the Read, Delete, Rename, Share and Info menu for the row at its bound
                // position.
                viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileListFragment.this.showFileOptions(position);
                    }
                });

                // A selected row gets the highlight and the check mark; an unselected one has both
                // cleared, so a recycled view doesn't keep an old mark.
                if (selectedItems.get(position, false)) {
                    viewHolder.setSelectedBackground();
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.clearSelectedBackground();
                }

            } // end of if

        } // end of bindFileItem

        @Override
        public int getItemViewType(int position) {

            // The empty Strings inserted by reloadFiles and updateList are the only String rows,
            // so they alone become ad rows.
            if (items.get(position) instanceof String) {
                return 2; // ads
            } else {
                return 1;
            }
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        //    Facebook FeedAds Viewholder
        public class AdViewHolder extends ViewHolder {

            NativeBannerAd adView;
            TextView adText;

            public AdViewHolder(View itemView) {
                super(itemView);

                // Ad loading happens here, once for each holder created, not on bind; a recycled
                // ad holder keeps the ad it got first.
                adText = (TextView) itemView.findViewById(R.id.txtAdvertisement);
                // AdState.adLoaded flips with each new ad row, so consecutive ad rows alternate
                // between the AdState.interstitialAd and AdState.bannerAd caches.
                if (AdState.adLoaded) {
                    AdState.adLoaded = false;
                    // With nothing cached yet, a new object is created and loaded. Its onAdLoaded
                    // callback stores it in the cache and binds it only if the callback's argument
                    // is this same object.
                    if (AdState.interstitialAd == null) {
                        adText.setVisibility(View.VISIBLE);
                        adView = new NativeBannerAd(
                                context, context.getResources().getString(R.string.facebook_native_banner_ads));
                        // Registers the id from R.string.facebook_test_id as a test device before
                        // the load starts.
                        com.facebook.ads.AdSettings.addTestDevice(context.getResources().getString(R.string.facebook_test_id));
                        adView.setAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // The object is cached and the label hidden before the identity
                                // check, so even a callback whose argument isn't this object still
                                // fills the cache.
                                AdState.interstitialAd = adView;
                                adText.setVisibility(View.GONE);
                                if (adView == null || adView != ad) {
                                    return;
                                }
                                bindAdView(context, itemView, adView);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
                        // The load runs asynchronously; the row shows adText until onAdLoaded
                        // runs, and onError leaves it that way.
                        adView.loadAd();
                    } else {
                        // A cached object is reused instead of creating another. When its isAdLoaded()
                        // check fails, the row is left unbound.
                        if (!AdState.interstitialAd.isAdLoaded()) {
                            return;
                        }
                        adText.setVisibility(View.GONE);
                        bindAdView(context, itemView, AdState.interstitialAd);
                    }
                } else {
                    // This branch sets the flag back to true and mirrors the one above with the
                    // AdState.bannerAd cache.
                    AdState.adLoaded = true;
                    if (AdState.bannerAd == null) {
                        adText.setVisibility(View.VISIBLE);
                        adView = new NativeBannerAd(
                                context, context.getResources().getString(R.string.facebook_native_banner_ads));
                        com.facebook.ads.AdSettings.addTestDevice(context.getResources().getString(R.string.facebook_test_id));
                        adView.setAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                AdState.bannerAd = adView;
                                adText.setVisibility(View.GONE);
                                if (adView == null || adView != ad) {
                                    return;
                                }
                                bindAdView(context, itemView, adView);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
                        adView.loadAd();
                    } else {
                        if (!AdState.bannerAd.isAdLoaded()) {
                            return;
                        }
                        adText.setVisibility(View.GONE);
                        bindAdView(context, itemView, AdState.bannerAd);
                    }

                }
            }
        }

        public class FileViewHolder extends ViewHolder {

            private TextView nameView;
            private TextView pathView;
            private TextView sizeView;
            private LinearLayout clickableLayout;
            private ImageView iconView;
            private LinearLayout containerLayout;
            private ImageView moreButton;
            private LinearLayout docLayout;
            private ImageView checkIcon;

            public FileViewHolder(View itemView) {
                super(itemView);

                nameView = (TextView) itemView.findViewById(R.id.txtFileName);
                pathView = (TextView) itemView.findViewById(R.id.tvPath);
                sizeView = (TextView) itemView.findViewById(R.id.txtFileSize);
                clickableLayout = (LinearLayout) itemView.findViewById(R.id.llClickable);
                iconView = (ImageView) itemView.findViewById(R.id.imgFile);
                containerLayout = (LinearLayout) itemView.findViewById(R.id.ll1);
                moreButton = (ImageView) itemView.findViewById(R.id.ivMore);
                docLayout = (LinearLayout) itemView.findViewById(R.id.lin_doc);
                checkIcon = (ImageView) itemView.findViewById(R.id.imgcheck);
            }

            /**
             * The check mark is shown separately by bindFileItem after this call.
             */
            public void setSelectedBackground() {
                docLayout.setBackgroundResource(R.drawable.selected_item);
            }

            /**
             * Also hides the check mark, so an unselected row never shows one.
             */
            public void clearSelectedBackground() {
                docLayout.setBackgroundResource(R.color.back);
                checkIcon.setVisibility(View.GONE);

            }
        }

        /**
         * Every row rebinds, so each highlight and check mark is cleared.
         */
        public void clearSelection() {
            selectedItems.clear();
            FileListFragment.this.adapter.notifyDataSetChanged();
        }

        public int getSelectedCount() {
            return selectedItems.size();
        }

        /**
         * Removes the row from the list shared with the fragment and animates only that row. The
         * delete handler calls it from the highest position down.
         */
        public void removeItem(int position) {

            items.remove(position);

            notifyItemRemoved(position);
        }

        /**
         * SparseBooleanArray keeps its keys sorted, so positions come out in ascending order:
         * toggling 9, then 2, then 5 gives 2, 5, 9.
         */
        public List<Integer> getSelectedPositions() {
            List<Integer> items = new ArrayList<>(selectedItems.size());
            for (int i = 0; i < selectedItems.size(); i++) {
                items.add(selectedItems.keyAt(i));
            }
            return items;
        }

        /**
         * A position that is already selected is removed rather than stored as false, so
         * getSelectedCount counts only selected rows. notifyItemChanged rebinds just that row.
         */
        public void toggleSelection(int position) {
            if (selectedItems.get(position, false)) {
                selectedItems.delete(position);
            } else {
                selectedItems.put(position, true);
            }
            FileAdapter.this.notifyItemChanged(position);
        }

    }

}
