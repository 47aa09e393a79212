/*
 * Renders a login name and password onto an inflated layout, turns that layout into a bitmap,
 * saves it to the device's image store and then asks the media scanner to index the saved file.
 * The map constructor runs this whole chain at once. initScreenView fills the views from the map's
 * "mUserName" and "mPassword" keys. screenshot converts the view and inserts it through
 * MediaStore. uripathToAbsPath resolves the returned content URI to a file path, and
 * SingleMediaScanner scans that path. The context-only constructor runs none of it.
 */
package com.my1.sdk.view.dialog;

import app.sdk.core.util.res.ResourceUtil;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public class SaveAccountView {

    public Context mContext;
    public View view;
    public Map<String, String> map;
    public TextView fy_tv_account, fy_tv_pwd;
    public ImageView fy_logo;
    public String mUserName, mPassword;

    public SaveAccountView(Context context, Map<String,String> map) {
        super();
        this.mContext = context;
        this.map = map;
        initScreenView();
    }

    /**
     * Leaves view, map and the text fields null, and nothing is rendered or saved.
     */
    public SaveAccountView(Context context) {
        super();
        this.mContext = context;
    }

    private void initScreenView() {
        view = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "my_ly_view_save_account_picture"), null);
        fy_tv_account = view.findViewById(ResourceUtil.getId(mContext, "fy_tv_account"));
        fy_tv_pwd = view.findViewById(ResourceUtil.getId(mContext, "fy_tv_pwd"));
        fy_logo = view.findViewById(ResourceUtil.getId(mContext, "fy_logo"));

        fy_tv_account.setTextColor(Color.BLACK);
        fy_tv_pwd.setTextColor(Color.BLACK);
        Drawable account = mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "my_user"));
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws a drawable only
        // within bounds already set on it, so each icon needs explicit bounds before it is
        // attached.
        account.setBounds(5, 5, 80, 80);
        fy_tv_account.setCompoundDrawables(account, null, null, null);
        Drawable pwd = mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "my_pwd"));
        pwd.setBounds(2, 2, 80, 80);
        fy_tv_pwd.setCompoundDrawables(pwd, null, null, null);

        // A missing key gives null, which the concatenation below shows as "  null"; mUserName is
        // also used as the saved image's title.
        mUserName = map.get("mUserName");
        mPassword = map.get("mPassword");
        fy_tv_account.setText("  " + mUserName);
        fy_tv_pwd.setText("  " + mPassword);

        // Runs only after the texts and icons are set, so the captured bitmap contains them.
        screenshot();
    }

    private void screenshot() {

        Bitmap bitmap = convertViewToBitmap(view);//界面转图片
        String file = null;
        try {
            //屏幕保存
            file = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap,
                    mUserName + ".jpg", null);
            //转换为绝对地址
            file = uripathToAbsPath(file);
            // insertImage returns the new image's content URI as a string, which is turned into a
            // file path; the scan starts only when a path was found.
            if (file != null) new SingleMediaScanner(mContext, file);
        } catch (Exception e) {
            // Any failure in inserting, resolving the path or starting the scan is printed and
            // swallowed, so the constructor still returns with the view built.
            e.printStackTrace();
        }
    }

    //View转Bitmap
    public static Bitmap convertViewToBitmap(View view) {
        // The view was inflated with no parent and never laid out, so measuring with UNSPECIFIED
        // on both axes lets it take its natural size, and layout then places it at the origin with
        // that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Renders the laid-out view into its cached bitmap, which getDrawingCache then returns;
        // the bitmap is held by the view's drawing cache.
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    // 图片保存到相册时，获取指定Uri对应的绝对路径
    public String uripathToAbsPath(String url) {
        Uri uri = Uri.parse(url);
        String [] proj = {MediaStore.Images.Media.DATA};
        // managedQuery is an Activity method, hence the cast; a non-Activity context fails here
        // and the exception is caught in screenshot.
        Cursor cursor = ((Activity) mContext).managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore
                .Images.Media.DATA);
        // The URI points at one inserted image, so the first row holds its DATA column, the file
        // path.
        cursor.moveToFirst();
        return cursor.getString(actual_image_column_index);
    }

    /**
     * 介绍：将图片保存后，再扫描就能看到被保存到了Library中
     * 原理：调用系统的service--》扫描
     */
    public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public MediaScannerConnection mMs;
        public String mPath;

        /**
         * Connecting starts an asynchronous sequence: onMediaScannerConnected requests the scan of
         * mPath, and onScanCompleted disconnects.
         */
        public SingleMediaScanner(Context context, String apath) {
            this.mPath = apath;
            mMs = new MediaScannerConnection(context, this);
            mMs.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // 处理扫描到的媒体文件
            mMs.scanFile(mPath, null);
        }

        @Override
        public void onScanCompleted(String s, Uri uri) {
            mMs.disconnect();
        }
    }
}
