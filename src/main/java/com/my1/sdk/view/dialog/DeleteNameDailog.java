/*
 * Confirms removing one saved account entry. The dialog does not change the list itself:
 * confirming posts a message carrying the entry's index to the caller's Handler, which does the
 * removal, while cancel just closes the dialog.
 */
package com.my1.sdk.view.dialog;

import app.sdk.core.util.res.ResourceUtil;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.my1.sdk.view.BaseDialog;

import java.util.ArrayList;
import java.util.Map;

public class DeleteNameDailog extends BaseDialog implements View.OnClickListener {
    public Context mContext;
    public Handler mHandler;
    public TextView delete;
    public Button positive;
    public Button negative;
    public int mPosition;
    public ArrayList<Map<String, String>> mList;

    /**
     * position indexes into list. Outside touches do not close this dialog.
     */
    public DeleteNameDailog(Context context, ArrayList<Map<String, String>> list, Handler handler, int position) {
        super(context, 280, 150);
        this.mContext = context;
        this.mHandler = handler;
        this.mPosition = position;
        this.mList = list;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "my_dialog_delete_name"));
        init(mContext);
    }

    private void init(Context context) {
        delete = (TextView) findViewById(ResourceUtil.getId(mContext, "delete"));
        positive = (Button) findViewById(ResourceUtil.getId(mContext, "positive"));
        negative = (Button) findViewById(ResourceUtil.getId(mContext, "negative"));
        // With a null list, the label keeps its layout text. Otherwise position must lie within
        // the list's bounds, or get throws.
        if (mList != null) {
            delete.setText(mList.get(mPosition).get("account"));
        }
        delete.setOnClickListener(this);
        positive.setOnClickListener(this);
        negative.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getId(mContext, "positive")) {
            // 执行删除
            Message message = new Message();
            // The handler receives what = 2 and a Bundle whose delIndex is mPosition, for example
            // 3 for the fourth entry. sendMessage only queues the message, so the handler runs
            // after this click returns and the dialog is already dismissed.
            Bundle bundle = new Bundle();
            bundle.putInt("delIndex", mPosition);
            message.setData(bundle);
            message.what = 2;
            mHandler.sendMessage(message);
            dismiss();
        } else if (v.getId() == ResourceUtil.getId(mContext, "negative")) {
            dismiss();
        }
    }

}
