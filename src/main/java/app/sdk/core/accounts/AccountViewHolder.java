/*
 * Caches a row's icon, name and delete views so that AccountAdapter looks them up only once per
 * inflated row.
 */
package app.sdk.core.accounts;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *  功能：账号列表项
 */
public class AccountViewHolder{
	public ImageView icon;  // 图标
	public TextView nameText;  //名称
	public ImageView deleteImage;  //删除
}
