/*
 * Installs as an uncaught exception handler that, on a crash, shows a toast on its own thread,
 * fills the shared static deviceInfo map with app and device fields, appends a text report with
 * the stack traces to catch_error.log in an errorlog folder on external storage, and uploads
 * deviceInfo through ApiRequests with LogCallback as the result callback. collectDeviceInfo and
 * the toast read mContext, so it must be assigned before a crash is handled. After handling, the
 * process sleeps two seconds and is killed. defaultHandler runs only when handleException returns
 * false and one is set. readErrorLog reads the same file back as one string.
 */
package app.monitor;

import a.a.a.util.MiscUtils;
import app.sdk.core.util.device.ClipboardUtil;

import sdk.net.api.ApiRequests;
import sdk.net.api.RequestExecutor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.my1.sdk.GameSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 未捕获异常的处理：收集设备信息，保存并上传错误日志
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Receives the exception only when handleException declines it, which happens only for a null
	 * Throwable; while this stays null, that case also ends in killing the process.
	 */
	public Thread.UncaughtExceptionHandler defaultHandler;
	public static CrashHandler INSTANCE = new CrashHandler();

	public Context mContext;
	@SuppressLint("SimpleDateFormat")
	public SimpleDateFormat format = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");
	/**
	 * Static, so every instance shares it; it is both the source of the key=value lines in the log
	 * file and the payload of the upload, and saveErrorLog adds the errorLog entry to it.
	 */
	public static Map<String, String> deviceInfo = new HashMap<String, String>();// 错误日志信息
	public String lastErrorMessage = "";// 上一次错误的消息内容
	/**
	 * LogCallback only prints the outcome, so a failed upload is neither retried nor stored
	 * anywhere.
	 */
	public RequestExecutor.ResultCallback<JSONObject> callBack = new LogCallback(this);// 发送错误日志的结果回调接口

	/**
	 * path is concatenated directly with file, so it must end with a separator. createNewFile does
	 * nothing if the file already exists, and any failure is only printed, so the returned File
	 * may not exist on disk.
	 */
	public static File createFile(String path, String file) {
		ensureDir(path);
		File f = null;
		try {
			f = new File(path + file);
			f.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return f;
	}

	/**
	 * 确保目录存在
	 *
	 * @param path
	 *            目录路径
	 */
	public static void ensureDir(String path) {
		// Exceptions are swallowed and mkdirs signals failure only through its return value, so
		// callers cannot tell whether the directory exists.
		try {
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} catch (Exception e) {
		}
	}

	public static Context getContext(CrashHandler crashHandler) {
		return crashHandler.mContext;
	}

	/**
	 * 读取错误日志内容
	 *
	 * @return 错误日志内容
	 */
	public static String readErrorLog() {
		File f = null;
		FileReader fr = null;
		BufferedReader br = null;
		StringBuffer sb = null;
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/ExampleStudio/errorlog/";
		String name = "catch_error.log";
		try {
			// createFile leaves an empty file when none existed, so a missing log reads as an
			// empty string.
			f = createFile(path, name);
			if (f == null)
				f.createNewFile();
			fr = new FileReader(f);
			br = new BufferedReader(fr);
			sb = new StringBuffer();
			String line;
			while ((line = br.readLine()) != null) {
				// Lines are joined with \n and no trailing newline; readLine strips the \r of the
				// \r\n endings that saveErrorLog writes, so "a=1\r\nb=2" comes back as "a=1\nb=2".
				if (sb.length() > 0) sb.append("\n");
				sb.append(line);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		} finally {
			try {
				if (br != null) {
					br.close();
				}
				if (fr != null) {
					fr.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// sb is still null only when opening the reader failed, giving ""; if reading fails
		// midway, the lines read so far are returned.
		return sb == null ? "" : sb.toString();
	}

	/**
	 * 搜集用户手机的信息
	 *
	 * @param aContext
	 *            上下文
	 */
	public void collectDeviceInfo(Context aContext) {
		// Values from meta info and the IMEI come from aContext, while package and version data
		// come from mContext. Keys are case-sensitive, so cpu and CPU, and cid and CID, are
		// separate entries, and a key written twice, such as time, keeps its last value.
		deviceInfo.put("gid", GameSDK.getInstance().getGameID());
		deviceInfo.put("gname", GameSDK.getInstance().getGameKey());
		deviceInfo.put("cid", MiscUtils.readMetaInfoValue(aContext, "cid"));
		deviceInfo.put("app_channel",
				MiscUtils.readMetaInfoValue(aContext, "SDKchannel"));
		deviceInfo.put("packageName", mContext.getPackageName());
		deviceInfo.put("phoneModel", ClipboardUtil.getPhoneModel());
		deviceInfo.put("cpu", ClipboardUtil.getCpuModel());
		deviceInfo.put("resolution",
				ClipboardUtil.getDisplayScreenResolution(mContext));
		deviceInfo.put("systemVersion", ClipboardUtil.getSystemVersion());
		deviceInfo.put("gvName", ClipboardUtil.getVersionName(mContext));
		deviceInfo.put("gvCode", ClipboardUtil.getVersionCode(mContext) + "");
		deviceInfo.put("type", "1");
		deviceInfo.put("time", ClipboardUtil.getCurrentTime());
		deviceInfo.put("deviceno", ClipboardUtil.getIMEI(aContext));
		deviceInfo.put("time", ClipboardUtil.getCurrentTime());
		deviceInfo.put("packageName", mContext.getPackageName());
		// 手机型号
		deviceInfo.put("phoneModel", ClipboardUtil.getPhoneModel());
		// CPU型号
		deviceInfo.put("CPU", ClipboardUtil.getCpuModel());
		// 屏幕分辨率
		deviceInfo.put("resolution",
				ClipboardUtil.getDisplayScreenResolution(mContext));
		// 手机系统版本
		deviceInfo.put("androidVersion", ClipboardUtil.getSystemVersion());
		// 游戏版本号
		deviceInfo.put("versionCode", ClipboardUtil.getVersionCode(mContext)
				+ "");
		// 游戏ID
		deviceInfo.put("GameID", GameSDK.getInstance().getGameID());
		// 渠道ID
		deviceInfo.put("CID",
				MiscUtils.readMetaInfoValue(aContext, "SDKchannel"));

	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null Throwable; every other case, including a
		// repeated message, falls through to the sleep and process kill.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The two-second pause gives work that handleException started on other threads,
				// such as the toast thread, time to run before the process is killed.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 结束当前进程
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);

		}

	}

	/**
	 * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成
	 *
	 * @param ex
	 *            异常
	 * @return true：如果处理了该异常信息；否则返回false
	 */
	public boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// 防止同样异常重复上报，这里判断是否和上次异常消息一致
		if (lastErrorMessage.equals(ex.getMessage())) {
			return true;
		}
		// The steps below depend on their order: collectDeviceInfo fills deviceInfo, saveErrorLog
		// writes it to the file and adds errorLog to it, and only then is the map uploaded. The
		// cast to HashMap holds because deviceInfo is created as one.
		lastErrorMessage = ex.getMessage();
		// 使用Toast来显示异常信息
		new ErrorToastThread(this).start();

		// 收集设备参数信息
		collectDeviceInfo(mContext);
		// 保存日志文件
		saveErrorLog(ex);
		// 上传设备参数和异常报告
		ApiRequests.sendNullAction(mContext, callBack,
				(HashMap<String, String>) deviceInfo);

		return true;
	}

	/**
	 * 保存错误信息到文件中
	 *
	 * @param ex
	 *            异常
	 * @return 返回文件名称,保存失败时返回null
	 */
	public final String saveErrorLog(Throwable ex) {

		// A record is a header "time:" plus the formatted local time, "-" and the epoch millis,
		// then one key=value line per deviceInfo entry, then "errorLog=" with the traces, then a
		// separator line.
		StringBuffer sb = new StringBuffer();
		long timestamp = System.currentTimeMillis();
		String time = format.format(new Date());
		sb.append("time:" + time + "-" + timestamp + "\n");
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\r\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// ex.printStackTrace already prints the Caused by sections, and the loop then prints each
		// cause's full trace again after it.
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// 循环着把所有的异常信息写入writer中
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append("errorLog=");
		// The trace stays in the static map after the upload until the next crash overwrites it.
		deviceInfo.put("errorLog", result);
		sb.append(result);
		sb.append("'\n-----------------分隔线---------------------");
		// When external storage is not mounted, nothing is written and null is returned, although
		// errorLog has already been added to deviceInfo.
		boolean sdCard = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCard) {
			FileOutputStream fos = null;
			try {
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/ExampleStudio/errorlog/";
				String name = "catch_error.log";
				File f = createFile(path, name);
				// Opened in append mode, so records from successive crashes accumulate in one file
				// with no size limit.
				fos = new FileOutputStream(f, true);
				// getBytes uses the platform default charset.
				fos.write(sb.toString().getBytes());
				// Only the bare file name is returned, not the full path.
				return name;
			} catch (FileNotFoundException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();

			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}
