/*
 * Shows one of several text logs in the view log_tv. startWithType puts an int "type" extra into
 * the launch intent. onCreate then sets the layout, binds log_tv and calls showLog, which picks a
 * source from that extra: the error log from CrashHandler for 0, or the private files "login_log"
 * and "pay_log" for 2 and 3, read through readLogFile.
 */
package com.my1.sdk.errorlog;

import app.monitor.CrashHandler;
import app.sdk.core.util.res.ResourceUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogActivity extends Activity {

    public TextView log_tv;

    /**
     * Only types 0, 2, 3 and 4 are stored in the intent. Any other value starts the activity
     * without the extra, so showLog reads the default -1 and displays nothing new.
     */
    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, LogActivity.class);
        switch (type) {
            case 0:
                intent.putExtra("type", 0);
                break;
            case 2:
                intent.putExtra("type", 2);
                break;
            case 3:
                intent.putExtra("type", 3);
                break;
            case 4:
                intent.putExtra("type", 4);
                break;
        }
        context.startActivity(intent);
    }

    public final void showLog() {
        int type = getIntent().getIntExtra("type", -1);
        // Type 4, -1 and any other value match no case and leave log_tv with whatever text the
        // layout gave it.
        switch (type) {
            case 0:
                log_tv.setText(CrashHandler.readErrorLog());
                break;
            case 2:
                String loginLog = readLogFile(this, "login_log");
                // readLogFile returns null when the file can't be opened, so a missing login or
                // pay log keeps the text that was already shown.
                if (loginLog != null) {
                    log_tv.setText(loginLog);
                }
                break;
            case 3:
                String payLog = readLogFile(this, "pay_log");
                if (payLog != null) {
                    log_tv.setText(payLog);
                }
                break;
        }
    }

    public final void initView() {
        log_tv = (TextView) findViewById(ResourceUtil.getIdRes(this, "log_tv"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById searches it, and initView
        // must run before showLog, which writes to log_tv.
        setContentView(ResourceUtil.getLayoutRes(this, "xy_activity_log"));
        initView();
        showLog();
    }

    /**
     * Reads a file from the app's private files directory and returns null if it cannot be opened.
     * A read error after opening returns whatever was read so far. Lines are joined with "\n".
     */
    public static String readLogFile(Context context, String file) {
        StringBuffer sb = null;
        FileInputStream fis = null;
        BufferedReader reader = null;
        try {
            fis = context.openFileInput(file);

            reader = new BufferedReader(new InputStreamReader(fis));
            sb = new StringBuffer();
            String line = null;

            while ((line = reader.readLine()) != null) {
                // The separator goes only between lines, so no trailing newline is kept: a file
                // "a\nb\n" comes back as "a\nb", and an empty file gives "" rather than null.
                if (sb.length() > 0) sb.append("\n");
                sb.append(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike; the null checks cover an open that failed before
            // either stream existed.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (sb != null)
            return sb.toString();
        else
            return null;

    }


}
