/*
 * Mutable holder for an SDK init outcome: an exit flag, an extension string and an int code.
 * Fields are public and also reachable through getters and setters. code starts at 0 and extension
 * at null unless a constructor or setter changes them, and the no-argument constructor leaves
 * isSDKExit false.
 */
package com.my1.sdk.interfaces;

public class InitResult {

    public boolean isSDKExit;
    public String extension;
    public int code=0;

    public InitResult() {
    }

    public InitResult(boolean isSDKExit) {
        this.isSDKExit = isSDKExit;
    }

    public InitResult(boolean isSDKExit, String extension) {
        this.isSDKExit = isSDKExit;
        this.extension = extension;
    }

    public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getExtension() {
        return extension;
    }

    public boolean isSDKExit() {
        return isSDKExit;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setSDKExit(boolean SDKExit) {
        isSDKExit = SDKExit;
    }
}
