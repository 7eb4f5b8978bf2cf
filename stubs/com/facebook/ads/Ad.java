// Stand-in for Facebook Audience Network's ad type (com.facebook.ads.Ad). The project uses it as a type only.
package com.facebook.ads;

public interface Ad {
}
