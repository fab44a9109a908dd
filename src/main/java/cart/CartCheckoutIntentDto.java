/*
 * Gson-mapped payload carrying one string, read from the JSON key "intent" into the url field;
 * toString, hashCode and equals all rest on that single field, and equals treats two null urls as
 * equal.
 */
package cart;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class CartCheckoutIntentDto {
   @SerializedName("intent")
   private String url;

   public final String getUrl() {
      return this.url;
   }

   public String toString() {
      StringBuilder builder = StringConcatUtils.newStringBuilder("CartCheckoutIntentDto(url=");
      return builder.append(this.url).append(')').toString();
   }

   public int hashCode() {
      return this.url.hashCode();
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof CartCheckoutIntentDto)) {
         return false;
      } else {
         CartCheckoutIntentDto other = (CartCheckoutIntentDto)obj;
         return Intrinsics.areEqual(this.url, other.url);
      }
   }
}
