/*
 * Maps UserBean to rows of the T_MY_USER table: toContentValues and fromCursor convert in each
 * direction, onCreate builds the table from the same column constants, and saveUser clears every
 * row's last-login flag before updating or inserting the given user. The _USERNAME and _PWD names
 * must match the literals used in BaseDao's SQL.
 */
package app.userdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.my1.sdk.bean.UserBean;

/**
 * 数据库操作者-用户的具体实现
 * 
 */
public class UserDao extends BaseDao<UserBean> {

	/** 表名 */
	public final String tableName = "T_MY_USER";
	public final String _ID = "_ID";
	/** 密码 */
	public final String columnPwd = "_PWD";
	/** 上次登录标识 */
	public final String columnLastLoginFlag = "_LAST_LOGIN_FLAG";
	/** 账号标识 */
	public final String columnAccountFlag = "_ACCOUNT_FLAG";
	/** 注册时间 */
	public final String columnRegisterTime = "_REGISTER_TIME";

	@Override
	public String getTableName() {
		return tableName;
	}

	@Override
	public ContentValues toContentValues(UserBean bean) {
		ContentValues cv = new ContentValues();
		cv.put("_USERNAME", bean.userName);
		cv.put(columnPwd, bean.pwd);
		cv.put(columnAccountFlag, bean.accountFlag);
		cv.put(columnLastLoginFlag, bean.lastLoginFlag);
		// A registerTime of 0 means unset and the column is left out: an insert then stores NULL,
		// which fromCursor reads back as 0, and an update keeps the stored time.
		if (bean.registerTime != 0)
			cv.put(columnRegisterTime, bean.registerTime);
		return cv;
	}

	/**
	 * 创建表<br />
	 * 
	 * @param db
	 *            要建表的数据库
	 */
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS makes a repeat call harmless; the column order here matches nothing else,
		// since fromCursor looks each column up by name.
		db.execSQL(new StringBuffer()
				.append(" CREATE TABLE IF NOT EXISTS ")
				.append(getTableName())
				.append(" ( ")
				.append(_ID)
				.append(" INTEGER PRIMARY KEY AUTOINCREMENT ")
				.append(" , ")
				.append("_USERNAME")
				.append(VARCHAR)
				.append(" , ")
				.append(columnPwd)
				.append(VARCHAR)
				.append(" , ")
				.append(columnAccountFlag)
				.append(INTEGER)
				.append(" , ")
				.append(columnLastLoginFlag)
				.append(VARCHAR)
				.append(" , ")
				.append(columnRegisterTime)
				.append(LONG).append(" ) ").toString());
	}

	@Override
	public UserBean fromCursor(Cursor cursor) {
		// Each column is looked up by name, so the cursor must come from a query returning all of
		// these columns, such as SELECT *.
		return new UserBean(cursor.getString(cursor
				.getColumnIndex("_USERNAME")), cursor
				.getString(cursor.getColumnIndex(columnPwd)), cursor
				.getInt(cursor.getColumnIndex(columnAccountFlag)),
				cursor.getString(cursor
						.getColumnIndex(columnLastLoginFlag)),
				cursor.getLong(cursor.getColumnIndex(columnRegisterTime)));
	}

	/**
	 * 若本来存在此账号，账号不处理只处理改变
	 * 
	 * @param bean
	 *            要保存的用户
	 */
	public void saveUser(UserBean bean) {
		UserDao userDao = new UserDao();
		// Runs before the lookup and clears the flag on every row, so an existing user updated
		// below ends up as the only row flagged 1, while a new user keeps whatever lastLoginFlag
		// the bean carries.
		userDao.getDatabase().execSQL("update T_MY_USER set _LAST_LOGIN_FLAG =0 ");
		try {
			// The username is bound as a parameter; only the first matching row is checked for
			// existence, but the update below applies to every row with that username.
			if (userDao.findByColumn("_USERNAME", bean.userName) != null) {

				// 已存在的用户标记为最近登录
				bean.lastLoginFlag = "1";
				userDao.getDatabase().update(tableName,
						toContentValues(bean),//
						"_USERNAME" + "= ?",//
						new String[] { bean.userName });
			} else {
				// New users get the current time as their registration time; existing users keep
				// theirs unless the bean carries a nonzero one.
				bean.setRegisterTime(System.currentTimeMillis());
				userDao.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
