/*
 * Local SQLite store with two tables: bloclist, a list of blocked user names, and imagecache, one
 * row per name holding an image blob and offline friends, posts and status text. Each save method
 * looks up the row by name. It then either updates only its own column or inserts a new row with
 * the name and that column, so the four kinds of data for one name share one row. Each getter
 * returns its column from the first matching row, or a default when no row exists.
 */
package com.jalnelia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnelia.model.LabelledItem;

import java.util.ArrayList;
import java.util.List;

public class AppDatabaseHelper extends android.database.sqlite.SQLiteOpenHelper {

	public AppDatabaseHelper(Context context) {
		// The database is at version 1; raising the version runs onUpgrade, which drops both
		// tables.
		super(context, "blocklistManager", null, 1);
	}

	/**
	 * Returns every bloclist row as a LabelledItem, with the id as number and the name as title;
	 * an empty table gives an empty list.
	 */
	public List getBlockedUsers() {
		List blockedUsers = new ArrayList();
		String selectQuery = "SELECT  * FROM bloclist";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				LabelledItem blocked = new LabelledItem();
				// Columns follow the table definition: column 0 is id and column 1 is name.
				blocked.setNumber(Integer.parseInt(cursor.getString(0)));
				blocked.setTitle(cursor.getString(1));
				blockedUsers.add(blocked);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return blockedUsers;
	}

	/**
	 * Stores only the title; SQLite assigns the id because an INTEGER PRIMARY KEY column takes the
	 * next rowid.
	 */
	public void insertBlockedUser(LabelledItem blocked) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name",blocked.getTitle());
		db.insert("bloclist", null, values);
		db.close();
	}

	/**
	 * Deletes every row with exactly this name, so any duplicates inserted earlier all go.
	 */
	public void removeBlockedUser(String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("bloclist", "name = ?", new String[] {name});
		db.close();
	}

	
	/**
	 * Stores posts text under a name. For example, saving for ann when no row exists inserts ann
	 * with the posts. A second call updates only postsoffline and leaves any image, friends or
	 * status already on that row.
	 */
	public void savePostsOffline(String name, String posts) {
		String existingName = "";
		String selectQuery = "SELECT * FROM imagecache where imagename=?";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, new String[] {name});
			if (cursor.moveToFirst()) {
				existingName = cursor.getString(cursor.getColumnIndex("imagename"));
			}
			cursor.close();
			// existingName stays empty when no row matched, so the else branch inserts; on a match
			// the names are equal, because the SQL = comparison is exact.
			if (existingName.equalsIgnoreCase(name)) {
				ContentValues values = new ContentValues();
				values.put("postsoffline", posts);
				db.update("imagecache", values, "imagename=?",
						new String[] {name});
			} else {
				System.out.println("inside insert");
				ContentValues values = new ContentValues();
				values.put("imagename", name);
				values.put("postsoffline", posts);
				db.insert("imagecache", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same lookup, then update or insert, as savePostsOffline, but writes the bytes to
	 * the imageimage blob column.
	 */
	public void saveImage(String name, byte[] image) {
		String existingName = "";
		String selectQuery = "SELECT * FROM imagecache where imagename=?";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, new String[] {name});
			if (cursor.moveToFirst()) {
				existingName = cursor.getString(cursor.getColumnIndex("imagename"));
			}
			cursor.close();
			if (existingName.equalsIgnoreCase(name)) {
				System.out.println("inside update");
				ContentValues values = new ContentValues();
				values.put("imageimage", image);
				db.update("imagecache", values, "imagename=?",
						new String[] {name});
			} else {
				ContentValues values = new ContentValues();
				values.put("imagename", name);
				values.put("imageimage", image);
				db.insert("imagecache", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern, for the friendsoffline column.
	 */
	public void saveFriendsOffline(String name, String friends) {
		String existingName = "";
		String selectQuery = "SELECT * FROM imagecache where imagename=?";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, new String[] {name});
			if (cursor.moveToFirst()) {
				existingName = cursor.getString(cursor.getColumnIndex("imagename"));
			}
			cursor.close();
			if (existingName.equalsIgnoreCase(name)) {
				ContentValues values = new ContentValues();
				values.put("friendsoffline", friends);
				db.update("imagecache", values, "imagename=?",
						new String[] {name});
			} else {
				System.out.println("inside insert");
				ContentValues values = new ContentValues();
				values.put("imagename", name);
				values.put("friendsoffline", friends);
				db.insert("imagecache", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the blob of the first row for this name. It returns null when no row exists or when
	 * the row has no image yet, for example a row created by saveFriendsOffline.
	 */
	public byte[] getImage(String name) {
		byte[] image = null;
		System.out.println("success Image");
		String selectQuery = "SELECT * FROM imagecache where imagename=?";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, new String[] {name});
			if (cursor.moveToFirst()) {
				image = cursor.getBlob(cursor.getColumnIndex("imageimage"));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * Returns an empty string when no row exists, but null when a row exists whose statusoffline
	 * was never set, because getString returns null for SQL NULL.
	 */
	public String getStatusOffline(String name) {
		String status = "";
		System.out.println("success ststus");
		String selectQuery = "SELECT * FROM imagecache where imagename=?";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, new String[] {name});
			if (cursor.moveToFirst()) {
				status = cursor.getString(cursor.getColumnIndex("statusoffline"));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Same pattern, for the statusoffline column.
	 */
	public void saveStatusOffline(String name, String status) {
		String existingName = "";
		String selectQuery = "SELECT * FROM imagecache where imagename=?";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, new String[] {name});
			if (cursor.moveToFirst()) {
				existingName = cursor.getString(cursor.getColumnIndex("imagename"));
			}
			cursor.close();
			if (existingName.equalsIgnoreCase(name)) {
				ContentValues values = new ContentValues();
				values.put("statusoffline", status);
				db.update("imagecache", values, "imagename=?",
						new String[] {name});
			} else {
				System.out.println("inside insert");
				ContentValues values = new ContentValues();
				values.put("imagename", name);
				values.put("statusoffline", status);
				db.insert("imagecache", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same defaults as getStatusOffline: an empty string without a row, and null for a row saved
	 * only through other columns.
	 */
	public String getPostsOffline(String name) {
		String posts = "";
		System.out.println("success posts");
		String selectQuery = "SELECT * FROM imagecache where imagename=?";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, new String[] {name});
			if (cursor.moveToFirst()) {
				posts = cursor.getString(cursor.getColumnIndex("postsoffline"));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return posts;
	}
	
	public String getFriendsOffline(String name) {
		String friends = "";
		System.out.println("success Friends");
		String selectQuery = "SELECT * FROM imagecache where imagename=?";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery(selectQuery, new String[] {name});
			if (cursor.moveToFirst()) {
				friends = cursor.getString(cursor.getColumnIndex("friendsoffline"));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return friends;
	}
	
	
	/**
	 * Runs once, when the database file is first created; both tables use an INTEGER PRIMARY KEY,
	 * so ids are generated on insert.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_CONTACTS_TABLE = "CREATE TABLE bloclist"
				+ "(id INTEGER PRIMARY KEY,name TEXT)";
		db.execSQL(CREATE_CONTACTS_TABLE);
		String CREATE_CACHE_TABLE = "CREATE TABLE imagecache"
				+ "(imageid INTEGER PRIMARY KEY,imagename TEXT,imageimage BLOB,friendsoffline TEXT,postsoffline TEXT,statusoffline TEXT)";
		db.execSQL(CREATE_CACHE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping both tables discards all blocked users and cached data before they are
		// recreated empty.
		db.execSQL("DROP TABLE IF EXISTS bloclist");
		db.execSQL("DROP TABLE IF EXISTS imagecache");
		onCreate(db);
	}
}
