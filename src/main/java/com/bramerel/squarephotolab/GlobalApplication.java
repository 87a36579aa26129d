/*
 * Sets up app-wide state at process start: keeps the application context and instance statically,
 * creates the database, and runs the bundled seed.sql script on first run only.
 */
package com.bramerel.squarephotolab;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.bramerel.squarephotolab.Adapter.DatabaseAdapter;
import com.bramerel.squarephotolab.Utils.AppPrefs;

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
			// The seed data is loaded on the first start only.
			AppPrefs appPrefs = new AppPrefs(this);
			if (appPrefs.getIsFirstTimeLoading().equals("")) {
				objDb.executeScript(getAssets().open("seed.sql"));
				// The flag is set only after the script succeeds, so if it throws the flag stays
				// empty and the next start retries.
				appPrefs.setIsFirstTimeLoading("1");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
