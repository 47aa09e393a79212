/*
 * Reports a tap on an account name by sending message code 1 to the adapter's handler, with the
 * row index under "selIndex".
 */
package app.sdk.core.accounts;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 *  功能：账户登陆帐号列表项的点击事件
 */
public class AccountClickListener implements View.OnClickListener {
	public final AccountAdapter adapter;
	/**
	 * The index is fixed at creation from the row position; getView makes a new listener on each
	 * bind, so it always matches the current row.
	 */
	public final int index;
	
	public AccountClickListener(AccountAdapter adapter, int index){
		this.adapter = adapter;		
		this.index = index;
	}
	
	@Override
	public void onClick(View view) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putInt("selIndex", index);
		msg.setData(data);
		msg.what = 1;// 账号点击事件
		AccountAdapter.getHandler(adapter).sendMessage(msg);
	}       
}
