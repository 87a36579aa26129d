/*
 * Runs the add-text step of the photo editor: it shows the current edited picture
 * (FilterActivity.ThirdFinalBitmap) with a text bubble over it, and lets the user set the bubble's
 * words, font, colour and opacity. onCreateView wires the views, the font list and two colour
 * rows. onClick drives a bottom bar whose label, "Done" or "Apply", records whether an option
 * panel is open. Option panels swap in and out through flyOut and flyIn, which share one animation
 * field. The words come from a BubbleInputDialog that reports back through onComplete. Pressing
 * LL_Done while the label reads "Done" snapshots the picture frame into FilterActivity's static
 * bitmaps and then calls FilterActivity.ManageBackPress.
 */
package com.bramerel.squarephotolab.Fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.Adapter.TextFontsAdapter;
import com.bramerel.squarephotolab.MultiTouchListener.MultiTouchListener;
import com.bramerel.squarephotolab.R;
import com.bramerel.squarephotolab.Utils.Common;

import java.util.ArrayList;
import java.util.Collections;

public class TextFragment extends Fragment implements View.OnClickListener, BubbleInputDialog.CompleteCallBack, SeekBar.OnSeekBarChangeListener {
    RelativeLayout adViewContainer;
    FrameLayout frameLayout, imgFrameLayout,FrameLayoutText;
    /**
     * Static, so these always refer to the views of the most recently created instance; imgMain2
     * and imgTextClose are hidden in onClick just before the snapshot is taken.
     */
    public static ImageView imgMain,imgMain2,imgTextClose;
    LinearLayout LL_Done, LL_Text, LL_FontStyle, LL_TextColor, LL_TextMainLayout, LL_TextOpacity;
    private Animation animation;
    BubbleInputDialog mBubbleInputDialog;
    /**
     * The text bubble that every edit in this fragment targets: the input dialog, both colour
     * adapters, the opacity bar and the reset icon all write to it through this static field.
     */
    public static TextView textView;
    private RecyclerView recyclerView,bottomrecyclerView, recyclerViewTextFonts;
    private ArrayList<String> arrayList,ToparrayList,BottomarrayList;
    private RecyclerView.Adapter mAdapter, mColorAdapter,bottomAdapter;
    private RecyclerView.LayoutManager ColorlayoutManager,bottomlayoutManager, layoutManager;
    TextView txtButtonText, txtProgressValue;
    SeekBar opacityseekbar;
    LinearLayout TextColorFragment, TextOpacityFragment;
    ImageView ic_setting_reset;
    /**
     * True while the text frame is shown; the close icon sets it false, and the next add-text tap
     * then restores the frame with default text instead of opening the input dialog.
     */
    Boolean flag=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_text, container, false);

        // The banner is built in code and loaded at once, but it is only put into the container
        // when onAdLoaded fires, so the container keeps whatever it held until an ad arrives; a
        // failure while swapping views is only printed.
        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        final AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Common.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        imgMain = (ImageView) rootView.findViewById(R.id.imgMain);
        imgMain2=(ImageView)rootView.findViewById(R.id.imgMain2);
        imgTextClose=(ImageView)rootView.findViewById(R.id.imgTextClose);
        textView = (TextView) rootView.findViewById(R.id.textbubble);
        txtButtonText = (TextView) rootView.findViewById(R.id.txtButtonText);


        imgFrameLayout = (FrameLayout) rootView.findViewById(R.id.imgFrameLayout);
        // The drawing cache is enabled here because the Done branch of onClick reads this frame's
        // cache to build the final text image.
        imgFrameLayout.setDrawingCacheEnabled(true);
        imgFrameLayout.buildDrawingCache();

        //handle text
        FrameLayoutText=(FrameLayout)rootView.findViewById(R.id.FrameLayoutText);
        // The text sits in its own frame with a MultiTouchListener, so touches on the text are
        // handled apart from the picture frame.
        FrameLayoutText.setOnTouchListener(new MultiTouchListener());
        FrameLayoutText.setDrawingCacheEnabled(true);
        FrameLayoutText.buildDrawingCache();


        frameLayout = (FrameLayout) rootView.findViewById(R.id.frameLayout);

        LL_Done = (LinearLayout) rootView.findViewById(R.id.LL_Done);

        LL_Text = (LinearLayout) rootView.findViewById(R.id.LL_AddText);
        LL_FontStyle = (LinearLayout) rootView.findViewById(R.id.LL_FontStyle);
        LL_TextColor = (LinearLayout) rootView.findViewById(R.id.LL_TextColor);
        LL_TextOpacity = (LinearLayout) rootView.findViewById(R.id.LL_TextOpacity);
        LL_TextMainLayout = (LinearLayout) rootView.findViewById(R.id.LL_TextMainLayout);
        TextColorFragment = (LinearLayout) rootView.findViewById(R.id.fragment_TextColor);
        TextOpacityFragment = (LinearLayout) rootView.findViewById(R.id.fragment_TextOpacity);

        LL_Done.setVisibility(View.VISIBLE);
        txtButtonText.setText("Done");

        // One dialog is reused for every edit; onClick binds it to textView before each show, and
        // it reports back through onComplete once setCompleteCallBack(this) runs below.
        mBubbleInputDialog = new BubbleInputDialog(getActivity());

        // Plays the slide-in animation on the main frame once as the fragment opens.
        flyIn(frameLayout);

        //Fonts Handling
        recyclerViewTextFonts=(RecyclerView)rootView.findViewById(R.id.recycler_view);
        recyclerViewTextFonts.setHasFixedSize(true);

        //set Adapter
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTextFonts.setLayoutManager(layoutManager);
        recyclerViewTextFonts.setItemAnimator(new DefaultItemAnimator());

        arrayList = new ArrayList<>();
        // Font names come from the fonts_array resource and reach TextFontsAdapter in their
        // resource order.
        Collections.addAll(arrayList, getResources().getStringArray(R.array.fonts_array));
        mAdapter = new TextFontsAdapter(arrayList, getActivity());
        recyclerViewTextFonts.setAdapter(mAdapter);
        //color handling

        recyclerView=(RecyclerView)rootView.findViewById(R.id.top_recycler_view);
        bottomrecyclerView=(RecyclerView)rootView.findViewById(R.id.buttom_recycler_view);
        recyclerView.setHasFixedSize(true);
        bottomrecyclerView.setHasFixedSize(true);

        ColorlayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(ColorlayoutManager);

        bottomlayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        bottomrecyclerView.setLayoutManager(bottomlayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        bottomrecyclerView.setItemAnimator(new DefaultItemAnimator());


        ToparrayList = new ArrayList<>();
        BottomarrayList = new ArrayList<>();

        // first half of the colours goes to the top row, the rest to the bottom row
        int[] ary = getResources().getIntArray(R.array.BackColor);
        // Integer division puts any odd colour in the bottom row: with 7 colours, l is 3, the top
        // row gets indices 0 to 2 and the bottom row gets 3 to 6. Colours are kept as decimal
        // strings and parsed back with Integer.parseInt, so negative ARGB values round-trip
        // unchanged.
        int l=ary.length/2;
        for (int i = 0; i < l; i++) {
            ToparrayList.add(String.valueOf(ary[i]));
        }
        mColorAdapter = new TopColorAdapter(ToparrayList, getActivity());
        recyclerView.setAdapter(mColorAdapter);

        for (int j=l;j<ary.length;j++){
            BottomarrayList.add(String.valueOf(ary[j]));
        }

        bottomAdapter=new BottomColorAdapter(BottomarrayList,getActivity());
        bottomrecyclerView.setAdapter(bottomAdapter);


       //handle opacity
        opacityseekbar=(SeekBar)rootView.findViewById(R.id.sat_value);
        // A maximum of 255 makes progress match an alpha byte, and starting at 255 means the text
        // begins fully opaque.
        opacityseekbar.setMax(255);
        opacityseekbar.setProgress(255);
        ic_setting_reset=(ImageView)rootView.findViewById(R.id.ic_clear);
        ic_setting_reset.setOnClickListener(this);
        txtProgressValue=(TextView)rootView.findViewById(R.id.txtProgressValue);
        // Shows the starting percentage: 255 * 100 / 255 gives 100%.
        txtProgressValue.setText((255 * 100) / opacityseekbar.getMax() + "%");

        LL_Done.setOnClickListener(this);
        LL_Text.setOnClickListener(this);
        LL_FontStyle.setOnClickListener(this);
        LL_TextColor.setOnClickListener(this);
        LL_TextOpacity.setOnClickListener(this);
        imgTextClose.setOnClickListener(this);

        // The listeners are attached last, after the bar's progress and label are set, so the
        // setProgress(255) above does not run onProgressChanged.
        mBubbleInputDialog.setCompleteCallBack(this);
        opacityseekbar.setOnSeekBarChangeListener(this);

        // Both image views start from the same edited bitmap, which FilterActivity holds
        // statically.
        imgMain.setImageBitmap(FilterActivity.ThirdFinalBitmap);
        imgMain2.setImageBitmap(FilterActivity.ThirdFinalBitmap);

        return rootView;
    }
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Hiding the frame and clearing flag makes the next add-text tap bring the bubble back
            // rather than open the dialog.
            case R.id.imgTextClose:

                FrameLayoutText.setVisibility(View.GONE);
                flag=false;
                break;

            case R.id.LL_AddText: {

                // Showing the bubble again after a close resets its words to "Hello World" and
                // skips the dialog; a second tap then opens the dialog.
                if(flag==false){
                    FrameLayoutText.setVisibility(View.VISIBLE);
                    textView.setText("Hello World");
                    flag=true;
                    break;
                }


                // The dialog is pointed at textView before each show, and onComplete later
                // receives that same view back.
                mBubbleInputDialog.setBubbleTextView(textView);
                mBubbleInputDialog.show();
                break;
            }

            // Each option case hides the other two panels and switches the bar label to "Apply",
            // so the next LL_Done tap closes the panel. It then swaps the main menu out for the
            // chosen panel.
            case R.id.LL_FontStyle:

                TextColorFragment.setVisibility(View.GONE);
                TextOpacityFragment.setVisibility(View.GONE);
                txtButtonText.setText("Apply");
                flyOut(LL_TextMainLayout, recyclerViewTextFonts);

                break;

            case R.id.LL_TextColor:

                recyclerViewTextFonts.setVisibility(View.GONE);
                TextOpacityFragment.setVisibility(View.GONE);
                txtButtonText.setText("Apply");
                flyOut(LL_TextMainLayout, TextColorFragment);

                break;

            case R.id.LL_TextOpacity:

                recyclerViewTextFonts.setVisibility(View.GONE);
                TextColorFragment.setVisibility(View.GONE);
                txtButtonText.setText("Apply");
                flyOut(LL_TextMainLayout, TextOpacityFragment);

                break;

            // Reset puts the bar back to 255, which shows 100% again and sets the text alpha to
            // 255 / 255 = 1, fully opaque.
            case R.id.ic_clear:

                txtProgressValue.setText((255 * 100) / opacityseekbar.getMax() + "%");
                opacityseekbar.setProgress(255);
                Float progressset = 255 / 100f;
                Log.e("Progress",""+progressset);
                textView.setAlpha((float)opacityseekbar.getProgress()/(float)opacityseekbar.getMax());
                break;

            case R.id.LL_Done: {

                // The label decides the mode: "Done" commits the text to the picture, while
                // "Apply" only closes the open option panel.
                if (txtButtonText.getText().equals("Done")) {

                    // These two views are hidden before imgFrameLayout's drawing cache is read.
                    imgTextClose.setVisibility(View.GONE);
                    imgMain2.setVisibility(View.GONE);
                     // finish drawing Frame
                    FilterActivity.TextImageBitmap = Bitmap.createBitmap(imgFrameLayout.getDrawingCache(true));
                    // The picture with its text, which already holds every effect and the curve,
                    // replaces MainBitmap at MainBitmap's size, and the stored effect values are
                    // cleared after it, so later effects apply on top of the text.
                    FilterActivity.MainBitmap = Bitmap.createScaledBitmap(FilterActivity.TextImageBitmap,
                            FilterActivity.MainBitmap.getWidth(), FilterActivity.MainBitmap.getHeight(), true);
                    FilterActivity.ClearEffects();
                    FilterActivity.ManageBackPress(this, getFragmentManager());
                    getActivity().overridePendingTransition(R.anim.left_out, R.anim.right_in);
                    break;
                }

                if (txtButtonText.getText().equals("Apply")) {

                    // Each panel is checked on its own, and whichever is visible slides out; the
                    // main menu slides back in when that animation ends.
                    if(recyclerViewTextFonts.getVisibility()==View.VISIBLE){
                        flyOut(recyclerViewTextFonts, LL_TextMainLayout);
                    }
                    if(TextColorFragment.getVisibility()==View.VISIBLE ){
                       flyOut(TextColorFragment,LL_TextMainLayout);
                    }
                    if(TextOpacityFragment.getVisibility()==View.VISIBLE){
                            flyOut(TextOpacityFragment,LL_TextMainLayout);
                    }

                    // Switches back to commit mode, so the next tap on LL_Done runs the Done
                    // branch.
                    txtButtonText.setText("Done");

                    break;
                }
                break;
            }

        }
    }

    @Override
    public void onComplete(View bubbleTextView, String str) {

        ((TextView) bubbleTextView).setText(str);
        // The frame is made visible here too, so the bubble shows after any edit from the dialog,
        // even if the close icon had hidden it.
        FrameLayoutText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer maths for the label and float maths for the alpha: progress 128 shows 128 * 100
        // / 255 = 50% and sets alpha 128 / 255, about 0.502.
        txtProgressValue.setText((progress * 100) / (seekBar.getMax()) + "%");
        textView.setAlpha((float)opacityseekbar.getProgress()/(float)(seekBar.getMax()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Slides view out with the back animation. Only when that animation ends does it hide view,
     * start flyIn on viewFlyIn and make viewFlyIn visible, so the two panels never animate at the
     * same time. The end callback detaches the listener from whatever the shared animation field
     * holds at that moment.
     */
    private void flyOut(final View view, final View viewFlyIn) {
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                flyIn(viewFlyIn);
                viewFlyIn.setVisibility(View.VISIBLE);
            }
        });
    }

    private void SingleflyIn(final View view) {

        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Plays the slide-in animation on view without changing its visibility; callers make the view
     * visible themselves, as flyOut does right after calling this.
     */
    private void flyIn(final View view) {
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }


    /**
     * Backs the top colour row. It holds the colours as decimal strings and, on a tap, sets the
     * tapped colour on the static textView.
     */
    class TopColorAdapter extends RecyclerView.Adapter<TopColorAdapter.MyViewHolder> {
        private Context mContext;
        public ArrayList<String> colorArrayList = new ArrayList<String>();

        public class MyViewHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            ImageView imageView;


            public MyViewHolder(View itemView) {
                super(itemView);

                imageView = (ImageView) itemView.findViewById(R.id.imgColor);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag holds the position of the item last bound to this holder, so a
                        // recycled holder still maps a tap to the colour it shows now.
                        int position = Integer.parseInt(imageView.getTag().toString());
                        textView.setTextColor((Integer.parseInt(colorArrayList.get(position))));
                    }
                });
            }
        }

        public TopColorAdapter(ArrayList<String> data, Context mContext) {
            this.colorArrayList = data;
            this.mContext = mContext;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_tab_color, parent, false);

            MyViewHolder myViewHolder = new MyViewHolder(itemView);
            return myViewHolder;
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
            // The tag is rewritten on every bind because holders are reused for other positions;
            // the click listener set in MyViewHolder reads it back.
            holder.imageView.setTag(listPosition + "");
            holder.imageView.setBackgroundColor(Integer.parseInt(colorArrayList.get(listPosition)));
        }

        @Override
        public int getItemCount() {
            return colorArrayList.size();
        }
    }

    /**
     * Behaves like TopColorAdapter, but over the second half of the colour list, which appears in
     * the bottom row.
     */
    class BottomColorAdapter extends RecyclerView.Adapter<BottomColorAdapter.MyViewHolder> {
        private Context mContext;
        public ArrayList<String> colorArrayList = new ArrayList<String>();

        public class MyViewHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            ImageView imageView;


            public MyViewHolder(View itemView) {
                super(itemView);

                imageView = (ImageView) itemView.findViewById(R.id.imgColor);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = Integer.parseInt(imageView.getTag().toString());
                        textView.setTextColor((Integer.parseInt(colorArrayList.get(position))));
                    }
                });
            }
        }

        public BottomColorAdapter(ArrayList<String> data, Context context) {
            this.colorArrayList = data;
            this.mContext = context;
        }

        @Override
        public BottomColorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_tab_color, parent, false);

            BottomColorAdapter.MyViewHolder myViewHolder = new BottomColorAdapter.MyViewHolder(itemView);
            return myViewHolder;
        }


        @Override
        public void onBindViewHolder(BottomColorAdapter.MyViewHolder holder, final int listPosition) {
            holder.imageView.setTag(listPosition + "");
            holder.imageView.setBackgroundColor(Integer.parseInt(colorArrayList.get(listPosition)));
        }

        @Override
        public int getItemCount() {
            return colorArrayList.size();
        }
    }
}
