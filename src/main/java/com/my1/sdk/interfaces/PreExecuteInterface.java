/*
 * Single-method hook that takes nothing and returns nothing; implementers put their work in
 * preExecute.
 */
package com.my1.sdk.interfaces;

public interface PreExecuteInterface {
    void preExecute();
}
