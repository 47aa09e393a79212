/*
 * Shows the crash toast from its own thread, preparing and running a Looper there because a Toast
 * needs one; the loop keeps this thread running.
 */
package app.monitor;

import android.os.Looper;
import android.widget.Toast;

public class ErrorToastThread extends Thread {
	public final CrashHandler crashHandler;

	public ErrorToastThread(CrashHandler crashHandler) {
		super();
		this.crashHandler = crashHandler;
	}
	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(CrashHandler.getContext(crashHandler), "程序出现异常,已搜集错误信息" , Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
};
