/*
 * Owns the SQLite file that stores favorites: one table whose rows hold an autoincrement ID, a
 * NAME, which the callers fill with the mod's file name, and a CHECKK flag string.
 * SQLiteOpenHelper calls onCreate when the file is first opened and onUpgrade when the version
 * given to the constructor rises, and this onUpgrade drops every saved row. The insert, read,
 * update and delete helpers each open the writable database themselves.
 */
package com.fr.dog.mods;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "MinecraftMods.db";
    public static final String TABLE_NAME = "mod_table";
    public static final String COL_1 = "ID";
    public static final String COL_2 = "NAME";
    public static final String COL_3 = "CHECKK";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The ID values created here are what the adapters delete by, through Mod.id.
        db.execSQL("create table " + TABLE_NAME +" ("+COL_1+" INTEGER PRIMARY KEY AUTOINCREMENT,"+COL_2+" TEXT,"+COL_3+" TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }
    public boolean insertData(String name, String checkk) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,name);
        contentValues.put(COL_3,checkk);
        long result = db.insert(TABLE_NAME,null ,contentValues);
        // insert returns -1 on failure and otherwise the new row id, which this method does not
        // return to the caller.
        if(result == -1)
            return false;
        else {
            System.out.println("HSUIHUDGCVCGVUYDGYUD_______________---------------");
            return true;
        }

    }
    //Получаем всё данные из таблицы
    public Cursor getAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only NAME is selected, so callers that need ID run their own query, as
        // MainActivity.viewAll does.
        return db.query(TABLE_NAME, new String[] {COL_2}, null, null, null, null, null);
    }
    //Обновляем данные в таблице
    public boolean updateData(String name, Integer check) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,name);
        contentValues.put(COL_3,check);
        // Matches on NAME, so every row with that name is updated; the result is true whether or
        // not any row changed.
        db.update(TABLE_NAME, contentValues, "NAME = ?",new String[] { name });
        return true;
    }
    //Удаляем данные из таблицы
    public Integer deleteData (String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns how many rows were removed, 0 when no row has that name.
        return db.delete(TABLE_NAME, "NAME = ?",new String[] {name});
    }
}
