/*
 * Opens a DeleteNameDailog for the tapped row, giving it the adapter's activity, shared account
 * list, handler and row index.
 */
package app.sdk.core.accounts;

import android.view.View;

import com.my1.sdk.view.dialog.DeleteNameDailog;

/**
 *  功能：账户登陆帐号列表项的删除按钮的点击事件
 */
@SuppressWarnings("rawtypes")
public class AccountDeleteListener implements View.OnClickListener {
	public final AccountAdapter adapter;
	public final int index;
	
	public AccountDeleteListener(AccountAdapter adapter, int index){
		this.adapter = adapter;		
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog gets the same list object the adapter displays, so any change it makes to
		// that list is seen by the adapter.
		DeleteNameDailog dialog = new DeleteNameDailog(
				AccountAdapter.getActivity(adapter), AccountAdapter.getList(adapter),
				AccountAdapter.getHandler(adapter), index);
		dialog.show();
	} 
}
