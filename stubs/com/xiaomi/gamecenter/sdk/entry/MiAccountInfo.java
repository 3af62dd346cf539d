// Stand-in for the Xiaomi store's game SDK: the signed-in account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
