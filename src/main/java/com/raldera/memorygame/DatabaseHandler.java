/*
 * Keeps per-level progress in one SQLite table, with one row per level number and game type that
 * holds a status value and a star count. Rows are created by addLevel and changed by
 * updateStarAndStatus, which only touches rows already present, so callers check hasLevel before
 * adding. Readers look rows up by level and type, or list every row of a type, and each closes its
 * cursor before returning.
 */
package com.raldera.memorygame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler  extends SQLiteOpenHelper {
    private static final String DATABASE_NAME="Level";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which is empty, so existing
     * tables would keep their current columns.
     */
    private static final int DATABASE_VERSION=1;
    private static final String TABLE_complete="Data";

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "level_name";
    private static final String KEY_Staus="staus";
    private static final String KEY_Star = "Star";
    private static final String KEY_Type="type";

    /**
     * The database file is only opened, and onCreate run for a new file, on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Readers fetch by column index: 1 is level_name, 2 is staus, 3 is Star. Changing the
        // column order breaks the readers below.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_complete + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_NAME + " INTEGER,"
                + KEY_Staus + " INTEGER," + KEY_Star + " INTEGER," + KEY_Type + " INTEGER" + ")";
        db.execSQL(CREATE_TABLE);
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Always inserts a new row, even if one exists for the same level and type; the single-row
     * readers then return the last match.
     */
    public void addLevel(Getdata data) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, data.getLevel());
        // A boolean status is stored as 1 or 0, which getStatus and getLevelStatus parse back with
        // Integer.parseInt.
        values.put(KEY_Staus, data.isStatus());
        values.put(KEY_Star, data.getStar());
        values.put(KEY_Type, data.getType());
        Log.d("mn13","0");
        Log.d("mn13",""+data.getLevel());
        Log.d("mn13",""+data.isStatus());
        Log.d("mn13",""+data.getStar());
        Log.d("mn13",""+data.getType());
        // Inserting Row
        db.insert(TABLE_complete, null, values);
        db.close(); // Closing database connection
    }

    public boolean hasLevel(int t_no,int gr_position)
    {
        SQLiteDatabase db=this.getReadableDatabase();
        // Level and type are compared as quoted text; SQLite applies the columns' INTEGER affinity
        // to those literals, so '3' matches a stored 3.
        Cursor cursor = db.rawQuery("select * from "+ TABLE_complete+" where "+KEY_NAME+"='"+gr_position+"' and "+KEY_Type+"='"+t_no+"'" , null);
        // True for one or more matching rows, so duplicates from repeated addLevel calls still
        // count as present.
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }
    //getting star
    public int getStar(int gr_position, int type){
        // Takes (level, type), the reverse of getStatus's order. Returns 0 when no row matches; with
        // several matches the last row's star wins.
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor res=db.rawQuery("select * from "+ TABLE_complete+" where "+ KEY_NAME+"='"+gr_position +"'"+"and "+KEY_Type+"='"+type+"' ",null);
        int k=0;
        while (res.moveToNext())
        {
            k=Integer.parseInt(res.getString(3));
            Log.e("star", res.getString(3));
        }
        res.close();
        return k;
    }

    //getting level names
    public List<String> getLevelNames(int type) {
        SQLiteDatabase db=this.getReadableDatabase();
        // No ORDER BY, so the list follows SQLite's scan order, not level order; an unknown type
        // gives an empty list.
        Cursor res=db.rawQuery("select * from "+TABLE_complete+" where "+KEY_Type+"='"+type+"'",null);
        List<String> list=new ArrayList<String>();
        while (res.moveToNext())
        {
            list.add(res.getString(1));
        }
        res.close();

        return list;
    }

    //getting staus
    public int getStatus(int type , int gr_position) {
        SQLiteDatabase db=this.getReadableDatabase();
        int res_var=0;
        // Same lookup as getStar with the arguments reversed; gives 0 when no row matches and,
        // with duplicates, the last row's status.
        Cursor res=db.rawQuery("select * from "+TABLE_complete+" where "+KEY_Type+"='"+type+"' and "+KEY_NAME+"='"+gr_position+"' ",null);
        while (res.moveToNext())
        {
            res_var=Integer.parseInt(res.getString(2));
        }
        res.close();

        return res_var;

    }
    //getting staus
    public int getLevelStatus(int type , int gr_position) {
        SQLiteDatabase db=this.getReadableDatabase();
        int res_var=0;
        Cursor res=db.rawQuery("select * from "+TABLE_complete+" where "+KEY_Type+"='"+type+"' and "+KEY_NAME+"='"+gr_position+"' ",null);
        while (res.moveToNext())
        {
            res_var=Integer.parseInt(res.getString(2));
        }
        res.close();

        return res_var;

    }

    //getting staus of each level
    public List<String> getStatuses(int type) {
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor res=db.rawQuery("select * from "+TABLE_complete+" where "+KEY_Type+"='"+type+"'",null);
        List<String> list=new ArrayList<String>();
        while (res.moveToNext())
        {
            // Statuses come back as strings; callers must parse them, as getStatus does with
            // Integer.parseInt.
            list.add(res.getString(2));
        }
        res.close();

        return list;
    }
    //update star and staus
    public boolean updateStarAndStatus(int status, int star,int level_no,int type ) {
        SQLiteDatabase db=this.getWritableDatabase();
         // Changes existing rows only; with no matching row nothing is written, so the row must be
         // added with addLevel first.
         db.execSQL("update "+TABLE_complete+ " SET "+KEY_Staus+"='"+status+"', "+KEY_Star+"='"+star+"' where "+KEY_NAME+"='"+level_no+"' and "+KEY_Type+"='"+type+"'");
        Log.d("update","update "+TABLE_complete+ " SET "+KEY_Staus+"='"+status+"', "+KEY_Star+"='"+star+"' where "+KEY_NAME+"='"+level_no+"' and "+KEY_Type+"='"+type+"'");
        // Always returns true; execSQL reports a failed statement by throwing SQLException, not
        // through this result.
        return true;
    }

    //delete
    public boolean delete(String arg)
    {SQLiteDatabase db=this.getWritableDatabase();
        // Removes the rows with this level number in every type, since only level_name is matched;
        // the value is bound as a parameter.
        db.execSQL("delete from "+TABLE_complete+" where "+KEY_NAME+"=?", new Object[]{arg});
        return true;
    }

}
