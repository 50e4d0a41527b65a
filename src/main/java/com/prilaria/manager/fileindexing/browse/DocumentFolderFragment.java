/*
 * Shows the device's documents grouped by the folder that holds them, with an "All Documents" row
 * first and native ad rows mixed into the list. Once storage permissions are held, a background
 * task queries the media store for files whose paths end in one of the listed extensions and puts
 * the files that still exist into the shared FileRegistry. On the main thread those files are then
 * grouped into ModelFolder rows with file counts. The inner adapter draws folder rows and ad rows
 * from the same list the fragment fills, and tapping a folder opens FileListFragment for it while
 * keeping the scroll position in MainActivity. Pull to refresh reruns the scan unless one is
 * already running, and a registry that already holds files is regrouped without rescanning.
 */
package com.prilaria.manager.fileindexing.browse;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilaria.manager.fileindexing.MainActivity;
import com.prilaria.manager.fileindexing.R;
import com.prilaria.manager.fileindexing.model.ModelFile;
import com.prilaria.manager.fileindexing.model.ModelFolder;
import com.prilaria.manager.fileindexing.other.AdState;
import com.prilaria.manager.fileindexing.other.FileRegistry;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DocumentFolderFragment extends Fragment implements       SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rows the adapter shows, held by reference: ModelFolder groups plus String entries that only
     * mark where an ad row goes, since the adapter picks the view type by element type.
     */
    private ArrayList<Object> folders;
    // True from a scan's start until its grouping, so that a pull meanwhile starts no second scan.
    private boolean scanning;
    private RecyclerView recyclerView;
    FolderAdapter folderAdapter;
    private ProgressBar progressBar;

    //region Varialbes
    ArrayList<String> folderPaths = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;

    /**
     * Upper-case extensions with a leading dot; they also serve as the query's selection
     * arguments, one per placeholder, and they match because the query upper-cases the end of each
     * path first, so .pdf and .Pdf both hit .PDF.
     */
    String[] extensions = new String[]{
            ".PDF",".TXT",".DOC",".DOCX",".ODT",".RTF",".XPS"
            ,".XLS",".XLSX",".CSV",".ODS",".XLR"
            ,".PPT",".PPTX",".PPSX",".PPS",".ODP"
            ,".ZIP",".RAR"
    };
    //endregion

    private void groupFilesByFolder(ArrayList<ModelFile> files){
        // The all-documents group is appended before any folder group and counts every file passed
        // in, including any that the catch below later skips; its path key KING007 is added at the
        // same time, so both lists stay index-aligned.
        ModelFolder allFolder = new ModelFolder("All Documents","KING007",files.size());
        folders.add(allFolder);
        folderPaths.add("KING007");

        if(files != null && files.size() > 0)   // If list not empty
        {
            for(int i = 0;i < files.size();i++){
                try
                {
                    File file = new File(files.get(i).getPath());
                    // The title is the last segment of the parent path: for
                    // /storage/emulated/0/Download/a.pdf the parent is
                    // /storage/emulated/0/Download and the title becomes Download.
                    String folderName  = file.getParent().substring(file.getParent().lastIndexOf(File.separator) +1);

                    if (!folderPaths.contains(file.getParent()))  // No group exists for this folder yet, create a new one
                    {
                        ModelFolder folder = new ModelFolder(folderName,file.getParent(),1);
                        // The storage root would otherwise be titled 0, its last path segment.
                        if(file.getParent().equals("/storage/emulated/0"))
                            folder.setTitle("Internal Storage");

                        // Only the first character changes, so download becomes Download while the
                        // rest keeps its case.
                        folder.setTitle(capitalize(folder.getTitle()));

                        folders.add(folder);
                        folderPaths.add(file.getParent());  // Add parent path to folderpath array
                    }
                    else // A group already exists for this folder, increase its file count
                    {
                        // This works because folderPaths and folders were appended together, so
                        // the index of a path is also the index of its group.
                        int index = folderPaths.indexOf(file.getParent());  // Get its index
                        ModelFolder folder = (ModelFolder) folders.get(index); // Get its corresponding group
                        folder.setNumberOfFiles(folder.getNumberOfFiles()+1);
                        folders.set(index,folder);
                    }
                }catch (Exception ex){}

            }
        }

        // Redraws the list, hides the loading spinner and ends any pull gesture once grouping is
        // done, whether the files came from a fresh scan or from the registry.
        folderAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);

        // Insert an ad placeholder after every six items
        for(int i = 6; i < folders.size();i+=7){
            if(i != 0)
            {
                // Each insertion moves later rows down by one, and the step of 7 allows for that.
                // With ten folders, a placeholder goes in at 6 and the list grows to 11, so the
                // next index, 13, is past the end. Rows 0 to 5 stay folders and rows 6, 13, 20 and
                // so on become ad rows. The instanceof test stops a placeholder already at that
                // index from being doubled.
                if(!(folders.get(i) instanceof String))
                    folders.add(i,new String());
            }
        }


    }

    //region Queries Documents from Phone Storage
    private void queryFiles(){

        // Runs on the ScanTask worker thread and only appends to FileRegistry.modelFiles, which
        // onPreExecute has cleared; grouping is left to onPostExecute on the main thread.
        Cursor cursor = null;
        // Any exception ends the scan early with only a log entry; files added before it stay in
        // the registry, and the finally block closes the cursor either way.
        try {

            // --------- query files from phone storage

            String selection = "";
            // Builds one OR-joined clause per extension. substr starting at LENGTH minus
            // (extension length minus one) takes the end of the path. For .PDF the start is LENGTH
            // minus 3, so /a/b.pdf, which has length 8, yields the text from position 5 onward,
            // .pdf. UPPER then turns it into .PDF to equal the argument.
            for(int i = 0; i < extensions.length;i++)
            {
                if(i == 0)
                    selection += "UPPER(substr(_data,LENGTH(_data) - "+ (extensions[i].length()  - 1) + ",LENGTH(_data))) = ?";
                else
                    selection += " OR UPPER(substr(_data,LENGTH(_data) - "+ (extensions[i].length()  - 1) + ",LENGTH(_data))) = ?";
            }

            // The Files table for external storage covers every indexed file, not only audio,
            // image or video.
            Uri uri = MediaStore.Files.getContentUri("external");
            String[] projection = {
                    MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DATE_ADDED,
                    MediaStore.Files.FileColumns.MEDIA_TYPE,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.SIZE
            };

            // Newest first by DATE_ADDED, so files enter the registry in that order and each
            // folder group takes its place by its newest file, after the all-documents row.
            cursor = g().getContentResolver().query(uri,projection, selection,extensions , MediaStore.Files.FileColumns.DATE_ADDED + " DESC");

            // A null cursor or an empty result only logs; the registry stays empty, and grouping
            // then shows just the all-documents row with a count of zero.
            if(cursor == null)
                Log.d("RETURN", "Eror");
            else if(cursor.getCount() < 1)
                Log.d("RETURN", "Eror");
            else {
                int idCol = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                int dataCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                int dateAddedCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
                int mediaTypeCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
                int mimeTypeCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
                int titleCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE);
                int sizeCol = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);

                // Each row is checked against storage. A missing path is left out of this scan and
                // handed to the media scanner with no callback, so its index entry can be brought
                // up to date for later queries.
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idCol);
                    String data =  cursor.getString(dataCol);
                    Long dateAdded =  cursor.getLong(dateAddedCol);
                    String mediaType = cursor.getString(mediaTypeCol);
                    String mimeType = cursor.getString(mimeTypeCol);
                    Long size = cursor.getLong(sizeCol);

                    // The file may be indexed but no longer present on storage
                    File fileExist = new File(data);

                    // If file exists
                    if(fileExist.exists()){
                        // Create model file for it
                        ModelFile file = new ModelFile();
                        // A ModelFile is built only for a path that still exists; its title and
                        // display name both come from the file name on disk, not from the indexed
                        // TITLE column.
                        file.setFileId(id);
                        file.setTitle(fileExist.getName());
                        file.setDisplayName(fileExist.getName());
                        file.setPath(data);
                        file.setExtension(mimeType);
                        file.setSize(size);
                        file.setDateAdded(dateAdded);

                        // Add it to our file list
                        FileRegistry.modelFiles.add(file);
                    }else{
                        // File does not exist, rescan its path
                        MediaScannerConnection.scanFile(getContext(),new String[]{fileExist.toString()},null,null);

                    }

                }
            }

        }catch (Exception ex){ Log.d("ERROR ", "" + ex.getMessage()); }
        finally { if (cursor != null) cursor.close(); }


    }
    //endregion

    public class FolderAdapter extends RecyclerView.Adapter {

        // 1. DECLARATION

        //region Varialbes
        private Context context;
        /**
         * The fragment's folders list itself is stored, not a copy, so changes made there show up
         * after notifyDataSetChanged.
         */
        private ArrayList<Object> items;

        // 2. CONSTANT
        private final int folderViewType = 1;
        private final int headerViewType = 0;
        //endregion

        //region Constructor
        public FolderAdapter(Context context, ArrayList<Object> folders)
        {
            this.context = context;
            this.items = folders;
        }
        //endregion



        //region Helper Methods

        private void populateAdView(Context context, View adView, NativeBannerAd nativeAd){
            // Detaches the ad from any view it was registered on before, because the ads cached in
            // AdState are shown again in newly created holders.
            nativeAd.unregisterView();

            LayoutInflater.from(context);

            // Add the AdChoices view into its container.
            RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.ad_choices_container);
            // The AdChoices view goes in at index 0 of its container, ahead of any other child.
            AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
            adChoicesContainer.addView(adChoicesView, 0);

            // Create native UI using the ad metadata.
            TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
            AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);

            Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the row keeps its layout
            // when an ad has no call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            // Only the title and the call-to-action button take clicks; the icon view is passed
            // separately as the ad's icon.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the Title and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
        }

        //endregion

        //region Override Methods

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Maps view types to layouts: 0 is the placeholder layout, 1 a folder row and 2 the native
         * ad row; any other type returns null.
         */
        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new TempViewHolder(LayoutInflater.from(context).inflate(R.layout.item_temp, parent, false));
                case 1:
                    return new FolderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_folder_test, parent, false));
                case 2: // For native facebook ads
                    View v1 = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ads_native_facebook_feed, parent, false);

                    return new AdViewHolder(v1);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder this adapter creates extends BaseViewHolder, so the cast holds.
            bindHolder((BaseViewHolder)holder, position);
        }

        /**
         * Only folder rows are bound per position. Ad rows fill themselves once in their
         * constructor, so a recycled ad holder keeps the ad it first showed.
         */
        public void bindHolder(BaseViewHolder holder, int position){


            if (holder.getItemViewType() == folderViewType)
            {
                ModelFolder folder = (ModelFolder) items.get(position);

                FolderViewHolder viewHolder = (FolderViewHolder) holder;
                viewHolder.titleView.setText(folder.getTitle());
                // The second text view shows the file count, for example 3 Files, not a path.
                viewHolder.pathView.setText(folder.getNumberOfFiles() + " Files");
            }
            else if (holder.getItemViewType() == headerViewType)
            {
            }

        }

        @Override
        public int getItemViewType(int position) {

            // The row type follows the element type in items: a String placeholder gives the ad
            // type 2, and anything else gives a folder row.
            if(items.get(position) instanceof String)
                return 2;
            else
                return folderViewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent,viewType);
        }

        //endregion

        //region View Holder Class


        public class BaseViewHolder extends RecyclerView.ViewHolder {

            public BaseViewHolder(View itemView) {
                super(itemView);
            }
        }


        public class TempViewHolder extends BaseViewHolder {

            public TempViewHolder(View itemView){
                super(itemView);
            }
        }

        public class AdViewHolder extends BaseViewHolder {

            NativeBannerAd nativeAd;
            TextView adTitle;
            /**
             * Each new ad holder flips AdState.adLoaded, so holders alternate between two shared
             * slots, bannerAd and interstitialAd. The first holder for an empty slot creates and
             * loads an ad, showing the advertisement label meanwhile. A later holder for that slot
             * reuses the ad once it reports loaded. If the slot is filled but its ad is still
             * loading, the holder gets no ad content.
             */
            public AdViewHolder(View itemView){
                super(itemView);
                adTitle = (TextView) itemView.findViewById(R.id.txtAdvertisement);

                // Alternate between the two cached ads
                if(AdState.adLoaded)
                {
                    AdState.adLoaded = false;
                    if(AdState.bannerAd == null)
                    {
                        adTitle.setVisibility(View.VISIBLE);
                        // Create and load a native banner ad
                        nativeAd = new NativeBannerAd(context,context.getResources().getString(R.string.facebook_native_banner_ads));
                        com.facebook.ads.AdSettings.addTestDevice(context.getResources().getString(R.string.facebook_test_id));

                        nativeAd.setAdListener(new NativeAdListener() {
                            @Override
                            public void onAdLoaded(Ad ad) {
                                // The slot is filled on load, before the identity check, so later
                                // holders for this side reuse this ad instead of loading another.
                                AdState.bannerAd = nativeAd;
                                adTitle.setVisibility(View.GONE);

                                // Only show the ad this holder requested
                                if (nativeAd == null || nativeAd != ad) {
                                    return;
                                }

                                populateAdView(context,itemView,nativeAd);
                            }

                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        });
                        // Loading is asynchronous, so the row shows only its label until
                        // onAdLoaded runs. Errors are ignored and leave the slot null, so the next
                        // holder for this side loads again.
                        nativeAd.loadAd();
                    }else if (AdState.bannerAd.isAdLoaded()){
                        // Show the cached ad
                        adTitle.setVisibility(View.GONE);
                        populateAdView(context,itemView,AdState.bannerAd);
                    }
                }else{
                    AdState.adLoaded = true;
                    if(AdState.interstitialAd == null)
                    {
                        adTitle.setVisibility(View.VISIBLE);
                        // Create and load a native banner ad
                        nativeAd = new NativeBannerAd(context,context.getResources().getString(R.string.facebook_native_banner_ads));
                        com.facebook.ads.AdSettings.addTestDevice(context.getResources().getString(R.string.facebook_test_id));

                        nativeAd.setAdListener(new NativeAdListener() {
                            @Override
                            public void onAdLoaded(Ad ad) {

                                // This slot stores a NativeBannerAd too, under the same rules as
                                // bannerAd.
                                AdState.interstitialAd = nativeAd;
                                adTitle.setVisibility(View.GONE);
                                // Only show the ad this holder requested
                                if (nativeAd == null || nativeAd != ad) {
                                    return;
                                }

                                populateAdView(context,itemView,nativeAd);
                            }

                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {


                            }
                        });
                        nativeAd.loadAd();
                    }else if (AdState.interstitialAd.isAdLoaded()){
                        // Show the cached ad
                        adTitle.setVisibility(View.GONE);
                        populateAdView(context,itemView,AdState.interstitialAd);
                    }

                }



            }
        }


        public class FolderViewHolder extends BaseViewHolder {

            //region Varialbes
            TextView titleView,pathView;
            LinearLayout clickableLayout;
            //endregion

            public FolderViewHolder(View itemView) {
                super(itemView);

                titleView = (TextView) itemView.findViewById(R.id.txtFolderTitle);
                pathView = (TextView) itemView.findViewById(R.id.txtFolderPath);
                clickableLayout = (LinearLayout) itemView.findViewById(R.id.llClickable);

                // Open files of this folder when user clicks it
                clickableLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each folder open adds one to AdState.adShowCount. The scroll state goes
                        // into MainActivity so onActivityCreated can restore it when this
                        // fragment's view is created again.
                        AdState.adShowCount++;
                        // Save RecyclerView state
                        MainActivity.savedListState = recyclerView.getLayoutManager().onSaveInstanceState();

                        // The adapter position indexes folders directly because the adapter's
                        // items is this same list, and only folder rows carry this click listener.
                        ModelFolder folder = (ModelFolder) folders.get(FolderViewHolder.this.getAdapterPosition());

                        // Show the file list of this folder in a second fragment
                        FragmentTransaction fragmentTransaction = DocumentFolderFragment.this.g().getSupportFragmentManager().beginTransaction();
                        FileListFragment someFragment = new FileListFragment();

                        Bundle bdl = new Bundle();
                        // The folder is passed to FileListFragment as a Serializable under the key
                        // array. The new fragment replaces whatever is in the R.id.fragment
                        // container, with no back stack entry added.
                        bdl.putSerializable("array", folder);  // Pass object to next fragment
                        someFragment.setArguments(bdl);


                        // Display Second fragment
                        fragmentTransaction.replace(R.id.fragment, someFragment);
                        fragmentTransaction.commit();

                    }
                });
            }
        }

        //endregion
    }


    /**
     * Asks for write access first (code 102) and then read access (code 101), one request at a
     * time. Each request returns at once, and onRequestPermissionsResult calls this method again
     * on a grant, so the chain resumes until both are held. Only then does it load: a fresh scan
     * when the shared registry is empty, otherwise a regroup of the registry's files without
     * touching storage.
     */
    private void checkPermissionsAndLoad(){

        // Write Access


        if (ContextCompat.checkSelfPermission(g(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED ) {

            String[] perm ={Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(perm,102);

            return;
        }


        // If permission is denied request it
        if (ContextCompat.checkSelfPermission(g(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            String[] perm ={Manifest.permission.READ_EXTERNAL_STORAGE};
            requestPermissions(perm,101);

            return;
        }


        // Scan only when no files have been scanned yet
        if(FileRegistry.modelFiles.size() == 0)
        {
            // An empty registry also results from an earlier scan that found nothing, so that case
            // scans again.
            new ScanTask().execute();
        }else{
            // Files already scanned
            groupFilesByFolder(FileRegistry.modelFiles);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_folder, container, false);

        // Lets onPrepareOptionsMenu below adjust this screen's menu.
        setHasOptionsMenu(true);

        // Setup views
        setupViews(rootView,savedInstanceState);

        g().setTitle("Document Manager");
        MainActivity.navSpinner.setVisibility(View.GONE);

        // Runs after setupViews because grouping, which is reached directly when the registry
        // already has files, uses the adapter, progress bar and refresh layout set up there.
        checkPermissionsAndLoad();

        // Return View
        return rootView;
    }

    /**
     * New lists are made on every view creation, so returning from FileListFragment rebuilds the
     * rows from the registry instead of adding to old ones.
     */
    private void setupViews(View rootView, Bundle savedInstance) {

        folders = new ArrayList<>();
        folderPaths = new ArrayList<>(); // Parent folder path for each group
        folderAdapter = new FolderAdapter(getContext(),folders);

        this.refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarIntro);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(g()));
        recyclerView.setAdapter(folderAdapter);
        refreshLayout.setOnRefreshListener(this);


        // Posted so it runs once the layout is attached, leaving the refresh spinner off at start;
        // the progress bar shows scan progress instead.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });



    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for either permission code reruns the check, which continues the
        // same chain as checkPermissionsAndLoad.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode ==101) {

                checkPermissionsAndLoad();

            }
            if(requestCode == 102){

                checkPermissionsAndLoad();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // A grant reruns the check, which moves on to the next permission or to loading. A denial
        // shows a dialog that cannot be cancelled: Allow reruns the check and so asks again, and
        // Cancel calls finish().
        switch (requestCode) {
            case 101: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // All Required permission Granted , Start
                    checkPermissionsAndLoad();

                } else {


                    AlertDialog.Builder alert = new AlertDialog.Builder(g());
                    alert.setTitle("Permisssion Denied");
                    alert.setMessage("Permission is required to access this app. please allow it.")
                            .setCancelable(false)
                            .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    checkPermissionsAndLoad();

                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    g().finish();
                                    return;
                                }
                            });

                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();

                }

            }
            return;

            // Same handling for the write request, code 102.
            case 102:{
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    // All Required permission Granted , Start
                    checkPermissionsAndLoad();

                } else {

                    AlertDialog.Builder alert = new AlertDialog.Builder(g());
                    alert.setTitle("Permisssion Denied");
                    alert.setMessage("Permission is required to access this app. please allow it.")
                            .setCancelable(false)
                            .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    checkPermissionsAndLoad();

                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // User cancel the dialog
                                    g().finish();
                                    return;
                                }
                            });

                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();
                }


            }
            return;

            default:
                // Any other request code goes to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;

        }
    }



    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // This screen hides the search and all-documents menu items.
        MenuItem item = menu.findItem(R.id.menu_search);
        MenuItem all = menu.findItem(R.id.all_documents);

        // Hide search and all-documents items
        item.setVisible(false);
        all.setVisible(false);
    }



    // Capitalize the first letter of the given text
   public String capitalize(String str)
    {
        // Null or empty input comes back unchanged; otherwise only the first character is
        // upper-cased, so internal becomes Internal.
        if(str == null || str.length() == 0)
            return str;

        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }


    /**
     * Runs the media store query on a worker thread between two main-thread steps. onPreExecute
     * clears the registry, the rows and their path keys and shows the progress bar; doInBackground
     * fills the registry; onPostExecute clears the scanning flag and groups the files.
     */
    private class ScanTask extends AsyncTask<String, String, String>
    {

        protected String scanFiles(String... params)
        {
            queryFiles();

            return "Executed";
        }

        protected void onScanFinished(String result)
        {
            scanning = false;

            groupFilesByFolder(FileRegistry.modelFiles);
        }

        @Override
        protected String doInBackground(String... arg0) {
            return scanFiles(arg0);
        }

        @Override
        protected void onPostExecute(String result) {
            onScanFinished(result);
        }

        @Override
        protected void onPreExecute() {
            //Update the UI to indicate scanning
            scanning = true;

            // Clear list
            FileRegistry.modelFiles.clear();
            // Clearing both lists together keeps folders and folderPaths aligned for the next
            // grouping, and the adapter is told at once so it never shows removed rows.
            folders.clear();
            folderPaths.clear();
            folderAdapter.notifyDataSetChanged();

            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is stopped at once because the progress bar shows the scan;
        // groupFilesByFolder also stops the spinner when it finishes.
        if (!scanning) {
            new ScanTask().execute();
        }
        refreshLayout.setRefreshing(false);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restore the saved list state
        if (MainActivity.savedListState != null) {
            // Restores the scroll position saved when a folder was opened; the saved state stays
            // in MainActivity after use.
            recyclerView.getLayoutManager().onRestoreInstanceState(MainActivity.savedListState);
        }
    }
}
