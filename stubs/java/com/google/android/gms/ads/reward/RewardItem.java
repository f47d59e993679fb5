// Stand-in for the Google Mobile Ads SDK's RewardItem: only the members this project calls (none).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
