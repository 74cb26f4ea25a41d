package app.yzb.com.yzb_billingking.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Login history for the account dropdown: the database "user" holds the table user(userName)
 * and "userMobile" the table userMobile(mobile); column 0 is the row id, column 1 the value
 * that MySqlite reads.
 */
public class DBHelper extends SQLiteOpenHelper {
    private final String name;

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.name = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if ("userMobile".equals(name)) {
            db.execSQL("create table if not exists userMobile(id integer primary key autoincrement, mobile text)");
        } else {
            db.execSQL("create table if not exists user(id integer primary key autoincrement, userName text)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
