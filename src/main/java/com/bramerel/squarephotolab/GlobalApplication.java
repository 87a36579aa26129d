package com.bramerel.squarephotolab;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.bramerel.squarephotolab.Adapter.DatabaseAdapter;

/**
 * Any failure while building the database is only printed, so the app still starts, possibly
 * without a created database.
 */
public class GlobalApplication extends Application {
	DatabaseAdapter objDb;

	private static Context mContext;

	private RequestQueue mRequestQueue;

	private static GlobalApplication mInstance;

	public void onCreate() {
		super.onCreate();
		try {
			mContext = getApplicationContext();
			mInstance = this;
			objDb = new DatabaseAdapter(getApplicationContext());
			this.objDb.createDatabase();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
