/*
 * Greets the user by account and offers to call the customer-service number taken from the
 * ConfigMessage singleton; back returns to FindPassword. The button shows the configured phone
 * text as is, while the dialed number is the part after its first colon.
 */
package com.my1.sdk.view.dialog;

import app.sdk.core.util.res.ResourceUtil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.bean.ConfigMessage;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomImageButton;

public class CustomerService extends BaseDialog implements View.OnClickListener{
    public String mPhoneNum;
    public String mAccount;
    public TextView account;
    public CustomImageButton callCustomer;
    public Context mContext;
    public TextView close;
    public View layoutTop;
    public TextView back;

    public CustomerService(Context context) {
        super(context);
        this.mContext = context;
    }
    /**
     * FindPassword opens this dialog with the account it checked. The one-argument form leaves
     * mAccount null, which the string concatenation in the greeting prints as "null".
     */
    public CustomerService(Context context, String account) {
        super(context);
        this.mAccount = account;
        this.mContext = context;
    }

    @Override
    public void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "my_customer_service"));
        init();
    }

    private void init() {
        layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);
        account = (TextView) findViewById(ResourceUtil.getId(mContext, "account"));
        account.setText("尊敬的玩家：" + mAccount + "，您好");
        callCustomer = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "call_customer"));
        callCustomer.setText(ConfigMessage.getInstance().phone);

        // For a configured value like "Tel: 123456", this gives "123456", which is used to build
        // the tel: URI.
        mPhoneNum = ConfigMessage.getInstance().phone.split(":")[1].trim();
        callCustomer.setClickListener(new CustomImageButton.CustomImageListener() {
			@Override
			public void setListener(View view) {
				// ACTION_CALL dials straight away instead of opening the dialer, which Android
				// allows only when the app holds the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+mPhoneNum));
				mContext.startActivity(intent);
			}
		});

        back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back shows a new FindPassword with an empty field, so the account must be typed
				// again.
				new FindPassword(mContext).show();
				dismiss();
			}
		});
    }

    @Override
    public void onClick(View v) {
    }

}
