package app.userdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.sdk.core.util.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的dao，主要用于抽取相关的基础方法
 * 
 * @param <T>
 *            bean 类型
 */
public abstract class BaseDao<T> {

	/**
	 * String型
	 */
	public final String VARCHAR = " VARCHAR ";
	/**
	 * int型
	 */
	public final String INTEGER = " INTEGER ";
	/**
	 * long型
	 */
	public final String LONG = " LONG ";
	/**
	 * double/float型
	 */
	public final String DOUBLE = " DOUBLE ";

	/**
	 * 面向子类提供的方法，获取表名，获取该 <code>Dao</code> 映射的表名
	 * 
	 * @return 该 <code>Dao</code> 映射的表名
	 */
	public abstract String getTableName();

	/**
	 * 将对象转换为数据库操作者
	 * 
	 * @param bean
	 *            要转换的对象
	 * @return 对象转换后的数据库操作者
	 */
	public abstract ContentValues toContentValues(T bean);

	/**
	 * 由查询所得的Cursor,提供具体的bean出去。
	 * 
	 * @param cursor
	 *            当前位置的游标
	 * @return 具体的Bean对象
	 */
	public abstract T fromCursor(Cursor cursor);

	/**
	 * 根据某个字段的值查询出具体的实体对象
	 * 
	 * @param column
	 *            字段名
	 * @param value
	 *            字段值
	 * @return 具体的Bean对象
	 */
	public T findByColumn(String column, String value) {
		String sql = " SELECT * FROM " + getTableName() + " WHERE " + column
				+ "=?";

		// 字段值以参数绑定的方式传入
		Cursor cursor = getDatabase().rawQuery(sql,
				new String[] { String.valueOf(value) });
		T bean = null;
		if (cursor.moveToFirst()) {
			bean = fromCursor(cursor);
		}

		cursor.close();
		return bean;
	}

	/**
	 * 新增单个记录,将对象转换为数据库操作者
	 * 
	 * @param bean
	 *            要新增的对象
	 * @return 返回操作标识
	 */
	public long add(T bean) {
		return getDatabase().insert(getTableName(), null, toContentValues(bean));

	}

	/**
	 * 根据账号修改密码
	 * 
	 * @param username
	 *            账号
	 * @param pwd
	 *            新密码
	 */
	public void updatePassword(String username, String pwd) {
		final String sql = " UPDATE " + getTableName()
				+ " SET _PWD=? WHERE _USERNAME=?";
		getDatabase().execSQL(sql,
				new Object[] { String.valueOf(pwd), String.valueOf(username) });
	}

	/**
	 * 根据sql语句查询多个数据对象,并且以列表的方式返回
	 * 
	 * @param sql
	 *            查询语句
	 * @return 查询到的对象列表
	 */
	public List<T> query(String sql) {
		return queryList(sql, null);
	}

	/**
	 * 根据用户名删除账号
	 * 
	 * @param username
	 *            用户名
	 * @return 删除的记录数
	 */
	public int delete(String username) {
		return getDatabase().delete(getTableName(),
				"_USERNAME=?", new String[] { username + "" });
	}

	/**
	 * 查询此表中所有的数据
	 */
	public List<T> findAll() {
		String sql = " SELECT * FROM " + getTableName();
		return query(sql);
	}

	/**
	 * 获取本sdk的数据库操作者
	 * 
	 * @return 可写的数据库
	 */
	public SQLiteDatabase getDatabase() {
		return DatabaseHelper.newInstance().getWritableDatabase();
	}

	/**
	 * 根据sql语句和参数查询多个数据对象
	 * 
	 * @param sql
	 *            查询语句
	 * @param args
	 *            查询参数
	 * @return 查询到的对象列表
	 */
	public List<T> queryList(String sql, String[] args) {
		SQLiteDatabase db = getDatabase();
		Cursor cursor = db.rawQuery(sql, args);
		List<T> list = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				T t = fromCursor(cursor);
				list.add(t);
			}
		} catch (Exception e) {
			LogUtils.error(getTableName(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return list;
	}

};
