/*
 * Keeps two lists of previously entered values for lookup: user names in the user table and mobile
 * numbers in the userMobile table. Each insert method first deletes any row equal to the new value
 * and then appends it, so a value is stored once and sits last. Each query method returns every
 * stored value that contains the given text.
 */
package app.yzb.com.yzb_billingking.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * sqlite操作类。
 */
public class MySqlite {
    /**
     * Scans every row and compares the second column with the name; the cursor is closed only
     * after the loop.
     */
    public static void insertUserData(SQLiteDatabase sql, String userName){
        Cursor cursor = sql.rawQuery("select * from user",null);
        while (cursor.moveToNext()){
            String user = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(1)));
            if (user.equals(userName)){
                // Exact comparison, so only rows equal to the name are removed.
                sql.execSQL("delete from user where userName = ?",new String[]{userName});
            }
        }
        cursor.close();
        sql.execSQL("insert into user(userName) values(?)",new Object[]{userName});
    }
    /**
     * The text is wrapped in %, so "13" matches "138..." and "913...". Any exception is swallowed,
     * and whatever was collected so far, possibly nothing, is returned.
     */
    public static List<String> queryUserData(SQLiteDatabase sql, final String userName){
        List<String> list=new ArrayList<>();
        try{
        Cursor cursor = sql.rawQuery("select * from user where userName like ?",new String[]{"%"+userName+"%"});
        try{
        while (cursor.moveToNext()){
            String user = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(1)));
            list.add(user);
        }
        }finally{
            cursor.close();
        }
        }catch (Exception e){

        }
        return list;
    }

    public static void insertUserMobileData(SQLiteDatabase sql, String mobile){
        boolean isShowInsert=false;
        Cursor cursor = sql.rawQuery("select * from userMobile",null);
        while (cursor.moveToNext()){
            String user = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(1)));
            if (user.equals(mobile)){
                isShowInsert=true;
                // LIKE with no added wildcards matches the value itself, as long as the value
                // holds no % or _.
                sql.execSQL("delete from userMobile where mobile like ?",new String[]{mobile});
            }
        }
        cursor.close();
        // isShowInsert only feeds this log; the insert below runs whether or not a duplicate was
        // found.
        Log.e("isShowInsert",""+isShowInsert);
        Log.e("isShowInsert","11111");
        sql.execSQL("insert into userMobile(mobile) values(?)",new Object[]{mobile});
    }

    public static List<String> queryUserMobileData(SQLiteDatabase sql, final String mobile){
        List<String> list=new ArrayList<>();

        try{
        Cursor cursor = sql.rawQuery("select * from userMobile where mobile like ?",new String[]{"%"+mobile+"%"});
        try{
        while (cursor.moveToNext()){
            String user = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(1)));
            list.add(user);
        }
        }finally{
            cursor.close();
        }
        }catch (Exception e){

        }
       return list;
    }
}
