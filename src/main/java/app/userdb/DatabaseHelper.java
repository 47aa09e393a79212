/*
 * Lazily creates one shared SQLiteOpenHelper for MYUser.db at schema version 2, taking the context
 * from GameSDK.getInstance(). On a new database, onCreate builds the user table through UserDao.
 * onUpgrade does nothing, so a version change leaves existing tables unchanged.
 */
package app.userdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.my1.sdk.GameSDK;

public class DatabaseHelper extends SQLiteOpenHelper {

	public static Context context;
	public static DatabaseHelper instance;

	public DatabaseHelper(Context context) {
		super(context, "MYUser.db", null, 2);
		DatabaseHelper.context = context;
	}

	public static synchronized DatabaseHelper newInstance() {
		if (instance == null) {
			instance = new DatabaseHelper(GameSDK.getInstance().getContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		new UserDao().onCreate(db);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
