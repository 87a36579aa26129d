/*
 * Binds a list of AppDataBeans into rows that show an app icon loaded with Picasso, the app name
 * and a blinking install button whose tap opens that app's store page through getApp. The
 * constructor builds one NativeExpressAdView and starts loading it, and the whole adapter shares
 * that view. getView moves it into the ad container of the row at position 2 and hides the
 * container on every other row. Rows are recycled through a ViewHolder kept in the row's tag, so
 * inflating and finding the child views happen only when the list passes no convertView.
 */
package com.bramerel.squarephotolab.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.bramerel.squarephotolab.Beans.AppDataBeans;
import com.bramerel.squarephotolab.R;
import com.bramerel.squarephotolab.Utils.Common;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SettingAdapter extends ArrayAdapter<AppDataBeans> {
    ArrayList<AppDataBeans> appDataArrayList;
    /**
     * There is one ad view for the adapter's whole lifetime. A View can have only one parent, so
     * it sits in at most one row at a time.
     */
    NativeExpressAdView nativeAdView;
    private Context mContext;
    /**
     * This is the row layout. getView looks up AppIcon, btn_install, AppName, AppDetail and
     * adViewContainer in it.
     */
    private int layoutResourceId;

    public SettingAdapter(Context context, int layoutResourceId, ArrayList<AppDataBeans> appDataBeans) {

        super(context, layoutResourceId, appDataBeans);

        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.appDataArrayList = appDataBeans;

        nativeAdView = new NativeExpressAdView(mContext);
        nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The ad size is fixed at 360 by 132 density-independent pixels, whatever the width of the
        // container.
        nativeAdView.setAdSize(new AdSize(360, 132));
        nativeAdView.setAdUnitId(Common.AM_NATIVE_MEDIUM_HOME);
        // The request is built with the test device id from Common. Loading starts here, in the
        // constructor, before any row exists.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Common.TestDeviceID).build();
        nativeAdView.loadAd(adRequest);

        // The listener is attached after loadAd has been called. It only logs when an ad arrives
        // and changes no row.
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    Log.e("NativeAddStatus", "Loded");
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Returns the row for this position, either recycled or newly inflated. Any exception while
     * binding is printed and the row is returned in whatever state it reached, which is null if
     * inflation itself failed.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ViewHolder holder;
        try {
            if (row == null) {
                // Casting mContext to Activity means the adapter must be built with an Activity.
                // Any other context throws here, and the outer catch leaves row null.
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);

                holder = new ViewHolder();
                holder.imageView = (ImageView) row.findViewById(R.id.AppIcon);
                holder.btn_install = (ImageView) row.findViewById(R.id.btn_install);
                holder.appname = (TextView) row.findViewById(R.id.AppName);
                holder.appdetail = (TextView) row.findViewById(R.id.AppDetail);

                holder.adViewContainer = (RelativeLayout) row.findViewById(R.id.adViewContainer);

                // The holder is stored in the tag so that a recycled row skips the findViewById
                // calls.
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }
            // the third row also hosts the native ad
            if (position == 2) {



                try {
                    holder.adViewContainer.setVisibility(View.VISIBLE);
                    // Clearing the container first means a row bound again never holds the ad
                    // twice, and the ad leaves the row that held it before, as a view has one
                    // parent.
                    holder.adViewContainer.removeAllViews();
                    if (nativeAdView.getParent() != null) {
                        ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                    }
                    holder.adViewContainer.addView(nativeAdView);

                    // The ad row still shows its own app entry next to the ad. For example,
                    // position 2 binds appDataArrayList.get(2) just like any other row.
                    final AppDataBeans item = appDataArrayList.get(position);

                    Picasso.with(mContext).load(item.getIconPath()).into(holder.imageView);
                    holder.appname.setText(item.getAppName());
                    // A new blink animation is set on every bind, so the install button blinks on
                    // each row that is shown, recycled or not.
                    Animation startAnimation = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.blink_animation);
                    holder.btn_install.setAnimation(startAnimation);
                    // Each bind replaces the listener, so a recycled row opens the package of the
                    // item it currently shows.
                    holder.btn_install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getApp(item.getPackageName());
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                try {
                    // Hiding the container matters because a recycled row may have been the ad
                    // row. The ad view stays inside that hidden container until position 2 binds
                    // again and moves it.
                    holder.adViewContainer.setVisibility(View.GONE);
                    final AppDataBeans item = appDataArrayList.get(position);
                    Picasso.with(mContext).load(item.getIconPath()).into(holder.imageView);
                    holder.appname.setText(item.getAppName());
                    Animation startAnimation = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.blink_animation);
                    holder.btn_install.setAnimation(startAnimation);
                    holder.btn_install.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getApp(item.getPackageName());
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;

    }


    public void getApp(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app-store client on the device: the tap opens nothing.
            e.printStackTrace();
        }
    }

    /**
     * Caches the child views found once per inflated row.
     */
    static class ViewHolder {

        ImageView imageView, btn_install;
        TextView appname, appdetail;

        RelativeLayout adViewContainer;


    }

}
