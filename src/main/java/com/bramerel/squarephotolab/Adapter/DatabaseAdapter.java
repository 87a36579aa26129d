/*
 * Stores and reads sticker, sticker category, colour curve and app data in one SQLite file in the
 * app's private storage. Every method opens the database through the static context, does its work
 * and closes it again, so the constructor must run before any call. The handle is kept in a static
 * field shared by all instances. createDatabase makes the sticker and curve tables, executeScript
 * runs a batch of statements in one transaction, and the getters turn query rows into beans by
 * column position. A curve is read as one CurveMaster row plus four point lists, one per channel
 * table, matched on CurveID.
 */
package com.bramerel.squarephotolab.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bramerel.squarephotolab.Beans.AppDataBeans;
import com.bramerel.squarephotolab.Beans.CurveBean;
import com.bramerel.squarephotolab.Beans.CurvePointsBean;
import com.bramerel.squarephotolab.Beans.StickerBean;
import com.bramerel.squarephotolab.Beans.StickerCategoryBean;
import com.bramerel.squarephotolab.Utils.CommonUtilities;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Scanner;

public class DatabaseAdapter {
    /**
     * Shared by all instances; each new DatabaseAdapter replaces it, and every method opens the
     * database through it.
     */
    private static Context context;


    public DatabaseAdapter(Context context) {
        DatabaseAdapter.context = context;
    }
    public static String DATABASE_NAME = "SquarePhotoLab.db";

    /**
     * Reassigned by each method when it opens the database and closed before the method returns,
     * so no connection stays open between calls.
     */
    static SQLiteDatabase myDatabase;

    public String TAG="DatabaseAdapter";

    private static final String CREATE_StickerMaster = "CREATE TABLE IF NOT EXISTS StickerMaster(SMID INTEGER, SCID INTEGER, SNAME Text, IMAGENAME Text);";
    private static final String CREATE_StickerCategoryMaster = "CREATE TABLE IF NOT EXISTS StickerCategoryMaster(SCID INTEGER, SCNAME Text);";
    /**
     * Column order matters: the getters read CurveID at index 0, the four channel point counts at
     * 1 to 4, and CurveName at 5.
     */
    private static final String CREATE_CurveMaster = "CREATE TABLE IF NOT EXISTS CurveMaster(CurveID INTEGER, RPointCNT INTEGER, GPointCNT INTEGER, BPointCNT INTEGER, RGBPointCNT INTEGER,CurveName Text);";
    /**
     * The three other point tables share this layout; the getters skip the id at index 0 and read
     * CurveID, XValue and YValue at indexes 1 to 3.
     */
    private static final String CREATE_Curve_RPoint_Detail = "CREATE TABLE IF NOT EXISTS RPointMaster(RPointID INTEGER AUTO INCREMENT, CurveID INTEGER, XValue INTEGER, YValue INTEGER);";
    private static final String CREATE_Curve_GPoint_Detail = "CREATE TABLE IF NOT EXISTS GPointMaster(GPointID INTEGER AUTO INCREMENT, CurveID INTEGER, XValue INTEGER, YValue INTEGER);";
    private static final String CREATE_Curve_BPoint_Detail = "CREATE TABLE IF NOT EXISTS BPointMaster(BPointID INTEGER AUTO INCREMENT, CurveID INTEGER, XValue INTEGER, YValue INTEGER);";
    private static final String CREATE_Curve_RGBPoint_Detail = "CREATE TABLE IF NOT EXISTS RGBPointMaster(RGBPointID INTEGER AUTO INCREMENT, CurveID INTEGER, XValue INTEGER, YValue INTEGER);";

    /**
     * IF NOT EXISTS lets this run on every start without touching stored rows. An exception is
     * printed rather than thrown and skips the statements after it. The handle is closed either
     * way.
     */
    public void createDatabase() {
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Log.e(TAG, "Step 1");
            myDatabase.execSQL(CREATE_StickerMaster);
            myDatabase.execSQL(CREATE_StickerCategoryMaster);
            myDatabase.execSQL(CREATE_CurveMaster);
            myDatabase.execSQL(CREATE_Curve_RPoint_Detail);
            myDatabase.execSQL(CREATE_Curve_GPoint_Detail);
            myDatabase.execSQL(CREATE_Curve_BPoint_Detail);
            myDatabase.execSQL(CREATE_Curve_RGBPoint_Detail);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
    }

    /**
     * Runs a script of SQL statements, each ending with ";" at the end of a line, in one
     * transaction; lines starting with "--" are comments. A failing statement undoes the script
     * and is thrown.
     */
    public void executeScript(InputStream script) {
        // The "\A" delimiter makes the Scanner return the whole stream as one token, and the
        // multiline pattern blanks every line that starts with "--". The script is read before the
        // database is opened. An empty stream makes next() throw NoSuchElementException.
        String sql = new Scanner(script, "UTF-8").useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
        myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        try {
            myDatabase.beginTransaction();
            // A statement ends only where ";" is followed by optional whitespace and a newline.
            // For example "A;\nB;\n" splits into "A" and "B", and trailing empty pieces are
            // dropped. A blank line left by a removed comment stays attached to the following
            // statement, and trim() handles it.
            for (String statement : sql.split(";\\s*\n")) {
                if (!statement.trim().isEmpty()) {
                    myDatabase.execSQL(statement);
                }
            }
            // Without this mark, endTransaction would roll back every statement already run.
            myDatabase.setTransactionSuccessful();
        } finally {
            // Runs even when a statement throws, so a partial script is rolled back and the
            // database is closed before the exception reaches the caller.
            myDatabase.endTransaction();
            myDatabase.close();
        }
    }

    public ArrayList<StickerBean> getAllStickers() {
        // The comma join with this WHERE acts as an inner join, so a sticker whose SCID has no
        // category row is left out. sm.* supplies four columns and SCNAME comes fifth.
        String query = "SELECT sm.*, scm.SCNAME FROM StickerMaster sm, StickerCategoryMaster scm where scm.SCID=sm.SCID";
        ArrayList<StickerBean> imagesList = new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query,null);
            while (resultset.moveToNext()) {
                // Arguments follow the column order SMID, SCID, SNAME, IMAGENAME, SCNAME. Every
                // value is read as text.
                imagesList.add(new StickerBean(resultset.getString(0),
                        resultset.getString(1), resultset.getString(2), resultset.getString(3), resultset.getString(4)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return imagesList;
    }

    public ArrayList<StickerCategoryBean> getAllCategory() {
        // No ORDER BY is given, so categories come back in whatever order SQLite returns them.
        // Columns are SCID then SCNAME.
        String query = "SELECT * FROM StickerCategoryMaster";
        ArrayList<StickerCategoryBean> imagesList = new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query,null);
            while (resultset.moveToNext()) {
                 imagesList.add(new StickerCategoryBean(resultset.getString(0), resultset.getString(1)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return imagesList;
    }

    public ArrayList<CurveBean> getCurvePoints() {

        String query = "SELECT * FROM CurveMaster";
        ArrayList<CurveBean> curveBeans = new ArrayList<>();

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            Cursor resultset = myDatabase.rawQuery(query,null);
            // For each curve, four more queries run on the same open handle while the outer cursor
            // is still open. Each curve gets new lists, so its points never mix with those of
            // another curve.
            while (resultset.moveToNext()) {
                // each curve gets its own point lists
                ArrayList<CurvePointsBean> RPointsBeans = new ArrayList<>();
                ArrayList<CurvePointsBean> GPointsBeans = new ArrayList<>();
                ArrayList<CurvePointsBean> BPointsBeans = new ArrayList<>();
                ArrayList<CurvePointsBean> RGBPointsBeans = new ArrayList<>();

                // The CurveID is read as text from column 0 and appended to each point query.
                String Rquery = "SELECT * FROM RPointMaster WHERE CurveID="+resultset.getString(0);
                String Gquery = "SELECT * FROM GPointMaster WHERE CurveID="+resultset.getString(0);
                String Bquery = "SELECT * FROM BPointMaster WHERE CurveID="+resultset.getString(0);
                String RGBquery = "SELECT * FROM RGBPointMaster WHERE CurveID="+resultset.getString(0);

                Cursor resultsetRPoint = myDatabase.rawQuery(Rquery,null);
                Cursor resultsetGPoint = myDatabase.rawQuery(Gquery,null);
                Cursor resultsetBPoint = myDatabase.rawQuery(Bquery,null);
                Cursor resultsetRGBPoint = myDatabase.rawQuery(RGBquery,null);

                while (resultsetRPoint.moveToNext()) {
                    // Index 0 (the point id) is skipped. Each bean gets CurveID, X and Y as
                    // strings.
                    RPointsBeans.add(new CurvePointsBean(resultsetRPoint.getString(1),
                            resultsetRPoint.getString(2), resultsetRPoint.getString(3)));
                }
                while (resultsetGPoint.moveToNext()) {
                    GPointsBeans.add(new CurvePointsBean(resultsetGPoint.getString(1),
                            resultsetGPoint.getString(2), resultsetGPoint.getString(3)));
                }
                while (resultsetBPoint.moveToNext()) {
                    BPointsBeans.add(new CurvePointsBean(resultsetBPoint.getString(1),
                            resultsetBPoint.getString(2), resultsetBPoint.getString(3)));
                }
                while (resultsetRGBPoint.moveToNext()) {
                    RGBPointsBeans.add(new CurvePointsBean(resultsetRGBPoint.getString(1),
                            resultsetRGBPoint.getString(2), resultsetRGBPoint.getString(3)));
                }
                resultsetRPoint.close();
                resultsetGPoint.close();
                resultsetBPoint.close();
                resultsetRGBPoint.close();

                // Header values are passed in table column order: id, the R, G, B and RGB counts,
                // then the name, followed by the four point lists.
                curveBeans.add(new CurveBean(resultset.getString(0),
                                            resultset.getString(1),
                                            resultset.getString(2),
                                            resultset.getString(3),
                                            resultset.getString(4),
                                            resultset.getString(5),
                                            RPointsBeans,GPointsBeans,BPointsBeans,RGBPointsBeans));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return curveBeans;
    }

    /**
     * Uses ? binding throughout. If no CurveMaster row matches, the result is still a CurveBean,
     * holding empty strings and empty lists. If several rows share the id, the header fields come
     * from the last row and the points are appended once per row.
     */
    public CurveBean getCurvePointsByCurveId(String CurveID) {
        String query = "SELECT * FROM CurveMaster where CurveID = ?";
        String CurveId = "", CurveName = "",Rknote = "",Gknote = "",Bknote = "",RGBKnotes="";
        ArrayList<CurvePointsBean> RPointsBeans = new ArrayList<>();
        ArrayList<CurvePointsBean> GPointsBeans = new ArrayList<>();
        ArrayList<CurvePointsBean> BPointsBeans = new ArrayList<>();
        ArrayList<CurvePointsBean> RGBPointsBeans = new ArrayList<>();

        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            Cursor resultset = myDatabase.rawQuery(query,new String[]{CurveID});
            while (resultset.moveToNext()) {
                CurveId = resultset.getString(0);
                // The name is read from column 5 here but passed last to the CurveBean
                // constructor, after the four counts.
                CurveName = resultset.getString(5);
                Rknote = resultset.getString(1);
                Gknote = resultset.getString(2);
                Bknote = resultset.getString(3);
                RGBKnotes = resultset.getString(4);

                String Rquery = "SELECT * FROM RPointMaster WHERE CurveID=?";
                String Gquery = "SELECT * FROM GPointMaster WHERE CurveID=?";
                String Bquery = "SELECT * FROM BPointMaster WHERE CurveID=?";
                String RGBquery = "SELECT * FROM RGBPointMaster WHERE CurveID=?";

                // Binds the caller's CurveID rather than the value read from the row. The header
                // query already filtered on it, so the two are the same.
                Cursor resultsetRPoint = myDatabase.rawQuery(Rquery,new String[]{CurveID});
                Cursor resultsetGPoint = myDatabase.rawQuery(Gquery,new String[]{CurveID});
                Cursor resultsetBPoint = myDatabase.rawQuery(Bquery,new String[]{CurveID});
                Cursor resultsetRGBPoint = myDatabase.rawQuery(RGBquery,new String[]{CurveID});

                while (resultsetRPoint.moveToNext()) {
                    RPointsBeans.add(new CurvePointsBean(resultsetRPoint.getString(1),
                            resultsetRPoint.getString(2), resultsetRPoint.getString(3)));
                }
                while (resultsetGPoint.moveToNext()) {
                    GPointsBeans.add(new CurvePointsBean(resultsetGPoint.getString(1),
                            resultsetGPoint.getString(2), resultsetGPoint.getString(3)));
                }
                while (resultsetBPoint.moveToNext()) {
                    BPointsBeans.add(new CurvePointsBean(resultsetBPoint.getString(1),
                            resultsetBPoint.getString(2), resultsetBPoint.getString(3)));
                }
                while (resultsetRGBPoint.moveToNext()) {
                    RGBPointsBeans.add(new CurvePointsBean(resultsetRGBPoint.getString(1),
                            resultsetRGBPoint.getString(2), resultsetRGBPoint.getString(3)));
                }
                resultsetRPoint.close();
                resultsetGPoint.close();
                resultsetBPoint.close();
                resultsetRGBPoint.close();


            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return new CurveBean(CurveId,Rknote,Gknote,Bknote,RGBKnotes, CurveName,RPointsBeans,GPointsBeans,BPointsBeans,RGBPointsBeans);
    }

    /**
     * Same column layout and bean mapping as getAllStickers, but the join is explicit and the
     * result is limited to the SCID given. The list is returned under the wider Collection type.
     */
    public Collection<? extends StickerBean> getStickersByCategory(String cid) {
        String query = "SELECT sm.*, scm.SCNAME FROM StickerMaster sm INNER JOIN StickerCategoryMaster AS scm ON scm.SCID = sm.SCID  where sm.SCID = ?";
        ArrayList<StickerBean> imagesList = new ArrayList<>();
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query,new String[]{cid});
            while (resultset.moveToNext()) {
                imagesList.add(new StickerBean(resultset.getString(0),
                        resultset.getString(1), resultset.getString(2), resultset.getString(3), resultset.getString(4)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return imagesList;
    }

    /**
     * Neither AppMaster nor TodayTrandingMaster is created by createDatabase. Rows are filtered by
     * CommonUtilities.DAID, whose value is appended to the query as text, and eight columns are
     * read by index.
     */
    public ArrayList<AppDataBeans> getAppdata()
    {
        ArrayList<AppDataBeans> appDataBeanses = new ArrayList<>();
        String query = "SELECT * FROM AppMaster WHERE DAID="+CommonUtilities.DAID;
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query,null);
            while (resultset.moveToNext()) {
                appDataBeanses.add(new AppDataBeans(resultset.getString(0), resultset.getString(1), resultset.getString(2), resultset.getString(3), resultset.getString(4), resultset.getString(5), resultset.getString(6), resultset.getString(7)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }


    public ArrayList<AppDataBeans> getTodayAppData()
    {
        ArrayList<AppDataBeans> appDataBeanses = new ArrayList<>();
        // Returns only AppMaster columns (a.*), for apps with a matching AMID in
        // TodayTrandingMaster. An app listed there twice comes back twice.
        String query = "SELECT a.* FROM AppMaster a, TodayTrandingMaster t WHERE a.AMID=t.AMID";
        try {
            myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor resultset = myDatabase.rawQuery(query,null);
            while (resultset.moveToNext()) {
                appDataBeanses.add(new AppDataBeans(resultset.getString(0), resultset.getString(1), resultset.getString(2), resultset.getString(3), resultset.getString(4), resultset.getString(5), resultset.getString(6), resultset.getString(7)));
            }
            resultset.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            myDatabase.close();
        }
        return appDataBeanses;
    }
}
