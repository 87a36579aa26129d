/*
 * Lets the user place stickers over the edited photo and bake them into it. A horizontal list of
 * sticker categories, read from the database, opens a six-column grid of that category's stickers
 * in a panel that slides up. Tapping a sticker adds its cached file to the StickerView, or first
 * downloads it on a background task. Views, the open category (counter) and the tapped row live in
 * static fields so the static methods and the download task can reach them. onCreateView must
 * therefore run before any of them. Done either closes the open grid or merges the stickers over
 * the photo into FilterActivity.MainBitmap and returns to FilterMainFragment.
 */
package com.bramerel.squarephotolab.Fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.Adapter.DatabaseAdapter;
import com.bramerel.squarephotolab.Adapter.StickerAdapter;
import com.bramerel.squarephotolab.Beans.StickerBean;
import com.bramerel.squarephotolab.Beans.StickerCategoryBean;
import com.bramerel.squarephotolab.R;
import com.bramerel.squarephotolab.StickerView.StickerView;
import com.bramerel.squarephotolab.Utils.AppPrefs;
import com.bramerel.squarephotolab.Utils.Common;
import com.bramerel.squarephotolab.Utils.CommonUtilities;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Handles its own clicks (back arrow and Done) and touches on the photo frame, and owns the
 * category adapter.
 */
public class StickerFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Set in onCreateView; AddSticker and the Done branch both draw on it.
     */
    private static StickerView mStickerView;
    public static ImageView imgBackArrow;
    LinearLayout RecyclerlinearLayout, LL_done;
    public static FrameLayout FL_ImageFinal, FL_recycler_sticker;
    public static  ImageView imageView;
    Bitmap stickerBitmap;
    public String CID, CName;
    // ID of the category whose sticker grid is open, empty when closed
    public static String counter = "";
    private RecyclerView.LayoutManager layoutManagerSticker;
    private RecyclerView.Adapter mAdapterSticker;
    public static View view;
    public static ImageView download_icon;
    private static Animation animation;
    private static Context context;
    private static GridLayoutManager gridLayoutManagerSticker;
    AppPrefs appPrefs;

    private static RecyclerView recyclerViewSticker, recyclerSticker;
    /**
     * Categories loaded once in onCreateView; the category adapter keeps this same list.
     */
    private static ArrayList<StickerCategoryBean> data_models;
    /**
     * Stickers of the category currently shown in the grid, replaced on each open or switch; the
     * static onClick indexes into it.
     */
    private static ArrayList<StickerBean> arStickerBean;
    DatabaseAdapter databaseAdapter;
    private static StickerAdapter stickerAdapter;
    private static ProgressBar progressBar;
    /**
     * Last percentage published by a running download.
     */
    public static int currentProgress;
    private static LinearLayout linearLayout;
    public static String _StickerId;
    private static String Filename;
    /**
     * Category name trimmed with spaces turned into %20, used both as the remote path segment and
     * as the local folder name.
     */
    private static String CategoryFolder = "";
    private static int FileSize;
    private static URL url;
    private static URLConnection urlconnection;
    private static InputStream inputstream;
    private static OutputStream outputstream;
    /**
     * One 1 KB read buffer for downloads, recreated at the start of each transfer.
     */
    private static byte data[];
    /**
     * Bytes read so far by the current download; reset to zero after both success and failure so
     * the next percentage starts fresh.
     */
    private static long totalSize = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        context = getActivity();
        mStickerView = (StickerView) rootView.findViewById(R.id.sticker_view);
        FL_ImageFinal = (FrameLayout) rootView.findViewById(R.id.FL_ImageFinal);
        FL_recycler_sticker = (FrameLayout) rootView.findViewById(R.id.FL_recycler_sticker);
        RecyclerlinearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout);
        // The photo frame is made square, width by width of CommonUtilities.bitmap, so that bitmap
        // must be set before this fragment is shown.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(CommonUtilities.bitmap.getWidth(), CommonUtilities.bitmap.getWidth());
        FL_ImageFinal.setLayoutParams(params);
        LL_done = (LinearLayout) rootView.findViewById(R.id.LL_Done);
        LL_done.setVisibility(View.VISIBLE);
        appPrefs = new AppPrefs(getActivity());
        imageView = (ImageView) rootView.findViewById(R.id.imgStickerMain);
        imgBackArrow = (ImageView) rootView.findViewById(R.id.imgBackArrow);
        recyclerViewSticker = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerSticker = (RecyclerView) rootView.findViewById(R.id.recycler_sticker);
        recyclerViewSticker.setHasFixedSize(true);
        layoutManagerSticker = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSticker.setLayoutManager(layoutManagerSticker);
        recyclerViewSticker.setItemAnimator(new DefaultItemAnimator());

        data_models = new ArrayList<>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        data_models.addAll(databaseAdapter.getAllCategory());
        try {
            // The already filtered photo is the background the stickers are placed on, and what
            // Done later reads back from this ImageView.
            imageView.setImageBitmap(FilterActivity.ThirdFinalBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mAdapterSticker = new CategoryAdapter(data_models, getActivity());
        recyclerViewSticker.setAdapter(mAdapterSticker);

        LL_done.setOnClickListener(this);
        imgBackArrow.setOnClickListener(this);
        // Touching the photo closes an open sticker grid, through onTouch.
        FL_ImageFinal.setOnTouchListener(this);

        // Slides the category bar in as the fragment appears.
        flyIn(RecyclerlinearLayout);

        return rootView;
    }

    /**
     * Only valid after onCreateView has set mStickerView.
     */
    public static void AddSticker(Bitmap bitmap) {
        mStickerView.addSticker(bitmap);
    }


    /**
     * The result takes the size of the sticker layer, not of the background: the background is
     * drawn at the origin with an identity matrix, then the sticker layer at 0,0 on top. For
     * example a 1080x1080 background with a 720x720 sticker layer gives a 720x720 bitmap holding
     * the top-left 720x720 of the background under the stickers.
     */
    public Bitmap merge(Bitmap bitmapBack, Bitmap bitmapSticker) {
        Bitmap bmOverlay = Bitmap.createBitmap(bitmapSticker.getWidth(), bitmapSticker.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bitmapBack, new Matrix(), null);
        canvas.drawBitmap(bitmapSticker, 0, 0, null);
        Log.i("TAG", "Image Created");
        return bmOverlay;
    }


    @Override
    public void onClick(View v) {
        // The back arrow always closes the grid; Done only closes it when one is open, and merges
        // only when none is.
        switch (v.getId()) {
            case R.id.imgBackArrow:
                counter = "";
                SingleflyOut(FL_recycler_sticker);
                break;
            case R.id.LL_Done:
                if (!counter.equals("")) {
                    counter = "";
                    SingleflyOut(FL_recycler_sticker);
                } else {
                    // Requires a BitmapDrawable in imageView, which setImageBitmap in onCreateView
                    // provides.
                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    stickerBitmap = mStickerView.save();
                    // The merged bitmap, which already holds every effect and the curve, replaces
                    // MainBitmap, and the stored effect values are cleared after it.
                    FilterActivity.MainBitmap = merge(bitmap, stickerBitmap);
                    FilterActivity.ClearEffects();
                    // Replaces the maincontain container, so this fragment is torn down after the
                    // merge.
                    FilterMainFragment mainFragment = new FilterMainFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.maincontain, mainFragment).commit();
                }
                break;
        }
    }

    /**
     * The row's views are kept in static fields, from which a download task made here takes its
     * row.
     * The position indexes arStickerBean, which must hold the list of the open category.
     */
    public static void onClick(int position, LinearLayout _linearLayout, ImageView _imageView, ProgressBar _progressBar, View _view) {
        try {
            view = _view;
            linearLayout = _linearLayout;
            download_icon = _imageView;
            progressBar = _progressBar;
            StickerBean selectedimage = arStickerBean.get(position);
            _StickerId = selectedimage.getSMID();
            Filename = selectedimage.getIMAGENAME();

            // For example a category named " Love Hearts " gives "Love%20Hearts" for both the URL
            // and the cache folder.
            CategoryFolder = selectedimage.getSCNAME().trim().replaceAll(" ", "%20");
            String path = Environment.getExternalStorageDirectory().toString();
            // Same cache path that createStickerFile builds, so a finished download is found here
            // on the next tap.
            File file1 = new File(path + "/sys32/8767/7365/12876/2343/9078/4565/9871/2376/4563/8764/2323/9089/3434/53645/347875/256354/85764/5454/.Sticker/" + CategoryFolder + "/" + Filename);
            if (!file1.exists()) {
                // The format is chosen by whether the name contains "jpg" anywhere: "5.jpg" gives
                // JPEG and "5.png" gives PNG.
                if (Filename.contains("jpg")) {
                    new DownloadSticker(Common.StickerUrl + CategoryFolder + "/" + Filename,
                            Bitmap.CompressFormat.JPEG, Filename).execute();
                } else {
                    new DownloadSticker(Common.StickerUrl + CategoryFolder + "/" + Filename,
                            Bitmap.CompressFormat.PNG, Filename).execute();
                }
            } else {
                Log.e("File Found", " " + Filename);
                // A cached sticker is decoded through the content resolver and added at once,
                // without a task.
                Uri fileuri = Uri.fromFile(file1);
                AddSticker(MediaStore.Images.Media.getBitmap(context.getContentResolver(), fileuri));
            }
        } catch (Exception e) {
            // Any failure, such as a position outside arStickerBean, ends the tap without adding
            // or downloading anything.
            e.fillInStackTrace();
        }
    }

    /**
     * The buffer, streams and byte count are static fields shared by every instance, so this task
     * expects one download at a time. The tapped row and its category are kept when the task is
     * made, so a later tap does not move this task's progress or file to another sticker.
     */
    public static class DownloadSticker extends AsyncTask<String, String, String> {
        String MainURL;
        Bitmap.CompressFormat format;
        String filename;
        LinearLayout row = linearLayout;
        ImageView icon = download_icon;
        ProgressBar bar = progressBar;
        String folder = CategoryFolder;

        public DownloadSticker(String _MainURL, Bitmap.CompressFormat _format, String _filename) {
            this.MainURL = _MainURL;
            this.format = _format;
            this.filename = _filename;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the row's progress area on the UI thread before the transfer begins.
            row.setVisibility(View.VISIBLE);
            bar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // values[0] is the percentage string built in doInBackground.
            bar.setProgress(Integer.parseInt(values[0]));
            currentProgress = Integer.parseInt(values[0]);
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                Log.e("BackGround ", "Back Process");
                data = new byte[1024];
                // The first connection is only used to read the content length; openStream below
                // opens a second one for the data.
                url = new URL(this.MainURL);
                urlconnection = url.openConnection();
                urlconnection.connect();
                // Drives the percentage: with FileSize 20480, after 10240 bytes
                // totalSize*100/FileSize gives 50. A length of zero makes the division throw,
                // which the catch below handles as a failed transfer.
                FileSize = urlconnection.getContentLength();
                inputstream = new BufferedInputStream(url.openStream());
                // createStickerFile makes the category folder and an empty file and returns its
                // path, which the stream then fills.
                outputstream = new FileOutputStream(createStickerFile(this.filename, folder));
                int count = 0;
                while ((count = inputstream.read(data)) != -1) {
                    {
                        totalSize += count;
                        // Progress is published before each chunk is written, once per read of up
                        // to 1024 bytes.
                        publishProgress("" + (int) ((totalSize * 100) / FileSize));
                        outputstream.write(data, 0, count);
                    }
                }
                outputstream.flush();
                outputstream.close();
                inputstream.close();
                totalSize = 0;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed transfer restarts the byte count, releases its streams and leaves no
                // file, which a later tap would take for the downloaded sticker.
                totalSize = 0;
                try {
                    outputstream.close();
                    inputstream.close();
                } catch (Exception closing) {
                    closing.printStackTrace();
                }
                // createStickerFile makes the file again if it is absent, so the delete acts on a
                // file at the expected path.
                new File(createStickerFile(this.filename, folder)).delete();
            }

            return this.MainURL;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Success is judged only by whether the file now exists in the category folder,
                // which the failure path above removes.
                boolean isFound = CommonUtilities.isFileFound(folder, filename);
                if (isFound) {
                    // On success both the progress row and the download icon are hidden; on
                    // failure the icon stays so the sticker can be tapped again.
                    row.setVisibility(View.GONE);
                    icon.setVisibility(View.GONE);
                    StickerAdapter.currentPosition = -1;
                    // stickerAdapter is the static field, so the refresh reaches whichever grid is
                    // set when the task ends.
                    stickerAdapter.notifyDataSetChanged();
                } else {
                    row.setVisibility(View.GONE);
                    StickerAdapter.currentPosition = -1;
                    stickerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the cache folder for the category, creating it and its parents if missing, and
     * creates the file if it is not there yet. It returns the file's path as a string.
     */
    public static String createStickerFile(String filename, String folder) {
        String path = Environment.getExternalStorageDirectory().toString();
        File file = new File(path + "/sys32/8767/7365/12876/2343/9078/4565/9871/2376/4563/8764/2323/9089/3434/53645/347875/256354/85764/5454/.Sticker/" + folder);
        if (!file.exists()) {
            file.mkdirs();
        }
        File myFile = new File(file, filename);
        try {
            myFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Rebuilds the same path as myFile, so the returned string names the file just created.
        file = new File(Environment.getExternalStorageDirectory() + "/sys32/8767/7365/12876/2343/9078/4565/9871/2376/4563/8764/2323/9089/3434/53645/347875/256354/85764/5454/.Sticker/" + folder + "/" + filename);
        return file.getPath();
    }

    /**
     * Slides view down and, when that ends, hides it and slides viewFlyIn up and makes it visible.
     * The category switch passes the grid panel as both, so it drops and rises again with the new
     * stickers.
     */
    public static void flyOut(View view, View viewFlyIn) {
        animation = AnimationUtils.loadAnimation(context, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                StickerFragment.flyIn(viewFlyIn);
                viewFlyIn.setVisibility(View.VISIBLE);

            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationStart(Animation arg0) {
            }

        });
    }

    /**
     * Slides view down and hides it when the animation ends; nothing is shown in its place.
     */
    public static void SingleflyOut(View view) {
        animation = AnimationUtils.loadAnimation(context, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationStart(Animation arg0) {
            }

        });
    }

    /**
     * Only animates; callers set the view visible themselves, before (category open) or after
     * (flyOut) this call.
     */
    private static void flyIn(View view) {
        animation = AnimationUtils.loadAnimation(context, R.anim.holder_bottom_fast);

        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationStart(Animation arg0) {
            }

        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The masked action ignores the pointer index bits, so a first finger down is seen as
        // ACTION_DOWN.
        int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.e("Action Down", "Touched");
                SingleflyOut(FL_recycler_sticker);
                counter = "";
                break;
            case MotionEvent.ACTION_UP:
                Log.e("Action Up", "Touched");
                break;
        }
        // Returns false so the event is not consumed by this listener and passes on to the frame's
        // own handling.
        return false;
    }

    /**
     * An inner class, so its click handler can use the fragment's CID, appPrefs, databaseAdapter
     * and getActivity().
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

        public ArrayList<StickerCategoryBean> dataSet;
        private Context mContext;

        public CategoryAdapter(ArrayList<StickerCategoryBean> data, Context mContext) {
            this.dataSet = data;
            this.mContext = mContext;

        }

        @Override
        public CategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sticker_category_list, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final CategoryAdapter.MyViewHolder holder, final int listPosition) {
            final String CategoryName = dataSet.get(listPosition).getSCNAME();
            String NewStickerName = CategoryName.trim().replaceAll(" ", "%20");
            // The tag carries the category ID, which the click handler reads back as CID.
            holder.imageView.setTag("" + dataSet.get(listPosition).getSCID());
            holder.txtThemeName.setText(CategoryName);
            // Reset on every bind, since recycled holders may keep the hidden icon of an earlier
            // downloaded category.
            holder.download_icon.setVisibility(View.VISIBLE);

            // A category counts as downloaded when its 1.png preview exists in the local folder
            // named with %20 for spaces.
            if (CommonUtilities.isFileFound(NewStickerName, "1.png")) {
                holder.download_icon.setVisibility(View.GONE);
                String path = Environment.getExternalStorageDirectory().toString();
                File file = new File(path + "/sys32/8767/7365/12876/2343/9078/4565/9871/2376/4563/8764/2323/9089/3434/53645/347875/256354/85764/5454/.Sticker/" + NewStickerName + "/1.png");
                final Uri bmpUriFrame = Uri.fromFile(file);
                // A load that the holder started for its earlier category would replace this one.
                Picasso.with(mContext).cancelRequest(holder.imageView);
                holder.imageView.setImageURI(bmpUriFrame);
                Log.e("File Found", "1.png");
            } else {
                // The remote preview URL uses the category name as it is, without the %20
                // replacement used for the local folder.
                Picasso.with(mContext).load(Common.StickerUrl + CategoryName + "/1.png")
                        .into(holder.imageView, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {

                            }
                        });
            }

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three cases depend on counter. Nothing open: load this category, build the
                    // grid and slide it up. Another category open: replace the list during the
                    // slide out and back. Same category: close it. For example, tapping ID 3 with
                    // counter "" opens it and sets "3", tapping 4 switches and sets "4", tapping 4
                    // again closes and sets "".
                    CID = v.getTag().toString();
                    // The last tapped category ID is stored in the app preferences.
                    appPrefs.setLastTID(CID);
                    if (counter.equals("")) {
                        arStickerBean = new ArrayList<>();
                        arStickerBean.addAll(databaseAdapter.getStickersByCategory(CID));
                        stickerAdapter = new StickerAdapter(arStickerBean, mContext);

                        FL_recycler_sticker.setVisibility(View.VISIBLE);
                        recyclerSticker.setHasFixedSize(true);
                        // Six sticker columns in the grid.
                        gridLayoutManagerSticker = new GridLayoutManager(getActivity(), 6);
                        recyclerSticker.setLayoutManager(gridLayoutManagerSticker);
                        recyclerSticker.setItemAnimator(new DefaultItemAnimator());
                        recyclerSticker.setAdapter(stickerAdapter);
                        flyIn(FL_recycler_sticker);
                        counter = CID;
                    } else if (!counter.equals(CID)) {
                        flyOut(FL_recycler_sticker, FL_recycler_sticker);
                        arStickerBean = new ArrayList<>();
                        arStickerBean.addAll(databaseAdapter.getStickersByCategory(CID));
                        stickerAdapter = new StickerAdapter(arStickerBean, mContext);
                        recyclerSticker.setHasFixedSize(true);
                        gridLayoutManagerSticker = new GridLayoutManager(getActivity(), 6);
                        recyclerSticker.setLayoutManager(gridLayoutManagerSticker);
                        recyclerSticker.setItemAnimator(new DefaultItemAnimator());
                        recyclerSticker.setAdapter(stickerAdapter);

                        counter = CID;
                    } else {
                        SingleflyOut(FL_recycler_sticker);
                        counter = "";
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per category loaded in onCreateView.
            return dataSet.size();
        }

        /**
         * Looks up the row's views once, so binding a recycled row does not search the layout
         * again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ProgressBar horizontalProgressBar;
            ImageView imageView, download_icon;
            TextView txtThemeName;
            LinearLayout LL_progressBar;


            public MyViewHolder(View itemView) {
                super(itemView);
                this.imageView = (ImageView) itemView.findViewById(R.id.imgCategoryPreview);
                this.download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
                this.txtThemeName = (TextView) itemView.findViewById(R.id.txtCategoryName);
                this.LL_progressBar = (LinearLayout) itemView.findViewById(R.id.LL_Progress);
                this.horizontalProgressBar = (ProgressBar) itemView.findViewById(R.id.progressBar2);
            }
        }
    }


}
