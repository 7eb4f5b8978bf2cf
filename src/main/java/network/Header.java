/*
 * Immutable pair of a header name and value, with equality, hashing and a string form based on
 * both fields. Equality compares both strings with TextUtils.equals and requires the other
 * object's class to be exactly Header.
 */
package network;

import android.text.TextUtils;

public final class Header {
  public final String name;
  public final String value;

  public Header(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public boolean equals(Object o) {
    boolean equal;
    if (this == o) {
      equal = true;
    } else if (o != null && Header.class == o.getClass()) {
      Header header = (Header)o;
      if (TextUtils.equals(this.name, header.name) && TextUtils.equals(this.value, header.value)) {
        equal = true;
      } else {
        equal = false;
      }
    } else {
      equal = false;
    }

    return equal;
  }

  public int hashCode() {
    // The name is weighted 31 times against the value. For example, name "a" and value "b" give 98
    // + 97 * 31 = 3105.
    return this.value.hashCode() + this.name.hashCode() * 31;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder("Header[name=");
    builder.append(this.name);
    builder.append(",value=");
    return builder.append(this.value).append("]").toString();
  }
}
