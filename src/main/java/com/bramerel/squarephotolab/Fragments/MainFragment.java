/*
 * Builds the square editing screen. The picked photo is placed in a frame as wide and tall as the
 * screen, over a background that starts as a small, stretched copy of the same photo. Six bottom
 * buttons swap the adapter of one horizontal list between colours, gradients, patterns, textures
 * and backgrounds. Next draws the whole frame into a bitmap, stores it in CommonUtilities.bitmap
 * and starts FilterActivity. Photo and result travel through static fields of CommonUtilities, so
 * the photo has to be set before this fragment creates its view.
 */
package com.bramerel.squarephotolab.Fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.Adapter.BackgroundAdapter;
import com.bramerel.squarephotolab.Adapter.ColorAdapter;
import com.bramerel.squarephotolab.Adapter.GradientAdapter;
import com.bramerel.squarephotolab.Adapter.PatternAdapter;
import com.bramerel.squarephotolab.Adapter.TextureAdapter;
import com.bramerel.squarephotolab.Beans.Data_Model;
import com.bramerel.squarephotolab.R;
import com.bramerel.squarephotolab.Utils.CommonUtilities;

import java.util.ArrayList;

/**
 * Squares the picked photo: CommonUtilities.OriginalBitmap is centred on a square whose background
 * (imageViewBlur) is at first the photo itself blurred, or what the colour, gradient, pattern,
 * texture and background lists set. Next hands the square on to FilterActivity.
 */
public class MainFragment extends Fragment implements View.OnClickListener {

    /**
     * Static, so other classes can reach the background view without a reference to the fragment;
     * it holds the view from the latest onCreateView.
     */
    public static ImageView imageViewBlur;
    /**
     * True while the background is the blurred photo.
     */
    public static boolean imageBackFlag;
    FrameLayout squareLayout;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        squareLayout = (FrameLayout) rootView.findViewById(R.id.squareLayout);
        // Using the screen width in pixels for both sides keeps the frame square at full width.
        int size = getResources().getDisplayMetrics().widthPixels;
        squareLayout.setLayoutParams(new FrameLayout.LayoutParams(size, size));

        // For the background, a 200 x 100 photo gives a 20 x 10 copy. Math.max holds a side under
        // 10 pixels at 1, since createScaledBitmap rejects a zero size, and filtering smooths the
        // stretched copy.
        Bitmap photo = CommonUtilities.OriginalBitmap;
        ((ImageView) rootView.findViewById(R.id.imgPhoto)).setImageBitmap(photo);
        // A tenth of the photo, stretched over the square, is its blurred background.
        CommonUtilities.BlurBitmap = Bitmap.createScaledBitmap(photo, Math.max(1, photo.getWidth() / 10),
                Math.max(1, photo.getHeight() / 10), true);
        imageViewBlur = (ImageView) rootView.findViewById(R.id.imageViewBlur);
        imageViewBlur.setImageBitmap(CommonUtilities.BlurBitmap);
        // Set each time the view is built, since the background starts as the blurred photo again.
        imageBackFlag = true;

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Every one of these ids goes to onClick below, which picks the list by id.
        int[] buttons = {R.id.LL_Color, R.id.LL_Gradient, R.id.LL_Pattern, R.id.LL_Texture, R.id.LL_Background, R.id.LL_Next};
        for (int id : buttons) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        // Calling onClick directly fills the list with colours before the first tap.
        onClick(rootView.findViewById(R.id.LL_Color));
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LL_Color:
                ArrayList<String> colors = new ArrayList<>();
                // ColorAdapter takes colours as strings, so each packed ARGB int becomes its
                // decimal text; opaque white, 0xFFFFFFFF, becomes "-1".
                for (int color : getResources().getIntArray(R.array.BackColor)) {
                    colors.add(String.valueOf(color));
                }
                recyclerView.setAdapter(new ColorAdapter(colors, getActivity()));
                break;
            case R.id.LL_Gradient:
                recyclerView.setAdapter(new GradientAdapter(images(R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3), getActivity()));
                break;
            case R.id.LL_Pattern:
                recyclerView.setAdapter(new PatternAdapter(images(R.drawable.pattern_1, R.drawable.pattern_2, R.drawable.pattern_3), getActivity()));
                break;
            case R.id.LL_Texture:
                recyclerView.setAdapter(new TextureAdapter(images(R.drawable.texture_1, R.drawable.texture_2, R.drawable.texture_3), getActivity()));
                break;
            case R.id.LL_Background:
                recyclerView.setAdapter(new BackgroundAdapter(images(R.drawable.background_1, R.drawable.background_2, R.drawable.background_3), getActivity()));
                break;
            // Next needs the frame laid out, because createBitmap throws on a zero width or
            // height. draw renders the background and photo in their current state, at the frame's
            // pixel size.
            case R.id.LL_Next:
                // the square as it is shown: background and photo
                Bitmap square = Bitmap.createBitmap(squareLayout.getWidth(), squareLayout.getHeight(), Bitmap.Config.ARGB_8888);
                squareLayout.draw(new Canvas(square));
                // FilterActivity takes the square from this static field, not from the intent.
                CommonUtilities.bitmap = square;
                startActivity(new Intent(getActivity(), FilterActivity.class));
                break;
        }
    }

    /**
     * Wraps each drawable resource id in a Data_Model, in the order given, for the image list
     * adapters.
     */
    private static ArrayList<Data_Model> images(int... drawables) {
        ArrayList<Data_Model> list = new ArrayList<>();
        for (int drawable : drawables) {
            list.add(new Data_Model(drawable));
        }
        return list;
    }
}
