// Stand-in for the Xiaomi ad SDK: a failed load or show; this stand-in never fails.
package com.xiaomi.ad.mediation;

public class MMAdError {
}
