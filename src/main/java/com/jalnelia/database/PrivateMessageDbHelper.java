/*
 * Keeps each conversation's messages in its own table inside one PrivateMessageDB file. The table
 * name is built from the two ids given to the constructor and is quoted in every statement.
 * onCreate runs only when the file is first made, so later conversations need createTable, or a
 * tableExists check, before getLastId or getMessages, which throw on a missing table.
 */
package com.jalnelia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnelia.model.DetailedItem;

import java.util.ArrayList;
import java.util.List;

public class PrivateMessageDbHelper extends SQLiteOpenHelper {

	private String tableName = null;

	public PrivateMessageDbHelper(Context context, String fromTable, String toTable) {
		super(context, "PrivateMessageDB", null, 1);
		// Joined by "-", the separator of the server's id lists, which no id holds; so "12","34"
		// and "1","234" get tables of their own.
		tableName = fromTable + "-" + toTable;
	}

	/**
	 * Wraps the name in double quotes and doubles any quote inside, so a name like 12-34, which
	 * contains a hyphen, is a valid SQL identifier.
	 */
	private String quotedTableName() {
		return "\"" + tableName.replace("\"", "\"\"") + "\"";
	}

	public List getMessages(int lastId) {
		List messages = new ArrayList();
		// Takes ids from lastId minus 30 up to lastId inclusive, which is at most 31 rows; lastId
		// 100 gives ids 70 through 100.
		String selectQuery = "SELECT * FROM " + quotedTableName() + " WHERE id BETWEEN " + (lastId - 30) + " AND "+ lastId;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				DetailedItem message = new DetailedItem();
				// Columns follow the table definition: id, name, message and time map to number,
				// title, subtitle and detail.
				message.setNumber(Integer.parseInt(cursor.getString(0)));
				message.setTitle(cursor.getString(1));
				message.setSubtitle(cursor.getString(2));
				message.setDetail(cursor.getString(3));
				messages.add(message);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return messages;
	}

	/**
	 * Drops this conversation's table and recreates it empty, so the next inserted id starts at 1
	 * again.
	 */
	public void resetTable (){
		SQLiteDatabase db = this.getWritableDatabase();
		String DROP_CONTACTS_TABLE = "DROP TABLE IF EXISTS " + quotedTableName();
		db.execSQL(DROP_CONTACTS_TABLE);
		onCreate(db);
	}



	public void insertMessage(DetailedItem message) {
		SQLiteDatabase db = this.getWritableDatabase();
		System.out.println("name"+message.getTitle()+">>>"+ message.getSubtitle());
		ContentValues values = new ContentValues();
		values.put("name",message.getTitle());
		values.put("message",message.getSubtitle());
		values.put("time",message.getDetail());
		System.out.println("to>>" + tableName);
		db.insert(quotedTableName(), null, values);
		db.close();
	}
	
	/**
	 * Runs the same statement as onCreate; IF NOT EXISTS means repeat calls leave an existing
	 * table as it is.
	 */
	public void createTable(){
		SQLiteDatabase db = this.getWritableDatabase();
		String CREATE_PRIVATE_MESSAGE_TABLE = "CREATE TABLE IF NOT EXISTS "+ quotedTableName()
				+ "(id INTEGER PRIMARY KEY,name TEXT,message TEXT,time TEXT)";
		db.execSQL(CREATE_PRIVATE_MESSAGE_TABLE);
	}
	
	/**
	 * Returns the highest id, or 0 for an empty table; LIMIT 1 means the loop runs at most once.
	 */
	public int getLastId (){
		int lastId = 0;
		String query = "SELECT id FROM " + quotedTableName() + " ORDER BY id DESC LIMIT 1";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				lastId = Integer.parseInt(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return lastId;
	}
	
	public boolean tableExists ()
	{
		String query = "SELECT name FROM sqlite_master WHERE type='table'" ;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		boolean exists = false;
		if(cursor.moveToFirst() ){
			while (!cursor.isAfterLast() ) {
				// sqlite_master stores the name without quotes, so the check compares the raw name
				// and ignores case.
				if (tableName.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("name"))) )
						exists = true;
	            cursor.moveToNext();
	        }
		}
		cursor.close();
		return exists;
	}
	
	

	

	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("toTable"+tableName);
		String CREATE_PRIVATE_MESSAGE_TABLE = "CREATE TABLE IF NOT EXISTS "+ quotedTableName()
				+ "(id INTEGER PRIMARY KEY,name TEXT,message TEXT,time TEXT)";
		db.execSQL(CREATE_PRIVATE_MESSAGE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only this conversation's table is dropped; other conversation tables in the file stay.
		String DROP_CONTACTS_TABLE = "DROP TABLE IF EXISTS " + quotedTableName();
		db.execSQL(DROP_CONTACTS_TABLE);
		onCreate(db);
	}
}
