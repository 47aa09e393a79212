/*
 * Supplies rows for the saved-account dropdown from a list of string maps, each holding an account
 * name under "account" and a type under "accountFlag". Rows reuse a view holder kept in the view's
 * tag. Each bind attaches click and delete listeners that reach back into this adapter through its
 * static accessors and pass its handler, activity and list on to the message and dialog they
 * create.
 */
package app.sdk.core.accounts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.sdk.core.util.res.ResourceUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 *  功能：账户登陆帐号列表项的适配器
 */
@SuppressWarnings("rawtypes")
public class AccountAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list, so the adapter, the caller and the
	 * delete dialog all share one list object.
	 */
	public ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
	public Activity activity = null;
	public Handler handler;

	public AccountAdapter(Activity activity, Handler handler, 
			ArrayList<Map<String, String>> list) {
		this.activity = activity;
		this.handler = handler;		
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift when rows are removed.
		return position;
	}

    @SuppressLint("NewApi") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountViewHolder viewHolder = null;
		// Only a new row is inflated and has its child views looked up; a recycled row gets its
		// holder back from the tag.
		if (convertView == null) {
			viewHolder = new AccountViewHolder();  
			convertView = LayoutInflater.from(activity).inflate(
                    ResourceUtil.getLayout(activity, "my_ly_item_option"), null);
            viewHolder.nameText = (TextView) convertView.findViewById(ResourceUtil.getId(activity, "item_text"));
            viewHolder.deleteImage = (ImageView) convertView.findViewById(ResourceUtil.getId(activity, "delImage"));
            viewHolder.icon = (ImageView) convertView.findViewById(ResourceUtil.getId(activity, "icon"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AccountViewHolder) convertView.getTag();
		}
		
		String icon_name = "";
		// 判断是普通账号 手机账号 还是游客账号，并设置不同图标
		String type = list.get(position).get("accountFlag");
		// An accountFlag of "1" gives the phone icon, "2" gives the tourist icon, and any other
		// value gives the general icon.
		if( type.equals("1") ){
			icon_name = "my_phone_account";
		}else if( type.equals("2") ){
			icon_name = "my_tourist_account";
		}else{
			icon_name = "my_general_account";
		}

		// Text and icon are set on every bind, and both listeners are replaced with ones holding
		// the current position, so a recycled row never keeps its old index.
		viewHolder.nameText.setText(list.get(position).get("account"));
		viewHolder.icon.setBackground(
				activity.getResources().getDrawable(ResourceUtil.getDrawable(activity, icon_name)));
		//列表项下拉框的点击按钮
		viewHolder.nameText.setOnClickListener(new AccountClickListener(this, position));
        viewHolder.deleteImage.setOnClickListener(new AccountDeleteListener(this, position));
				
		return convertView;
	}
	
	/**
	 * These static accessors are how the click and delete listeners reach the adapter's handler,
	 * activity and list.
	 */
	public static Handler getHandler(AccountAdapter adapter) {
	    return adapter.handler;
	}

    public static Activity getActivity(AccountAdapter adapter) {
        return adapter.activity;
    }

    public static ArrayList getList(AccountAdapter adapter) {
        return adapter.list;
    }
}
