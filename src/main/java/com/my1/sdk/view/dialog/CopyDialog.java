/*
 * Shows a text in a fixed-size dialog and, on confirm, copies the part after its first colon to
 * the clipboard and closes.
 */
package com.my1.sdk.view.dialog;

import app.sdk.core.util.device.ClipboardUtil;
import app.sdk.core.util.res.ResourceUtil;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.my1.sdk.view.BaseDialog;

public class CopyDialog extends BaseDialog implements View.OnClickListener {

	public Button btn_confirm;
	public TextView tv_content;
	public String mContent;
	
	public CopyDialog(Context context, String content) {
		// The fixed 200 by 90 size is handed to BaseDialog. mContext used below is not assigned in
		// this class, so it comes from BaseDialog.
		super(context, 200, 90);
		this.mContent = content;
	}

	@Override
	public void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "my_dialog_copy"));
		init();
	}

	private void init() {
		btn_confirm = (Button) findViewById(ResourceUtil.getId(mContext, "btn_confirm"));
		tv_content = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_content"));
		tv_content.setText(mContent);
		btn_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == ResourceUtil.getId(mContext, "btn_confirm")) {
			// Content is expected as "label: value". For "Tel: 12345", the split yields " 12345",
			// which is trimmed to "12345".
			ClipboardUtil.copyText(mContext, mContent.split(":")[1].trim());
			dismiss();
		}
	}

}
