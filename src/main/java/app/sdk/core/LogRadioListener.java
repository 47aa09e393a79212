/*
 * Opens LogActivity with a type chosen by which log radio button was checked, unless the SDK has
 * turned radio handling off.
 */
package app.sdk.core;

import android.widget.RadioGroup;

import com.my1.sdk.GameSDK;
import com.my1.sdk.errorlog.LogActivity;

import app.sdk.core.util.res.ResourceUtil;

public class LogRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final GameSDK sdk;
    public LogRadioListener(GameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // LogToggleTask sets logRadioEnabled to false while it clears the group, so the change
        // event fired by clearCheck does not open an activity.
        if(sdk.logRadioEnabled){
            // Ids are looked up by resource name on every change. The mapping is catch_rb to 0,
            // login_rb to 2 and pay_rb to 3, and a checkedId matching none of them, such as -1
            // after a clear, does nothing.
            int catch_id = ResourceUtil.getId(sdk.mContext,"catch_rb");
            int login_id = ResourceUtil.getId(sdk.mContext,"login_rb");
            int pay_id = ResourceUtil.getId(sdk.mContext,"pay_rb");
            if (checkedId == catch_id) {            	
                LogActivity.startWithType(sdk.mContext, 0);
            } else if (checkedId == login_id) {
                LogActivity.startWithType(sdk.mContext, 2);
            } else if (checkedId == pay_id) {
                LogActivity.startWithType(sdk.mContext, 3);
            }
        }
    }
}
