/*
 * Runnable that posts the activation parameters built from the shared static aid to
 * MYSDKAdapter2.activeUrl, so it should run on a worker thread.
 */
package com.my2.sdk;

import com.my2.sdk.utils.HttpUtil;
import com.my2.sdk.utils.ParamsUtil;

class ActiveReportTask implements Runnable {
    final MYSDKAdapter2 adapter;
    ActiveReportTask(MYSDKAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        HttpUtil.post(MYSDKAdapter2.activeUrl, ParamsUtil.activeMap(MYSDKAdapter2.aid));
    }
}
