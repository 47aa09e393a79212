package com.my1.sdk.view.dialog;

import app.sdk.core.util.res.ResourceUtil;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.web.MYPayActivity;

/**
 * 提示退出支付界面的对话框
 *
 */
public class ExitDailog extends BaseDialog implements View.OnClickListener {
    public Context mContext;
    public Button positive;
    public Button negative;
    public MYPayActivity payActivity;
    /**
     * Asks whether to leave the payment page; payActivity is the pay activity closed on confirm. Touching
     * outside does not close the dialog.
     */
    public ExitDailog(Context context, MYPayActivity payActivity) {
        super(context, 200, 100);
        this.payActivity=payActivity;
        this.mContext = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "my_pay_exit"));
        init(mContext);
    }

    private void init(Context context) {

        positive = (Button) findViewById(ResourceUtil.getId(mContext, "positive"));
        negative = (Button) findViewById(ResourceUtil.getId(mContext, "negative"));
        positive.setOnClickListener(this);
        negative.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getId(mContext, "positive")) {

            // Confirm closes this dialog, then finishes the pay activity itself.
            dismiss();
            payActivity.finish();

        } else if (v.getId() == ResourceUtil.getId(mContext, "negative")) {
            dismiss();
        }
    }


}
