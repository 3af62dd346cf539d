// Stand-in for the Xiaomi store's game SDK: a listener it calls back.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
