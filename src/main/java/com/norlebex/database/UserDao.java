/*
 * Keeps remembered login records in the SQLite table demo_table. The constructor opens one
 * database handle through DBHelper, and both methods reuse it. queryLoginUsers turns every row
 * whose rem column is '1' into a User bean. updateLoginUser first deletes all such rows, then
 * inserts or updates the row for the given user, so it changes what the next queryLoginUsers
 * returns.
 */
package com.norlebex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norlebex.beans.User;
import com.norlebex.thermostat.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class UserDao {

    private Context mContext;
    private SQLiteOpenHelper dbhepler = null;
    private SQLiteDatabase db = null;

    public UserDao(Context mContext) {
        this.mContext = mContext;
        dbhepler = new DBHelper(mContext);
        // Opening the database here lets SQLiteOpenHelper run DBHelper's create or upgrade step
        // when a UserDao is built, not on the first query.
        db = dbhepler.getReadableDatabase();
    }

    public List<User> queryLoginUsers() {
        //参数一：表名
        //参数二：第一个参数是要返回的字段，如果设置为null，表示返回所有列
        //参数三：第二个参数要返回的列及顺序所需要的where子句，相当于"select ... where xxx = ?"
        //参数四：参数三中"?"的实参，如果参数三没有"?"，则设置为null
        //参数五：group by
        //参数六：having
        //参数七：order by
        List<User> users = new ArrayList<>();
        String table = "demo_table";
        String[] columns = {"_id", "user_id", "user_name", "password", "rem", "url"};
        // The literal condition needs no selectionArgs, so null is passed below. Rows whose rem is
        // any other value, or NULL, are skipped.
        String selection = ("rem=\'1\'");
        String groupBy = null;
        String having   =null;
        // The smallest _id comes first in the returned list.
        String orderBy = "_id asc";
        String user_id;
        String user_name;
        String password;
        String remChecked;
        String upUrl;
        // No match gives an empty cursor, so the method returns an empty list, never null.
        Cursor cursor = db.query(table, columns, selection, null, groupBy, having, orderBy);
        while (cursor.moveToNext()) {
            // Every name looked up here is in columns, so getColumnIndex finds each one.
            user_id = cursor.getString(cursor.getColumnIndex("user_id"));
            user_name = cursor.getString(cursor.getColumnIndex("user_name"));
            password = cursor.getString(cursor.getColumnIndex("password"));
            remChecked = cursor.getString(cursor.getColumnIndex("rem"));
            upUrl = cursor.getString(cursor.getColumnIndex("url"));
            User user = new User();
            user.setUser_id(user_id);
            user.setUsername(user_name);
            user.setPassword(password);
            user.setRem(remChecked);
            user.setUpUrl(upUrl);
            users.add(user);
        }
        cursor.close();
        return users;
    }

    public void updateLoginUser(User user) {
        // Cursor用完后需要关闭，避免造成内存泄漏
        // 删除所有rem为1的登录记录
        String sql = "delete from demo_table where rem=\'1\'";
        db.execSQL(sql);
        Log.d("删除所有rem=1的记录","执行成功");
        String table = "demo_table";
        String[] columns = {"_id", "user_id", "user_name", "password", "rem"};
        String selection = ("user_id=?");
        // String.valueOf turns a null id into the four-letter text "null", so the lookup would
        // match that text, not SQL NULL.
        String[] selectionArgs = {String.valueOf(user.getUser_id())};
        String groupBy = null;
        String having   =null;
        String orderBy = "_id asc";
        // After the delete, only a row for this user_id whose rem was not '1' can still match. If
        // user A's row had rem '0', it is found and updated. If it had rem '1', it was just
        // deleted, so nothing matches and a new row is inserted.
        Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (!cursor.moveToFirst()) {
            // 该用户名从未被登陆过
            sql = "insert into demo_table values ( null,?,?,?,?,?)";
            // A null _id lets SQLite assign the key. With no column list, the five values must
            // follow the table's column order: user_id, user_name, password, rem, url.
            db.execSQL(sql, new Object[]{
                    String.valueOf(user.getUser_id()),
                    String.valueOf(user.getUsername()),
                    String.valueOf(user.getPassword()),
                    String.valueOf(user.getRem()),
                    String.valueOf(user.getUpUrl())});
        } else {
            // 更新该用户的rem、用户名和密码
            sql = "update demo_table set "
                    + "rem" + "=?,"
                    + "user_name" + "=?,"
                    + "password" + "=?"
                    + " where user_id=?";
            // Placeholders are filled in order rem, user_name, password, user_id. The url column
            // keeps its old value.
            db.execSQL(sql, new Object[]{
                    String.valueOf(user.getRem()),
                    String.valueOf(user.getUsername()),
                    String.valueOf(user.getPassword()),
                    String.valueOf(user.getUser_id())});
        }
        cursor.close();
    }
}
