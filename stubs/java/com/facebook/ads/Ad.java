// Stand-in for Facebook Audience Network's Ad: only the members this project calls (none).
package com.facebook.ads;

public interface Ad {
}
