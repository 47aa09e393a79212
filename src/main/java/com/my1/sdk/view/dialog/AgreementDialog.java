/*
 * Shows the user agreement as HTML in a dialog that closes on an outside touch or a tap on the
 * ll_agreement layout. The text is the protocol string held by the GameSDK singleton; when that
 * string is empty, the bundled raw resource my_agreement is shown instead.
 */
package com.my1.sdk.view.dialog;

import app.sdk.core.util.res.ResourceUtil;
import app.sdk.core.util.display.PathUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.GameSDK;
import com.my1.sdk.view.BaseDialog;

/**
 * 用户协议
 */
public class AgreementDialog extends BaseDialog{

    public Context context;

    /**
     * Each of the three constructors stores the context that subOnCreate uses for resource lookups
     * and allows closing by an outside touch; the width/height variant also passes its size on to
     * BaseDialog.
     */
    public AgreementDialog(Context context, boolean canCancle) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }
    public AgreementDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    public AgreementDialog(Context context, int width, int height){
        super(context, width, height);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(context, "my_agreement"));
        TextView title = (TextView) this.findViewById(ResourceUtil.getId(context, "fy_dialog_terms_tv_title"));
        title.setTextColor(Color.BLACK);
        TextView content = (TextView) this.findViewById(ResourceUtil.getId(context, "fy_dialog_terms_tv_content"));
        content.setTextColor(0xff777777);
        String defaultText = PathUtils.readText(context, ResourceUtil.getRawId(context, "my_agreement"));
        String resultText = GameSDK.getInstance().getProtocolStr();
        LinearLayout linearLayout = (LinearLayout) this.findViewById(ResourceUtil.getId(context, "ll_agreement"));
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the bundled
        // text. Both sources go through Html.fromHtml, so their tags render as formatting rather
        // than as literal text.
        if(!TextUtils.isEmpty(resultText)) {
            Log.e("sss",resultText);
            content.setText(Html.fromHtml(resultText));
        } else {
            content.setText(Html.fromHtml(defaultText));
        }
    }
}
