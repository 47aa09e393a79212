/*
 * subRoleMsg posts this to the UI thread, and it only starts a new thread running RoleReportTask
 * with the same adapter and data.
 */
package com.my2.sdk;

class RoleSubmitTask implements Runnable {
    final MYSDKAdapter2 adapter;
    final UserExtraData userData;
    RoleSubmitTask(MYSDKAdapter2 adapter,UserExtraData userData){
        this.adapter = adapter;
        this.userData = userData;
    }

    @Override
    public void run() {
        new Thread(new RoleReportTask(this)).start();
    }
}
